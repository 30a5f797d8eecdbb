/*
 * Tests the per-kind list screen, chosen by the int extra T (1 pictures, 2 audio, 3 video, 4
 * text), together with DocumentScanner and PDFScanner. Before each test the MediaStore is prepared
 * and files are placed in DCIM, Pictures, Music, Movies and Downloads. The screen's rows are read
 * back as ItemFileRvBinding, whose name and time views are checked against the files.
 */
package com.example.module_file_managment

import android.content.Intent
import android.os.Environment
import android.os.Environment.DIRECTORY_DOCUMENTS
import android.os.Environment.DIRECTORY_DOWNLOADS
import android.os.Environment.getExternalStoragePublicDirectory
import com.example.module_file_managment.activity.LookFileListActivity
import com.example.module_file_managment.databinding.ItemFileRvBinding
import com.example.module_file_managment.util.DocumentScanner
import com.example.module_file_managment.util.PDFScanner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.text.SimpleDateFormat

@RunWith(RobolectricTestRunner::class)
class LookFileListActivityTest {
    private val root: File get() = Environment.getExternalStorageDirectory()
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Kind 4 expects only r.txt and s.TXT, so the upper-case extension is still matched, while
     * sub/deep.txt, one folder down in Downloads, is not listed.
     */
    @Before
    fun files() {
        mediaStore()
        png(File(root, "DCIM/a.png"))
        png(File(root, "Pictures/b.png"))
        File(root, "Music").mkdirs()
        File(root, "Music/s.mp3").writeText("s")
        File(root, "Music/t.wav").writeText("t")
        File(root, "Movies").mkdirs()
        File(root, "Movies/m.mp4").writeText("m")
        File(root, "Movies/n.mkv").writeText("n")
        getExternalStoragePublicDirectory(DIRECTORY_DOWNLOADS).mkdirs()
        File(getExternalStoragePublicDirectory(DIRECTORY_DOWNLOADS), "r.txt").writeText("r")
        File(getExternalStoragePublicDirectory(DIRECTORY_DOWNLOADS), "s.TXT").writeText("s")
        File(getExternalStoragePublicDirectory(DIRECTORY_DOWNLOADS), "sub").mkdirs()
        File(getExternalStoragePublicDirectory(DIRECTORY_DOWNLOADS), "sub/deep.txt").writeText("d")
    }

    /**
     * The extra is only added when t is non-null, which lets a test start the screen with no kind
     * at all.
     */
    private fun start(t: Int?) = Robolectric.buildActivity(LookFileListActivity::class.java,
        Intent(app, LookFileListActivity::class.java).apply { if (t != null) putExtra("T", t) }).setup().get()

    private fun rows(a: LookFileListActivity) = laidOut(a.findViewById(R.id.rv)).map { ItemFileRvBinding.bind(it) }

    @Test
    fun listsEachKindWithNamesAndDates() {
        val expected = mapOf(1 to setOf("a.png", "b.png"), 2 to setOf("s.mp3", "t.wav"), 3 to setOf("m.mp4", "n.mkv"), 4 to setOf("r.txt", "s.TXT"))
        for ((t, names) in expected) {
            val rows = rows(start(t))
            assertEquals(names, rows.map { it.fileName.text.toString() }.toSet())
            val first = rows.first()
            // The row's file is found by name across all storage, which works because every
            // fixture name is unique.
            val file = root.walk().first { it.name == first.fileName.text.toString() }
            // The time column is lastModified formatted as yyyy/MM/dd HH:mm:ss in the default time
            // zone.
            assertEquals(SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(file.lastModified()), first.time.text.toString())
        }
        // Without T the screen finishes straight away.
        val none = Robolectric.buildActivity(LookFileListActivity::class.java).setup().get()
        assertTrue(none.isFinishing)
    }

    @Test
    fun tapsPreviewImagesPlayVideosAndToastTexts() {
        val images = start(1)
        rows(images).first { it.fileName.text == "a.png" }.root.performClick()
        val preview = shadowOf(images).nextStartedActivity
        assertEquals(File(root, "DCIM/a.png").path, preview.getStringExtra("image"))

        val videos = start(3)
        rows(videos).first { it.fileName.text == "m.mp4" }.root.performClick()
        assertEquals(File(root, "Movies/m.mp4").path, shadowOf(videos).nextStartedActivity.getStringExtra("VIDEO_PLAY_URL"))

        val audio = start(2)
        // Tapping an audio row starts no activity; a text row only shows a toast.
        rows(audio).first().root.performClick()
        assertNull(shadowOf(audio).nextStartedActivity)

        val texts = start(4)
        rows(texts).first().root.performClick()
        idle()
        assertEquals("暂时不支持文件夹浏览", toast())
    }

    @Test
    fun scannersFindDocumentsByTypeAndTheNewestPdfs() {
        val docs = getExternalStoragePublicDirectory(DIRECTORY_DOCUMENTS).apply { mkdirs() }
        // Times are one second apart, so p16 is the newest and p1 the oldest.
        val pdfs = (1..16).map { i -> File(docs, "p$i.pdf").apply { writeText("%PDF"); setLastModified(1_700_000_000_000L + i * 1000L) } }
        File(root, "w.docx").writeText("w")
        File(root, "elsewhere.pdf").writeText("%PDF")
        File(docs, "newest.txt").writeText("not a pdf")

        val scanner = DocumentScanner(app)
        // Type lookup covers all storage, so elsewhere.pdf at the root is found next to the
        // sixteen in Documents. The key is case-sensitive, so lower-case pdf matches nothing.
        assertEquals((pdfs.map { it.path } + File(root, "elsewhere.pdf").path).toSet(), scanner.getDocumentsByType("PDF").toSet())
        assertEquals(listOf(File(root, "w.docx").path), scanner.getDocumentsByType("DOCX"))
        assertEquals(emptyList<String>(), scanner.getDocumentsByType("XLS"))
        assertEquals(emptyList<String>(), scanner.getDocumentsByType("pdf"))

        // Results come newest first and are capped at fifteen: p16 down to p2, leaving out p1,
        // elsewhere.pdf and newest.txt.
        assertEquals(pdfs.reversed().take(15).map { it.path }, PDFScanner(app).scanForPDFs())
    }
}
