/*
 * Lists absolute file paths of images, videos and audio through MediaStore, and of .txt files in
 * the public Downloads folder. The three media getters differ only in the content URI they pass to
 * getFilePaths, which reads the DATA column of every row.
 */
package com.example.module_file_managment.util

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

class MediaFetcher(private val context: Context) {

    fun getImages(): List<String> {
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        return getFilePaths(uri)
    }

    fun getVideos(): List<String> {
        val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        return getFilePaths(uri)
    }

    fun getAudios(): List<String> {
        val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        return getFilePaths(uri)
    }

    fun getAllTxtFilesInDownloads(): List<String> {
        val downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val filePaths = mutableListOf<String>()

        // Only the top level of Downloads is scanned; files in subfolders are not listed.
        if (downloadDir.exists() && downloadDir.isDirectory) {
            val files = downloadDir.listFiles()
            // listFiles returns null when the folder can't be read, and that case yields an empty
            // list.
            files?.forEach { file ->
                if (file.isFile && file.name.endsWith(".txt", ignoreCase = true)) {
                    filePaths.add(file.absolutePath)
                }
            }
        }

        return filePaths
    }

    private fun getFilePaths(uri: Uri): List<String> {
        val filePaths = mutableListOf<String>()
        val projection = arrayOf(MediaStore.MediaColumns.DATA)

        // A null cursor from the query skips the loop, so the method returns an empty list; use
        // closes the cursor afterwards.
        context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
            val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)

            while (cursor.moveToNext()) {
                // A row with no DATA path is skipped; the rest are still listed.
                val filePath = cursor.getString(columnIndex) ?: continue
                filePaths.add(filePath)
            }
        }

        return filePaths
    }
}
