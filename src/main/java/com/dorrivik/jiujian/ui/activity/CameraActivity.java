/*
 * Three buttons drive this screen: photo and video each launch the system camera through capture,
 * and cancel finishes without a result. onActivityResult turns the camera's reply into a file path
 * and then finishes with result code 101. For a photo it saves the returned bitmap through
 * BitmapUtil; for a video it copies the content Uri into the cache directory. A cancelled capture,
 * missing data or a failed save leaves this screen open.
 */
package com.dorrivik.jiujian.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.utils.BitmapUtil;
import com.dorrivik.jiujian.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍摄：用手机的相机拍照或录像（最长 35 秒），以结果码 101 交回调用方：照片路径在 "image"，
 * 视频路径在 "videoPath"。手机上没有相机应用时提示并留在本页。
 */
public class CameraActivity extends BaseFragAct implements View.OnClickListener {

    /**
     * A custom result code rather than RESULT_OK, so the caller must compare resultCode with
     * RESULT_CAMERA.
     */
    public static final int RESULT_CAMERA = 101;
    /**
     * Request codes that tell the two kinds of capture apart in onActivityResult.
     */
    private static final int REQUEST_PHOTO = 1;
    private static final int REQUEST_VIDEO = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_camera);
        findViewById(R.id.tvPhoto).setOnClickListener(this);
        findViewById(R.id.tvVideo).setOnClickListener(this);
        findViewById(R.id.tvCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvPhoto:
                capture(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_PHOTO);
                break;
            case R.id.tvVideo:
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                // EXTRA_DURATION_LIMIT is given in seconds.
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 35);
                capture(intent, REQUEST_VIDEO);
                break;
            case R.id.tvCancel:
                finish();
                break;
        }
    }

    private void capture(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show("没有可用的相机");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture returns RESULT_CANCELED. That, or a reply without an Intent, is
        // ignored and the screen stays open.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Intent result = new Intent();
        if (requestCode == REQUEST_PHOTO) {
            // 未指定输出文件时相机在 "data" 中交回照片
            Bundle extras = data.getExtras();
            String path = BitmapUtil.saveBitmap(this, extras == null ? null : (Bitmap) extras.get("data"));
            // A null path from saveBitmap counts as failure: the user sees a toast and can try
            // again.
            if (path == null) {
                ToastUtil.show("拍照失败，请重试");
                return;
            }
            result.putExtra("image", path);
        } else if (requestCode == REQUEST_VIDEO) {
            // getData() carries the content Uri of the recorded video.
            String path = copyToCache(data.getData());
            if (path == null) {
                ToastUtil.show("录像失败，请重试");
                return;
            }
            result.putExtra("videoPath", path);
        } else {
            return;
        }
        // finish hands code 101 and the path extra back to the activity that started this one.
        setResult(RESULT_CAMERA, result);
        finish();
    }

    /**
     * 相机交回的是内容地址，压缩和上传要文件路径，所以先复制到缓存目录。
     */
    private String copyToCache(Uri uri) {
        if (uri == null) {
            return null;
        }
        // Named video_ plus the current milliseconds, so each copy gets a new name unless two
        // start in the same millisecond.
        File file = new File(getCacheDir(), "video_" + System.currentTimeMillis() + ".mp4");
        // try-with-resources closes both streams on a normal end, an early return or an exception.
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                // openInputStream can return null; then no path is returned and the caller shows a
                // failure toast.
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream; until then the data is copied in chunks of
            // up to 8192 bytes.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // Any read or write failure returns null, which onActivityResult reports as a failed
            // recording.
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }
}
