package com.example.module_file_managment

import android.os.Environment
import androidx.recyclerview.widget.RecyclerView
import com.example.module_file_managment.activity.FileManagementActivity
import com.example.module_file_managment.databinding.ItemHomeRvBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FileManagementActivityTest {
    private val root: File get() = Environment.getExternalStorageDirectory()

    private fun rows(rv: RecyclerView): Map<String, ItemHomeRvBinding> {
        idle()
        rv.measure(0, 0)
        rv.layout(0, 0, 1080, 5000)
        return (0 until rv.childCount).map { ItemHomeRvBinding.bind(rv.getChildAt(it)) }
            .associateBy { it.tvFileName.text.toString() }
    }

    @Test
    fun listsTheStorageRootWithFolderCountsAndNoHiddenEntries() {
        allFilesAccess(true)
        File(root, "Music").mkdirs()
        File(root, "Music/a.mp3").writeText("a")
        File(root, "Music/b.mp3").writeText("b")
        File(root, "Music/.nomedia").writeText("")
        File(root, "notes.txt").writeText("n")
        File(root, ".hidden").writeText("h")

        val activity = Robolectric.buildActivity(FileManagementActivity::class.java).setup().get()
        val rows = rows(activity.findViewById(R.id.rv))

        assertEquals(setOf("Music", "notes.txt"), rows.keys)
        assertEquals("文件夹", rows.getValue("Music").tvFileType.text.toString())
        assertEquals("2项", rows.getValue("Music").count.text.toString())
        assertEquals("文档文件", rows.getValue("notes.txt").tvFileType.text.toString())
    }
}
