/*
 * Lists PDF files that the media store indexes under the public Documents directory by querying
 * the external Files collection for rows whose path starts with that directory and whose MIME type
 * is application/pdf. Rows arrive newest first, so cutting the list keeps the most recently
 * modified files. A null cursor or missing DATA column gives an empty list rather than an error.
 */
package com.example.module_file_managment.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PDFScanner {

    private Context context;

    public PDFScanner(Context context) {
        this.context = context;
    }

    /**
     * Returns at most 15 PDF paths under Documents, newest first by DATE_MODIFIED.
     */
    public List<String> scanForPDFs() {
        List<String> pdfPaths = new ArrayList<>();
        String documentsPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();

        Uri contentUri = MediaStore.Files.getContentUri("external");
        String[] projection = new String[]{MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DATE_MODIFIED};
        String[] mimeTypeArgs = new String[]{"application/pdf"};
        // The trailing % makes LIKE a prefix match. For example, "/storage/emulated/0/Documents%"
        // also matches "/storage/emulated/0/Documents2/a.pdf". Only rows of the PDF MIME type count.
        String[] selectionArgs = new String[]{documentsPath + "%", mimeTypeArgs[0]};

        // The provider sorts by DATE_MODIFIED DESC before the cap of 15 below is applied, so the
        // cap drops the oldest matches.
        Cursor cursor = context.getContentResolver().query(contentUri, projection, MediaStore.Files.FileColumns.DATA + " LIKE ? AND " + MediaStore.Files.FileColumns.MIME_TYPE + " = ?", selectionArgs, MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");

        if (cursor != null) {
            int columnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
            if (columnIndex == -1) {
                Log.e("PDFScanner", "DATA column not found");
            } else {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(columnIndex);
                    pdfPaths.add(path);
                }
            }
            cursor.close();
        }

        // 取前15个文件
        if (pdfPaths.size() >= 15) {
            // subList returns a view backed by pdfPaths rather than a new list; with exactly 15
            // paths both branches return the same contents.
            return pdfPaths.subList(0, 15);
        } else {
            return pdfPaths;
        }
    }
}
