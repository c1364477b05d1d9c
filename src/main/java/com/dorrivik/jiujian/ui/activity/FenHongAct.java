/*
 * Shows a 分红 activity and lets the user spend 剪贝 to claim a place in it. onCreate sets up the
 * embedded WebView and calls profitSharing. A successful reply either closes the screen or stores
 * profitBean and runs initView, which fills the counts, loads the details page, sets the button
 * label and requests the notice list for the vertical banner. A tap on the button passes
 * profitBean's state checks, then a confirmation dialog and a pay-password dialog, and ends in
 * addProfit. A successful addProfit calls profitSharing again to refresh the screen. A separate
 * path initialises the ADJg SDK and loads a splash ad, requesting phone-state and location
 * permissions first when they are missing.
 */
package com.dorrivik.jiujian.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.ad.ADJgSplashAd;
import cn.jiguang.jgssp.ad.data.ADJgAdInfo;
import cn.jiguang.jgssp.ad.entity.ADJgAdSize;
import cn.jiguang.jgssp.ad.entity.ADJgExtraParams;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.jiguang.jgssp.config.ADJgInitConfig;
import cn.jiguang.jgssp.listener.ADJgInitListener;

import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.jiujian.ADJgDemoConstant;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.BaseBean;
import com.dorrivik.jiujian.bean.BaseListBean;
import com.dorrivik.jiujian.bean.NoticeListBean;
import com.dorrivik.jiujian.bean.ProfitBean;
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.activity.adapter.FenHong2Adapter;
import com.dorrivik.jiujian.ui.fragment.dialog.CancelMarketDialog;
import com.dorrivik.jiujian.ui.fragment.dialog.InputPswDialogFra;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.utils.UIUtils;
import com.dorrivik.jiujian.view.MyWebView;
import com.dorrivik.jiujian.view.vertical.VerticalBannerView;
import com.dorrivik.jiujian.widget.StrokeTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

//分红
public class FenHongAct extends BaseFragAct {

    @BindView(R.id.bannerView)
    VerticalBannerView bannerView;
    @BindView(R.id.merCount)
    StrokeTextView merCount;
    @BindView(R.id.surpCount)
    StrokeTextView surpCount;
    @BindView(R.id.myWebView)
    MyWebView myWebView;
    WebView webView;
    @BindView(R.id.left_icon)
    ImageView left_icon;
    @BindView(R.id.tvBtn)
    TextView tvBtn;
    @BindView(R.id.title)
    TextView title;
    private double jianbei;
    /**
     * profitBean stays null until profitSharing succeeds; the button handler and initView both
     * return early while it is null.
     */
    private ProfitBean profitBean = null;

    //开屏广告

    FrameLayout splashContainer;


    /**
     * Identifies this activity's permission request in the system's permission result.
     */
    private static final int REQUEST_CODE = 7722;
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };
    /**
     * Filled by initSplashAd with only those PERMISSIONS that are not yet granted.
     */
    private List<String> permissionList = new ArrayList<>();
    private ADJgSplashAd adJgSplashAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fenhong);
        ButterKnife.bind(this);
        // The caller must pass "jianbei" as a numeric string. A missing extra or a non-number
        // makes parseDouble throw inside onCreate.
        jianbei = Double.parseDouble(getIntent().getStringExtra("jianbei"));
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.init();

        webView = myWebView.getWebView();
        WebSettings webSettings = webView.getSettings();

        webSettings.setSupportZoom(true);

        //支持js
        webSettings.setJavaScriptEnabled(true);
        // No cache is used, so the details page is fetched fresh on each load.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);

        // The request is asynchronous; the views are filled later, from its callback through
        // initView.
        profitSharing();


        left_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (profitBean == null) {
                    return;
                }
                // A uState of "1" is treated as already registered: the user sees a toast and
                // nothing else happens.
                if (TextUtils.equals("1", profitBean.uState)) {
                    ToastUtil.show("您已报名！");
                    return;
                }
                // When state is "1" and surpCount is present, a surpCount at or above merCount
                // means no places are left. For example, 100 of 100 blocks the claim, while 99 of
                // 100 lets it continue.
                if (TextUtils.equals("1", profitBean.state) && !TextUtils.isEmpty(profitBean.surpCount)) {
                    if (Integer.parseInt(profitBean.surpCount) >= Integer.parseInt(profitBean.merCount)) {
                        ToastUtil.show("名额已抢完，请您下期再来！");
                        return;
                    }
                }
                // Only the "立即兑换" label opens the dialog. With the other labels initView sets,
                // "已兑换" or "名额已抢完", a tap goes no further.
                if (TextUtils.equals("立即兑换", tvBtn.getText())) {

                    CancelMarketDialog cancelMarketDialog = new CancelMarketDialog(FenHongAct.this, "兑换提示", "兑换分红权益资格需要扣除"+profitBean.getIntegral()+
                            "个剪贝进行销毁，兑换成功后无法返还，请您确认是否兑换！", "确认兑换");
                    // The dialog's callback opens the pay-password dialog. On success, that dialog
                    // hands the entered password and the activity id to addProfit.
                    cancelMarketDialog.setNumChanngeLi(new CancelMarketDialog.NumChanngeLi() {
                        @Override
                        public void channgeNum(String num) {
                            //输入支付密码
                            new InputPswDialogFra()
                                    .setOnSuccessListener(new InputPswDialogFra.OnSuccessListener() {
                                        @Override
                                        public void onSuccess(String password) {
                                            addProfit(profitBean.id,password);
                                        }
                                    })
                                    .show(getSupportFragmentManager(), "Menu");
                        }
                    });
                    cancelMarketDialog.show();
                }

            }
        });

    }


    /**
     * Splits the count across two views, "37/" and "100", so together they read 37/100. The button
     * starts as "立即兑换". If surpCount is below merCount and uState is "1", it turns grey with
     * "已兑换". If surpCount has reached merCount, it turns grey with "名额已抢完". An empty surpCount
     * keeps the default label. Non-numeric counts make parseInt throw.
     */
    private void initView() {
        if (profitBean == null) {
            return;
        }
        surpCount.setText(profitBean.surpCount + "/");
        merCount.setText(profitBean.merCount);

        // details is loaded as a URL, and the WebView container is then made visible.
        webView.loadUrl(profitBean.details);
        myWebView.setVisibility(View.VISIBLE);

        tvBtn.setText("立即兑换");
        if (!TextUtils.isEmpty(profitBean.surpCount)) {
            if (Integer.parseInt(profitBean.surpCount) < Integer.parseInt(profitBean.merCount)) {
                if (TextUtils.equals("1", profitBean.uState)) {
                    tvBtn.setText("已兑换");
                    tvBtn.setTextColor(Color.parseColor("#ffffff"));
                    tvBtn.setBackgroundResource(R.drawable.bg_rect_ccc_15dp);
                }
            } else {
                //名额已抢完
                tvBtn.setText("名额已抢完");
                tvBtn.setTextColor(Color.parseColor("#ffffff"));
                tvBtn.setBackgroundResource(R.drawable.bg_rect_ccc_15dp);
            }
        }

        //跑马灯
        profitNoticeList(profitBean.id);

    }



    //分红兑换
    private void addProfit(String id, String password) {
        // Sends uid, type, the activity id and the pay password. A result of "0" re-runs
        // profitSharing, so initView redraws the counts and the button. Any other result shows the
        // server's resultNote.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("type", userType);
        params.put("id", id);
        params.put("paypassword", password);

        OkHttpHelper.getInstance().post_json(this, Url.addProfit, params, new SpotsCallBack<BaseBean>(this) {
            @Override
            public void onSuccess(Response response, BaseBean resultBean) {
                if (TextUtils.equals("0", resultBean.result)) {
                    profitSharing();
                    ToastUtil.show("兑换成功");
                } else {
                    ToastUtil.show(resultBean.resultNote);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //分红跑马灯
    private void profitNoticeList(String id) {
        // On result "0", a new FenHong2Adapter is created over the returned list and the banner
        // starts scrolling. Each call replaces the banner's adapter.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("type", userType);
        params.put("id", id);

        OkHttpHelper.getInstance().post_json(this, Url.profitNoticeList, params, new SpotsCallBack<BaseListBean<NoticeListBean>>(this) {
            @Override
            public void onSuccess(Response response, BaseListBean<NoticeListBean> resultBean) {
                if (TextUtils.equals("0", resultBean.result)) {
                    bannerView.setAdapter(new FenHong2Adapter(resultBean.getDataList()));
                    bannerView.start();
                } else {
                    ToastUtil.show(resultBean.resultNote);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    //获取分红活动信息
    private void profitSharing() {
        // A result of "0" with isExit "0" shows a toast and closes the screen. Any other isExit
        // stores the reply and runs initView. A non-"0" result changes nothing, and errors are
        // only logged with their code.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("type", userType);

        OkHttpHelper.getInstance().post_json(this, Url.profitSharing, params, new SpotsCallBack<ProfitBean>(this) {
            @Override
            public void onSuccess(Response response, ProfitBean resultBean) {
                if (TextUtils.equals("0", resultBean.result)) {
                    if (TextUtils.equals("0", resultBean.isExit)) {
                        ToastUtil.show("暂无活动");
                        finish();
                    } else {
                        profitBean = resultBean;
                        initView();
                    }

                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

                Log.e("TAD", "profitSharing:" + code);
            }
        });
    }

    /**
     * The init callbacks only log. initSplashAd runs as soon as init returns, without waiting for
     * onSuccess.
     */
    private void initAd() {

        ADJgInitConfig initConfig = new ADJgInitConfig.Builder()
                .appId("YOUR_ADJG_APP_ID")
                .debug(true)
                .agreePrivacyStrategy(true)
                .isCanUseLocation(true)
                .isCanUsePhoneState(true)
                .isCanReadInstallList(true)
                .isCanUseReadWriteExternal(true)
                .filterThirdQuestion(false)
                .build();

        // 初始化
        ADJgSdk.getInstance().init(this, initConfig, new ADJgInitListener() {
            @Override
            public void onSuccess() {
                Log.d("ADJgDemoLog", "ADJg init onSuccess");
            }

            @Override
            public void onFailed(String s) {
                Log.d("ADJgDemoLog", "ADJg init onFailed error : " + s);
            }
        });
        initSplashAd();
    }

    /**
     * 开屏
     */
    @SuppressLint("NewApi")
    private void initSplashAd() {

        // On API 23 and above, each permission is checked at runtime. Below 23 the list stays
        // empty, so the ad loads directly.
        if (Build.VERSION.SDK_INT >= 23) {// 对安卓 6.0 以上做权限兼容
            for (String permission : PERMISSIONS) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(permission);
                }
            }
        }

        adJgSplashAd = new ADJgSplashAd(this, splashContainer);
        adJgSplashAd.setImmersive(true);// 视频开屏沉浸式播放
        // The ad gets the full screen width and the height less 100dp in pixels. On a 1080x2340
        // screen where 100dp is 300px, that gives 1080x2040.
        int width = this.getResources().getDisplayMetrics().widthPixels;
        int height = this.getResources().getDisplayMetrics().heightPixels;

        ADJgExtraParams extras = new ADJgExtraParams.Builder()
                .adSize(new ADJgAdSize(width, height - UIUtils.dp2px(this, 100)))
                .build();
        adJgSplashAd.setLocalExtraParams(extras);

        adJgSplashAd.setOnlySupportPlatform(ADJgDemoConstant.SPLASH_AD_ONLY_SUPPORT_PLATFORM);

        /**
         * 设置加载监听
         */
        adJgSplashAd.setListener(new ADJgSplashAdListener() {

            @Override
            public void onADTick(long l) {
                Log.d("ADJgDemoLog", "广告剩余倒计时时长回调：" + l);
            }

            @Override
            public void onReward(ADJgAdInfo adJgAdInfo) {
                Log.d("ADJgDemoLog", "广告奖励回调，不一定准确，埋点数据仅供参考... ");
            }

            @Override
            public void onAdSkip(ADJgAdInfo adJgAdInfo) {
                Log.d("ADJgDemoLog", "广告跳过回调，不一定准确，埋点数据仅供参考... ");
            }

            @Override
            public void onAdReceive(ADJgAdInfo adInfo) {
                Log.d("ADJgDemoLog", "广告获取成功回调... ");
            }

            @Override
            public void onAdExpose(ADJgAdInfo adInfo) {
                Log.d("ADJgDemoLog", "广告展示回调，有展示回调不一定是有效曝光，如网络等情况导致上报失败");
            }

            @Override
            public void onAdClick(ADJgAdInfo adInfo) {
                Log.d("ADJgDemoLog", "广告点击回调，有点击回调不一定是有效点击，如网络等情况导致上报失败");
            }

            // Closing the ad and failing to load it both finish this activity, so the splash path
            // ends the screen either way.
            @Override
            public void onAdClose(ADJgAdInfo adInfo) {
                Log.d("ADJgDemoLog", "广告关闭回调，需要在此进行页面跳转");
                finish();
            }

            @Override
            public void onAdFailed(ADJgError error) {
                if (error != null) {
                    Log.d("ADJgDemoLog", "onAdFailed----->" + error.toString());
                }
                // 失败的时候， 跳转
                finish();
            }
        });

        // If any permission is missing, it is requested and the ad is not loaded here; otherwise
        // loadSplash runs at once.
        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[]{}), REQUEST_CODE);
        } else {
            loadSplash();
        }

    }

    @SuppressLint("NewApi")
    private void loadSplash() {
        adJgSplashAd.loadAd(ADJgDemoConstant.SPLASH_AD_POS_ID);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the banner scrolling that profitNoticeList started.
        bannerView.stop();
    }
}
