/*
 * Runs the daily sign-in screen: a month calendar marks the days the user has signed in, and
 * signing in today is reached by watching rewarded video ads. On start it fetches today's state
 * (daystate), a coefficient string (jb) and the count of ads watched (signadcount) into fields
 * that the sign button's click handler reads. Each reward or ad-close event reports one more view
 * to the server through updateLookAdQty. Once the returned count no longer compares below "3",
 * memberaddclock sends the sign-in request and refreshes the calendar. Paging the calendar reloads
 * that month's signed days.
 */
package com.dorrivik.jiujian.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiguang.jgssp.ad.ADJgRewardVodAd;
import cn.jiguang.jgssp.ad.data.ADJgRewardVodAdInfo;
import cn.jiguang.jgssp.ad.entity.ADJgExtraParams;
import cn.jiguang.jgssp.ad.entity.ADJgRewardExtra;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgRewardVodAdListener;
import cn.jiguang.jgssp.util.ADJgAdUtil;

import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.jiujian.ADJgDemoConstant;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.ad.AdEvent;
import com.dorrivik.jiujian.ad.AdUtils;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.dialog.SignInSuccessDialog;
import com.dorrivik.jiujian.ui.fragment.system.WebFra;
import com.dorrivik.jiujian.utils.BigDecimalUtils;
import com.dorrivik.jiujian.utils.TimeUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.view.HintDialog2;
import com.dorrivik.jiujian.view.SignHintDialog;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.MonthCalendar;
import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarMultipleChangedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDate;

/**
 * 每日签到--页面
 */

public class SignInAct extends BaseFragAct implements View.OnClickListener {


    /**
     * The views below are filled by ButterKnife.bind in onCreate, so they are null until then.
     */
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.tvYear)
    TextView tvYear;
    @BindView(R.id.tvMonth)
    TextView tvMonth;
    @BindView(R.id.tvDay)
    TextView tvDay;
    @BindView(R.id.tvQdgz)
    TextView tvQdgz;
    @BindView(R.id.calendar)
    MonthCalendar calendar;
    int currMonth;

    @BindView(R.id.ivLast)
    ImageView ivLast;
    @BindView(R.id.ivNext)
    ImageView ivNext;

    /**
     * Holds this activity so the anonymous callbacks can use it as the Context for dialogs and
     * HTTP requests.
     */
    private Context mContext;

    //本月的打卡数据
    private List<DataListBean> currMonthCheckedList;
    private List<String> times;
    /**
     * Today's sign-in state from the server, where "0" means not yet signed. It stays null until
     * getmemberclockinmonth succeeds, and the sign button treats any value other than "0", null
     * included, as already signed.
     */
    private String daystate;//--是否打卡
    /**
     * Ads watched today, kept as a string. Starting at "0" makes the first tap show the disclaimer
     * dialog before any ad loads; signInfo overwrites it, and updateLookAdQty does too while the
     * count stays below the limit.
     */
    private String signadcount = "0";
    //签到系数（findproportions 返回）
    private String jb;
    //激励广告
    AdUtils adUtils;
    private ADJgRewardVodAd rewardVodAd;
    private ADJgRewardVodAdInfo rewardVodAdInfo;

    /**
     * Only read in onAdReceive; while true, each received ad is shown as soon as it arrives.
     */
    private boolean loadAndShow = true;


    /**
     * Order matters: the layout must be set before ButterKnife.bind, and binding must finish
     * before initView touches the views and starts the requests.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_signin);
        ButterKnife.bind(this);
        mContext = this;
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.init();
        initView();
        initAd();
    }

    /**
     * Wires the click listeners and the calendar, starts ad caching through AdUtils, and fires the
     * first requests.
     */
    private void initView() {

        adUtils = new AdUtils();
        adUtils.initAdLoader(this);//初始化
        adUtils.cacheAd();//缓存广告

        tvDay.setText(TimeUtil.getCurDayDateString());
        tvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only an unsigned day ("0") starts the ad flow. With no ads watched yet, the
                // disclaimer must be confirmed first; after that, taps load an ad straight away.
                if (TextUtils.equals("0", daystate)) {

                    if (TextUtils.equals("0", signadcount)){
                        new HintDialog2(mContext, "视频广告内容由广告商提供。相关产品，服务将由第三方承担。九剪用户在购买或使用广告推荐的产品，服务等造成的损失，九剪对其概不负责，亦不承担任何法律责任。如有问题请咨询该广告商客服。您的使用行为将被视为对本声明全部内容的认可。", "免责声明", "确定",true)
                                .setOnButtonClickListener(new HintDialog2.OnButtonClick() {
                                    @Override
                                    public void OnBottomClick() {
                                        loadAd();
                                    }
                                }).show();
                    }else {
                        //执行激励广告
                        loadAd();
                    }



                } else {
                    ToastUtil.show("已签到");
                }

            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Opens the sign-in rules page in WebFra, passing the page address and title through the
        // bundle.
        tvQdgz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("url", Url.QDGZ);
                bundle.putString("title", "签到规则");
                ActivitySwitcher.startFragment(SignInAct.this, WebFra.class, bundle);
            }
        });


        // Multiple-check mode lets the calendar mark every signed day of a page at once through
        // setCheckedDates.
        currMonthCheckedList = new ArrayList<>();
        calendar.setCheckMode(CheckModel.MULTIPLE);
        calendar.setOnCalendarMultipleChangedListener(new OnCalendarMultipleChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, List<LocalDate> currPagerCheckedList, List<LocalDate> totalCheckedList, DateChangeBehavior dateChangeBehavior) {
                // Pads single-digit months so the key is year-MM: month 3 gives year + "-03" and
                // month 11 gives year + "-11". The same string is sent to yearmonthsignlist and
                // later prefixes each signed day.
                if (month < 10) {
                    yearmonthsignlist(year + "-0" + month);
                    tvMonth.setText("0" + month);
                } else {
                    tvMonth.setText(month + "");
                    yearmonthsignlist(year + "-" + month);
                }
                tvYear.setText(year + "");

            }
        });

        //切换到上一个月/下一个月
        ivLast.setOnClickListener(this);
        ivNext.setOnClickListener(this);


        // findproportions chains into signInfo, and getmemberclockinmonth calls findproportions
        // again when today is unsigned, so both values can be fetched twice on start.
        findproportions();
        getmemberclockinmonth();

    }

    /**
     * 初始化广告
     */
    private void initAd() {

        // Configures the rewarded ad once. loadAd only sets the scene and requests an ad, and this
        // listener drives the rest: onAdReceive shows it and onReward reports the view.
        rewardVodAd = new ADJgRewardVodAd(this);
        // Reward extras attached to the ad request; the values are fixed literals.
        ADJgRewardExtra extra = new ADJgRewardExtra("userId");
        extra.setCustomData("额外参数");
        extra.setRewardName("激励名称");
        extra.setRewardAmount(1);
        ADJgExtraParams extraParams = new ADJgExtraParams.Builder()
                .rewardExtra(extra)
                .setVideoWithMute(ADJgDemoConstant.REWARD_AD_PLAY_WITH_MUTE)
                .build();
        rewardVodAd.setLocalExtraParams(extraParams);
        //设置是否只从渠道平台获取广告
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

            // A granted reward counts as one watched ad and moves the sign-in flow on through
            // updateLookAdQty.
            @Override
            public void onReward(ADJgRewardVodAdInfo adJgRewardVodAdInfo) {
                Log.d("ADJgDemoLog", "onReward...");
                updateLookAdQty();
            }

            @Override
            public void onAdReceive(ADJgRewardVodAdInfo rewardVodAdInfo) {
                // Keeps the latest ad info in the field before showing it.
                SignInAct.this.rewardVodAdInfo = rewardVodAdInfo;
                Log.d("ADJgDemoLog", "onAdReceive...");
                if (loadAndShow) {
                    ADJgAdUtil.showRewardVodAdConvenient(SignInAct.this, rewardVodAdInfo, false);
                }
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

            // The failure toast appears only for a non-null error; the user can tap sign again to
            // retry.
            @Override
            public void onAdFailed(ADJgError adJgError) {
                if (adJgError != null) {
                    Log.d("ADJgDemoLog", "onAdFailed..." + adJgError.toString());
                    ToastUtil.showCustomToast(SignInAct.this, 0, "广告加载失败，请您稍后再试！");
                }
            }
        });
    }

    /**
     * 激励广告加载
     */
    private void loadAd() {

        // The scene id must be set before loadAd. The result arrives asynchronously in the
        // listener installed by initAd, which is why onCreate runs initAd before any tap can reach
        // here.
        rewardVodAd.setSceneId(ADJgDemoConstant.REWARD_VOD_AD_SCENE_ID);
        rewardVodAd.loadAd(ADJgDemoConstant.REWARD_VOD_AD_POS_ID_SIGN);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refills the AdUtils cache on return to the screen whenever isHaveCache reports none.
        if (!adUtils.isHaveCache) {
            adUtils.cacheAd();
        }
    }

    /**
     * 查询签到数据
     */
    private void yearmonthsignlist(String yearmonth) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        map.put("yearmonth", yearmonth);
        OkHttpHelper.getInstance().post_json(mContext, Url.yearmonthsignlist, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The list is cleared before the null check, so a response without dataList
                // empties it but leaves the calendar's previous marks in place.
                currMonthCheckedList.clear();
                if (resultBean.dataList != null) {
                    currMonthCheckedList.addAll(resultBean.dataList);
                    List<String> strings = new ArrayList<>();
                    for (int i = 0; i < resultBean.dataList.size(); i++) {
                        // Each entry becomes yearmonth + "-" + days, the date string marked as
                        // checked on the calendar.
                        strings.add(yearmonth + "-" + resultBean.dataList.get(i).days);
                    }
                    calendar.setCheckedDates(strings);
                    calendar.notifyCalendar();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

        });
    }

    /**
     * 查询当天是否已打卡
     */
    private void getmemberclockinmonth() {

        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        OkHttpHelper.getInstance().post_json(mContext, Url.getmemberclockinmonth, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // The response must carry daystate, since equals is called on it directly. Only an
                // unsigned day refreshes the coefficient and the ad count.
                daystate = resultBean.daystate;
                if (daystate.equals("0")) {
                    tvSign.setText("签到");
                    findproportions();
                } else {
                    tvSign.setText("已签到");
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

        });
    }

    /**
     * 打卡
     */
    private void memberaddclock() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        OkHttpHelper.getInstance().post_json(mContext, Url.memberaddclock, map, new SpotsCallBack<ResultBean>(mContext) {


            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Marks today as signed locally so further taps show the toast, then reloads the
                // current month's marks using yyyy-MM from the device clock.
                daystate = "1";
                tvSign.setText("已签到");
                new SignInSuccessDialog(mContext, resultBean.integrals).show();
                String monthStr = new SimpleDateFormat("yyyy-MM").format(new Date());
                yearmonthsignlist(monthStr);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    /**
     * 查询用户看广告的次数
     */
    private void signInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        OkHttpHelper.getInstance().post_json(mContext, Url.signInfo, map, new SpotsCallBack<ResultBean>(mContext) {


            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Sets the count the sign button checks to choose between showing the disclaimer
                // and loading an ad directly.
                signadcount = resultBean.signadcount;
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    /**
     * 获取签到系数
     */
    private void findproportions() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", "26");
        OkHttpHelper.getInstance().post_json(mContext, Url.findproportions, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // Stores the coefficient for SignHintDialog. signInfo runs only after this
                // succeeds, so a failed coefficient request also leaves signadcount at its
                // previous value.
                jb = resultBean.content;
                signInfo();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

        });
    }


    /**
     * 显示已看广告次数提示，可继续看广告
     */
    private void showSignHint(String lookNum) {

        // Refills the AdUtils cache each time the hint appears. The dialog shows lookNum and jb,
        // and its button starts the next rewarded ad, which repeats the loop through
        // updateLookAdQty.
        adUtils.cacheAd();//缓存广告
        new SignHintDialog(mContext, lookNum, jb, true).setOnButtonClickListener(new SignHintDialog.OnButtonClick() {
            @Override
            public void OnBottomClick() {
                //执行激励广告
                loadAd();
            }
        }).show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdEvent(AdEvent event) {
        // Only close events count, and other AdEvent types are ignored. An ad close reports a view
        // just as onReward does.
        if (event.getType() == AdEvent.TYPE_CLOSE) {
            updateLookAdQty();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus so onAdEvent stops receiving events once the screen is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLast:
                // Paging fires the calendar's change listener, which reloads the new month's
                // signed days.
                calendar.toLastPager();
                break;
            case R.id.ivNext:
                calendar.toNextPager();
                break;
            default:
                break;
        }
    }


    /**
     * 添加看广告次数
     */
    private void updateLookAdQty() {

        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        OkHttpHelper.getInstance().post_json(mContext, Url.updateLookAdQty, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {


                // While compare("3", count) is positive, the returned count is stored and the hint
                // offers another ad. Otherwise memberaddclock signs the user in, and signadcount
                // is left unchanged on that branch.
                if (BigDecimalUtils.compare("3", resultBean.signadcount) > 0) {
                    signadcount = resultBean.signadcount;
                    showSignHint(resultBean.signadcount);
                } else {

                    memberaddclock();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }


}
