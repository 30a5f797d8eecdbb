/*
 * Exercises the file manager screen under Robolectric against the emulated external storage root:
 * listing, folder and breadcrumb navigation, the drawer, the all-files-access panel, creating,
 * renaming and deleting, zipping and unzipping, and opening pictures and videos. Each test first
 * writes its files under root, then starts the screen through start(), which turns all-files
 * access on before setup. The list is read back through rows(), keyed by the shown name. Dialogs
 * are answered with clickText and input, and work that finishes later is awaited with waitFor on a
 * toast or on the list.
 */
package com.example.module_file_managment

import android.content.Intent
import android.os.Environment
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cc.shinichi.library.ImagePreviewActivity
import com.airbnb.lottie.LottieAnimationView
import com.example.module_file_managment.activity.FileManagementActivity
import com.example.module_file_managment.databinding.ItemHomeRvBinding
import com.evraria.module_video.activity.NewBiliVideoPlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.zip.ZipFile

@RunWith(RobolectricTestRunner::class)
class FileManagementActivityTest {
    /**
     * A getter, so the storage directory is looked up at each use rather than once per test
     * instance.
     */
    private val root: File get() = Environment.getExternalStorageDirectory()

    /**
     * Access is turned on before setup because the screen picks between the list and the
     * permission panel while it is being created; the access test shows the panel when access is
     * off.
     */
    private fun start(): FileManagementActivity {
        allFilesAccess(true)
        return Robolectric.buildActivity(FileManagementActivity::class.java).setup().get()
    }

    /**
     * Rows are keyed by their displayed name via associateBy, so two rows with the same name would
     * collapse into the last one.
     */
    private fun FileManagementActivity.rows() = laidOut(findViewById(R.id.rv)).map { ItemHomeRvBinding.bind(it) }
        .associateBy { it.tvFileName.text.toString() }

    /**
     * Each breadcrumb is the first TextView in its item, trimmed at both ends only, so a nested
     * crumb reads as the arrow, three spaces and the folder name.
     */
    private fun FileManagementActivity.crumbs() = laidOut(findViewById(R.id.rvEnum))
        .map { it.all().filterIsInstance<android.widget.TextView>().first().text.toString().trim() }

    /**
     * Music holds three files, but .nomedia is hidden, so its count reads 2项; the hidden .hidden
     * file at the root is left out of the list as well.
     */
    @Test
    fun listsTheStorageRootWithFolderCountsAndNoHiddenEntries() {
        File(root, "Music").mkdirs()
        File(root, "Music/a.mp3").writeText("a")
        File(root, "Music/b.mp3").writeText("b")
        File(root, "Music/.nomedia").writeText("")
        File(root, "notes.txt").writeText("n")
        File(root, ".hidden").writeText("h")

        val rows = start().rows()

        assertEquals(setOf("Music", "notes.txt"), rows.keys)
        assertEquals("文件夹", rows.getValue("Music").tvFileType.text.toString())
        assertEquals("2项", rows.getValue("Music").count.text.toString())
        assertEquals("文档文件", rows.getValue("notes.txt").tvFileType.text.toString())
    }

    @Test
    fun foldersCrumbsDrawerAndBack() {
        File(root, "A/B").mkdirs()
        File(root, "A/B/c.txt").writeText("c")
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs()
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "d.txt").writeText("d")
        val a = start()
        a.rows().getValue("A").root.performClick()
        a.rows().getValue("B").root.performClick()
        assertEquals(setOf("c.txt"), a.rows().keys)
        assertEquals(listOf("内存目录", ">   A", ">   B"), a.crumbs())

        // a crumb jumps up to its folder
        a.findViewById<RecyclerView>(R.id.rvEnum).getChildAt(1).performClick()
        // Crumb index 1 is A, so the list shows A's only child, B, and the B crumb is dropped.
        assertEquals(setOf("B"), a.rows().keys)
        assertEquals(listOf("内存目录", ">   A"), a.crumbs())

        // back with the drawer open only closes the drawer
        a.findViewById<View>(R.id.ivDrawer).performClick()
        a.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(setOf("B"), a.rows().keys)
        assertEquals(listOf("内存目录", ">   A"), a.crumbs())
        // With the drawer closed, back climbs one level, from A to the root.
        a.onBackPressedDispatcher.onBackPressed()
        assertTrue("A" in a.rows().keys)
        assertEquals(listOf("内存目录"), a.crumbs())
        assertFalse(a.isFinishing)
        // At the root, with nothing left to climb, back finishes the activity.
        a.onBackPressedDispatcher.onBackPressed()
        assertTrue(a.isFinishing)

        // the drawer switches to Downloads
        val b = start()
        // The drawer's Downloads entry lists that directory, and its own label replaces the
        // internal-storage crumb.
        b.findViewById<View>(R.id.ll2).performClick()
        assertEquals(setOf("d.txt"), b.rows().keys)
        assertEquals(listOf("下载目录"), b.crumbs())
    }

    @Test
    fun withoutAccessShowsThePanelAndListsOnceGranted() {
        File(root, "x.txt").writeText("x")
        allFilesAccess(false)
        val a = Robolectric.buildActivity(FileManagementActivity::class.java).setup().get()
        val lav = a.findViewById<LottieAnimationView>(R.id.lav)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.cl).visibility)
        assertEquals(View.GONE, a.findViewById<View>(R.id.rv).visibility)
        // The Lottie composition loads from qx.json before it can play, so progress is read only
        // after it exists and the window is shown.
        waitFor("qx.json") { lav.composition != null }
        showWindow(a)
        assertEquals(1f, lav.progress, 0.001f) // qx.json played through

        a.findViewById<View>(R.id.button).performClick()
        idle()
        val settings = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.action)
        assertEquals("package:${a.packageName}", settings.dataString)
        // Access is granted before the result arrives, and the result code is RESULT_CANCELED. The
        // list appearing therefore shows the screen checks access again on return rather than
        // trusting the code.
        allFilesAccess(true)
        shadowOf(a).receiveResult(settings, android.app.Activity.RESULT_CANCELED, null)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.rv).visibility)
        assertTrue("x.txt" in a.rows().keys)

        // back on the panel, where no folder is listed, leaves the screen
        allFilesAccess(false)
        val b = Robolectric.buildActivity(FileManagementActivity::class.java).setup().get()
        b.onBackPressedDispatcher.onBackPressed()
        assertTrue(b.isFinishing)
    }

    @Test
    fun createsFileAndFolderAndRefusesAFolderNamedLikeAFile() {
        val a = start()
        a.findViewById<View>(R.id.add).performClick()
        a.clickText("创建文件")
        a.input("new.txt")
        assertEquals("创建成功", toast())
        assertTrue(File(root, "new.txt").isFile)
        a.findViewById<View>(R.id.add).performClick()
        a.clickText("创建文件夹")
        a.input("dir")
        assertTrue(File(root, "dir").isDirectory)
        assertEquals(setOf("new.txt", "dir"), a.rows().keys)

        // new.txt already exists as a file, so making a folder with that name fails, and so does
        // an empty name below.
        a.findViewById<View>(R.id.add).performClick()
        a.clickText("创建文件夹")
        a.input("new.txt")
        assertEquals("创建失败", toast())
        a.findViewById<View>(R.id.add).performClick()
        a.clickText("创建文件")
        a.input("")
        assertEquals("创建失败", toast())
    }

    @Test
    fun renamesKeepingTheExtensionAndRefusesAnEmptyName() {
        File(root, "old.txt").writeText("o")
        File(root, "folder").mkdirs()
        val a = start()
        a.rows().getValue("old.txt").setting.performClick()
        a.clickText("重命名")
        // Only the base name is typed: old.txt becomes new.txt, while the folder, having no
        // extension, takes the name as typed.
        a.input("new")
        assertEquals("重命名成功", toast())
        assertTrue(File(root, "new.txt").isFile)
        a.rows().getValue("folder").setting.performClick()
        a.clickText("重命名")
        a.input("renamed")
        assertTrue(File(root, "renamed").isDirectory)
        assertEquals(setOf("new.txt", "renamed"), a.rows().keys)

        a.rows().getValue("new.txt").setting.performClick()
        a.clickText("重命名")
        // A blank name is refused with a prompt before anything is renamed, so new.txt is left in
        // place.
        a.input("  ")
        assertEquals("请输入新的命名", toast())
        assertTrue(File(root, "new.txt").isFile)
    }

    @Test
    fun deletesAFolderWithItsContentsAndAFile() {
        File(root, "gone/sub").mkdirs()
        File(root, "gone/sub/f.txt").writeText("f")
        File(root, "kept").mkdirs()
        File(root, "plain.txt").writeText("p") // rw-, as files on shared storage are
        val a = start()
        // A long press asks for confirmation; confirming removes gone together with sub and f.txt
        // inside it.
        a.rows().getValue("gone").root.performLongClick()
        a.clickText("确定")
        assertFalse(File(root, "gone").exists())
        assertEquals(setOf("kept", "plain.txt"), a.rows().keys)
        a.rows().getValue("plain.txt").root.performLongClick()
        a.clickText("确定")
        assertFalse(File(root, "plain.txt").exists())
        assertEquals(setOf("kept"), a.rows().keys)
    }

    private fun zipEntries(f: File) = ZipFile(f).use { z -> z.entries().toList().map { it.name }.toSet() }

    @Test
    fun compressesHereAndIntoAnotherFolder() {
        File(root, "docs").mkdirs()
        File(root, "docs/a.txt").writeText("a")
        File(root, "docs/b.txt").writeText("b")
        File(root, "out").mkdirs()
        val a = start()
        // Compressing docs twice shows the naming rule: the first run writes docs.zip, and since
        // that name is then taken, the second writes docs(1).zip.
        repeat(2) {
            a.rows().getValue("docs").setting.performClick()
            a.clickText("压缩到当前文件夹")
            waitFor("compressed") { toast() == "压缩成功" }
            // Clearing the toasts keeps the second waitFor from passing on the first run's
            // message.
            ShadowToast.reset()
        }
        assertTrue("docs(1).zip" in a.rows().keys)
        // Entries keep the folder name as their prefix, so the archive unpacks back into a docs
        // folder.
        assertEquals(setOf("docs/a.txt", "docs/b.txt"), zipEntries(File(root, "docs.zip")))

        a.rows().getValue("docs").setting.performClick()
        a.clickText("压缩到其他文件夹")
        // Tapping out opens it as the target, and selectFile confirms; the list afterwards shows
        // out's contents, with docs.zip as its only entry.
        a.rows().getValue("out").root.performClick()
        a.findViewById<View>(R.id.selectFile).performClick()
        waitFor("compressed elsewhere") { a.rows().keys == setOf("docs.zip") }
        assertEquals("压缩成功", toast())
        assertEquals(setOf("docs/a.txt", "docs/b.txt"), zipEntries(File(root, "out/docs.zip")))
    }

    @Test
    fun extractsHereAndIntoAnotherFolder() {
        File(root, "src").mkdirs()
        File(root, "src/a.txt").writeText("hello")
        val zip = File(root, "a.zip")
        // The archive holds a.txt alone, yet extraction still puts it in a folder named after the
        // archive: a, then a(1) on the second run.
        com.blankj.utilcode.util.ZipUtils.zipFile(File(root, "src/a.txt"), zip)
        File(root, "out/a").mkdirs()
        File(root, "bad.zip").writeText("not a zip")
        val a = start()
        repeat(2) {
            a.rows().getValue("a.zip").root.performClick()
            a.clickText("解压到当前文件夹")
            waitFor("extracted") { toast() == "解压成功" }
            ShadowToast.reset()
        }
        assertEquals("hello", File(root, "a/a.txt").readText())
        assertEquals("hello", File(root, "a(1)/a.txt").readText())

        // a broken archive is reported, and the screen stays
        a.rows().getValue("bad.zip").root.performClick()
        // bad.zip is plain text, so extraction reports 解压失败 through the same toast path.
        a.clickText("解压到当前文件夹")
        waitFor("extract failed") { toast() == "解压失败" }

        a.rows().getValue("a.zip").root.performClick()
        a.clickText("解压到其他文件夹")
        a.rows().getValue("out").root.performClick()
        // out already contains a, so extracting there writes a(1), and the list left showing is
        // out's.
        a.findViewById<View>(R.id.selectFile).performClick()
        waitFor("extracted elsewhere") { toast() == "解压成功" }
        assertEquals("hello", File(root, "out/a(1)/a.txt").readText())
        assertEquals(setOf("a", "a(1)"), a.rows().keys)
    }

    @Test
    fun tapsOpenImagePreviewAndVideoPlayer() {
        val png = File(root, "p.png")
        android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png.outputStream())
        // v.mp4 holds plain text, so the player is chosen from the name, not the content.
        File(root, "v.mp4").writeText("v")
        val a = start()
        a.rows().getValue("p.png").root.performClick()
        val preview: Intent = shadowOf(a).nextStartedActivity
        assertEquals(ImagePreviewActivity::class.java.name, preview.component!!.className)
        assertEquals(png.path, preview.getStringExtra("image"))
        assertNotNull(Robolectric.buildActivity(ImagePreviewActivity::class.java, preview).setup().get())

        a.rows().getValue("v.mp4").root.performClick()
        val video = shadowOf(a).nextStartedActivity
        assertEquals(NewBiliVideoPlayerActivity::class.java.name, video.component!!.className)
        assertEquals(File(root, "v.mp4").path, video.getStringExtra("VIDEO_PLAY_URL"))
    }
}
