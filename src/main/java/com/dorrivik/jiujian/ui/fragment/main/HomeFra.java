/*
 * Runs the app's home screen. It hosts three tabbed child pages, an image banner whose items open
 * a web page, and header buttons for messages, sign-in, search and area picking. initView
 * registers with EventBus, fires the banner, version, prompt-state and publish-cost requests
 * independently, and shows the agreement dialog until it has been accepted. On Android 11 and
 * later, a pending update waits for all-files access: isUpdate and isMandatory carry it across the
 * trip to system settings, and onResume resolves it. dialogType passes the last confirmed share
 * dialog on to the next onResume, and every area change is saved and re-posted as a
 * ChangeAreaEvent.
 */
package com.dorrivik.jiujian.ui.fragment.main;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.adapter.MFragmentStatePagerAdapter;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.DataobjectBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.event.ChangeAreaEvent;
import com.dorrivik.jiujian.event.LocationEvent;
import com.dorrivik.jiujian.event.NormalEvent;
import com.dorrivik.jiujian.event.SelectAddressEvent;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.activity.BaseFragAct;
import com.dorrivik.jiujian.ui.activity.MainActivity;
import com.dorrivik.jiujian.ui.activity.SignInAct;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
import com.dorrivik.jiujian.ui.fragment.dialog.HintDialog;
import com.dorrivik.jiujian.ui.fragment.dialog.ShareFra;
import com.dorrivik.jiujian.ui.fragment.dialog.VersionDialog;
import com.dorrivik.jiujian.ui.fragment.search.SearchFra;
import com.dorrivik.jiujian.ui.fragment.system.MessageFra;
import com.dorrivik.jiujian.ui.fragment.system.WebFra;
import com.dorrivik.jiujian.utils.AppUtil;
import com.dorrivik.jiujian.utils.AppUtils;
import com.dorrivik.jiujian.utils.ListUtil;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.ScreenUtil;
import com.dorrivik.jiujian.utils.SharePrefUtil;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.view.AgreementDialog;
import com.dorrivik.jiujian.view.NormalDialog;
import com.dorrivik.jiujian.view.RzSuccessDialog;
import com.umeng.socialize.utils.ContextUtil;
import com.yanzhenjie.permission.AndPermission;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 首页
 */
public class HomeFra extends CachableFrg implements View.OnClickListener {
    /**
     * ButterKnife-injected views; initView and the network callbacks dereference them, so they
     * must be bound before initView runs.
     */
    @BindView(R.id.ivMessage)
    ImageView ivMessage;
    @BindView(R.id.ivSign)
    ImageView ivSign;
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvNum)
    TextView tvNum;
    /**
     * Page order must match the titles array built in initView; index 1 is the page shown first.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Replaced by reference in getbannerlist; the banner click handler indexes it by banner
     * position, so it must be the same list passed to banner.setData.
     */
    List<DataListBean> bannerList = new ArrayList<>();
    AgreementDialog agreementDialog;
    private boolean isAgree = false; //是否同意协议
    /**
     * APK download URL from the latest version response; an empty value skips the download
     * entirely.
     */
    private String updataAddress;
    private boolean isUpdate = false;//是否在等待文件权限后更新
    private boolean isMandatory = false;//等待权限的更新是否为强制更新

    @Override
    protected int rootLayout() {
        return R.layout.fra_home;
    }

    /**
     * Builds the pager and banner first, then starts the requests, so the callbacks find their
     * views already configured.
     */
    @Override
    protected void initView() {
        // Subscribes onSelectAddress and onEvent; EventBus rejects a second register of the same
        // instance.
        EventBus.getDefault().register(this);
        String[] titles = new String[]{"匠人", "推荐", "沙龙"};
        HomeJrFra homeJrFra = new HomeJrFra();
        HomeRecommendFra recommendFra = new HomeRecommendFra();
        HomeSlFra slFra = new HomeSlFra();
        fragments.add(homeJrFra);
        fragments.add(recommendFra);
        fragments.add(slFra);
        // The child fragment manager nests the pages under this fragment, so they follow its
        // lifecycle, not the activity's.
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles));
        tabLayout.setViewPager(viewPager);
        // Index 1 is the second title, so the screen opens on the middle page.
        viewPager.setCurrentItem(1);
        // A limit of 2 keeps all three pages alive, even the one at index 2 while page 0 is shown,
        // so none is rebuilt on swipe.
        viewPager.setOffscreenPageLimit(2);
        tvArea.setText(city);
        tvArea.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        ivMessage.setOnClickListener(this);
        tvArea.setOnClickListener(this);
        ivSign.setOnClickListener(this);
        // bannerAdapter is a field initializer, so it is already set when initView runs.
        banner.setAdapter(bannerAdapter);
        ViewGroup.LayoutParams lp = banner.getLayoutParams();
        // Width is screen width minus 30dp and height is 45% of that. On a 1080px screen at
        // density 3: 1080 - 90 = 990, and (int)(990 * 0.45) = 445 after truncation.
        lp.width = ScreenUtil.getScreenWidth(getContext()) - AppUtil.dp2px(getContext(), 30);
        lp.height = (int) (lp.width * 0.45);
        banner.setLayoutParams(lp);
        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                Bundle bundle = new Bundle();
                // position comes from the banner, so bannerList must hold the same items; WebFra
                // reads the "url" and "title" keys, and the title is left empty.
                bundle.putString("url", bannerList.get(position).url);
                bundle.putString("title", "");
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
            }
        });
        // None of these calls waits for another; each callback updates its own views or statics.
        getbannerlist();
        getversion();
        gettanstate();
        getfabushuliang();
        // Acceptance is read from preferences on every initView, so the dialog reappears on each
        // launch until the right button has saved true.
        isAgree = SharePrefUtil.getBoolean(getContext(), "isAgree", false);
        agreementDialog = new AgreementDialog(getContext(), new AgreementDialog.onRightClickListener() {
            @Override
            public void onRightClickListener() {
                SharePrefUtil.saveBoolean(getContext(), "isAgree", true);
            }

            @Override
            public void onLeftClickListener() {
                ((MainActivity) getActivity()).onExit();
            }
        });
        if (!isAgree) {
            agreementDialog.show();
        }
    }

    /**
     * 邀请分享弹框
     */
    private void showShareDialog() {
        // Confirming opens the share sheet and sets dialogType to 1, so the next onResume shows
        // the follow-up dialog.
        new HintDialog(getContext(), "赶快去邀请新朋友下载九剪App\n注册领取更多现金红包哦！", "分享", "邀请规则", new HintDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                new ShareFra().show(getFragmentManager(), "Menu");
                dialogType = 1;
            }
        }).show();
    }

    /**
     * 继续邀请分享弹框
     */
    private void showShareDialog2() {
        // Sets dialogType to 2 before showing the share sheet, so the next onResume calls the
        // host's countDown.
        new HintDialog(getContext(), "继续邀请好友获取更多红包哦！", "分享", "邀请规则", new HintDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                dialogType = 2;
                new ShareFra().show(getFragmentManager(), "Menu");
            }
        }).show();
    }

    /**
     * 获取存储和相机权限
     */
    @AfterPermissionGranted(1004)
    private void requiresImgPermission() {
        String[] params = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
        };
        if (!EasyPermissions.hasPermissions(getContext(), params)) {
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.phone_permission_title),
                    1004, params);
        }
    }

    /**
     * Each model is cast to DataListBean and each item view to ImageView, so the banner data must
     * be DataListBean and the item layout an ImageView.
     */
    private BGABanner.Adapter bannerAdapter = new BGABanner.Adapter() {
        @Override
        public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
            DataListBean bean = (DataListBean) model;
            PicassoUtil.setImag(getContext(), bean.image, (ImageView) itemView);
        }
    };

    /**
     * 0 means nothing pending; 1 and 2 are set by the two share dialogs, and onResume clears the
     * value back to 0 after acting on it.
     */
    private int dialogType;

    /**
     * 获取版本升级
     */
    private void getversion() {
        // Sent with no parameters; the server decides the latest version.
        HashMap<String, Object> params = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.versionupdate, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean info) {
                if (info.dataobject != null) {
                    DataobjectBean bean = info.dataobject;
                    if (bean.num != null) {
                        // num must parse as an integer, or parseInt throws. For example, num "12"
                        // against installed version code 11 starts an update, while "11" does
                        // nothing.
                        if (Integer.parseInt(bean.num) > AppUtils.getVersionCode(getContext())) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                // Without all-files access on Android 11 or later, the update is
                                // recorded as pending and the user is sent to settings; onResume
                                // picks it up on return.
                                if (!Environment.isExternalStorageManager()) {
                                    isUpdate = true;
                                    isMandatory = "1".equals(bean.ismandatory);
                                    // Opens this app's own all-files-access page; if no activity
                                    // handles that, the general all-files-access list is opened
                                    // instead.
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                    intent.setData(Uri.parse("package:" + ContextUtil.getPackageName()));
                                    try {
                                        startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        e.printStackTrace();
                                        Intent intent1 = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                                        startActivity(intent1);
                                    }
                                    // Returning here defers the download until onResume calls
                                    // getversion again after access is granted.
                                    return;
                                }
                            }
                            updataAddress = bean.apkurl;
                            if (!StringUtil.isEmpty(updataAddress)) {
                                // downloadOnly skips any version-check request of the library's
                                // own and uses the URL and content from this response.
                                DownloadBuilder builder = AllenVersionChecker
                                        .getInstance()
                                        .downloadOnly(
                                                UIData.create().setDownloadUrl(updataAddress).setContent(bean.content))
                                        .setCustomVersionDialogListener((context, versionBundle) -> {
                                            VersionDialog baseDialog = new VersionDialog(context, false);
                                            // The dialog's tvHint shows the release notes from the
                                            // server's content field.
                                            TextView tvHint = baseDialog.findViewById(R.id.tvHint);
                                            tvHint.setText(versionBundle.getContent());
                                            return baseDialog;
                                        })
                                        .setNotificationBuilder(NotificationBuilder.create().setRingtone(true).setIcon(R.mipmap.ic_logo)
                                                .setTicker("版本更新").setContentTitle("版本更新").setContentText("正在下载....")
                                        );
                                // Only ismandatory "1" makes the update forced; declining a forced
                                // update finishes the host activity.
                                if (bean.ismandatory != null && bean.ismandatory.equals("1")) {
                                    builder.setShowDownloadingDialog(true).setForceUpdateListener(new ForceUpdateListener() {
                                        @Override
                                        public void onShouldForceUpdate() {
                                            getActivity().finish();
                                        }
                                    });
                                }
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    // On Android 11 and later the APK goes into the app-specific
                                    // external Downloads directory, with a trailing slash so the
                                    // library can append a file name.
                                    String path = getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/";
                                    // setForceRedownload(true) fetches the APK again even if a
                                    // copy already exists at the path.
                                    builder.setForceRedownload(true).setDownloadAPKPath(path).executeMission(getContext());
                                } else {
                                    builder.setForceRedownload(true).executeMission(getContext());
                                }
                            }
                        }
                    }
                }
            }

            // Failures are silent; the app keeps running on its current version.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }


    /**
     * 获取轮播图
     */
    private void getbannerlist() {
        // Besides the banner images, this response also carries the message badge count in
        // datastr.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("type", userType);
        mOkHttpHelper.post_json(getContext(), Url.getbannerlist, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean info) {
                // An empty value or "0" hides the badge; for example, "3" shows "3" and "0" hides
                // it.
                if (!StringUtil.isEmpty(info.datastr) && !info.datastr.equals("0")) {
                    tvNum.setVisibility(View.VISIBLE);
                    tvNum.setText(info.datastr);
                } else {
                    tvNum.setVisibility(View.GONE);
                }
                // A null list keeps the previous banner and bannerList as they were, so clicks
                // still match what is shown.
                if (info.dataList != null) {
                    banner.setData(info.dataList, null);
                    bannerList = info.dataList;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * 获取提示弹框状态
     */
    private void gettanstate() {
        // Makes three independent checks on one response, so up to three dialogs can open
        // together.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("type", userType);
        mOkHttpHelper.post_json(getContext(), Url.gettanstate, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean info) {
                // datastr "1" shows the real-name verification success dialog, unless userType is
                // "0".
                if (info.datastr.equals("1") && !userType.equals("0")) {
                    new RzSuccessDialog(getContext(), "恭喜您实名认证成功！", "10个生态积分剪贝奖励已入账，去领取美丽推广体验吧！", false)
                            .setOnButtonClickListener(new RzSuccessDialog.OnButtonClick() {
                                @Override
                                public void OnBottomClick() {

                                }
                            }).show();
                    // Each dialog shown is followed by its own confirmtanstate call, so up to
                    // three acknowledgements can be sent.
                    confirmtanstate();
                }
                // Any datastr1 other than "0" means the membership is about to expire.
                if (!info.datastr1.equals("0")) {
                    new RzSuccessDialog(getContext(), "", "您的会员权限即将到期！请您提前续费！", false)
                            .setOnButtonClickListener(new RzSuccessDialog.OnButtonClick() {
                                @Override
                                public void OnBottomClick() {

                                }
                            }).show();
                    confirmtanstate();
                }
                // Any datastr2 other than "0" means the area administrator role is about to
                // expire.
                if (!info.datastr2.equals("0")) {
                    new RzSuccessDialog(getContext(), "", "您的区域管理员权限即将到期！请您提前续费！", false)
                            .setOnButtonClickListener(new RzSuccessDialog.OnButtonClick() {
                                @Override
                                public void OnBottomClick() {

                                }
                            }).show();
                    confirmtanstate();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * 确认弹框已查看
     */
    private void confirmtanstate() {
        // Tells the server the prompts were shown; the response is ignored.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("type", userType);
        mOkHttpHelper.post_json(getContext(), Url.confirmtanstate, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean info) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * 获取我的弹窗消息
     */
    private void getmytanlist() {
        // Called on every resume that has no pending update, so a popup message appears whenever
        // the server returns one.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("type", userType);
        mOkHttpHelper.post_json(getContext(), Url.getmytanlist, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean info) {
                // Only the first message is shown; its mid is stored in AppConsts.MessageId for
                // other screens to read.
                if (!ListUtil.isEmpty(info.dataList)) {
                    AppConsts.MessageId = info.dataList.get(0).mid;
                    HintDialog hintDialog = new HintDialog(getContext(), info.dataList.get(0).content, "确定", "", new HintDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick() {
                            // Confirming the message chains straight into the invite-share dialog.
                            showShareDialog();
                        }
                    });
                    hintDialog.show();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * 获取发布需要积分
     */
    private void getfabushuliang() {
        // Cached values, or "1" when nothing is cached yet, fill AppConsts at once, so readers
        // have values before the network answers.
        AppConsts.needJb = SharePrefUtil.getString(getContext(), AppConsts.NEEDJB, "1");
        AppConsts.zsJb = SharePrefUtil.getString(getContext(), AppConsts.ZSJB, "1");
        HashMap<String, Object> params = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.getfabushuliang, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean info) {
                // Success replaces both the cache and the statics; on error the cached values
                // stay.
                SharePrefUtil.saveString(getContext(), AppConsts.NEEDJB, info.datastr1);
                SharePrefUtil.saveString(getContext(), AppConsts.ZSJB, info.datastr2);
                AppConsts.needJb = info.datastr1;
                AppConsts.zsJb = info.datastr2;
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });

    }

    /**
     * A pending update takes priority: every branch inside it returns early, skipping the refresh
     * below.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isUpdate) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    // A non-mandatory update is dropped if the user came back without granting
                    // access.
                    if (!isMandatory) {
                        isUpdate = false;
                        return;
                    }
                    // A mandatory update sends the user back to settings and keeps isUpdate true,
                    // so each return repeats this until access is granted.
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.setData(Uri.parse("package:" + ContextUtil.getPackageName()));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        Intent intent1 = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                        startActivity(intent1);
                    }
                    isUpdate = true;
                    return;
                } else {
                    // Access is now granted: the pending flag is cleared and getversion runs
                    // again, and this time it passes the access check and downloads.
                    isUpdate = false;
                    getversion();
                }
            }
            return;
        }
        // With no pending update, each resume refreshes the banner, the badge and the popup
        // messages.
        getbannerlist();
        getmytanlist();
        // A one-shot flag: it is cleared before the dialog is shown, so it fires only once.
        if (AppConsts.isBuyVip) {
            AppConsts.isBuyVip = false;
            showShareDialog();
        }
        switch (dialogType) {
            case 1:
                showShareDialog2();
                break;
            case 2:
                ((BaseFragAct) getActivity()).countDown();
                break;
        }
        // Clearing here makes each dialogType value act on a single resume only.
        dialogType = 0;
    }

    /**
     * 选择地址后更新区域
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectAddress(SelectAddressEvent selectAddressEvent) {
        // Overwrites the inherited location fields, saves all three including area, and re-posts
        // them as a ChangeAreaEvent for the other subscribers.
        province = selectAddressEvent.province;
        city = selectAddressEvent.city;
        area = selectAddressEvent.area;
        tvArea.setText(city);
        ChangeAreaEvent changeAreaEvent = new ChangeAreaEvent();
        changeAreaEvent.province = province;
        changeAreaEvent.city = city;
        changeAreaEvent.area = area;
        EventBus.getDefault().post(changeAreaEvent);
        SharePrefUtil.saveString(getContext(), "province", province);
        SharePrefUtil.saveString(getContext(), "city", city);
        SharePrefUtil.saveString(getContext(), "area", area);
    }

    @Override
    public void onClick(View v) {
        // One listener serves all four header views; it dispatches on the clicked view's id.
        switch (v.getId()) {
            case R.id.ivMessage: //消息
                ActivitySwitcher.startFragment(getActivity(), MessageFra.class);
                break;
            case R.id.ivSign:
                ActivitySwitcher.start(getActivity(), SignInAct.class);
                break;
            case R.id.tvSearch:
                ActivitySwitcher.startFragment(getActivity(), SearchFra.class);
                break;
            case R.id.tvArea: //地址
                // The hot-city list is rebuilt on every tap; its codes are passed to CityPicker
                // unchanged.
                final List<HotCity> hotCities = new ArrayList<>();
                hotCities.add(new HotCity("北京", "北京", "101010100"));
                hotCities.add(new HotCity("上海", "上海", "101020100"));
                hotCities.add(new HotCity("广州", "广东", "101280101"));
                hotCities.add(new HotCity("深圳", "广东", "101280601"));
                hotCities.add(new HotCity("杭州", "浙江", "101210101"));
                //定位城市
                LocatedCity lc;
                // The saved loccity and locprovince are used when location permission is held or
                // the user has denied it before; otherwise a placeholder named "定位失败" is shown,
                // and onPick recognises it by that name.
                if (AndPermission.hasPermissions(this, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION") ||
                        SharePrefUtil.getString(getContext(), "isDenied", "no").equals("yes")) {
                    lc = new LocatedCity(SharePrefUtil.getString(getContext(), "loccity", "北京"),
                            SharePrefUtil.getString(getContext(), "locprovince", "北京"), "101210101");
                } else {
                    lc = new LocatedCity("定位失败", "", "");
                }
                CityPicker cityPicker = CityPicker.from(this);
                cityPicker.enableAnimation(true)
                        .setLocatedCity(lc)
                        .setHotCities(hotCities)
                        .setOnPickListener(new OnPickListener() {
                            @Override
                            public void onPick(int position, City data) {

                                // Picking the placeholder asks for consent; agreeing runs the
                                // location permission request, and the rationale step continues it
                                // at once without extra UI.
                                if (data.getName().equals("定位失败")) {
                                    new NormalDialog(getContext(), "根据您的位置信息为您推荐周边的生活服务？", "拒绝", "同意", false)
                                            .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                                @Override
                                                public void OnLeftClick() {

                                                }

                                                @Override
                                                public void OnRightClick() {
                                                    AndPermission.with(getContext()).runtime()
                                                            .permission("android.permission.ACCESS_COARSE_LOCATION",
                                                                    "android.permission.ACCESS_FINE_LOCATION")
                                                            .rationale((context, permissions, executor) -> {
                                                                executor.execute();
                                                            })
                                                            .onGranted(permissions -> {
                                                                // Granting posts a LocationEvent, which some other
                                                                // subscriber must handle to locate the user.
                                                                EventBus.getDefault().post(new LocationEvent());
                                                            })
                                                            .onDenied(permissions -> {
                                                                // Denial is recorded, so later pickers fall back to
                                                                // the saved located city instead of the placeholder.
                                                                SharePrefUtil.saveString(getContext(), "isDenied", "yes");
                                                                if (AndPermission.hasAlwaysDeniedPermission(getContext(), permissions)) {
                                                                    SharePrefUtil.saveString(getContext(), "isDenied", "yes");
                                                                }
                                                            })
                                                            .start();
                                                }
                                            }).show();
                                } else {
                                    // Normalises the province. Name "北京" with province "北京" gives
                                    // "北京市". Province "广东" gives "广东省". A province already ending
                                    // in 省 or 市 is kept as is.
                                    if (data.getProvince().equals(data.getName())) {
                                        province = data.getName() + "市";
                                    } else {
                                        if (data.getProvince().endsWith("省") || data.getProvince().endsWith("市")) {
                                            province = data.getProvince();
                                        } else {
                                            province = data.getProvince() + "省";
                                        }
                                    }
                                    // Appends 市 if it is missing: "广州" becomes "广州市", and "上海市"
                                    // stays unchanged.
                                    if (!data.getName().endsWith("市")) {
                                        city = data.getName() + "市";
                                    } else {
                                        city = data.getName();
                                    }
                                    // Only province and city change here; the area field and the
                                    // saved "area" keep their previous values, and the event
                                    // carries no area.
                                    tvArea.setText(city);
                                    SharePrefUtil.saveString(getContext(), "province", province);
                                    SharePrefUtil.saveString(getContext(), "city", city);
                                    ChangeAreaEvent changeAreaEvent = new ChangeAreaEvent();
                                    changeAreaEvent.province = province;
                                    changeAreaEvent.city = city;
                                    EventBus.getDefault().post(changeAreaEvent);
                                }
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onLocate() {

                            }
                        })
                        .show();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NormalEvent event) {
        // Only the "location" event reloads location from preferences, using its defaults when
        // nothing is saved; any other NormalEvent re-posts the current values.
        if (event.getEvent().equals("location")) {
            province = SharePrefUtil.getString(getContext(), "province", "哈尔滨市");
            city = SharePrefUtil.getString(getContext(), "city", "哈尔滨市");
            area = SharePrefUtil.getString(getContext(), "area", "");
            lat = SharePrefUtil.getString(getContext(), "lat", "45.91095");
            lng = SharePrefUtil.getString(getContext(), "lng", "126.403981");
        }
        // The label and the ChangeAreaEvent are refreshed for every NormalEvent, with no area in
        // the event.
        tvArea.setText(city);
        ChangeAreaEvent changeAreaEvent = new ChangeAreaEvent();
        changeAreaEvent.province = province;
        changeAreaEvent.city = city;
        EventBus.getDefault().post(changeAreaEvent);
    }
}
