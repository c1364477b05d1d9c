/*
 * Shows a full-screen splash ad from the ADJg SDK and closes itself once the ad is closed or
 * fails. onCreate sets up the status bar and calls initAd. initAd starts the SDK and then calls
 * initSplashAd, which builds and configures the ad. The ad then loads either right away or after
 * the app asks for any phone-state or coarse-location permission not yet granted, once that
 * permission result returns. The ad object is kept in a field so loadSplash can reach it from
 * either path.
 */
package com.dorrivik.jiujian.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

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
import com.dorrivik.jiujian.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @explain:开屏广告Ac
 */
public class AdActivity extends BaseFragAct {
    /**
     * The SDK draws the splash into this container. It is passed to the ADJgSplashAd constructor,
     * so it must be bound before initSplashAd runs, which the order in onCreate ensures.
     */
    @BindView(R.id.splash_container)
    FrameLayout splashContainer;

    /**
     * Created in initSplashAd and used later by loadSplash, which may run from the permission
     * callback.
     */
    private ADJgSplashAd adJgSplashAd;

    /**
     * Only permission results that carry this code trigger loadSplash in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE = 7722;
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ad);
        ButterKnife.bind(this);

        // super.onCreate already ran initImmersionBar with a status bar color and font settings.
        // This builds a fresh ImmersionBar with only a transparent status bar, so the ad can draw
        // beneath it.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.init();
        initAd();

    }

    /**
     * Starts the SDK with every privacy and data-access option set to allowed. It calls
     * initSplashAd as soon as init returns, because the init listener only logs and does not hold
     * back the splash setup.
     */
    private void initAd() {
        //必须初始化才允许调用广告
        ADJgSdk.getInstance().init(this, new ADJgInitConfig.Builder()
                .appId("YOUR_AD_APP_ID")
                .debug(true)
                //是否同意隐私协议策略 true：同意  false：不同意
                .agreePrivacyStrategy(true)
                //是否允许主动获取位置信息 true：同意  false：不同意
                .isCanUseLocation(true)
                //是否允许获取手机状态信息 true：同意  false：不同意
                .isCanUsePhoneState(true)
                //是否允许获取应用列表信息 true：同意  false：不同意
                .isCanReadInstallList(true)
                //是否允许读写外部存储信息 true：同意  false：不同意
                .isCanUseReadWriteExternal(true)
                .filterThirdQuestion(false)
                .build(),
                new ADJgInitListener() {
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
     * 初始化开屏广告
     */
    private void initSplashAd() {

        // Runtime permission checks apply only from API 23 on. Below that the list stays empty and
        // the ad loads at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //动态权限申请
            for (String permission : PERMISSIONS) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    // permissionList is set up at its declaration, so it exists before onCreate
                    // runs even though it is declared at the end of the class.
                    permissionList.add(permission);
                }
            }
        }

        adJgSplashAd = new ADJgSplashAd(this, splashContainer);
        adJgSplashAd.setImmersive(true);

        // The ad is sized to the full screen width and to the screen height minus
        // UIUtils.dp2px(this, 100) pixels. On a 1080×2340 screen where that call returns 300, the
        // requested size is 1080×2040.
        int splashWidth = getResources().getDisplayMetrics().widthPixels;
        int splashHeight = getResources().getDisplayMetrics().heightPixels;
        ADJgExtraParams extraParams = new ADJgExtraParams.Builder()
                .adSize(new ADJgAdSize(splashWidth, splashHeight -
                        UIUtils.dp2px(this, 100.0F)))
                .build();
        adJgSplashAd.setLocalExtraParams(extraParams);

        //设置开屏可接受的广告平台列表
        adJgSplashAd.setOnlySupportPlatform(ADJgDemoConstant.SPLASH_AD_ONLY_SUPPORT_PLATFORM);

        // Most callbacks only log. onAdClose and onAdFailed both call finish, so the screen closes
        // after the ad is dismissed or when no ad can be shown.
        adJgSplashAd.setListener(new ADJgSplashAdListener() {
            @Override
            public void onADTick(long millisUntilFinished) {
                Log.d("ADJgDemoLog", "广告剩余倒计时时长回调：" + millisUntilFinished);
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
            public void onAdReceive(ADJgAdInfo adJgAdInfo) {
                Log.d("ADJgDemoLog", "广告获取成功回调... ");
            }

            /**
             * 此回调不一定准确，因为网络等情况上报会有丢失
             */
            @Override
            public void onAdExpose(ADJgAdInfo adJgAdInfo) {
                Log.d("ADJgDemoLog", "广告展示回调，有展示回调不一定是有效曝光，如网络等情况导致上报失败");
            }

            /**
             * 此回调不一定准确，因为网络等情况上报会有丢失
             */
            @Override
            public void onAdClick(ADJgAdInfo adJgAdInfo) {
                Log.d("ADJgDemoLog", "广告点击回调，有点击回调不一定是有效点击，如网络等情况导致上报失败");
            }

            @Override
            public void onAdClose(ADJgAdInfo adJgAdInfo) {
                Log.d("ADJgDemoLog", "广告关闭回调，需要在此进行页面跳转");
                finish();
            }

            @Override
            public void onAdFailed(ADJgError adJgError) {
                // The error is logged only when it is present, but finish still runs when it is
                // null.
                if (adJgError != null) {
                    Log.d("ADJgDemoLog", "onAdFailed----->" + adJgError.toString());
                }
                finish();
            }

        });
        // 权限是否已开启
        if (!permissionList.isEmpty()) {
            //未开启，申请
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[0]), REQUEST_CODE);
        } else {
            //已开启权限，获取开屏广告
            loadSplash();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The ad loads once this request returns, whatever the user granted, because grantResults
        // is not checked.
        if (requestCode == REQUEST_CODE) {
            //权限申请结束，获取开屏广告
            loadSplash();
        }
    }

    //广告加载
    private void loadSplash() {
        // Requests the ad for the configured splash position. Results arrive through the listener
        // set in initSplashAd.
        adJgSplashAd.loadAd(ADJgDemoConstant.SPLASH_AD_POS_ID);
    }

    /**
     * 尚未授予、需要申请的权限
     */
    private List<String> permissionList = new ArrayList<>();

}
