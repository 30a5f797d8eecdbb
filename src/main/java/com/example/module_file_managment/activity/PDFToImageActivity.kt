package com.example.module_file_managment.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.widget.Toast
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.example.module_file_managment.databinding.ActivityPdfToWordBinding
import com.example.module_file_managment.databinding.ItemHomeBinding
import com.example.module_file_managment.util.DocumentScanner
import com.example.module_file_managment.util.PDFScannerInternal
import com.evraria.lib_base.model.BaseRvAdapter
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.lib_base.model.bindAdapter
import com.evraria.lib_base.model.setOnFastClickListener
import java.io.File

class PDFToImageActivity : BaseViewModelActivity<ActivityPdfToWordBinding, BaseViewModel>() {
    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun createViewBinding(): ActivityPdfToWordBinding {
        return ActivityPdfToWordBinding.inflate(layoutInflater)
    }

    override fun initView() {
        val documentScanner = DocumentScanner(this)
        val scanForPDFs = PDFScannerInternal(this).scanForPDFs()
        val  pdfList = documentScanner.getDocumentsByType("PDF")
        // Both scanners' paths are joined without removing duplicates.
        adapter.refreshData((scanForPDFs+pdfList).toMutableList())

        binding.startConvert.setOnClickListener {
            if (binding.pdfName.text.toString().isEmpty()){
                Toast.makeText(this,"请选择 PDF 文件！",Toast.LENGTH_SHORT).show()
            }else{
                showLoadingDialog()
                // The conversion runs on a worker thread, so the screen stays responsive; toastShort
                // and hideLoadingDialog are safe from it. The 800 ms delay lets the loading dialog
                // appear first.
                binding.root.postDelayed({
                    val path = binding.pdfName.text.toString()
                    Thread { convertPdfToImages(path) }.start()
                },800)
            }
        }
    }

    private val adapter: BaseRvAdapter<String, ItemHomeBinding> by lazy {
        binding.rv.bindAdapter<String, ItemHomeBinding>(this) {
            onBindView { itemBinding, itemData, position, s ->
                itemBinding.string.text = itemData
                itemBinding.root.setOnFastClickListener {
                    // The convert button reads this text back as the file path.
                    binding.pdfName.text = itemData

                }
            }
        }
    }

    private fun convertPdfToImages(pdfFilePath : String) {
        val file = File(pdfFilePath)
        var pfd: ParcelFileDescriptor? = null
        var renderer: PdfRenderer? = null
        var saved = true
        try {
            pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            renderer = PdfRenderer(pfd)
            val pageCount = renderer.pageCount

            for (i in 0 until pageCount) {
                // PdfRenderer allows only one open page at a time, so each page must be closed
                // before the next is opened. The bitmap takes the page size in points, one pixel
                // per point, so an A4 page of 595×842 gives a 595×842 image.
                val page = renderer.openPage(i)

                // 创建Bitmap来承载渲染后的页面内容
                val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888).also {
                    // A new ARGB_8888 bitmap starts fully transparent and JPEG keeps no alpha, so
                    // the page is painted white first to keep its unprinted areas white in the
                    // saved image.
                    Canvas(it).drawColor(Color.WHITE)
                }

                // 渲染PDF页面到Bitmap
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)

                // 关闭当前页面
                page.close()


                val savedBitmap =
                    ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG, 100)

                // A failed save is logged and the loop goes on; the closing toast then reports the
                // failure.
                if (savedBitmap != null) {
                    LogUtils.json("图片保存成功！")
                } else {
                    saved = false
                    LogUtils.json("图片保存失败！")
                }

            }

            toastShort(if (saved) "转换成功！" else "转换失败！")
            hideLoadingDialog()


        } catch (e: Exception) {
            // IOException: a missing file, or one that is not a PDF; SecurityException: a PDF that
            // asks for a password
            e.printStackTrace()
            toastShort("转换失败！")
            hideLoadingDialog()
        } finally {
            // 关闭渲染器和文件描述符 (also when opening or a page failed)
            renderer?.close()
            pfd?.close()
        }
    }

}
