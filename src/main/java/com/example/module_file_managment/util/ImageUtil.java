/*
 * Decodes an image file at a path into a Bitmap and logs the outcome; callers get null when the
 * file cannot be decoded or decoding throws.
 */
package com.example.module_file_managment.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

public class ImageUtil {
    public static Bitmap convertImagePathToBitmap(String imagePath) {
        Bitmap bitmap = null;
        try {
            // 从文件路径解码位图
            bitmap = BitmapFactory.decodeFile(imagePath);

            // decodeFile returns null, not an exception, for missing or undecodable files.
            if (bitmap == null) {
                Log.e("ImageUtil", "Failed to decode image from path: " + imagePath);
            } else {
                Log.i("ImageUtil", "Image loaded successfully from path: " + imagePath);
            }
        } catch (Exception e) {
            Log.e("ImageUtil", "Error converting image: " + e.getMessage());
        }
        return bitmap;
    }
}
