/*
 * Tests the PDF viewer screen, which takes a file path in the PATH extra. It shows the path as the
 * title, loads the pages into PDFView and renders them. It toasts when the file is absent and
 * finishes when no path is given.
 */
package com.example.module_file_managment

import android.content.Intent
import android.graphics.Bitmap
import com.example.module_file_managment.activity.LookPDFActivity
import com.github.barteksc.pdfviewer.PDFView
import com.hjq.bar.TitleBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LookPDFActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun start(path: String?) = Robolectric.buildActivity(LookPDFActivity::class.java,
        Intent(app, LookPDFActivity::class.java).apply { if (path != null) putExtra("PATH", path) }).setup().get()

    /**
     * NATIVE graphics mode makes bitmaps hold real pixels, so the rendered page parts can be
     * inspected.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun showsThePagesOfAPdf() {
        val f = pdf(File(app.filesDir, "three.pdf"), "One", "Two", "Three")
        val a = start(f.path)
        assertEquals(f.path, a.findViewById<TitleBar>(R.id.tb).titleView.text.toString())
        val view = a.findViewById<PDFView>(R.id.pdfView)
        waitFor("pages") { view.pageCount == 3 }
        val size = view.getPageSize(2)
        // 595 by 842 points is A4, so the third page's height-to-width ratio should be about
        // 1.415.
        assertEquals(842f / 595f, size.height / size.width, 0.01f)

        // the parts PDFView rendered through the stand-in show white paper with the page's text
        val cache = ReflectionHelpers.getField<Any>(view, "cacheManager")
        // Gathers the pixels of every part in the render cache and keeps only those with full
        // alpha.
        fun opaque() = ReflectionHelpers.callInstanceMethod<List<Any>>(cache, "getPageParts").flatMap { part ->
            val bmp = ReflectionHelpers.callInstanceMethod<Bitmap>(part, "getRenderedBitmap")
            IntArray(bmp.width * bmp.height).also { bmp.getPixels(it, 0, bmp.width, 0, 0, bmp.width, bmp.height) }.toList()
        }.filter { it ushr 24 == 0xFF }
        // Dark means a blue channel below 100; more than ten such pixels shows that text has been
        // drawn.
        waitFor("dark text pixels") { opaque().count { it and 0xFF < 100 } > 10 }
        val px = opaque()
        // Paper counts as white when red, green and blue all exceed 200.
        assertTrue("mostly white paper", px.count { it and 0xFF > 200 && it shr 8 and 0xFF > 200 && it shr 16 and 0xFF > 200 } > px.size / 2)
    }

    @Test
    fun missingFileToastsAndMissingExtraFinishes() {
        val a = start(File(app.filesDir, "none.pdf").path)
        assertEquals("PDF 文件不存在", toast())
        assertTrue(!a.isFinishing)
        assertTrue(start(null).isFinishing)
    }
}
