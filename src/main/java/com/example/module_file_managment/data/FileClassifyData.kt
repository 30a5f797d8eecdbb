/*
 * Holds one category's drawable resource id and its display label.
 */
package com.example.module_file_managment.data

data class FileClassifyData(val image:Int,val text:String)
