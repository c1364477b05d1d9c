package com.dorrivik.jiujian.widget.controller;

import android.content.Context;
import android.view.View;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * 竖屏视频的控制器：铺满视频，点一下暂停，再点继续播放。封面和播放按钮由页面的 TikTokView 组件显示。
 */
public class TikTokController extends BaseVideoController {

    public TikTokController(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getParent() instanceof VideoView) {
                    VideoView videoView = (VideoView) getParent();
                    if (videoView.isPlaying()) {
                        videoView.pause();
                    } else {
                        videoView.resume();
                    }
                }
            }
        });
    }
}
