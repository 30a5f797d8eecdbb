/*
 * Finds office and text documents through the media store by running one query on the external
 * Files collection for each of eight MIME types and collecting the DATA path of every matching
 * row. Results are grouped under short labels such as PDF or XLSX, and a label appears only if at
 * least one path was found. getDocumentsByType is the only public way into the scan, and it
 * repeats the whole scan on every call. doesDocumentsFolderExist stands alone and checks the
 * public Documents directory on disk.
 */
package com.example.module_file_managment.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DocumentScanner {

    private Context context;
    private ContentResolver contentResolver;

    public DocumentScanner(Context context) {
        this.context = context;
        this.contentResolver = context.getContentResolver();
    }


    // 检查 Documents 文件夹是否存在
    public boolean doesDocumentsFolderExist() {
        File documentsFolder = new File(Environment.getExternalStoragePublicDirectory
                (Environment.DIRECTORY_DOCUMENTS), "");
        return documentsFolder.exists() && documentsFolder.isDirectory();
    }

    private Map<String, List<String>> scanDocuments() {
        Map<String, List<String>> documentsMap = new HashMap<>();

        // 定义文件类型和对应的 MIME 类型
        String[][] fileTypes = {
                {"application/pdf", "PDF"},
                {"application/msword", "DOC"},
                {"application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                        "DOCX"},
                {"application/vnd.ms-excel", "XLS"},
                {"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "XLSX"},
                {"application/vnd.ms-powerpoint", "PPT"},
                {"application/vnd.openxmlformats-officedocument.presentationml.presentation",
                        "PPTX"},
                {"text/plain", "TXT"}
        };

        // 定义查询字段
        String[] projection = {MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.MIME_TYPE};
        Uri uri = MediaStore.Files.getContentUri("external");

        // 遍历每种文件类型
        for (String[] type : fileTypes) {
            String mimeType = type[0];
            String fileType = type[1];

            // 定义查询条件
            String selection = MediaStore.Files.FileColumns.MIME_TYPE + "=?";
            String[] selectionArgs = new String[]{mimeType};

            List<String> filePaths = new ArrayList<>();
            Cursor cursor =
                    contentResolver.query(uri, projection, selection, selectionArgs, null);

            if (cursor != null) {
                int dataIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                // Without a DATA column the path list for this type stays empty, so the type gets
                // no map entry below.
                if (dataIndex != -1) {
                    while (cursor.moveToNext()) {
                        String filePath = cursor.getString(dataIndex);
                        filePaths.add(filePath);
                    }
                } else {
                    System.out.println("Column DATA does not exist in the query results.");
                }
                cursor.close();
            }

            // Labels with no files get no key at all, so the map never holds an empty list.
            if (!filePaths.isEmpty()) {
                documentsMap.put(fileType, filePaths);
            }
        }

        return documentsMap;
    }

    public List<String> getDocumentsByType(String type) {
        // The label must match exactly, so "pdf" or an unknown label returns a new empty list; the
        // other seven types are scanned and then discarded.
        return scanDocuments().getOrDefault(type, new ArrayList<>());
    }

}
