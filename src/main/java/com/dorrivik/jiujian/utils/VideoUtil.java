/*
 * Grabs one still frame from a video source as a Bitmap.
 */
package com.dorrivik.jiujian.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public class VideoUtil {

    public static Bitmap getVideoThumb(String url) {

    //    获取视频截图
       MediaMetadataRetriever mMediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mMediaMetadataRetriever.setDataSource(url);
            return mMediaMetadataRetriever.getFrameAtTime();
        } finally {
            try {
                // Release errors are ignored so they cannot replace the returned frame or an
                // exception from setDataSource.
                mMediaMetadataRetriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
