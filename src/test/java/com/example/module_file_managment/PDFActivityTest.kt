/*
 * Tests the PDF composer screen, where text, titles and pictures are added through its dialogs and
 * the picture picker and shown in a preview layout. The result is saved as a PDF into the app's
 * external files folder, which PDFBox then reads back to check order, spacing, colours and images.
 * Setup prepares the MediaStore, grants READ_MEDIA_IMAGES and places two pictures of distinct
 * sizes before starting the screen. Other tests cover input checks, saving with nothing added, and
 * PdfItextUtil's page break.
 */
package com.example.module_file_managment

import android.Manifest
import android.app.Activity
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.module_file_managment.activity.PDFActivity
import com.example.module_file_managment.util.PdfItextUtil
import com.hjq.bar.TitleBar
import com.luck.picture.lib.adapter.PictureImageGridAdapter
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject
import org.apache.pdfbox.text.PDFTextStripper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PDFActivityTest {
    private lateinit var a: PDFActivity

    @Before
    fun start() {
        mediaStore()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // The sizes differ, 60 by 40 and 30 by 60, so each picture can be told apart by its size
        // inside the PDF.
        png(File(Environment.getExternalStorageDirectory(), "Pictures/wide.png"), 60, 40)
        png(File(Environment.getExternalStorageDirectory(), "Pictures/tall.png"), 30, 60, android.graphics.Color.BLUE)
        a = Robolectric.buildActivity(PDFActivity::class.java).setup().get()
        idle()
    }

    /** Presses an add button and confirms text in its input dialog. */
    private fun add(button: Int, text: String) {
        a.findViewById<View>(button).performClick()
        // last picks the dialog just opened when earlier dialog views are still attached.
        a.views().last { it.id == R.id.edit }.let { (it as EditText).setText(text) }
        a.views().last { it.id == R.id.confirm }.performClick()
        idle()
    }

    /** Presses an add-picture button, ticks the named pictures in the picker and lets them be cropped. */
    private fun addPictures(button: Int, vararg names: String) {
        a.findViewById<View>(button).performClick()
        idle()
        val picker = Robolectric.buildActivity(com.luck.picture.lib.basic.PictureSelectorSupporterActivity::class.java,
            shadowOf(a).nextStartedActivity).setup().get()
        val grid = picker.window.decorView.all().filterIsInstance<RecyclerView>().first()
        // Besides the two pictures the grid holds one leading item, which is why the adapter
        // positions below are the data index plus one.
        waitFor("pictures") { grid.adapter!!.itemCount == 3 }
        val data = (grid.adapter as PictureImageGridAdapter).data
        for (name in names) {
            // The grid is laid out again before each lookup, so the holder for the next picture
            // exists after the previous tick.
            laidOut(grid)
            grid.findViewHolderForAdapterPosition(data.indexOfFirst { it.realPath.endsWith(name) } + 1)!!
                .itemView.findViewById<View>(R.id.btnCheck).performClick()
            idle()
        }
        picker.findViewById<View>(R.id.ps_complete_select).performClick()
        idle()
        // The crop screen is run on the picker's crop intent, and its result is handed back to the
        // picker, which then closes.
        val crop = shadowOf(picker).nextStartedActivityForResult.intent
        val cropped = Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity::class.java, crop).setup().get()
        shadowOf(picker).receiveResult(crop, shadowOf(cropped).resultCode, shadowOf(cropped).resultIntent)
        waitFor("picker closed") { picker.isFinishing }
    }

    @Test
    fun buildsAPdfOfTextTitlesAndPictures() {
        add(R.id.btnAddText, "正文内容 body")
        add(R.id.btnAddTitle, "第一章 Title")
        add(R.id.btnAddBigTitle, "大标题 Big")
        addPictures(R.id.btnAddImage, "wide.png")
        addPictures(R.id.btnAddSmallImage, "wide.png", "tall.png")

        val preview = a.findViewById<LinearLayout>(R.id.previewLayout)
        // Preview children follow the order added: three text views, then the single picture, then
        // a row holding the two small pictures.
        assertEquals(listOf("正文内容 body", "第一章 Title", "大标题 Big"), (0..2).map { (preview.getChildAt(it) as TextView).text.toString() })
        assertTrue(preview.getChildAt(3) is ImageView)
        assertEquals(2, (preview.getChildAt(4) as LinearLayout).childCount)

        a.findViewById<TitleBar>(R.id.tb).rightView.performClick()
        // Exactly one PDF is expected in the folder; saving also finishes the screen.
        val pdf = File(a.getExternalFilesDir(null), a.getExternalFilesDir(null)!!.list()!!.single { it.endsWith(".pdf") })
        assertEquals("PDF 已保存至 ${pdf.path}", toast())
        assertTrue(a.isFinishing)
        Loader.loadPDF(pdf).use { doc ->
            val colours = mutableMapOf<String, List<Int>>()
            val lines = mutableListOf<FloatArray>() // page, baseline, top, bottom (points from the top)
            val text = object : PDFTextStripper() {
                // Registering the device-RGB fill operator makes graphicsState track the colour
                // each glyph is drawn in.
                init { addOperator(org.apache.pdfbox.contentstream.operator.color.SetNonStrokingDeviceRGBColor(this)) }

                override fun processTextPosition(t: org.apache.pdfbox.text.TextPosition) {
                    // Only the first colour met for each character is kept.
                    colours.putIfAbsent(t.unicode, graphicsState.nonStrokingColor.toRGB().let { listOf(it shr 16, it shr 8 and 255, it and 255) })
                    val d = t.font.fontDescriptor
                    // Top and bottom come from the font's ascent and descent in thousandths of the
                    // size: at 10 pt with ascent 800, top is 8 points above the baseline.
                    val box = floatArrayOf(currentPageNo.toFloat(), t.yDirAdj, t.yDirAdj - d.ascent / 1000 * t.fontSizeInPt, t.yDirAdj - d.descent / 1000 * t.fontSizeInPt)
                    val last = lines.lastOrNull()
                    // Glyphs on the same page and baseline widen the current line; a blank glyph
                    // never starts a new one.
                    if (last != null && last[0] == box[0] && last[1] == box[1]) { last[2] = minOf(last[2], box[2]); last[3] = maxOf(last[3], box[3]) }
                    else if (t.unicode.isNotBlank()) lines += box
                    super.processTextPosition(t)
                }
            }.getText(doc)
            // each line of text starts below the end of the line before it
            assertEquals(3, lines.size)
            // Only lines on the same page are compared, each one's top against the previous line's
            // bottom.
            lines.zipWithNext().filter { (a, b) -> a[0] == b[0] }.forEach { (a, b) -> assertTrue("${a.toList()} ${b.toList()}", b[2] >= a[3]) }
            assertTrue(text, Regex("正文内容 body\\s*第一章 Title\\s*大标题 Big").containsMatchIn(text))
            // Body text, titles and big titles are each drawn in their own fixed RGB colour.
            assertEquals(listOf(43, 43, 43), colours["正"])
            assertEquals(listOf(65, 136, 160), colours["第"])
            assertEquals(listOf(0, 0, 0), colours["大"])
            val images = doc.pages.flatMap { p -> p.resources.xObjectNames.map { p.resources.getXObject(it) } }.filterIsInstance<PDImageXObject>()
            // Sorted by width, the tall picture comes first, followed by the wide one, added once
            // as a big picture and once as a small one.
            assertEquals(listOf(30 to 60, 60 to 40, 60 to 40), images.map { it.width to it.height }.sortedBy { it.first })
        }
    }

    @Test
    fun refusesEmptyTextAndBigTitlesOverTenCharacters() {
        add(R.id.btnAddText, "  ")
        assertEquals("请输入文本内容", toast())
        add(R.id.btnAddTitle, "")
        assertEquals("请输入标题内容", toast())
        a.views().last { it.id == R.id.cancel }.performClick()
        add(R.id.btnAddBigTitle, "")
        assertEquals("大标题内容输入不正确", toast())
        a.views().last { it.id == R.id.cancel }.performClick()
        // Eleven characters are refused, while the ten-character title below is accepted and is
        // the only text in the preview.
        add(R.id.btnAddBigTitle, "一二三四五六七八九十一")
        assertEquals("大标题内容输入不正确", toast())
        add(R.id.btnAddBigTitle, "一二三四五六七八九十")
        assertEquals(listOf("一二三四五六七八九十"), a.findViewById<LinearLayout>(R.id.previewLayout).all().filterIsInstance<TextView>().map { it.text.toString() })

        // saving before anything is added says it failed
        val empty = Robolectric.buildActivity(PDFActivity::class.java).setup().get()
        // With nothing added, saving reports failure and still finishes the screen.
        empty.findViewById<TitleBar>(R.id.tb).rightView.performClick()
        assertEquals("PDF 创建失败", toast())
        assertTrue(empty.isFinishing)
    }

    @Test
    fun addPageStartsWhatFollowsOnANewPage() {
        val f = File(a.getExternalFilesDir(null), "pages.pdf")
        // The second argument is null; text on either side of addPage lands on separate pages,
        // checked one page at a time.
        PdfItextUtil(f.path, null).apply { addText("before"); addPage(); addText("after"); close() }
        Loader.loadPDF(f).use { doc ->
            assertEquals(listOf("before", "after"), (1..doc.numberOfPages).map { PDFTextStripper().apply { startPage = it; endPage = it }.getText(doc).trim() })
        }
    }
}
