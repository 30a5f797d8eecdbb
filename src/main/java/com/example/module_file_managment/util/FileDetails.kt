package com.example.module_file_managment.util

/**
 * Both fields are plain strings, and nothing here sets a format for creationDate.
 */
data class FileDetails(val fileName: String, val creationDate: String)
