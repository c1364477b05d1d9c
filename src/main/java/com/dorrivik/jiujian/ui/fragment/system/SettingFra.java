/*
 * Builds the settings screen: it binds the layout's views, shows the account's auth status, the
 * app version and the cache size, and routes each row tap to another fragment, a web page, an
 * update download or logout. initView fills the screen from the "bean" argument and fires a
 * version request that stores an APK URL only when the server's number is higher than the
 * installed version code. onResume picks a profile endpoint by userType and calls memberinfo,
 * which replaces userBean and redraws the status label. onClick reads userBean and updataAddress,
 * so its result depends on which responses have arrived. Confirmed logout clears the session
 * locally and returns to the login screen.
 */
package com.dorrivik.jiujian.ui.fragment.system;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataobjectBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.login.LoginFra;
import com.dorrivik.jiujian.ui.fragment.user.ChangePhoneFra;
import com.dorrivik.jiujian.ui.fragment.user.ChangePswFra;
import com.dorrivik.jiujian.ui.fragment.user.YrzFra;
import com.dorrivik.jiujian.ui.fragment.user_lfs.SmrzFra;
import com.dorrivik.jiujian.ui.fragment.user_lfs.TjYyr;
import com.dorrivik.jiujian.ui.fragment.user_lfs.XgzfmmFra;
import com.dorrivik.jiujian.utils.AppUtils;
import com.dorrivik.jiujian.utils.DataCleanManager;
import com.dorrivik.jiujian.utils.SharePrefUtil;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.view.NormalDialog;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 设置页面
 */
public class SettingFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.switchMsgBtn)
    Switch switchMsgBtn;
    @BindView(R.id.switchBtnWifi)
    Switch switchBtnWifi;
    @BindView(R.id.tvisauth)
    TextView tvisauth;
    @BindView(R.id.llSmrz)
    LinearLayout llSmrz;
    @BindView(R.id.tvTjyyr)
    TextView tvTjyyr;
    @BindView(R.id.tvChangePayPsw)
    TextView tvChangePayPsw;
    @BindView(R.id.tvChangeLoginPsw)
    TextView tvChangeLoginPsw;
    @BindView(R.id.tvChangeLoginPhone)
    TextView tvChangeLoginPhone;
    @BindView(R.id.tvFwxy)
    TextView tvFwxy;
    @BindView(R.id.tvXszc)
    TextView tvXszc;
    @BindView(R.id.tvVersionCheck)
    TextView tvVersionCheck;
    @BindView(R.id.tvCacheData)
    TextView tvCacheData;
    @BindView(R.id.llClearCache)
    LinearLayout llClearCache;
    @BindView(R.id.llVersionCheck)
    LinearLayout llVersionCheck;
    @BindView(R.id.tvZxzz)
    TextView tvZxzz;
    @BindView(R.id.tvLogout)
    TextView tvLogout;
    /**
     * Returned by ButterKnife.bind; onDestroyView calls unbind on it exactly once, since a second
     * unbind throws.
     */
    Unbinder unbinder;
    @BindView(R.id.switchBtnTs)
    Switch switchBtnTs;
    @BindView(R.id.tvYsqxgl)
    TextView tvYsqxgl;
    @BindView(R.id.tvSyqd)
    TextView tvSyqd;
    @BindView(R.id.tvXxqd)
    TextView tvXxqd;
    @BindView(R.id.tvGxqd)
    TextView tvGxqd;
    @BindView(R.id.tvZjxz)
    TextView tvZjxz;

    /**
     * APK download URL, written only by getversion's success callback when a newer version exists;
     * while it is null or empty the version row shows the up-to-date toast, including taps made
     * before the response arrives.
     */
    private String updataAddress;
    /**
     * Starts as the "bean" argument and is replaced by each successful memberinfo response;
     * onClick reads its isauth to choose between YrzFra and SmrzFra.
     */
    DataobjectBean userBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here (false) because the fragment manager adds the returned view to
        // container itself.
        rootView = inflater.inflate(R.layout.fra_set, container, false);
        // Binding must come before initView, which dereferences the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // The fragment must be started with an arguments Bundle, or this throws; the "bean" entry
        // may be absent, in which case the status label keeps its layout text until memberinfo
        // answers.
        userBean = (DataobjectBean) getArguments().getSerializable("bean");
        if (userBean != null) {
            // The four codes "0" to "3" each map to one status label; any other value leaves the
            // label unchanged. memberinfo repeats this mapping.
            switch (userBean.isauth) {
                case "0":
                    tvisauth.setText("未认证");
                    break;
                case "1":
                    tvisauth.setText("审核中");
                    break;
                case "2":
                    tvisauth.setText("已认证");
                    break;
                case "3":
                    tvisauth.setText("认证失败");
                    break;
            }
        }
        try {
            // Shows the readable versionName, while getversion compares the server's number
            // against the integer version code from AppUtils.
            tvVersionCheck.setText(act.getPackageManager().getPackageInfo(act.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        llSmrz.setOnClickListener(this);
        tvTjyyr.setOnClickListener(this);
        tvChangePayPsw.setOnClickListener(this);
        tvChangeLoginPsw.setOnClickListener(this);
        tvChangeLoginPhone.setOnClickListener(this);
        tvFwxy.setOnClickListener(this);
        tvXszc.setOnClickListener(this);
        llVersionCheck.setOnClickListener(this);
        llClearCache.setOnClickListener(this);
        tvZxzz.setOnClickListener(this);
        tvLogout.setOnClickListener(this);
        tvYsqxgl.setOnClickListener(this);
        tvSyqd.setOnClickListener(this);
        tvXxqd.setOnClickListener(this);
        tvGxqd.setOnClickListener(this);
        tvZjxz.setOnClickListener(this);

        switchMsgBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });
        switchBtnWifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });
        // Push setting is stored under "TUISONG" and defaults to on when never saved; the state is
        // restored before the listener is attached so restoring it does not write it back.
        switchBtnTs.setChecked(SharePrefUtil.getBoolean(mContext, "TUISONG", true));
        switchBtnTs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isopen) {
                SharePrefUtil.saveBoolean(mContext, "TUISONG", isopen);
            }
        });
        try {
            // Any exception from measuring the cache leaves the label at its layout text.
            tvCacheData.setText(DataCleanManager.getTotalCacheSize(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs once per view creation, not on every resume.
        getversion();
    }

    /**
     * Posts an empty JSON map to the version endpoint. Example: server num "12" with installed
     * code 10 stores apkurl; num "10" leaves updataAddress as it was. num must be an integer
     * string for Integer.parseInt.
     */
    private void getversion() {
        Map<String, Object> map = new HashMap<>();
        mOkHttpHelper.post_json(mContext, Url.versionupdate, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataobject != null) {
                    DataobjectBean dataobject = resultBean.dataobject;
                    if (dataobject.num != null) {
                        if (Integer.parseInt(dataobject.num) > AppUtils.getVersionCode(mContext)) {
                            updataAddress = dataobject.apkurl;
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, int i, Exception e) {

            }
        });
    }

    /**
     * Sends the current userId and userType to the logout endpoint and returns without any request
     * when userId is empty. Every callback is empty, so OnRightClick continues with the local
     * logout whatever the server answers.
     */
    private void logout() {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        mOkHttpHelper.post_json(mContext, Url.outLogin, map, new BaseCallback<ResultBean>() {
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
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null; memberinfo's callback checks tvisauth for that
        // reason, since its response can arrive later.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        // A fresh Bundle on every tap; only the branches that open WebFra, YrzFra or
        // ChangePhoneFra with a type fill it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.llSmrz:
                // Only status "2" opens YrzFra with the current bean; a null userBean or any other
                // status opens SmrzFra with no arguments.
                if (userBean != null && userBean.isauth.equals("2")) {
                    bundle.putSerializable("bean", userBean);
                    ActivitySwitcher.startFragment(act, YrzFra.class, bundle);
                } else {
                    ActivitySwitcher.startFragment(act, SmrzFra.class);
                }
                break;
            case R.id.tvTjyyr:
                ActivitySwitcher.startFragment(act, TjYyr.class);
                break;
            case R.id.tvChangePayPsw:
                ActivitySwitcher.startFragment(act, XgzfmmFra.class);
                break;
            case R.id.tvChangeLoginPsw:
                ActivitySwitcher.startFragment(act, ChangePswFra.class);
                break;
            case R.id.tvChangeLoginPhone:
                ActivitySwitcher.startFragment(act,ChangePhoneFra.class);
                break;
            case R.id.tvFwxy:
                // WebFra receives the page title and the address under the keys "title" and "url";
                // the later web rows follow the same pattern.
                bundle.putString("title","服务协议");
                bundle.putString("url",Url.YHXY);
                ActivitySwitcher.startFragment(act, WebFra.class, bundle);
                break;
            case R.id.tvXszc:
                bundle.putString("title","隐私政策");
                bundle.putString("url",Url.YSXY);
                ActivitySwitcher.startFragment(act, WebFra.class, bundle);
                break;
            case R.id.llVersionCheck:
                // Downloads only if getversion found a newer version; the library's in-progress
                // dialog is hidden and progress goes to a notification instead.
                if (!TextUtils.isEmpty(updataAddress)) {
                    AllenVersionChecker.getInstance()
                            .downloadOnly(
                                    UIData.create()
                                            .setDownloadUrl(updataAddress)
                                            .setTitle("提示")
                                            .setContent("是否立即更新"))
                            .setNotificationBuilder(
                                    NotificationBuilder.create()
                                            .setRingtone(true)
                                            .setIcon(R.mipmap.ic_logo)
                                            .setTicker("版本更新")
                                            .setContentTitle("版本更新")
                                            .setContentText("正在下载....")
                            )
                            .setShowDownloadingDialog(false)//隐藏下载中的UI
                            .executeMission(mContext);
                } else {
                    ToastUtil.show("当前已是最新版本！");
                }
                break;
            case R.id.llClearCache:
                ToastUtil.show("清空缓存成功！");
                DataCleanManager.clearAllCache(mContext);
                // The label is set to a fixed zero value rather than measured again after
                // clearing.
                tvCacheData.setText("0.0KB");
                break;
            case R.id.tvZxzz:
                // Same ChangePhoneFra as the login-phone row, told apart by type 1 in the bundle.
                bundle.putInt("type", 1);
                ActivitySwitcher.startFragment(act, ChangePhoneFra.class, bundle);
                break;
            case R.id.tvLogout:

                // Logout happens only on the right-hand button; the left-button handler does
                // nothing.
                NormalDialog dialog = new NormalDialog(mContext, "您确定要退出登录吗？", "取消", "确定", true);
                dialog.show();
                dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {
                    }

                    @Override
                    public void OnRightClick() {
                        // Order: the server request is sent asynchronously, the IM SDK logs out
                        // with no callback, the stored uid is blanked, then the login screen
                        // starts and this activity finishes.
                        logout();
                        V2TIMManager.getInstance().logout(null);
                        SharePrefUtil.saveString(mContext, "uid", "");
                        ActivitySwitcher.startLogin(act, LoginFra.class);
                        act.finish();
                    }
                });
                break;
            case R.id.tvYsqxgl:
                // Opens the system app-details screen for the package named literally here, where
                // permissions can be managed.
                Uri uri = Uri.parse("package:com.dorrivik.jiujian");
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri));
                break;
            case R.id.tvSyqd:
                bundle.putString("title","系统权限申请与使用清单");
                bundle.putString("url",Url.Szqd1);
                ActivitySwitcher.startFragment(act, WebFra.class, bundle);
                break;
            case R.id.tvXxqd:
                bundle.putString("title","个人信息收集清单");
                bundle.putString("url",Url.Szqd2);
                ActivitySwitcher.startFragment(act, WebFra.class, bundle);
                break;
            case R.id.tvGxqd:
                bundle.putString("title","个人信息第三方共享清单");
                bundle.putString("url",Url.Szqd3);
                ActivitySwitcher.startFragment(act, WebFra.class, bundle);
                break;
            case R.id.tvZjxz:
                bundle.putString("title","证件信息");
                bundle.putString("url",Url.ZJXZ);
                ActivitySwitcher.startFragment(act, WebFra.class, bundle);
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "设置";
    }

    @Override
    public void onResume() {
        super.onResume();
        // userType "0" selects memberinfo, "1" barberinfo, "2" shopsinfo; with an empty userId or
        // another type, infoUrl keeps its previous value, which is null on the first resume.
        if (!StringUtil.isEmpty(userId)) {
            switch (userType) {
                case "0":
                    infoUrl = Url.memberinfo;
                    break;
                case "1":
                    infoUrl = Url.barberinfo;
                    break;
                case "2":
                    infoUrl = Url.shopsinfo;
                    break;
            }
        }
        // Runs on every resume, so coming back from the auth screens refreshes userBean and the
        // status label.
        memberinfo();
    }

    /**
     * Chosen in onResume and read only by memberinfo.
     */
    private String infoUrl;

    /**
     * Posts the uid to infoUrl; on success it replaces userBean and redraws the status label with
     * the same four-code mapping as initView. The other callbacks are empty, so failures leave the
     * screen as it was.
     */
    private void memberinfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), infoUrl, map, new BaseCallback<ResultBean>() {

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
                if (resultBean.dataobject != null) {
                    userBean = resultBean.dataobject;
                    // The response can arrive after onDestroyView has nulled the views; userBean
                    // is still updated before this check.
                    if (tvisauth == null) {
                        return;
                    }
                    switch (userBean.isauth) {
                        case "0":
                            tvisauth.setText("未认证");
                            break;
                        case "1":
                            tvisauth.setText("审核中");
                            break;
                        case "2":
                            tvisauth.setText("已认证");
                            break;
                        case "3":
                            tvisauth.setText("认证失败");
                            break;
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

        });
    }
}
