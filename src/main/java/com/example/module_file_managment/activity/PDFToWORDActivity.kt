/*
 * Lists PDF paths from two scanners, lets the user pick one, and turns that PDF's extracted text
 * into a .docx file in the public Documents folder. initView fills the list through the lazily
 * built adapter and wires the convert button. Tapping a row copies its string into pdfName, which
 * convertPdfToWord later reads as the input file path. A loading dialog opens before conversion
 * and closes when convertPdfToWord finishes.
 */
package com.example.module_file_managment.activity

import android.os.Environment
import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import com.example.module_file_managment.databinding.ActivityPdfToWordBinding
import com.example.module_file_managment.databinding.ItemHomeBinding
import com.example.module_file_managment.util.DocumentScanner
import com.example.module_file_managment.util.PDFScannerInternal
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.lib_base.model.bindAdapter
import com.evraria.lib_base.model.setOnFastClickListener
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.text.PDFTextStripper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import org.apache.poi.xwpf.usermodel.XWPFDocument

/**
 * PDF转换成Word
 */
class PDFToWORDActivity() : BaseViewModelActivity<ActivityPdfToWordBinding, BaseViewModel>(),Parcelable {
    /**
     * Built on first use in initView; each String row shows its value and, on tap, writes it into
     * pdfName, so every list entry is used as a file path.
     */
    private val adapter  by  lazy{
        binding.rv.bindAdapter<String, ItemHomeBinding>(this) {
            onBindView { itemBinding, entity, position, lastChosePosition ->
                itemBinding.string.text = entity
                itemBinding.root.setOnFastClickListener {
                    binding.pdfName.setText(entity)
                }
            }
        }
    }

    constructor(parcel: Parcel) : this() {

    }



    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun createViewBinding(): ActivityPdfToWordBinding {
        return ActivityPdfToWordBinding.inflate(layoutInflater)
    }

    override fun initView() {
        val documentScannerOutside = DocumentScanner(this)
        val documentScannerInside = PDFScannerInternal(this)
        val scanResultsInside = documentScannerInside.scanForPDFs()
        val scanResultsOutside = documentScannerOutside.getDocumentsByType("PDF")
        // Results from the internal scan come first, then the external ones; plain concatenation
        // keeps any path that both scanners return twice.
        adapter.refreshData((scanResultsInside+scanResultsOutside).toMutableList())

        binding.startConvert.setOnClickListener {
            // Conversion needs a non-empty path, from a row tap or typed input; otherwise the
            // toast shows and no dialog opens.
            if (binding.pdfName.text.toString().isEmpty()) {
                Toast.makeText(this, "请选择 PDF 文件！", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            showLoadingDialog()
            // 模拟耗时操作
            binding.root.postDelayed({
                convertPdfToWord()
            }, 800)
        }
    }


    /**
     * 将 PDF 转换为 Word 文档（.docx）并保存到 Documents 目录。
     */
    private fun convertPdfToWord() {
        val pdfInputPath = binding.pdfName.text.toString()
        // 创建 Word 文档的输出路径，保存在 Documents 目录
        val wordOutputPath = (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)).toString() + "/${System.currentTimeMillis()}.docx"

        try {
            // 加载 PDF 文件
            PDDocument.load(File(pdfInputPath)).use { document ->
                val pdfTextStripper = PDFTextStripper()
                // Text from all pages comes back as one string.
                val text = pdfTextStripper.getText(document) // 从 PDF 中提取文本

                // 创建 Word 文档
                val wordDoc = XWPFDocument()
                val paragraph = wordDoc.createParagraph() // 创建段落
                // The whole text goes into one run of one paragraph, so the PDF's layout and
                // styling are not carried over.
                val run = paragraph.createRun() // 创建文本运行
                run.setText(text) // 设置文本内容

                // 保存 Word 文档到指定路径
                FileOutputStream(wordOutputPath).use { outputStream ->
                    wordDoc.write(outputStream)
                }
                wordDoc.close()
            }
            // Reached only when loading, extraction and writing all finished without an
            // IOException.
            toastShort("word保存在${wordOutputPath}")
        } catch (e: IOException) {
            // A file that cannot be read as a PDF, or a Documents folder that cannot be written
            e.printStackTrace()
            toastShort("转换失败！")
        }
        // Runs after both the success toast and the failure toast.
        hideLoadingDialog()
    }

    /**
     * The creator rebuilds the object through the Parcel constructor, which reads nothing;
     * writeToParcel also writes nothing.
     */
    companion object CREATOR : Parcelable.Creator<PDFToWORDActivity> {
        override fun createFromParcel(parcel: Parcel): PDFToWORDActivity {
            return PDFToWORDActivity(parcel)
        }

        override fun newArray(size: Int): Array<PDFToWORDActivity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }
}
