/*
 * Plays a vertical, full-screen pager of videos, one page per entry, starting at the entry the
 * caller picks. Callers open it through start, passing a ResultBean whose dataList fills the
 * adapter's list. The activity shares one VideoView with a TikTokController across all pages.
 * startPlay moves that view into the page whose ViewHolder matches the selected position. The page
 * listener reports drag direction and idle state to PreloadManager, so preloading pauses while the
 * pager moves and resumes once it settles. The activity's pause, resume and destroy calls are
 * passed on to the player.
 */
package com.dorrivik.jiujian.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dueeeke.videoplayer.player.VideoView;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.ui.activity.adapter.CaiGouVideoPlayAdapter;
import com.dorrivik.jiujian.ui.fragment.tiktok.Utils;
import com.dorrivik.jiujian.utils.SharePrefUtil;
import com.dorrivik.jiujian.utils.cache.PreloadManager;
import com.dorrivik.jiujian.widget.VerticalViewPager;
import com.dorrivik.jiujian.widget.controller.TikTokController;

import java.util.ArrayList;
import java.util.List;

public class CaiGouVideoPlayAct extends BaseFragAct implements View.OnClickListener {

    private static final String KEY_PAGE= "page";
    private static final String KEY_INDEX = "index";
    private static final String KEY_BEAN = "bean";
    private List<DataListBean> mVideoList = new ArrayList<>();
    private TikTokController mController;
    private CaiGouVideoPlayAdapter mTikTokAdapter;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.vvp)
    VerticalViewPager mViewPager;
    VideoView mVideoView;
    private PreloadManager mPreloadManager;
    /**
     * Position of the page that currently holds the video view. It starts at 0 and changes only
     * when startPlay finds a matching page. onPageSelected compares against it, and the preload
     * pause and resume calls use it as their anchor.
     */
    private int mCurPos;

    ResultBean bean;
    int page;

    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play_acr);
        ButterKnife.bind(this);
        initView();

    }


    /**
     * initView reads these extras back with getIntExtra and getSerializableExtra. The index
     * chooses the first page, so index 3 opens on the fourth video.
     */
    public static void start(Context context, int index, ResultBean dataListBean, int page) {
        Intent i = new Intent(context, CaiGouVideoPlayAct.class);
        i.putExtra(KEY_INDEX, index);
        i.putExtra(KEY_BEAN, dataListBean);
        i.putExtra(KEY_PAGE, page);
        context.startActivity(i);
    }

    protected void initView() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.init();

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        userId = SharePrefUtil.getString(this, "uid", "");

        // The adapter and the player are created before the list is filled, so
        // notifyDataSetChanged and startPlay have objects to work on.
        initViewPager();
        initVideoView();
        mPreloadManager = PreloadManager.getInstance(this);
        Intent intent = getIntent();
        int index = intent.getIntExtra(KEY_INDEX, 0);
        page = intent.getIntExtra(KEY_PAGE, 0);
        bean = (ResultBean) intent.getSerializableExtra(KEY_BEAN);
        // start must have supplied the bean extra. Its dataList entries become the pager's items,
        // and notifyDataSetChanged lets the adapter pick them up.
        mVideoList.addAll(bean.dataList);
        mTikTokAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(index);

        // Playback is posted so it runs after the pager has laid out its pages; startPlay can only
        // match child views that already exist.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                startPlay(index);
            }
        });
    }

    private void initVideoView() {
        mVideoView = new VideoView(this);
        mVideoView.setLooping(true);

        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);

        mController = new TikTokController(this);
        mVideoView.setVideoController(mController);
    }

    private void initViewPager() {
        // Four offscreen pages are kept on each side of the current one, so neighbouring pages'
        // holders stay among the children that startPlay scans.
        mViewPager.setOffscreenPageLimit(4);
        mTikTokAdapter = new CaiGouVideoPlayAdapter(mVideoList);
        mViewPager.setAdapter(mTikTokAdapter);
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            // mCurItem holds the page that was current when a drag began. mIsReverseScroll records
            // whether the scroll moved toward a lower position.
            private int mCurItem;
            private boolean mIsReverseScroll;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (position == mCurItem) {
                    return;
                }
                // Dragging back from page 5 reports position 4, and 4 < 5 marks the scroll as
                // reverse. Dragging forward from 5 reports 5, which returns early and leaves the
                // flag unchanged.
                mIsReverseScroll = position < mCurItem;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Selecting the page that is already playing does not restart its video.
                if (position == mCurPos) return;
                startPlay(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mCurItem = mViewPager.getCurrentItem();
                }

                // Preloading is paused whenever the pager is dragging or settling, and resumed
                // around mCurPos in the recorded direction once it is idle.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll);
                } else {
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll);
                }
            }
        });
    }

    /**
     * Scans the pager's current child views for the one whose ViewHolder tag has the requested
     * position; if none matches, nothing changes. On a match, the shared player is released,
     * detached from its old page, given the URL from PreloadManager, attached to this page's
     * controller view and started.
     */
    private void startPlay(int position) {
        int count = mViewPager.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = mViewPager.getChildAt(i);
            CaiGouVideoPlayAdapter.ViewHolder viewHolder = (CaiGouVideoPlayAdapter.ViewHolder) itemView.getTag();
            if (viewHolder.mPosition == position) {
                mVideoView.release();
                Utils.removeViewFormParent(mVideoView);

                DataListBean videoBean = mVideoList.get(position);

                String playUrl = mPreloadManager.getPlayUrl(videoBean.video);

                mVideoView.setUrl(playUrl);
                mController.addControlComponent(viewHolder.mTikTokView, true);

                // Index 0 places the video first in the container, so the container's other
                // children draw above it.
                viewHolder.mPlayerContainer.addView(mVideoView, 0);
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
        // Pending preload tasks are cleared before the player is released when the screen is torn
        // down.
        mPreloadManager.removeAllPreloadTask();
        mVideoView.release();
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {


        }
    }
}
