package com.example.module_file_managment.util

/**
 * Both fields are plain strings, and nothing here sets a format for creationDate.
 */
data class FileDetails(val fileName: String, val creationDate: String)

/**
 * The file's name and its last-modified date as text, or null where there is no such file.
 */
fun getFileDetails(path: String): FileDetails? {
    val file = java.io.File(path)
    if (!file.exists()) return null
    val date = java.text.SimpleDateFormat("yyyy/MM/dd HH:mm:ss", java.util.Locale.getDefault()).format(file.lastModified())
    return FileDetails(file.name, date)
}
