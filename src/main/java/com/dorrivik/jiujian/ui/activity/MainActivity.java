/*
 * Runs the app's main screen: a bottom tab bar of fragments, plus start-up work done in onCreate.
 * onCreate builds the tabs, starts the push SDK, loads the user profile over HTTP, logs into the
 * chat SDK, asks for location permission and starts a one-shot location fix, requests an
 * interstitial ad and fetches a startup notice. Tab state lives in curTab (the highlighted tab)
 * and tabIdx (the tab to show), which onTabChanged and onResume keep in step. Some tabs open other
 * screens instead of switching. Logout events from the event center or the chat SDK end in a
 * logout dialog through onExit.
 */
package com.dorrivik.jiujian.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTabHost;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiguang.jgssp.ad.ADJgInterstitialAd;
import cn.jiguang.jgssp.ad.data.ADJgInterstitialAdInfo;
import cn.jiguang.jgssp.ad.entity.ADJgExtraParams;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;
import cn.jiguang.jgssp.util.ADJgAdUtil;
import cn.jiguang.jgssp.util.ADJgToastUtil;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.jiujian.ADJgDemoConstant;
import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.GlobalBeans;
import com.dorrivik.jiujian.HcbApp;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.BaseBean;
import com.dorrivik.jiujian.bean.MainNoticeBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.biz.EventCenter;
import com.dorrivik.jiujian.dialog.InputViewDialog;
import com.dorrivik.jiujian.dialog.LogoutDialog;
import com.dorrivik.jiujian.dialog.MainNoticeDialog;
import com.dorrivik.jiujian.event.LocationEvent;
import com.dorrivik.jiujian.event.NormalEvent;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.chat.MyRedBaoMessageHolder;
import com.dorrivik.jiujian.ui.fragment.main.CaiGouFra;
import com.dorrivik.jiujian.ui.fragment.main.CityFra;
import com.dorrivik.jiujian.ui.fragment.main.HomeFra;
import com.dorrivik.jiujian.ui.fragment.main.HomeMineFra;
import com.dorrivik.jiujian.ui.fragment.push.PushVideoFra;
import com.dorrivik.jiujian.ui.fragment.system.WebFra;
import com.dorrivik.jiujian.utils.SharePrefUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.view.HintDialog2;
import com.dorrivik.jiujian.view.NormalDialog;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuikit.tuichat.classicui.ClassicUIService;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives tab changes from the tab host and app events from the event center registrations made
 * in onCreate; those registrations, the chat listener and the location client are released in
 * onDestroy.
 */
public class MainActivity extends BaseFragAct implements TabHost.OnTabChangeListener, EventCenter.EventListener {

    @BindView(R.id.tabhost)
    FragmentTabHost mTabHost;

    /**
     * Index of the tab whose icon is drawn selected; starts at 0, the home tab, and is changed
     * only in onTabChanged.
     */
    private int curTab = 0;
    /**
     * Tab the screen should show; onResume switches to it when it differs from curTab, e.g. after
     * EVT_TOHOME sets it to 0 while tab 3 is highlighted.
     */
    private int tabIdx = 0;
    /**
     * Milliseconds per second, used for the back-press window.
     */
    private final static int SECOND = 1000;
    AnimationDrawable animationDrawable;
    private Context context;
    private ADJgInterstitialAd interstitialAd;
    private ADJgInterstitialAdInfo interstitialAdInfo;
    /**
     * True while an ad request is outstanding; set in loadAd and cleared when an ad arrives or
     * fails, so calling loadAd in between only shows a toast.
     */
    private boolean isLoad;
    /**
     * Kept so onDestroy can remove this same listener instance.
     */
    private V2TIMSDKListener imSdkListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Global state is set up only when it is missing, and before the base onCreate runs.
        if (GlobalBeans.getSelf() == null) {
            GlobalBeans.initForMainUI(getApplication());
        }

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // Whether the location-consent dialog has already been shown once; it is stored as true
        // right after the dialog is first shown.
        isLocation = SharePrefUtil.getBoolean(this, "isLocation", false);
        // 隐藏系统键盘，直到需要用户输入的时候才显示出来
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        // Stored user id, or an empty string when none was saved.
        AppConsts.userId = SharePrefUtil.getString(this, "uid", "");

        ButterKnife.bind(this);
        // Tabs must exist before setTabSelected, which reads the tab widget's children.
        initTabHost();

        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // Draws the home tab icon as selected, since curTab is still 0 here.
        setTabSelected(curTab, true);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_TOHOME);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_LOGIN);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_LOGOUT);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_LOGOUT);

        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.init();
        context = this;
        // The inherited userType picks the profile URL: 0, 1 and 2 each select a different one,
        // and any other value skips the request.
        switch (userType) {
            case "0":
                getUserInfo(Url.memberinfo);
                break;
            case "1":
                getUserInfo(Url.barberinfo);
                break;
            case "2":
                getUserInfo(Url.shopsinfo);
                break;
        }

        // Binds push registration to the user id; the result callback ignores the outcome.
        JPushInterface.setAlias(this, userId, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
            }
        });

        //腾讯云IM客户端注册红包视图
        ClassicUIService.getInstance().addRed(MyRedBaoMessageHolder.class);
        Log.e("TAD", userId);

        //腾讯云登录
        TUILogin.login(HcbApp.self, AppConsts.SDKAppID, userId, SharePrefUtil.getString(this, "token", ""), new TUICallback() {
            @Override
            public void onSuccess() {
                //登录成功
                switch (userType) {
                    case "0":
                        getUserInfo(Url.memberinfo);
                        break;
                    case "1":
                        getUserInfo(Url.barberinfo);
                        break;
                    case "2":
                        getUserInfo(Url.shopsinfo);
                        break;
                }
            }

            @Override
            public void onError(final int errorCode, final String errorMessage) {
                Log.e("TUILogin", errorCode + " desc: " + errorMessage);
            }
        });


        // Being kicked offline or having the user signature expire both raise EVT_LOGOUT, which
        // onEvent turns into the logout dialog.
        V2TIMManager.getInstance().addIMSDKListener(imSdkListener = new V2TIMSDKListener() {

            @Override
            public void onKickedOffline() {
                super.onKickedOffline();

                eventCenter.sendType(EventCenter.EventType.EVT_LOGOUT);
            }

            @Override
            public void onUserSigExpired() {
                super.onUserSigExpired();
                eventCenter.sendType(EventCenter.EventType.EVT_LOGOUT);
            }

        });


        // Only the GPS provider is checked. When it is off, a dialog offers the system location
        // settings, opened with request code 1.
        if (!checkGPSIsOpen(this)) {
            new HintDialog2(MainActivity.this, "", "手机定位未开启，会造成推荐数据不准确", "去开启", false)
                    .setOnButtonClickListener(new HintDialog2.OnButtonClick() {
                        @Override
                        public void OnBottomClick() {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 1);
                        }
                    }).show();
        }
        Log.e("RegistrationID", JPushInterface.getRegistrationID(this));

        // The consent path runs only when location permission is missing and no earlier denial is
        // stored. Otherwise, with permission granted or a denial already recorded, location starts
        // directly.
        if (!AndPermission.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION) && !SharePrefUtil.getString(this, "isDenied", "no").equals("yes")) {
            // isLocation limits the consent dialog to a single showing: the flag is saved as true
            // below as soon as the dialog is shown, whatever the user then picks.
            if (!isLocation) {
                new NormalDialog(this, "根据您的位置信息为您推荐周边的生活服务？", "拒绝", "同意", false)
                        .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {

                            }

                            @Override
                            public void OnRightClick() {
                                AndPermission.with(MainActivity.this).runtime().permission(Manifest.permission.ACCESS_COARSE_LOCATION,
                                        Manifest.permission.ACCESS_FINE_LOCATION).rationale((context, data, executor) -> {
                                    // The rationale step continues the request at once without
                                    // showing anything.
                                    executor.execute();
                                }).onGranted(permissions -> {
                                    initLocation();
                                }).onDenied(permissions -> {
                                    // Any denial is recorded, so later launches skip the consent
                                    // dialog.
                                    SharePrefUtil.saveString(MainActivity.this, "isDenied", "yes");

                                    if (AndPermission.hasAlwaysDeniedPermission(MainActivity.this, permissions)) {
                                        SharePrefUtil.saveString(MainActivity.this, "isDenied", "yes");
                                    }
                                }).start();
                            }
                        }).show();
                SharePrefUtil.saveBoolean(context, "isLocation", true);
            }
        } else {
            initLocation();
        }

        // Ad setup must come before loading, since loadAd uses the ad object built in initAd.
        initAd();
        loadAd();
        loadNotice();

        Bundle extras = getIntent().getExtras();

        //判断Bundle是否有值
        if (extras != null && !TextUtils.isEmpty(extras.getString("action"))) {
            Intent intent = new Intent(this, ShopActivity.class);
            intent.putExtra("action", extras.getString("action"));
            intent.putExtra("id", extras.getString("id"));
            startActivity(intent);
        }

    }

    /**
     * Fetches the startup notice for this user and type. A dialog is shown only when result is 0,
     * the notice has an id and its read flag is 0; any other response, and every error, is ignored
     * silently.
     */
    private void loadNotice() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("type", userType);
        OkHttpHelper.getInstance().post_json(this, Url.startupNotice, params, new SpotsCallBack<MainNoticeBean>(this) {
            @Override
            public void onSuccess(Response response, MainNoticeBean resultBean) {
                if (!TextUtils.equals("0", resultBean.result))
                    return;
                if (TextUtils.isEmpty(resultBean.getId()))
                    return;
                if (!TextUtils.equals("0", resultBean.getIsRead()))
                    return;
                new MainNoticeDialog(MainActivity.this, resultBean, new MainNoticeDialog.OnSelectListener() {
                    @Override
                    public void onSelcet(int positon) {
                        // Position 0 marks the notice as read on the server. Any other position
                        // opens its details URL and title in a web page and leaves it unread.
                        if (positon == 0) {
                            readNotice(resultBean.getId());
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", resultBean.getDetails());
                            bundle.putString("title", resultBean.getTitle());
                            ActivitySwitcher.startFragment(MainActivity.this, WebFra.class, bundle);
                        }
                    }
                }).show();

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    /**
     * Marks notice id as read for this user and type; the response and errors are ignored.
     */
    private void readNotice(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("type", userType);
        params.put("id", id);
        OkHttpHelper.getInstance().post_json(this, Url.readNotice, params, new SpotsCallBack<BaseBean>(this) {
            @Override
            public void onSuccess(Response response, BaseBean resultBean) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Builds the interstitial ad object and its listener once. The listener shows an ad as soon as
     * it is received.
     */
    private void initAd() {
        interstitialAd = new ADJgInterstitialAd(this);
        interstitialAd.setOnlySupportPlatform(ADJgDemoConstant.INTERSTITIAL_AD_ONLY_SUPPORT_PLATFORM);

        ADJgExtraParams adJgExtraParams = new ADJgExtraParams.Builder()
                .setVideoWithMute(ADJgDemoConstant.INTERSTITIAL_AD_PLAY_WITH_MUTE)
                .build();
        interstitialAd.setLocalExtraParams(adJgExtraParams);

        interstitialAd.setListener(new ADJgInterstitialAdListener() {
            @Override
            public void onAdReady(ADJgInterstitialAdInfo adJgInterstitialAdInfo) {
                Log.d("ADJgDemoLog", "onAdReady...");
            }

            @Override
            public void onAdReceive(ADJgInterstitialAdInfo adJgInterstitialAdInfo) {
                interstitialAdInfo = adJgInterstitialAdInfo;
                Log.d("ADJgDemoLog", "onAdReceive...");
                // The ad is shown directly on receipt rather than in onAdReady.
                ADJgAdUtil.showInterstitialAdConvenient(MainActivity.this, adJgInterstitialAdInfo);
                isLoad = false;
            }

            @Override
            public void onAdExpose(ADJgInterstitialAdInfo adJgInterstitialAdInfo) {
                Log.d("ADJgDemoLog", "onAdExpose...");
            }

            @Override
            public void onAdClick(ADJgInterstitialAdInfo adJgInterstitialAdInfo) {
                Log.d("ADJgDemoLog", "onAdClick...");
            }

            @Override
            public void onAdClose(ADJgInterstitialAdInfo adJgInterstitialAdInfo) {
                Log.d("ADJgDemoLog", "onAdClose...");
            }

            @Override
            public void onAdFailed(ADJgError adJgError) {
                if (adJgError != null) {
                    Log.d("ADJgDemoLog", "onAdFailed..." + adJgError.toString());
                }
                isLoad = false;
            }
        });
    }

    /**
     * Starts at most one ad request at a time for the configured scene and position. initAd must
     * have run first, or interstitialAd is null.
     */
    private void loadAd() {
        if (isLoad) {
            ADJgToastUtil.show(this, "广告加载中...");
            return;
        }
        isLoad = true;
        interstitialAd.setSceneId(ADJgDemoConstant.INTERSTITIAL_AD_SCENE_ID);
        interstitialAd.loadAd(ADJgDemoConstant.INTERSTITIAL_AD_POS_ID);
    }

    /**
     * Replaces any running location client with a new one set up for a single battery-saving fix,
     * with results going to mLocationListener. Called from onCreate and on each LocationEvent.
     */
    public void initLocation() {
        // The old client is stopped and destroyed first, so repeated calls do not leave several
        // clients running.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        try {
            mLocationClient = new AMapLocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        //设置是否只定位一次
        mLocationOption.setOnceLocation(true);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }


    /**
     * On a fix with error code 0, copies province and city into AppConsts, saves the coordinates
     * and address parts to preferences, and posts a location NormalEvent. Non-zero codes are only
     * logged, and a null fix is ignored.
     */
    AMapLocationListener mLocationListener = new AMapLocationListener() {


        @Override
        public void onLocationChanged(AMapLocation amapLocation) {

            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    Log.e("onLocationChanged", amapLocation.getCity());
                    AppConsts.province = amapLocation.getProvince();
                    AppConsts.city = amapLocation.getCity();
                    // Coordinates are stored as strings through concatenation, e.g. 30.5 is saved
                    // as "30.5".
                    SharePrefUtil.saveString(context, "lat", amapLocation.getLatitude() + "");
                    SharePrefUtil.saveString(context, "lng", amapLocation.getLongitude() + "");
                    SharePrefUtil.saveString(context, "province", amapLocation.getProvince());
                    // Province and city are each written under two keys, plain and loc-prefixed,
                    // with the same value here.
                    SharePrefUtil.saveString(context, "locprovince", amapLocation.getProvince());
                    SharePrefUtil.saveString(context, "city", amapLocation.getCity());
                    SharePrefUtil.saveString(context, "loccity", amapLocation.getCity());
                    SharePrefUtil.saveString(context, "area", amapLocation.getDistrict());
                    SharePrefUtil.saveString(context, "address", amapLocation.getAddress());
                    EventBus.getDefault().post(new NormalEvent("location"));
                } else {

                    Log.e("getErrorCode", amapLocation.getErrorCode() + "");
                }
            }
        }
    };
    AMapLocationClient mLocationClient = null;
    AMapLocationClientOption mLocationOption = null;
    private boolean isLocation = false;

    /**
     * Returns true only when the GPS provider is enabled; network-based location alone counts as
     * off.
     */
    public boolean checkGPSIsOpen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Posts uid to the given profile URL. On success it copies the nickname, icon, auth state,
     * invitation code and ishui into AppConsts, and sends the nickname and icon to the chat
     * profile when an icon exists. Failures and errors are ignored.
     */
    private void getUserInfo(String url) {

        Map<String, Object> params = new HashMap<>();

        params.put("uid", userId);
        OkHttpHelper.getInstance().post_json(this, url, params, new BaseCallback<ResultBean>() {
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
            public void onSuccess(Response response, final ResultBean resultBean) {
                HashMap<String, String> params = new HashMap<>();

                // The chat profile update is skipped when the icon is empty, but AppConsts below
                // still takes the empty icon.
                if (resultBean.dataobject != null && !TextUtils.isEmpty(resultBean.dataobject.icon)) {
                    V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
                    v2TIMUserFullInfo.setNickname(resultBean.dataobject.nickname);
                    v2TIMUserFullInfo.setFaceUrl(resultBean.dataobject.icon);
                    V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(int code, String desc) {

                        }
                    });
                }
                if (resultBean.dataobject != null) {
                    AppConsts.userIcon = resultBean.dataobject.icon;
                    AppConsts.userName = resultBean.dataobject.nickname;
                    AppConsts.isauth = resultBean.dataobject.isauth;
                    AppConsts.invitationcode = resultBean.dataobject.invitationcode;
                    // A null ishui keeps the previous value instead of clearing it.
                    if (resultBean.dataobject.ishui != null)
                        AppConsts.ishui = resultBean.dataobject.ishui;
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Applies a tab requested while the screen was away, such as tabIdx set to 0 by
        // EVT_TOHOME.
        if (tabIdx != curTab) {
            mTabHost.setCurrentTab(tabIdx);
        }
    }

    /**
     * Describes one bottom tab: its tag, label string, normal and selected icons, and the fragment
     * class it shows.
     */
    private static class TabDesc {

        static TabDesc make(String tag, int name, int icNormal, int icSelect, Class<? extends Fragment> frgClass) {
            TabDesc ret = new TabDesc();
            ret.tag = tag;
            ret.name = name;
            ret.icNormal = icNormal;
            ret.icSelect = icSelect;
            ret.frgClass = frgClass;
            return ret;
        }

        String tag;
        int name;
        int icNormal;
        int icSelect;
        Class<? extends Fragment> frgClass;
    }

    /**
     * Tab list built when the activity is constructed. User type 1 gets an extra third tab, giving
     * five tabs (home, city, extra, shop, mine) instead of four. The order must match the index
     * checks in initTabHost and onTabChanged.
     */
    private final List<TabDesc> tabs = new ArrayList<TabDesc>() {{
        add(TabDesc.make("home", R.string.home, R.drawable.ic_home, R.drawable.ic_home_choose, HomeFra.class));
        add(TabDesc.make("city", R.string.city, R.drawable.ic_shop, R.drawable.ic_shop_choose, CityFra.class));
        if (SharePrefUtil.getString(MainActivity.this, AppConsts.UserType, "").equals("1")) {

            // Extra tab for user type 1. Its label is hidden in initTabHost, and selecting it
            // opens PushVideoFra instead.
            add(TabDesc.make("", R.string.im, R.drawable.ic_add_home, R.drawable.ic_add_home, CaiGouFra.class));
        }
        // The shop tab never stays selected: onTabChanged opens ShopActivity and returns to the
        // previous tab.
        add(TabDesc.make("", R.string.shop, R.drawable.ic_bottom_shop, R.drawable.ic_bottom_shop_choice, CaiGouFra.class));
        add(TabDesc.make("mine", R.string.mine, R.drawable.ic_mine, R.drawable.ic_mine_choose, HomeMineFra.class));
    }};

    /**
     * Adds one indicator view and fragment per TabDesc in list order, with every icon first drawn
     * unselected.
     */
    private void initTabHost() {
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

        for (int i = 0; i < tabs.size(); i++) {
            TabDesc tab = tabs.get(i);

            View tv = makeTabView();
            TextView label = (TextView) tv.findViewById(R.id.tab_label);
            label.setText(tab.name);
            if (SharePrefUtil.getString(this, AppConsts.UserType, "").equals("1")) {
                // Index 2 is the extra tab only for user type 1, so only that tab's label is
                // hidden.
                if (i == 2) {
                    label.setVisibility(View.GONE);
                }
            }

            refreshTab(tv, tab, false);

            TabHost.TabSpec spec = mTabHost.newTabSpec(tab.tag).setIndicator(tv);
            mTabHost.addTab(spec, tab.frgClass, null);
        }

        mTabHost.getTabWidget().setDividerDrawable(null);
        mTabHost.setOnTabChangedListener(this);
    }

    /**
     * Redraws the icon of tab idx; idx must be a valid index into both tabs and the tab widget.
     */
    private void setTabSelected(int idx, boolean isSelected) {
        View tv = mTabHost.getTabWidget().getChildAt(idx);
        TabDesc tab = tabs.get(idx);
        refreshTab(tv, tab, isSelected);
    }

    private View makeTabView() {
        return getLayoutInflater().inflate(R.layout.maintab, mTabHost.getTabWidget(), false);
    }

    /**
     * Only the icon changes with selection; the label stays as set in initTabHost.
     */
    private void refreshTab(View v, TabDesc tab, boolean isSelected) {
        ImageView image = (ImageView) v.findViewById(R.id.tab_image);
        image.setImageResource(isSelected ? tab.icSelect : tab.icNormal);
    }

    /**
     * Forwards every result, including the location-settings request code 1, to the fragment
     * tagged home.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("home");
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the event types registered in onCreate, then releases the chat listener and
        // the location client.
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_TOHOME);
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_LOGIN);
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_LOGOUT);
        if (imSdkListener != null) {
            V2TIMManager.getInstance().removeIMSDKListener(imSdkListener);
        }
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    /**
     * EVT_TOHOME only records tab 0 as the target, and the switch happens in onResume. EVT_LOGOUT
     * shows the logout dialog. EVT_LOGIN is received but changes nothing.
     */
    @Override
    public void onEvent(EventCenter.HcbEvent e) {
        switch (e.type) {
            case EVT_TOHOME:
                tabIdx = 0;
                break;
            case EVT_LOGOUT:
                onExit();
                break;
        }
    }

    /**
     * Taps on the extra or shop tab open another screen and reset the host to curTab; other tabs
     * move the highlight. Example for user type 1: index 2 opens PushVideoFra, index 3 opens
     * ShopActivity, and index 4 moves the highlight from curTab to 4. For other users, index 2
     * opens ShopActivity.
     */
    @Override
    public void onTabChanged(String tabId) {
        if (SharePrefUtil.getString(this, AppConsts.UserType, "").equals("1") && mTabHost.getCurrentTab() == 2) {
            // Setting the host back to curTab calls this method again, which then stops at the
            // tabIdx == curTab check.
            mTabHost.setCurrentTab(curTab);
            ActivitySwitcher.startFragment(this, PushVideoFra.class);
        } else if (SharePrefUtil.getString(this, AppConsts.UserType, "").equals("1") && mTabHost.getCurrentTab() == 3 || !SharePrefUtil.getString(this, AppConsts.UserType, "").equals("1") && mTabHost.getCurrentTab() == 2) {
            mTabHost.setCurrentTab(curTab);
            startActivity(new Intent(MainActivity.this, ShopActivity.class));
        } else {
            tabIdx = mTabHost.getCurrentTab();
            if (tabIdx == curTab) {
                return;
            }

            // The old icon is unselected before curTab is overwritten with the new index.
            setTabSelected(curTab, false);
            setTabSelected(curTab = tabIdx, true);
        }
    }

    /**
     * Uptime of the last back press that showed the exit hint.
     */
    private long backPressTime = 0L;

    /**
     * Two presses within two seconds exit. A press at uptime 10000 ms shows the hint; one at 11500
     * ms (1500 ≤ 2000) finishes; one at 12500 ms would show the hint again instead.
     */
    @Override
    public void onBackPressed() {
        long now = SystemClock.uptimeMillis();
        if (now - backPressTime > 2 * SECOND) {
            backPressTime = now;
            ToastUtil.show(getString(R.string.press_again_to_leave));
        } else {
            ToastUtil.cancel();
            finish();
        }
    }

    /**
     * Shows the logout dialog. Its confirm callback finishes the activity and terminates the
     * global beans when they are present.
     */
    public void onExit() {
        new LogoutDialog(this, new InputViewDialog.NumChanngeLi() {
            @Override
            public void channgeNum(String s) {
                EventBus.getDefault().unregister(this);
                finish();
                if (beans != null)
                    beans.onTerminate();
            }
        }).show();
    }


    /**
     * Each LocationEvent restarts location on the main thread with a fresh single-fix client.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationEvent event) {
        Log.e("LocationEvent", "ssss");
        initLocation();
    }

}
