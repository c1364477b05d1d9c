/*
 * Turns an in-memory picture into a JPEG file on disk so other code can pass it around by path;
 * the file is named from the current time in milliseconds.
 */
package com.dorrivik.jiujian.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存。
 */
public class BitmapUtil {

    /**
     * 把图片存成应用缓存目录下的 jpg 文件，返回文件路径；bitmap 为空或写入失败时返回 null。
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(context.getCacheDir(), "img_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 of 100; the try block closes the stream before the path is returned.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }
}
