package com.dorrivik.jiujian.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.ui.activity.adapter.VideoPlayAdapter;
import com.dorrivik.jiujian.ui.fragment.tiktok.Utils;
import com.dorrivik.jiujian.utils.cache.PreloadManager;
import com.dorrivik.jiujian.widget.VerticalViewPager;
import com.dorrivik.jiujian.widget.controller.TikTokController;
import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 只播放视频（作品、相册里的视频，地址在 url）：上下滑动切换，一个 VideoView 移到当前页播放。
 */
public class VideoPlayOnlyAct extends BaseFragAct {

    private static final String KEY_INDEX = "index";
    private static final String KEY_BEAN = "bean";

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.vvp)
    VerticalViewPager mViewPager;

    private List<DataListBean> mVideoList = new ArrayList<>();
    private VideoPlayAdapter mAdapter;
    private VideoView mVideoView;
    private TikTokController mController;
    private PreloadManager mPreloadManager;
    private int mCurPos = -1;

    /**
     * 从 bean.dataList 的第 index 个视频开始播放。
     */
    public static void start(Context context, int index, ResultBean bean) {
        Intent i = new Intent(context, VideoPlayOnlyAct.class);
        i.putExtra(KEY_INDEX, index);
        i.putExtra(KEY_BEAN, bean);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play_acr);
        ButterKnife.bind(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mPreloadManager = PreloadManager.getInstance(this);
        mVideoView = new VideoView(this);
        mVideoView.setLooping(true);
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
        mController = new TikTokController(this);
        mVideoView.setVideoController(mController);

        ResultBean bean = (ResultBean) getIntent().getSerializableExtra(KEY_BEAN);
        if (bean != null && bean.dataList != null) {
            mVideoList.addAll(bean.dataList);
        }
        mAdapter = new VideoPlayAdapter(mVideoList);
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            private int mCurItem;
            private boolean mIsReverseScroll;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position != mCurItem) {
                    mIsReverseScroll = position < mCurItem;
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (position != mCurPos) {
                    startPlay(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mCurItem = mViewPager.getCurrentItem();
                }
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll);
                } else {
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll);
                }
            }
        });
        final int index = getIntent().getIntExtra(KEY_INDEX, 0);
        mViewPager.setCurrentItem(index);
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                startPlay(index);
            }
        });
    }

    /**
     * 把 VideoView 移到第 position 页并播放，该页尚未加载时不处理。
     */
    private void startPlay(int position) {
        for (int i = 0; i < mViewPager.getChildCount(); i++) {
            VideoPlayAdapter.ViewHolder holder = (VideoPlayAdapter.ViewHolder) mViewPager.getChildAt(i).getTag();
            if (holder.mPosition == position) {
                mVideoView.release();
                Utils.removeViewFormParent(mVideoView);
                mVideoView.setUrl(mPreloadManager.getPlayUrl(mVideoList.get(position).url));
                mController.addControlComponent(holder.mTikTokView, true);
                holder.mPlayerContainer.addView(mVideoView, 0);
                mVideoView.start();
                mCurPos = position;
                break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPreloadManager.removeAllPreloadTask();
        mVideoView.release();
    }
}
