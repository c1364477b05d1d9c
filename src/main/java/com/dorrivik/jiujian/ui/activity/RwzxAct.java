/*
 * Task-center screen: shows a tabbed pager of task lists and a header with today's reward-video
 * progress, lets the user watch a reward video ad, and reports each rewarded view to the server.
 * onCreate binds views and runs initView, which builds the tabs, wires the toolbar and watch
 * button, fetches the task summary through receiveTaskList and prepares the ad through initAd. The
 * fields alreadyCount and isHaveTask are shared state: the two network callbacks write them, and
 * the watch button and upDateAd read them. A view flows from button click to an optional dialog,
 * loadAd, onAdReceive (shows the ad), onReward, upDateAd(2) and finally updateLookTaskVideoQty.
 */
package com.dorrivik.jiujian.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiguang.jgssp.ad.ADJgRewardVodAd;
import cn.jiguang.jgssp.ad.data.ADJgRewardVodAdInfo;
import cn.jiguang.jgssp.ad.entity.ADJgExtraParams;
import cn.jiguang.jgssp.ad.entity.ADJgRewardExtra;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgRewardVodAdListener;
import cn.jiguang.jgssp.util.ADJgAdUtil;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.jiujian.ADJgDemoConstant;
import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.adapter.MFragmentStatePagerAdapter;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.dialog.HkyzDialog;
import com.dorrivik.jiujian.event.TaskEvent;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.system.WebFra;
import com.dorrivik.jiujian.ui.fragment.user.RwListFra;
import com.dorrivik.jiujian.ui.fragment.user.UserRwListFra;
import com.dorrivik.jiujian.utils.BigDecimalUtils;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.view.HintDialog2;
import com.dorrivik.jiujian.view.RwPlayHintDialog;
import com.dorrivik.jiujian.view.SimpleToolbar;
import com.dorrivik.jiujian.view.TaskSuccessDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 任务中心
 */
public class RwzxAct extends BaseFragAct {
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout collapsing;
    @BindView(R.id.activity_main)
    CoordinatorLayout activityMain;
    @BindView(R.id.tvAlreadyCount)
    TextView tvAlreadyCount;
    @BindView(R.id.tvAwaitReceive)
    TextView tvAwaitReceive;
    @BindView(R.id.tvAlreadyReceive)
    TextView tvAlreadyReceive;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.ivLook)
    ImageView ivLook;
    /**
     * Pager pages, added in the same order as the titles array in initView; the adapter pairs page
     * and title by position.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private Context mContext;
    /**
     * Created once in initAd and reused by every loadAd call, so initAd must have run before the
     * first click on the watch button.
     */
    private ADJgRewardVodAd rewardVodAd;
    /**
     * Today's watched-video count as a string. The watch button compares it textually with "0" and
     * "3", and upDateAd compares it numerically with AppConsts.TaskVideoNum. It stays "0" until a
     * server reply arrives.
     */
    private String alreadyCount = "0";
    /**
     * Recomputed from scratch on every successful receiveTaskList reply; stays false if that
     * request fails.
     */
    private boolean isHaveTask = false;//是否有任务可以领取 根据待领取数量判断
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_rwzx);
        ButterKnife.bind(this);
        // Makes the status bar transparent; init applies the settings built up on the ImmersionBar
        // instance.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.init();
        initView();

    }


    private void initView() {
        // Kept so the dialogs created inside the anonymous listeners below get the activity rather
        // than the listener as context.
        mContext = this;
        toolbar.tvRight.setVisibility(View.VISIBLE);
        toolbar.tvRight.setText("任务说明");
        toolbar.tvTitle.setText("任务中心");
        toolbar.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only ivBack and tvRight are handled; clicks from any other toolbar id do
                // nothing.
                switch (view.getId()) {
                    case R.id.ivBack:
                        finish();
                        break;

                    case R.id.tvRight://任务说明
                        Bundle bundle = new Bundle();
                        bundle.putString("url", Url.Rwsm);
                        bundle.putString("title", "任务说明");
                        ActivitySwitcher.startFragment(RwzxAct.this, WebFra.class, bundle);
                        break;
                }
            }
        });


        // Four titles for four pages: the first page is a RwListFra, and the other three are
        // UserRwListFra instances told apart only by the taskType argument "0", "1" or "2".
        String[] titles = {"领取任务", "进行中", "已完成", "已过期"};
        //进行中
        UserRwListFra fra1 = new UserRwListFra();
        Bundle bundle1 = new Bundle();
        bundle1.putString("taskType", "0");
        fra1.setArguments(bundle1);
        //已完成
        UserRwListFra fra2 = new UserRwListFra();
        Bundle bundle2 = new Bundle();
        bundle2.putString("taskType", "1");
        fra2.setArguments(bundle2);

        //已过期
        UserRwListFra fra3 = new UserRwListFra();
        Bundle bundle3 = new Bundle();
        bundle3.putString("taskType", "2");
        fra3.setArguments(bundle3);

        fragments.add(new RwListFra());
        fragments.add(fra1);
        fragments.add(fra2);
        fragments.add(fra3);

        viewPager.setAdapter(new MFragmentStatePagerAdapter(getSupportFragmentManager(), fragments, titles));

        tabLayout.setViewPager(viewPager);
        // With exactly four pages, a limit of 4 keeps every page alive instead of recreating it
        // when the user swipes back.
        viewPager.setOffscreenPageLimit(4);
        tvHint.setText("完整观看" + AppConsts.TaskVideoNum
                + "个视频完成今日任务");
        ivLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //观看视频
                if(!isHaveTask){
                    HintDialog2 mDialog = new HintDialog2(mContext, "",
                            "您还未领取任务，快去领取任务吧", "我知道了", true);
                    mDialog.show();
                    return;
                }
                // So the disclaimer appears only before the first video of the day; the ad starts
                // only if the user presses its button.
                if(TextUtils.equals("0",alreadyCount)){
                    HintDialog2 mDialog = new HintDialog2(mContext,
                            "视频广告内容由广告商提供。相关产品，服务将由第三方承担。九剪用户在购买或使用广告推荐的产品，服务等造成的损失，九剪对其概不负责，亦不承担任何法律责任。如有问题请咨询该广告商客服。您的使用行为将被视为对本声明全部内容的认可。", "免责声明", "确定", true);
                    mDialog.setOnButtonClickListener(new HintDialog2.OnButtonClick() {
                        @Override
                        public void OnBottomClick() {
                            loadAd();
                        }
                    });
                    mDialog.show();
                    return;
                }
                // Exact string match on "3"; the dialog's selection callback ignores its data
                // argument and just loads the ad.
                if(TextUtils.equals("3",alreadyCount)){
                    HkyzDialog dialog = new HkyzDialog(mContext, new HkyzDialog.OnSelectListener() {
                        @Override
                        public void onSelcet(String data) {
                            loadAd();
                        }
                    });
                    dialog.show();
                    return;
                }
                loadAd();
            }
        });
        //接口调用
        receiveTaskList();
        initAd();
    }

    /**
     * 我的任务
     */
    private void receiveTaskList() {
        // Reset before each request because onSuccess adds into this static total; without it,
        // repeated reloads such as on every TaskEvent would keep growing it.
        AppConsts.awaitReceive = 0;
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        OkHttpHelper.getInstance().post_json(this, Url.receiveTaskList, map, new SpotsCallBack<ResultBean>(this) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                alreadyCount = resultBean.alreadyCount;
                // Numeric comparison, so with a goal of 5 a count of "5" or "6" shows "已完成", while
                // "2" shows "2/5".
                if (BigDecimalUtils.compare(resultBean.alreadyCount, AppConsts.TaskVideoNum) >= 0) {
                    tvAlreadyCount.setText("已完成");
                } else {
                    tvAlreadyCount.setText(resultBean.alreadyCount + "/" + AppConsts.TaskVideoNum);
                }
                tvAwaitReceive.setText(resultBean.awaitReceive);
                tvAlreadyReceive.setText("今日已领取：" + resultBean.alreadyReceive);
                isHaveTask = false;
                // When the server sends no isHaveTask flag, availability is derived from dataList.
                // Each entry's alreadyCount is summed into AppConsts.awaitReceive, and any
                // positive sum means a task can be taken. Otherwise a task counts as available
                // unless an entry with id "1" has alreadyCount "0". Example: entries (id "1", "0")
                // and (id "2", "0") sum to 0, and id "1" is "0", giving false. A null dataList
                // sums to 0 and gives true.
                if (resultBean.isHaveTask == null) {
                    if (resultBean.dataList != null) {
                        for (int i = 0; i < resultBean.dataList.size(); i++) {
                            // Each entry's alreadyCount must parse as an int; a non-numeric value
                            // makes parseInt throw inside this callback.
                            AppConsts.awaitReceive += Integer.parseInt(resultBean.dataList.get(i).alreadyCount);
                        }
                    }
                    if (AppConsts.awaitReceive > 0) {
                        isHaveTask = true;
                    } else {
                        boolean haveTask = true;
                        if (resultBean.dataList != null) {
                            for (int i = 0; i < resultBean.dataList.size(); i++) {
                                if (resultBean.dataList.get(i).id.equals("1")) {
                                    if (resultBean.dataList.get(i).alreadyCount.equals("0")) {
                                        haveTask = false;
                                    }
                                }
                            }
                        }
                        if (haveTask) {
                            isHaveTask = true;
                        }
                    }
                } else {
                    // An explicit flag wins; only the exact string "1" marks a task as available.
                    if (resultBean.isHaveTask.equals("1")) {
                        isHaveTask = true;
                    } else {
                        isHaveTask = false;
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
    /**
     * 更新任务观看记录
     */
    private void updateLookTaskVideoQty() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        // Uses a plain BaseCallback without the loading spinner; only a transport failure is
        // reported, through a toast, while server errors are ignored.
        OkHttpHelper.getInstance().post_json(this, Url.updateLookTaskVideoQty, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtil.showCustomToast(RwzxAct.this, 0, "网络异常，观看记录提交失败，请稍后再试！");
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The server's count replaces the local one, so the next button gate and upDateAd
                // work from the server's figure.
                alreadyCount = resultBean.taskvideocount;
                // A non-empty reward means this view reached the day's goal and points were paid:
                // show the success dialog, mark the header as done and notify TaskEvent
                // subscribers.
                if (!StringUtil.isEmpty(resultBean.rewardIntegrals)) {
                    TaskSuccessDialog dialog = new TaskSuccessDialog(RwzxAct.this, resultBean.rewardIntegrals);
                    dialog.show();
                    tvAlreadyCount.setText("已完成");
                    tvAlreadyReceive.setText("今日已领取：" + resultBean.rewardIntegrals);
                    EventBus.getDefault().post(new TaskEvent(TaskEvent.DONE)); // the task lists show the day paid
                } else {
                    tvAlreadyCount.setText(alreadyCount + "/" + AppConsts.TaskVideoNum);
                }
                // Still under the goal after this view, so prompt for the next one. With a goal of
                // 5, a count of "3" shows the dialog and "5" does not.
                if (BigDecimalUtils.compare("" + alreadyCount, AppConsts.TaskVideoNum) < 0) {
                    new RwPlayHintDialog(RwzxAct.this, "" + alreadyCount).show();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Configures the shared ad object once: reward extra, mute flag, platform restriction and
     * listener. Most callbacks only log; onAdReceive and onReward drive the flow.
     */
    private void initAd() {
        rewardVodAd = new ADJgRewardVodAd(this);
        ADJgRewardExtra adJgRewardExtra = new ADJgRewardExtra("userId");
        adJgRewardExtra.setCustomData("额外参数");//激励回调参数设置
        adJgRewardExtra.setRewardName("激励名称");
        adJgRewardExtra.setRewardAmount(1);
        ADJgExtraParams adJgExtraParams = new ADJgExtraParams.Builder()
                .rewardExtra(adJgRewardExtra) //激励回调参数设置
                .setVideoWithMute(ADJgDemoConstant.REWARD_AD_PLAY_WITH_MUTE)//true：视频播放时静音
                .build();
        rewardVodAd.setLocalExtraParams(adJgExtraParams);
        rewardVodAd.setOnlySupportPlatform(ADJgDemoConstant.REWARD_VOD_AD_ONLY_SUPPORT_PLATFORM);
        rewardVodAd.setListener(new ADJgRewardVodAdListener() {
            @Override
            public void onVideoCache(ADJgRewardVodAdInfo adJgRewardVodAdInfo) {
                Log.d("ADJgDemoLog", "onVideoCache...");
            }

            @Override
            public void onVideoComplete(ADJgRewardVodAdInfo adJgRewardVodAdInfo) {
                Log.d("ADJgDemoLog", "onVideoComplete...");
            }

            @Override
            public void onVideoError(ADJgRewardVodAdInfo adJgRewardVodAdInfo, ADJgError adJgError) {
                Log.d("ADJgDemoLog", "onVideoError..." + adJgError.toString());
            }

            @Override
            public void onReward(ADJgRewardVodAdInfo adJgRewardVodAdInfo) {
                Log.d("ADJgDemoLog", "onReward...");
                // The only path that records a view: event code 2 is the one value upDateAd acts
                // on.
                upDateAd(2);

            }

            @Override
            public void onAdReceive(ADJgRewardVodAdInfo rewardVodAdInfo) {
                Log.d("ADJgDemoLog", "onAdReceive...");
                //显示广告
                ADJgAdUtil.showRewardVodAdConvenient(RwzxAct.this, rewardVodAdInfo, false);
            }

            @Override
            public void onAdExpose(ADJgRewardVodAdInfo adJgRewardVodAdInfo) {
                Log.d("ADJgDemoLog", "onAdExpose...");
            }

            @Override
            public void onAdClick(ADJgRewardVodAdInfo adJgRewardVodAdInfo) {
                Log.d("ADJgDemoLog", "onAdClick...");
            }

            @Override
            public void onAdClose(ADJgRewardVodAdInfo adJgRewardVodAdInfo) {
                Log.d("ADJgDemoLog", "onAdClose...");
            }

            @Override
            public void onAdFailed(ADJgError adJgError) {
                // A failure reported with a null error is ignored, and no toast is shown.
                if (adJgError != null) {
                    Log.d("ADJgDemoLog", "onAdFailed..." + adJgError.toString());
                    ToastUtil.showCustomToast(RwzxAct.this, 0, "广告加载失败，请您稍后再试！");
                }
            }
        });
    }

    private void loadAd() {
        // The scene id is set again before every load request.
        rewardVodAd.setSceneId(ADJgDemoConstant.REWARD_VOD_AD_SCENE_ID);
        rewardVodAd.loadAd("YOUR_REWARD_VOD_AD_POS_ID");
    }
    /**
     * Only event code 2 (a reward) submits a view, and only while the count is below
     * AppConsts.TaskVideoNum. With a goal of 5, a count of "4" submits and "5" does not, so
     * finishing extra ads after the goal sends nothing.
     */
    public void upDateAd(int adEvent) {
        if (adEvent == 2) {
            if (BigDecimalUtils.compare(alreadyCount, AppConsts.TaskVideoNum) < 0) {
                updateLookTaskVideoQty();
            }
        }
    }

    /**
     * Delivered on the main thread, so the reload's spinner callback and header updates start from
     * the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskEvent(TaskEvent event) {
        receiveTaskList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
