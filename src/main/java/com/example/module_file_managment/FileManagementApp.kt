package com.example.module_file_managment

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.kongzue.dialogx.DialogX
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader

/**
 * Initialises what the libraries' own manifests would have: utilcode, DialogX and pdfbox-android.
 */
class FileManagementApp : Application() {
    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        DialogX.init(this)
        PDFBoxResourceLoader.init(this)
    }
}
