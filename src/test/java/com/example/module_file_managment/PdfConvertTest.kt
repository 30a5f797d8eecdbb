/*
 * Robolectric tests that drive three PDF conversion screens (to page images, to text and to a Word
 * document) against PDFs written before each test. The setup puts a two-page PDF in the public
 * Documents folder and a three-page PDF in the app's external files folder. convert opens a
 * screen, checks that it lists both files, picks one and presses convert. Each test then checks
 * the output files, the started screens or the toasts, and ends by checking a failing case.
 */
package com.example.module_file_managment

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.os.Environment
import android.os.Environment.DIRECTORY_DOCUMENTS
import android.view.View
import com.example.module_file_managment.activity.PDFToImageActivity
import com.example.module_file_managment.activity.PDFToTextActivity
import com.example.module_file_managment.activity.PDFToWORDActivity
import com.example.module_file_managment.activity.TextActivity
import com.example.module_file_managment.databinding.ItemHomeBinding
import org.apache.poi.xwpf.extractor.XWPFWordExtractor
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class PdfConvertTest {
    private val root: File get() = Environment.getExternalStorageDirectory()
    private lateinit var inDocuments: File
    private lateinit var inAppFiles: File

    @Before
    fun pdfs() {
        // Must run before the public Documents folder is looked up, because it moves the public
        // folders under external storage, where the MediaStore provider indexes them.
        mediaStore()
        inDocuments = pdf(File(Environment.getExternalStoragePublicDirectory(DIRECTORY_DOCUMENTS), "two.pdf"), "First page", "Second page")
        inAppFiles = pdf(File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "three.pdf"), "One", "Two", "Three")
    }

    /** Starts the screen, checks it lists both PDFs, picks one and presses the convert button. */
    private fun <A : Activity> convert(cls: Class<A>, pick: File): A {
        val a = Robolectric.buildActivity(cls).setup().get()
        val rows = laidOut(a.findViewById(R.id.rv)).map { ItemHomeBinding.bind(it) }
        // The screen lists the app-folder PDF before the Documents one, and each row shows the
        // file's full path.
        assertEquals(listOf(inAppFiles.path, inDocuments.path), rows.map { it.string.text.toString() })
        rows.first { it.string.text == pick.path }.root.performClick()
        a.findViewById<View>(R.id.startConvert).performClick()
        // Runs the main looper for a second so that work posted by the click is done before the
        // caller checks the result.
        idle()
        return a
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pdfToImagesSavesOneJpegPerPage() {
        convert(PDFToImageActivity::class.java, inDocuments)
        // Image conversion finishes off the main thread, so this polls for up to 20 seconds while
        // running the looper.
        waitFor("converted") { toast() == "转换成功！" }
        val jpegs = File(root, "DCIM").walk().filter { it.name.endsWith(".JPG", true) }.toList()
        assertEquals(2, jpegs.size)
        for (j in jpegs) {
            val img = ImageIO.read(j)
            // 595 by 842 is an A4 page in points, so each page is drawn at one pixel per point.
            assertEquals(595 to 842, img.width to img.height)
            // Samples every second row and column and counts pixels whose lowest byte, the blue
            // channel, is below 100; white paper has 255 there, so only drawn text counts.
            val dark = (0 until img.height step 2).sumOf { y -> (0 until img.width step 2).count { x -> img.getRGB(x, y) and 0xFF < 100 } }
            assertTrue("page text drawn", dark > 50)
        }
        // A fresh screen with no PDF picked answers the convert button with a prompt to choose
        // one.
        Robolectric.buildActivity(PDFToImageActivity::class.java).setup().get().findViewById<View>(R.id.startConvert).performClick()
        assertEquals("请选择 PDF 文件！", toast())

        // a PDF that asks for a password is reported, not converted
        pdf(inAppFiles, "Locked", password = "secret")
        convert(PDFToImageActivity::class.java, inAppFiles)
        waitFor("failed") { toast() == "转换失败！" }
    }

    @Test
    fun pdfToTextOpensTheTextAndCopiesIt() {
        val a = convert(PDFToTextActivity::class.java, inAppFiles)
        val open = shadowOf(a).nextStartedActivity
        // The text screen is started with the extracted text in the STR extra.
        val text = open.getStringExtra("STR")!!
        // Pages may be split by any whitespace, so only the order of the page texts is checked.
        assertTrue(text, Regex("One\\s+Two\\s+Three").containsMatchIn(text))
        val t = Robolectric.buildActivity(TextActivity::class.java, open).setup().get()
        assertEquals(text, t.findViewById<android.widget.TextView>(R.id.tv).text.toString())
        t.findViewById<View>(R.id.button).performClick()
        val clip = t.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(text, clip.primaryClip!!.getItemAt(0).text.toString())

        // Without an intent carrying text, the text screen finishes at once.
        assertTrue(Robolectric.buildActivity(TextActivity::class.java).setup().get().isFinishing)
        File(inAppFiles.path).writeText("not a pdf")
        convert(PDFToTextActivity::class.java, inAppFiles)
        // No waitFor here: the failure toast is already shown when convert's idle returns.
        assertEquals("读取 PDF 文件失败！", toast())
    }

    @Test
    fun pdfToWordWritesADocxInDocuments() {
        convert(PDFToWORDActivity::class.java, inDocuments)
        // single fails unless exactly one .docx is in Documents; two.pdf in the same folder is
        // filtered out by its extension.
        val docx = Environment.getExternalStoragePublicDirectory(DIRECTORY_DOCUMENTS).listFiles()!!.single { it.name.endsWith(".docx") }
        assertEquals("word保存在${docx.path}", toast())
        val text = XWPFWordExtractor(XWPFDocument(docx.inputStream())).text
        assertTrue(text, Regex("First page\\s+Second page").containsMatchIn(text))

        // a file that cannot be read as a PDF is reported
        File(inAppFiles.path).writeText("not a pdf")
        convert(PDFToWORDActivity::class.java, inAppFiles)
        assertEquals("转换失败！", toast())
    }
}
