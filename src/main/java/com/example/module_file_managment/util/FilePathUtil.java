/*
 * Returns the absolute path of the shared public Documents directory on external storage.
 */
package com.example.module_file_managment.util;

import android.os.Environment;

public class FilePathUtil {
    public static String getDocumentsFolderPath() {
        return Environment.getExternalStoragePublicDirectory
                (Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
    }
}
