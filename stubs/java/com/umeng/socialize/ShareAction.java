// Stand-in for Umeng share's share request (com.umeng.socialize, not served by Maven): a share reports onStart then onResult on the main Looper.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * A share with no platform reports onError.
 */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private UMWeb web;
    private UMImage image;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        UMShareListener listener = callback;
        SHARE_MEDIA media = platform;
        if (listener == null) {
            return;
        }
        // Nothing reaches any platform here: the stub only posts onStart, then onResult, where
        // Umeng's ShareAction hands the content to the chosen platform's client.
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(media);
            if (media == null) {
                listener.onError(null, new IllegalStateException("没有选择分享平台"));
            } else {
                listener.onResult(media);
            }
        });
    }
}
