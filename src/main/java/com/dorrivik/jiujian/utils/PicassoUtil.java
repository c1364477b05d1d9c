/*
 * Wraps Glide for showing remote images and PictureSelector for picking media; the picker entry
 * points share one uCrop crop engine and one Luban compression engine. Single-image picks go
 * through single, which turns on both cropping and compression; multi-image picks only compress;
 * video picks do neither. Every picker call ends with forResult, so results arrive later at the
 * caller's activity or fragment, not as a return value.
 */
package com.dorrivik.jiujian.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.dorrivik.jiujian.imageloader.GlideEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * Loads network images into views (through Glide) and opens the picture picker. The picked
 * items come back to onActivityResult under requestCode, read with
 * PictureSelector.obtainSelectorList.
 */
public class PicassoUtil {

    public static void setImag(Context context, String url, ImageView imageView) {
        // No transformation is set, so Glide follows the ImageView's own scaleType.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Ad artwork is shown whole, never cut to the view's shape.
     */
    public static void setAdImag(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).fitCenter().into(imageView);
    }

    /**
     * One image, cropped (LocalMedia.getCutPath) and compressed (getCompressPath).
     */
    public static void PictureSelector(Activity activity, int requestCode) {
        single(PictureSelector.create(activity), requestCode);
    }

    /**
     * Same picker as the Activity overload; only where the result is delivered differs.
     */
    public static void PictureSelector(Fragment fragment, int requestCode) {
        single(PictureSelector.create(fragment), requestCode);
    }

    /**
     * Up to maxNum images, compressed (getCompressPath).
     */
    public static void PictureSelector(Activity activity, int maxNum, int requestCode) {
        // Multiple selection with the camera tile shown; no crop engine is set, so images come
        // back uncropped.
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .setMaxSelectNum(maxNum)
                .isDisplayCamera(true)
                .setCompressEngine(COMPRESS)
                .forResult(requestCode);
    }

    /**
     * Up to maxNum videos of at most maxSecond seconds each.
     */
    public static void PictureSelectorVideo(Activity activity, int maxNum, int maxSecond, int requestCode) {
        // Videos longer than maxSecond are left out of the list; nothing is cropped or compressed.
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofVideo())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(maxNum)
                .setFilterVideoMaxSecond(maxSecond)
                .isDisplayCamera(true)
                .isPreviewVideo(true)
                .forResult(requestCode);
    }

    private static void single(PictureSelector selector, int requestCode) {
        selector.openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDisplayCamera(true)
                .setCropEngine(CROP)
                .setCompressEngine(COMPRESS)
                .forResult(requestCode);
    }

    /**
     * Used only by single; uCrop writes the cropped copy to destinationUri and reports back
     * through the picker fragment under requestCode.
     */
    private static final CropFileEngine CROP = new CropFileEngine() {
        @Override
        public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
            // requireActivity throws if the fragment is no longer attached when cropping starts.
            UCrop.of(srcUri, destinationUri, dataSource).start(fragment.requireActivity(), fragment, requestCode);
        }
    };

    /**
     * Shared by single and the multi-image picker.
     */
    private static final CompressFileEngine COMPRESS = new CompressFileEngine() {
        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, final OnKeyValueResultCallbackListener call) {
            // ignoreBy is in KB, so files of 100 KB or less are not compressed; each source then
            // reports through onSuccess or onError.
            Luban.with(context).load(source).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String source, File compressFile) {
                    // The compressed path is paired with its source key so the picker can match it
                    // to the right item.
                    call.onCallback(source, compressFile.getAbsolutePath());
                }

                @Override
                public void onError(String source, Throwable e) {
                    // The picker then keeps the uncompressed file.
                    call.onCallback(source, null);
                }
            }).launch();
        }
    };
}
