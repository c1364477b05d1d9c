/*
 * Reuses VideoPlayAct's pager, single VideoView and preloading for plain videos. It uses a
 * different page adapter, plays each item's url, and has no comment or share handling.
 */
package com.dorrivik.jiujian.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.PagerAdapter;

import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.event.VideoEvent;
import com.dorrivik.jiujian.ui.activity.adapter.VideoPlayAdapter;

/**
 * 只播放视频（作品、相册里的视频，地址在 url）：上下滑动切换，一个 VideoView 移到当前页播放。
 */
public class VideoPlayOnlyAct extends VideoPlayAct {

    /**
     * 从 bean.dataList 的第 index 个视频开始播放。
     */
    public static void start(Context context, int index, ResultBean bean) {
        // No type extra is written, because createAdapter is overridden and does not read it.
        Intent i = new Intent(context, VideoPlayOnlyAct.class);
        i.putExtra(KEY_INDEX, index);
        i.putExtra(KEY_BEAN, bean);
        context.startActivity(i);
    }

    @Override
    PagerAdapter createAdapter() {
        // The parent's onCreate calls this, so the pages come from VideoPlayAdapter over the same
        // shared list.
        return new VideoPlayAdapter(mVideoList);
    }

    /**
     * 把 VideoView 移到第 position 页并播放，该页尚未加载时不处理。
     */
    @Override
    void startPlay(int position) {
        // Uses the same scan as the parent's holderAt, but the tags are VideoPlayAdapter holders
        // and no click handlers are added.
        for (int i = 0; i < mViewPager.getChildCount(); i++) {
            VideoPlayAdapter.ViewHolder holder = (VideoPlayAdapter.ViewHolder) mViewPager.getChildAt(i).getTag();
            if (holder.mPosition == position) {
                play(position, mVideoList.get(position).url, holder.mTikTokView, holder.mPlayerContainer);
                break;
            }
        }
    }

    /**
     * 这里的视频没有评论数。
     */
    @Override
    public void onVideoEvent(VideoEvent event) {
    }
}
