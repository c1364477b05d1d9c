package com.dorrivik.jiujian.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Pictures that arrive as Base64 text (without the "data:...," prefix).
 */
public class Base64Utils {

    /**
     * The decoded picture, or null when the text is not Base64 or not a picture.
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        try {
            byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
