/*
 * Builds the settings screen titled "设置", wiring each row to a click handler that navigates,
 * clears cache, checks for updates, logs out or closes the account. When the view is created it
 * shows the cache size and asks the server for the latest version number. If that number is higher
 * than the installed version code, the returned download URL is stored in updataAddress, and the
 * version row then starts a download instead of showing "already latest". Logout and account
 * closing both end by clearing the stored uid, sending EVT_LOGOUT, opening the login screen and
 * finishing the activity. Account closing does this only after a successful server reply, while
 * logout does it immediately.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.biz.EventCenter;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.login.LoginFra;
import com.dorrivik.jiujian.ui.fragment.system.AgreementListFra;
import com.dorrivik.jiujian.ui.fragment.user.ChangePswFra;
import com.dorrivik.jiujian.utils.AppUtils;
import com.dorrivik.jiujian.utils.DataCleanManager;
import com.dorrivik.jiujian.utils.SharePrefUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.view.NormalDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class SettingLfsFra extends TitleFragment implements View.OnClickListener {
    Unbinder unbinder;
    @BindView(R.id.tvTxzhgl)
    TextView tvTxzhgl;
    @BindView(R.id.tvTjyyr)
    TextView tvTjyyr;
    @BindView(R.id.tvFwxy)
    TextView tvFwxy;
    @BindView(R.id.tvChangeLoginPhone)
    TextView tvChangeLoginPhone;
    @BindView(R.id.tvChangePayPsw)
    TextView tvChangePayPsw;
    @BindView(R.id.llSmrz)
    LinearLayout llSmrz;
    @BindView(R.id.tvChangeLoginPsw)
    TextView tvChangeLoginPsw;
    @BindView(R.id.tvXyzx)
    TextView tvXyzx;
    @BindView(R.id.tvVersionCheck)
    TextView tvVersionCheck;
    @BindView(R.id.llVersionCheck)
    LinearLayout llVersionCheck;
    @BindView(R.id.tvLogout)
    TextView tvLogout;
    @BindView(R.id.llClearCache)
    LinearLayout llClearCache;
    @BindView(R.id.tvZxzz)
    TextView tvZxzz;
    @BindView(R.id.tvCacheData)
    TextView tvCacheData;


    /**
     * Download URL from the version check; it stays null unless the server reports a newer version
     * code, so an empty or null value is what makes the version row report that the app is up to
     * date.
     */
    private String updataAddress;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_set_lfs, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        tvVersionCheck.setText("当前最新版本");
        llSmrz.setOnClickListener(this);
        tvChangeLoginPsw.setOnClickListener(this);
        tvXyzx.setOnClickListener(this);

        llVersionCheck.setOnClickListener(this);
        llClearCache.setOnClickListener(this);
        tvZxzz.setOnClickListener(this);
        tvLogout.setOnClickListener(this);
        // A failure while measuring the cache only prints the stack trace and leaves the label as
        // the layout set it.
        try {
            tvCacheData.setText(DataCleanManager.getTotalCacheSize(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs once per view creation, so the update state reflects the server at the time the
        // screen opened.
        getversion();
    }

    private void getversion() {
        HashMap<String, Object> map = new HashMap<>();

        mOkHttpHelper.post_json(mContext, Url.versionUpdate, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean data) {
                // An update counts as available only when the server number is greater than the
                // installed version code; e.g. a server number of "12" against an installed code
                // of 11 stores data.url, while 11 or lower leaves updataAddress unset.
                if (data.number != null && Integer.parseInt(data.number) > AppUtils.getVersionCode(mContext)) {
                    updataAddress = data.url;

                    if (!TextUtils.isEmpty(updataAddress)) {
                        try {
                            PackageInfo packInfo = act.getPackageManager().getPackageInfo(act.getPackageName(), 0);
                            String version = packInfo.versionName;
                            // When an update URL is present, the label is replaced with the
                            // installed versionName read from the package manager; any lookup
                            // failure keeps the label at "当前最新版本".
                            tvVersionCheck.setText(version);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }


            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    private void logoff() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);

        mOkHttpHelper.post_json(mContext, Url.logoff, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean data) {
                // Account closing clears the local session only inside onSuccess; on error nothing
                // changes and the user stays signed in.
                SharePrefUtil.saveString(mContext, "uid", "");
                eventCenter.sendType(EventCenter.EventType.EVT_LOGOUT);
                ActivitySwitcher.startLogin(act, LoginFra.class);
                act.finish();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    private void logout() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);

        // Every callback is empty, so this request's outcome never affects the local logout that
        // the caller performs right after it.
        mOkHttpHelper.post_json(mContext, Url.logout, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean data) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife view references when the view is destroyed; the view fields
        // must not be used after this point.
        unbinder.unbind();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tvChangeLoginPsw:
                ActivitySwitcher.startFragment(act, ChangePswFra.class);
                break;

            case R.id.llClearCache:
                ToastUtil.show("清空缓存成功！");
                // The toast is shown before clearing, and the label is set to a fixed "0.0KB"
                // instead of being measured again.
                DataCleanManager.clearAllCache(mContext);
                tvCacheData.setText("0.0KB");
                break;

            case R.id.llSmrz:
                ActivitySwitcher.startFragment(act, SmrzFra.class);
                break;

            case R.id.tvLogout:
                NormalDialog dialog = new NormalDialog(mContext, "您确定要退出登录吗？", "取消", "确定", true);
                dialog.show();
                dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        // The local logout steps run right after the request is sent, without
                        // waiting for a reply, so the user is signed out even if the request
                        // fails.
                        logout();
                        SharePrefUtil.saveString(mContext, "uid", "");
                        eventCenter.sendType(EventCenter.EventType.EVT_LOGOUT);
                        ActivitySwitcher.startLogin(act, LoginFra.class);
                        act.finish();
                    }
                });
                break;

            case R.id.tvZxzz:
                NormalDialog dialog1 = new NormalDialog(mContext, "您确定要注销此账号吗？", "取消", "确定", true);
                dialog1.show();
                dialog1.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        // Unlike logout, the local session is cleared only from logoff's success
                        // callback.
                        logoff();
                    }
                });
                break;

            case R.id.tvXyzx:
                ActivitySwitcher.startFragment(act, AgreementListFra.class);
                break;

            case R.id.llVersionCheck:
                // A stored URL means the version check found a newer version code, so this starts
                // a background download with a notification and no downloading dialog; otherwise
                // it only shows a toast.
                if (!TextUtils.isEmpty(updataAddress)) {
                    AllenVersionChecker
                            .getInstance()
                            .downloadOnly(
                                    UIData.create().setDownloadUrl(updataAddress).setTitle("提示").setContent("是否立即更新"))
                            .setNotificationBuilder(
                                    NotificationBuilder.create()
                                            .setRingtone(true)
                                            .setIcon(R.mipmap.ic_logo)
                                            .setTicker("版本更新")
                                            .setContentTitle("版本更新")
                                            .setContentText("正在下载....")
                            )
                            .setShowDownloadingDialog(false)
                            .executeMission(mContext);
                } else {
                    // Also reached when the version check failed or had not finished, because
                    // updataAddress is still empty in those cases.
                    ToastUtil.show("当前已是最新版本！");
                }
                break;

        }
    }


    @Override
    public String getTitleName() {
        return "设置";
    }
}
