/*
 * Fetches a video by URL on a background thread and streams it into a time-named .mp4, then lets
 * the media scanner index it so gallery apps list it. Nothing is returned to the caller: success
 * is silent, and any failure removes the partial file and shows a toast on the main thread.
 */
package com.dorrivik.jiujian.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载视频并保存到系统相册（公共 Movies 目录，再通知媒体库扫描）。
 */
public class DownloadVideoUtil {

    public static void downMp4(final Context context, final String url) {
        if (StringUtil.isEmpty(url)) {
            return;
        }
        // The application context is kept instead of the caller's, so the thread does not hold on
        // to an activity while the download runs.
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
                File file = new File(dir, "jiujian_" + System.currentTimeMillis() + ".mp4");
                // execute() blocks, which is why the work runs on its own thread;
                // try-with-resources closes the response on every path.
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    if (!response.isSuccessful() || response.body() == null) {
                        // A non-2xx reply is turned into an exception so it takes the same cleanup
                        // path as network errors.
                        throw new IOException("HTTP " + response.code());
                    }
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        // Copied in 8 KB chunks so the whole video is never held in memory.
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    }
                    MediaScannerConnection.scanFile(appContext, new String[]{file.getAbsolutePath()}, new String[]{"video/mp4"}, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Removes whatever part was written; when the file was never created, delete
                    // just returns false.
                    file.delete();
                    // Toasts must be shown from the main thread, so the message is posted to its
                    // looper.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show("视频保存失败");
                        }
                    });
                }
            }
        }).start();
    }
}
