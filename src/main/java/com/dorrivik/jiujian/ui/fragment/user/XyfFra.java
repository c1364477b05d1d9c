/*
 * Shows the user's credit-score breakdown and lets them watch up to three rewarded video ads a day
 * for extra score. On view creation it binds the views, sets up an ad loader, fetches the scores
 * from the server and wires the three action labels; the ad listener is set once in initAd, before
 * any loadAd call can run. A rewarded ad triggers upDateAd, which bumps the local daily count and
 * posts the reward request, and on success the scores are fetched again. todayAd and isDone are
 * shared between the score response and the ad callback.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jiguang.jgssp.ad.ADJgRewardVodAd;
import cn.jiguang.jgssp.ad.data.ADJgRewardVodAdInfo;
import cn.jiguang.jgssp.ad.entity.ADJgExtraParams;
import cn.jiguang.jgssp.ad.entity.ADJgRewardExtra;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgRewardVodAdListener;
import cn.jiguang.jgssp.util.ADJgAdUtil;

import com.dorrivik.jiujian.ADJgDemoConstant;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.actlink.NaviRightListener;
import com.dorrivik.jiujian.ad.AdUtils;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.activity.RwzxAct;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.system.WebFra;
import com.dorrivik.jiujian.utils.BigDecimalUtils;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.view.HintDialog2;
import com.dorrivik.jiujian.view.SuccessDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the click listener for the three action labels and as the title bar's right-button
 * listener.
 */
public class XyfFra extends TitleFragment  implements View.OnClickListener, NaviRightListener {

    @BindView(R.id.tvCreditScores)
    TextView tvCreditScores;
    @BindView(R.id.tvTodayScores)
    TextView tvTodayScores;
    @BindView(R.id.tvAdScores)
    TextView tvAdScores;
    @BindView(R.id.tvMrgg)
    TextView tvMrgg;
    @BindView(R.id.tvIntroduceScores)
    TextView tvIntroduceScores;
    @BindView(R.id.tvTaskScores)
    TextView tvTaskScores;
    @BindView(R.id.tvTodayAd)
    TextView tvTodayAd;
    @BindView(R.id.tvLjgk)
    TextView tvLjgk;
    @BindView(R.id.tvLjyq)
    TextView tvLjyq;
    @BindView(R.id.tvLjlq)
    TextView tvLjlq;
    @BindView(R.id.tvScoresgrade)
    TextView tvScoresgrade;
    Unbinder unbinder;
    /**
     * Ads watched today: taken from the server response, then raised locally after each reward;
     * stays 0 if the server sends an empty count.
     */
    private int todayAd;//今日广告
    /**
     * Becomes true once todayAd reaches 3, so upDateAd shows the success dialog only on the step
     * from 2 to 3.
     */
    private boolean isDone;
    AdUtils adUtils;


    private ADJgRewardVodAd rewardVodAd;

    //广告加载完成后立即展示
    private boolean loadAndShow = true;

    /**
     * Last ad handed over by onAdReceive.
     */
    private ADJgRewardVodAdInfo rewardVodAdInfo;
    /**
     * Number of loadAd calls in this fragment's life; zero means the disclaimer has not led to a
     * load yet, so the first tap shows it.
     */
    private int alreadyCount = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_xyf, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // AdUtils keeps its own cache flag; upDateAd asks it to cache again whenever that flag
        // reports no cached ad.
        adUtils= new AdUtils();
        adUtils.initAdLoader(act);
        getMyCreditScores();

        tvLjyq.setOnClickListener(this);
        // The method reference and this behave the same here; every label ends up in onClick's
        // switch.
        tvLjgk.setOnClickListener(this::onClick);
        tvLjlq.setOnClickListener(this::onClick);
        initAd();

    }
    private void initAd() {
        // The listener below must be in place before loadAd runs, because reward and failure are
        // only handled through its callbacks.
        rewardVodAd = new ADJgRewardVodAd(this);
        ADJgRewardExtra rewardExtra = new ADJgRewardExtra("userId");
        rewardExtra.setCustomData("额外参数");
        rewardExtra.setRewardName("激励名称");
        rewardExtra.setRewardAmount(1);
        ADJgExtraParams extraParam = new ADJgExtraParams.Builder().
                rewardExtra(rewardExtra).
                setVideoWithMute(ADJgDemoConstant.REWARD_AD_PLAY_WITH_MUTE).
                build();
        rewardVodAd.setLocalExtraParams(extraParam);
        rewardVodAd.setOnlySupportPlatform(ADJgDemoConstant.REWARD_VOD_AD_ONLY_SUPPORT_PLATFORM);
        rewardVodAd.setListener(new ADJgRewardVodAdListener() {
            @Override
            public void onVideoCache(ADJgRewardVodAdInfo rewardVodAdInfo) {
                Log.d("ADJgDemoLog","onVideoCache...");
            }

            @Override
            public void onVideoComplete(ADJgRewardVodAdInfo rewardVodAdInfo) {
                Log.d("ADJgDemoLog","onVideoComplete...");
            }

            @Override
            public void onVideoError(ADJgRewardVodAdInfo rewardVodAdInfo, ADJgError error) {
                Log.d("ADJgDemoLog","onVideoError..." + error.toString());
            }

            @Override
            public void onReward(ADJgRewardVodAdInfo rewardVodAdInfo) {
                Log.d("ADJgDemoLog","onReward...");
                // Only this callback credits the user; closing or erroring before a reward leaves
                // the daily count unchanged.
                upDateAd();

            }

            @Override
            public void onAdReceive(ADJgRewardVodAdInfo rewardVodAdInfo) {
                XyfFra.this.rewardVodAdInfo = rewardVodAdInfo;
                Log.d("ADJgDemoLog","onAdReceive...");
                // loadAndShow is never reassigned in this class, so each received ad is shown at
                // once on the host activity.
                if (loadAndShow) {
                    ADJgAdUtil.showRewardVodAdConvenient(XyfFra.this.act, rewardVodAdInfo, false);
                }
            }

            @Override
            public void onAdExpose(ADJgRewardVodAdInfo rewardVodAdInfo) {
                Log.d("ADJgDemoLog","onAdExpose...");
            }

            @Override
            public void onAdClick(ADJgRewardVodAdInfo rewardVodAdInfo) {
                Log.d("ADJgDemoLog","onAdClick...");
            }

            @Override
            public void onAdClose(ADJgRewardVodAdInfo rewardVodAdInfo) {
                Log.d("ADJgDemoLog","onAdClose...");
            }

            @Override
            public void onAdFailed(ADJgError error) {
                // A null error is ignored silently; otherwise the failure is logged and the user
                // is told to retry later.
                if (error != null) {
                    Log.d("ADJgDemoLog","onAdFailed..." + error.toString());
                    ToastUtil.showCustomToast(act, 0,"广告加载失败，请您稍后再试！");
                }
            }
        });

    }

    private void loadAd() {
        // Counted before the request, so even a failed load counts and the disclaimer is not shown
        // on the next tap.
        alreadyCount++;
        rewardVodAd.setSceneId(ADJgDemoConstant.REWARD_VOD_AD_SCENE_ID);
        rewardVodAd.loadAd("YOUR_REWARD_VOD_AD_ID");
    }

    /**
     * 我的信用积分
     * */
    private void getMyCreditScores() {
        Map<String, Object> map = new HashMap<>();
        // uid and type come from the TitleFragment base and identify whose scores are returned.
        map.put("uid",userId);
        map.put("type",userType);
        mOkHttpHelper.post_json(getContext(), Url.myCreditScores, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                tvCreditScores.setText(resultBean.creditScores);
                tvTodayScores.setText(resultBean.todayScores);
                tvAdScores.setText(resultBean.adScores);
                // The introduce score may arrive as a decimal string and is truncated toward zero
                // for display, e.g. "12.7" shows as "12".
                tvIntroduceScores.setText((int)Double.parseDouble(resultBean.introduceScores)+"");
                tvTaskScores.setText(resultBean.taskScores);
                if (resultBean.scoresgrade!=null) {
                    // The shown level is one below the server grade, e.g. "3" becomes "Lv2"; a
                    // grade of 0 or below leaves the label as it was.
                    if (BigDecimalUtils.compare(resultBean.scoresgrade,"0")>0){
                        tvScoresgrade.setText("Lv" + (Integer.parseInt(resultBean.scoresgrade) - 1));
                    }

                }
                if (!StringUtil.isEmpty(resultBean.todayAd)) {
                    todayAd = Integer.parseInt(resultBean.todayAd);
                }
                // Three is the daily limit: a count of 2 keeps isDone false, while 5 sets it true.
                if (todayAd < 3) {
                    isDone = false;
                } else {
                    isDone = true;
                }

                // The label is capped at "(3/3)" even if the server count is higher; otherwise the
                // kept count is used, e.g. "(1/3)".
                if (isDone) {
                    tvTodayAd.setText("(3/3)");
                } else {
                    tvTodayAd.setText("(" + todayAd + "/3)");
                }


            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvLjyq:
                ActivitySwitcher.startFragment(act, UserInviteInfoFra.class);
                break;
            case R.id.tvLjgk:
                //首次观看前先展示免责声明
                if(alreadyCount<1) {
                    // Loading starts from the dialog's button callback, not when the dialog is
                    // shown.
                    new HintDialog2(mContext, "视频广告内容由广告商提供。相关产品，服务将由第三方承担。九剪用户在购买或使用广告推荐的产品，服务等造成的损失，九剪对其概不负责，亦不承担任何法律责任。如有问题请咨询该广告商客服。您的使用行为将被视为对本声明全部内容的认可。", "免责声明", "确定", true)
                            .setOnButtonClickListener(new HintDialog2.OnButtonClick() {
                                @Override
                                public void OnBottomClick() {
                                    loadAd();
                                }
                            }).show();
                }else{
                    loadAd();
                }

                break;
            case R.id.tvLjlq:
                ActivitySwitcher.start(act,RwzxAct.class);
                break;
        }
    }

    /**
     * 领取信用分奖励
     * */
    private void rewardCreditScores() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid",userId);
        map.put("type",userType);
        mOkHttpHelper.post_json(getContext(), Url.rewardCreditScores, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Fetching again after a successful reward refreshes every score label with the
                // server's new values.
                getMyCreditScores();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /*
     * 看完广告后更新当天广告观看次数
     * */
    public void upDateAd() {
        // Keeps an ad cached in AdUtils whenever its flag says none is held, independent of the
        // daily count.
        if (!adUtils.isHaveCache){
            adUtils.cacheAd();
        }
        // At or past the limit a reward neither raises the count nor posts a request, so a fourth
        // ad earns nothing. E.g. todayAd 2 becomes 3, flips isDone, shows the dialog and still
        // posts the reward.
        if (todayAd < 3) {
            todayAd = todayAd + 1;
            if (!isDone && todayAd >= 3) {
                isDone = true;
                tvTodayAd.setText("(3/3)");
                new SuccessDialog(mContext, "恭喜您获得信用分奖励", "2", "确定").show();
            }
            rewardCreditScores();
        }

        // The toast appears only for counts below 3, e.g. "1/3" after the first ad; the third ad
        // gets the success dialog instead.
        if (todayAd < 3) {
            ToastUtil.showCustomToast(act,1,"已完成观看广告" + todayAd +"/3");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getTitleName() {
        return "信用分";
    }

    @Override
    public int rightText() {
        // Label text for the title bar's right button, whose click is handled in onRightClicked.
        return R.string.xyfsm;
    }

    @Override
    public void onRightClicked(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "信用分说明");
        // Opens the score explanation URL in the shared web fragment, passing the page title
        // alongside it.
        bundle.putString("url", Url.Xyfsm);
        ActivitySwitcher.startFragment(mContext, WebFra.class, bundle);
    }
}
