/*
 * Collects every file ending in .pdf under the app's external files directory, descending into
 * subdirectories depth first, then reverses the collected order before returning it.
 */
package com.example.module_file_managment.util;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// 讀取應用外部檔案目錄中的所有PDF 檔案
public class PDFScannerInternal {

    private Context context;

    public PDFScannerInternal(Context context) {
        this.context = context;
    }

    public List<String> scanForPDFs() {
        List<String> pdfPaths = new ArrayList<>();
        File dir = context.getExternalFilesDir(null);
        scanDirectory(dir, pdfPaths);
        Collections.reverse(pdfPaths);
        return pdfPaths;
    }

    private void scanDirectory(File directory, List<String> pdfPaths) {
        File[] files = directory.listFiles();
        // listFiles gives null when the path is not a readable directory, and such directories are
        // skipped.
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    scanDirectory(file, pdfPaths);
                } else if (file.getName().endsWith(".pdf")) {
                    pdfPaths.add(file.getAbsolutePath());
                }
            }
        }
    }
}
