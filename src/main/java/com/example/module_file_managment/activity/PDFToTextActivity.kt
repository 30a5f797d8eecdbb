/*
 * Lists PDF paths found by two scanners, lets the user pick one, then extracts that PDF's text
 * with PdfBox and opens TextActivity with it. initView merges both scan results into the lazily
 * built adapter. Tapping a row copies its path into pdfName, and the convert button passes that
 * field to extractTextFromPdf.
 */
package com.example.module_file_managment.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.widget.Toast
import com.example.module_file_managment.databinding.ActivityPdfToWordBinding
import com.example.module_file_managment.databinding.ItemHomeBinding
import com.example.module_file_managment.util.DocumentScanner
import com.example.module_file_managment.util.PDFScannerInternal
import com.evraria.lib_base.model.BaseRvAdapter
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.lib_base.model.bindAdapter
import com.evraria.lib_base.model.setOnFastClickListener
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.text.PDFTextStripper
import java.io.File
import java.io.IOException

@SuppressLint("SetTextI18n")
class PDFToTextActivity : BaseViewModelActivity<ActivityPdfToWordBinding, BaseViewModel>() {

    override fun createViewModel(): BaseViewModel {

        return BaseViewModel()
    }

    override fun createViewBinding() : ActivityPdfToWordBinding{
        return ActivityPdfToWordBinding.inflate(layoutInflater)
    }
    /**
     * The adapter binds to binding.rv on first access, which happens in initView once the binding
     * exists.
     */
    private val adapter: BaseRvAdapter<String, ItemHomeBinding> by lazy {
        binding.rv.bindAdapter<String, ItemHomeBinding>(this) {
            onBindView { vb, itemData, layoutPosition, selectPosition ->
                vb.string.text = itemData
                // Selecting an item puts its path into the input field
                vb.root.setOnFastClickListener {
                    binding.pdfName.setText(itemData)

                }

            }

        }
    }

    override fun initView() {
        val scanner = DocumentScanner(this)
        val scanForPDFs = PDFScannerInternal(this).scanForPDFs()
        val pdfList = scanner.getDocumentsByType("PDF")
        // The two result lists are concatenated without deduplication, so a file found by both
        // scanners appears twice.
        adapter.refreshData((scanForPDFs + pdfList).toMutableList())
        binding.startConvert.text = "开始提取"
        binding.startConvert.setOnClickListener {

            // Only emptiness is checked; a typed path that does not exist reaches PDDocument.load
            // and ends in the IOException toast.
            if (binding.pdfName.text.toString().isEmpty()) {
                Toast.makeText(this, "请选择 PDF 文件！", Toast.LENGTH_SHORT).show()
            } else {
                extractTextFromPdf(binding.pdfName.text.toString())
            }
        }

    }

    // Function to extract text from a PDF file
    private fun extractTextFromPdf(pdfPath: String) {
        val file = File(pdfPath)
        var document: PDDocument? = null

        try {
            document = PDDocument.load(file)

            // Encrypted documents fall through silently: no activity starts and no toast is shown.
            if (!document.isEncrypted) {
                val stripper = PDFTextStripper()
                val text = stripper.getText(document)

                // The full extracted text travels as the "STR" string extra.
                startActivity(
                    Intent(this, TextActivity::class.java)
                        .putExtra(
                            "STR", text
                        )
                )
            }
        } catch (e: IOException) {
            toastShort("读取 PDF 文件失败！")

            e.printStackTrace()
        } finally {
            // Runs after success or failure; document stays null when load itself threw, so
            // nothing is closed then.
            document?.let {
                try {
                    it.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }


}
