/*
 * Plays a list of dynamics full screen in a vertical pager. A single VideoView and
 * TikTokController move into whichever page is selected. The whole list comes from the ResultBean
 * in the intent, and createAdapter picks the page adapter from the type extra. startPlay finds the
 * attached page, calls play and wires that page's comment and share counts. PreloadManager
 * supplies the url to play, pauses preloading while the pager moves and resumes it when the pager
 * rests, and a VideoEvent raises the comment count of the matching dynamics.
 */
package com.dorrivik.jiujian.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.event.VideoEvent;
import com.dorrivik.jiujian.ui.fragment.dialog.ShareFra;
import com.dorrivik.jiujian.ui.fragment.dialog.VideoCommentDialogFra;
import com.dorrivik.jiujian.ui.fragment.main.adapter.Tiktok2Adapter;
import com.dorrivik.jiujian.ui.fragment.main.adapter.UserDtAdapter;
import com.dorrivik.jiujian.ui.fragment.tiktok.Utils;
import com.dorrivik.jiujian.utils.cache.PreloadManager;
import com.dorrivik.jiujian.widget.VerticalViewPager;
import com.dorrivik.jiujian.widget.component.TikTokView;
import com.dorrivik.jiujian.widget.controller.TikTokController;
import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频动态播放页（动态地址在 videos）：上下滑动切换，一个 VideoView 移到当前页播放；当前页的评论数打开评论弹框，
 * 分享数打开分享。type 为来源：0 首页动态、2 店铺动态用 Tiktok2Adapter（可关注、收藏），1 理发师主页、
 * 3 我发布的动态用 UserDtAdapter。列表由调用方整份传入，bid、sid 只说明它属于谁。
 */
public class VideoPlayAct extends BaseFragAct {

    /**
     * Package-visible so that VideoPlayOnlyAct fills the same extras; the type extra stays private
     * because that subclass chooses its adapter without it.
     */
    static final String KEY_INDEX = "index";
    static final String KEY_BEAN = "bean";
    private static final String KEY_TYPE = "type";

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.vvp)
    VerticalViewPager mViewPager;

    /**
     * Filled once in onCreate and handed by reference to the adapter, so the pages and
     * onVideoEvent work on the same items.
     */
    List<DataListBean> mVideoList = new ArrayList<>();
    private VideoView mVideoView;
    private TikTokController mController;
    private PreloadManager mPreloadManager;
    /**
     * Page the VideoView was last put in; -1 means none yet, so the first selected page always
     * plays. onPageSelected compares against it so the page already playing is not restarted, and
     * the preload calls use it as their anchor.
     */
    private int mCurPos = -1;

    /**
     * The ResultBean goes in as a Serializable extra and onCreate reads its dataList back; index
     * is the page shown first and type is what createAdapter reads.
     */
    public static void start(Context context, int index, ResultBean bean, int type, String bid, String sid) {
        Intent i = new Intent(context, VideoPlayAct.class);
        i.putExtra(KEY_INDEX, index);
        i.putExtra(KEY_BEAN, bean);
        i.putExtra(KEY_TYPE, type);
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
        // Looping keeps the current page's video repeating until the user swipes away.
        mVideoView.setLooping(true);
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
        mController = new TikTokController(this);
        mVideoView.setVideoController(mController);

        // A missing bean or dataList leaves the list empty, which gives a pager with no pages.
        ResultBean bean = (ResultBean) getIntent().getSerializableExtra(KEY_BEAN);
        if (bean != null && bean.dataList != null) {
            mVideoList.addAll(bean.dataList);
        }
        // Keeps four pages on each side attached, so holderAt can still find a neighbouring page's
        // holder right after a swipe.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(createAdapter());
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Page that was current when the last drag began; onPageScrolled compares against it.
            private int mCurItem;
            private boolean mIsReverseScroll;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Dragging from page 5 back toward 4 reports position 4, which is below mCurItem
                // 5, so the scroll counts as reverse; the flag tells PreloadManager which way to
                // preload.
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
                // A drag records the page it starts from. Once the pager is idle, preloading
                // resumes around the playing page; while it is dragging or settling, preloading
                // stays paused.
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
        // Pager children exist only after a layout pass, so the first play is posted to run after
        // it; run now, holderAt would find no page and nothing would play.
        mViewPager.setCurrentItem(index);
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                startPlay(index);
            }
        });
    }

    PagerAdapter createAdapter() {
        // Types 1 and 3 get UserDtAdapter; any other value, including a missing extra read as 0,
        // gets Tiktok2Adapter. onCreate calls this, so a subclass override decides the adapter.
        int type = getIntent().getIntExtra(KEY_TYPE, 0);
        return type == 1 || type == 3 ? new UserDtAdapter(mVideoList) : new Tiktok2Adapter(mVideoList);
    }

    /**
     * 当前已加载的第 position 页，未加载时为 null。两个适配器的页面都以 Tiktok2Adapter.ViewHolder 为 tag。
     */
    private Tiktok2Adapter.ViewHolder holderAt(int position) {
        // Only attached children are scanned, each matched by the position stored in its tag.
        for (int i = 0; i < mViewPager.getChildCount(); i++) {
            Tiktok2Adapter.ViewHolder holder = (Tiktok2Adapter.ViewHolder) mViewPager.getChildAt(i).getTag();
            if (holder.mPosition == position) {
                return holder;
            }
        }
        return null;
    }

    /**
     * 把 VideoView 移到第 position 页的 container 里播放 url。
     */
    void play(int position, String url, TikTokView view, FrameLayout container) {
        // The old playback is released before the url changes. A view can have only one parent, so
        // the VideoView leaves its previous page before container.addView.
        mVideoView.release();
        Utils.removeViewFormParent(mVideoView);
        mVideoView.setUrl(mPreloadManager.getPlayUrl(url));
        mController.addControlComponent(view, true);
        // Index 0 puts the video beneath the page's other children, so the views inside the page
        // are drawn over it.
        container.addView(mVideoView, 0);
        mVideoView.start();
        // Set after start, so selecting this page again does not restart it.
        mCurPos = position;
    }

    void startPlay(final int position) {
        Tiktok2Adapter.ViewHolder holder = holderAt(position);
        // A page that is not attached yet is skipped; the posted call in onCreate covers the first
        // page.
        if (holder == null) {
            return;
        }
        final DataListBean item = mVideoList.get(position);
        play(position, item.videos, holder.mTikTokView, holder.mPlayerContainer);
        // The handlers are set each time a page starts playing and capture that page's item, so
        // the comment dialog gets its did, bid and bnickname.
        holder.tvCommNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoCommentDialogFra dialogFra = new VideoCommentDialogFra();
                Bundle bundle = new Bundle();
                bundle.putString("did", item.did);
                bundle.putString("bid", item.bid);
                bundle.putString("bnickname", item.bnickname);
                dialogFra.setArguments(bundle);
                dialogFra.show(getSupportFragmentManager(), "Menu");
            }
        });
        holder.tvShareNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picture goes into the shared AppConsts field before the dialog is built.
                // With did "12" the link is SHAREURLDT followed by "12&invite=" and the invitation
                // code.
                AppConsts.SHAREIMAGE = item.image;
                new ShareFra().setShareUrl(AppConsts.SHAREURLDT + item.did + "&invite=" + AppConsts.invitationcode)
                        .show(getSupportFragmentManager(), "Menu");
            }
        });
    }

    /**
     * 评论或回复成功后，评论数加一。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoEvent(VideoEvent event) {
        // The loop does not stop at the first match, so every entry with that did is counted up.
        for (int i = 0; i < mVideoList.size(); i++) {
            DataListBean item = mVideoList.get(i);
            if (item.did != null && item.did.equals(event.did)) {
                // A null count is read as 0, so null becomes "1" and "5" becomes "6"; the text is
                // updated only when that page is attached.
                item.commnum = String.valueOf(Integer.parseInt(item.commnum == null ? "0" : item.commnum) + 1);
                Tiktok2Adapter.ViewHolder holder = holderAt(i);
                if (holder != null) {
                    holder.tvCommNum.setText(item.commnum);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback follows the activity, so it stops while the screen is in the background and
        // picks up again on resume.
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
        // Pending preload tasks are dropped and the player is released when the screen is
        // destroyed.
        mPreloadManager.removeAllPreloadTask();
        mVideoView.release();
    }
}
