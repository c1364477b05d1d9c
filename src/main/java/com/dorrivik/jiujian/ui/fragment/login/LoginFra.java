/*
 * Runs the login screen, which offers password or SMS-code login plus WeChat, QQ and Sina sign-in
 * through UMShareAPI. Every login path first asks the user to pick a role (0, 1 or 2) in
 * SelectLoginTypeDialogFra, then posts the form to the server through mOkHttpHelper. On success,
 * role "0" saves the session and opens MainActivity. Other roles branch on results.isauth to an
 * auth page, a waiting toast or the same session save. Third-party sign-in is two-stage:
 * doOauthVerify reports to umOauthListener, which calls getPlatformInfo, whose umAuthListener
 * gathers the profile and then calls thirdLogin. pswLogin, isAgree, threeLoginType, thirdUid,
 * nickName and userIcon are shared across these callbacks.
 */
package com.dorrivik.jiujian.ui.fragment.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.biz.EventCenter;
import com.dorrivik.jiujian.dialog.HkyzDialog;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.activity.MainActivity;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.dialog.SelectLoginTypeDialogFra;
import com.dorrivik.jiujian.ui.fragment.system.WebFra;
import com.dorrivik.jiujian.utils.AppUtils;
import com.dorrivik.jiujian.utils.Md5;
import com.dorrivik.jiujian.utils.SharePrefUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.view.HintDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * Fragment for both login modes; it is its own click listener for every bound button and an
 * EventCenter listener so that another screen can close it.
 */
public class LoginFra extends TitleFragment implements View.OnClickListener, EventCenter.EventListener {


    @BindView(R.id.tvLogin)
    TextView tvLogin;
    Unbinder unbinder;
    @BindView(R.id.tvRegister)
    TextView tvRegister;
    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.etPsw)
    EditText etPsw;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.ivWeChat)
    ImageView ivWeChat;
    @BindView(R.id.tvXy)
    TextView tvXy;
    @BindView(R.id.tvZc)
    TextView tvZc;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.llPswLogin)
    LinearLayout llPswLogin;
    @BindView(R.id.llCodeLogin)
    LinearLayout llCodeLogin;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvLoginType)
    TextView tvLoginType;
    @BindView(R.id.tvForgetPsw)
    TextView tvForgetPsw;
    @BindView(R.id.ivQQ)
    ImageView ivQQ;
    @BindView(R.id.ivSina)
    ImageView ivSina;
    @BindView(R.id.cb_check_pass)
    CheckBox cbCheckPass;
    /**
     * Obtained in initView and used by the OAuth listeners to fetch the platform profile after
     * authorization succeeds.
     */
    private UMShareAPI mShareAPI;
    /**
     * Set by umAuthListener from the platform profile and then passed on to thirdLogin as its
     * thirdUid parameter.
     */
    private String thirdUid;
    /**
     * Set in onClick before OAuth starts, so it has to be set before any callback reaches
     * thirdLogin; thirdLogin sends it as "threetype" and also forwards it to BindPhoneFra.
     */
    private String threeLoginType = "0";//1:微信，2:QQ、微博

    /**
     * True shows the password layout and routes the login button to userLogin; false shows the
     * code layout and routes to userphoneLogin. It is flipped only by tvLoginType.
     */
    boolean pswLogin = true;

    /**
     * Mirrors the agreement checkbox cb. The login button and the three social buttons refuse to
     * proceed while it is false; register and forgot-password do not check it.
     */
    boolean isAgree = false;

    //友盟相关
    private UMAuthListener umOauthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.i("onStart", "onStart: ");
        }

        // Stage one of third-party sign-in: the authorization map is ignored and the profile of
        // the same platform is requested, with umAuthListener as the receiver; platforms other
        // than QQ, WeChat and Sina are dropped here.
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            if (SHARE_MEDIA.QQ.equals(share_media)) {
                mShareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.QQ, umAuthListener);
            } else if (SHARE_MEDIA.WEIXIN.equals(share_media)) {
                mShareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, umAuthListener);
            } else if (SHARE_MEDIA.SINA.equals(share_media)) {
                mShareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.SINA, umAuthListener);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Log.i("onError", "onError: 授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.i("onCancel", "onCancel: 授权取消");
        }
    };
    /**
     * Filled by umAuthListener from the platform profile and read later by thirdLogin, both for
     * the request and for the BindPhoneFra bundle.
     */
    private String nickName;
    private String userIcon;
    /**
     * Stage two: receives the platform profile, stores it in the fields, then asks for the role
     * before calling thirdLogin.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.i("onStart", "onStart: ");
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            nickName = map.get("name");
            userIcon = map.get("iconurl");

            // Sina profiles carry the user id under "uid"; QQ and WeChat use "openid".
            if (share_media.equals(SHARE_MEDIA.SINA)) {
                thirdUid = map.get("uid");
            } else {
                thirdUid = map.get("openid");
            }
            new SelectLoginTypeDialogFra().setOnClickListener(new SelectLoginTypeDialogFra.OnItemClick() {
                @Override
                public void onItemClick(int positon) {
                    // Dialog position maps directly to the role string, for example position 1
                    // gives thirdLogin("1", ...); any other position does nothing.
                    switch (positon) {
                        case 0:
                            thirdLogin("0", thirdUid);
                            break;
                        case 1:
                            thirdLogin("1", thirdUid);
                            break;
                        case 2:
                            thirdLogin("2", thirdUid);
                            break;
                    }
                }
            }).show(getActivity().getSupportFragmentManager(), "Menu");

        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Log.i("onError", "onError: 授權失敗");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.i("onCancel", "onCancel: 授權取消");
        }
    };

    /**
     * Inflates the layout and binds the views; binding must happen before initView, because
     * initView touches every bound view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_login, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        act.hindNaviBar();
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "";
    }

    /**
     * Sets up the share API, the event registrations, the click listeners and the saved field
     * values, then applies the initial login mode.
     */
    public void initView() {
        mShareAPI = UMShareAPI.get(mContext);
        act.hindNaviBar();
        // The same three event types are unregistered in onDestroy; only EVT_LOGIN is acted on in
        // onEvent.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_BINDPHONE);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_LOGIN);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_REGISTER);

        tvLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        ivWeChat.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        ivQQ.setOnClickListener(this);
        ivSina.setOnClickListener(this);
        tvXy.setOnClickListener(this);
        tvZc.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        tvLoginType.setOnClickListener(this);
        tvForgetPsw.setOnClickListener(this);
        // Prefills the phone number that the success paths save under "phone", and a password read
        // from AppConsts.PASSWORD.
        etAccount.setText(SharePrefUtil.getString(mContext, "phone", ""));
        etPsw.setText(SharePrefUtil.getString(mContext, AppConsts.PASSWORD, ""));


        // Keeps isAgree in step with the checkbox, so the gating checks in onClick read the
        // current state.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAgree = isChecked;
            }
        });
        // Unchecked (b false) shows the password as visible text, and checked masks it.
        cbCheckPass.setOnCheckedChangeListener((compoundButton, b) -> {
            // The length is read before the input type changes so that the caret can be put back
            // at the end of the text afterwards.
            int length = etPsw.getText().length();
            etPsw.setInputType(!b ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            etPsw.setSelection(length);
        });


        // Applies the starting layout for pswLogin = true; without this call both the password and
        // the code sections would keep their layout defaults.
        refreshType();


    }


    /**
     * SOFT_INPUT_ADJUST_NOTHING stops the keyboard from resizing or panning the window while this
     * screen shows.
     */
    @Override
    public void onResume() {
        super.onResume();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    /**
     * Password login for the chosen role. An empty phone or password stops it with a toast before
     * any request is made. The result is handled in the SpotsCallBack below.
     */
    private void userLogin(final String type) {
        if (TextUtils.isEmpty(etAccount.getText())) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(etPsw.getText())) {
            ToastUtil.show("请输入密码");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", etAccount.getText().toString());
        map.put("type", type);
        // Only the Md5.encode digest of the password is sent, never the typed text.
        map.put("password", Md5.encode(etPsw.getText().toString()));
        // The JPush registration ID is sent as "token"; this is separate from results.rytoken,
        // which comes back from the server.
        map.put("token", JPushInterface.getRegistrationID(mContext));


        mOkHttpHelper.post_json(mContext, Url.userLogin, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean results) {
                // The role, "type" and phone are written before branching, so they are stored even
                // when the account is then sent to an auth page or shown as still under review.
                SharePrefUtil.saveString(mContext, AppConsts.UserType, type);
                SharePrefUtil.saveString(mContext, "type", type);
                SharePrefUtil.saveString(mContext, "phone", etAccount.getText().toString());
                // Role "0" needs no isauth check: EVT_LOGOUT is posted first, then uid, token and
                // AppConsts.userId are set, MainActivity starts and this activity closes.
                if (type.equals("0")) {
                    eventCenter.sendType(EventCenter.EventType.EVT_LOGOUT);
                    SharePrefUtil.saveString(mContext, "uid", results.uid);
                    SharePrefUtil.saveString(mContext, "token", results.rytoken);
                    AppConsts.userId = results.uid;

                    startMain();
                    act.finishSelf();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("uid", results.uid);
                    // For roles "1" and "2", isauth decides: "0" opens the auth page for the role
                    // (BarberauthFra for "1", ShopsauthFra for "2"), "1" only shows a toast, "2"
                    // stores the session as for role "0", and "3" opens the auth page after a
                    // dialog. Any other value does nothing.
                    switch (results.isauth) {
                        case "0"://去实名认证
                            switch (type) {
                                case "1":
                                    ActivitySwitcher.startFragment(act, BarberauthFra.class, bundle);
                                    break;
                                case "2":
                                    ActivitySwitcher.startFragment(act, ShopsauthFra.class, bundle);
                                    break;
                            }
                            break;
                        case "1":
                            ToastUtil.show("认证审核中");
                            break;
                        case "2"://登录成功
                            eventCenter.sendType(EventCenter.EventType.EVT_LOGOUT);
                            SharePrefUtil.saveString(mContext, "uid", results.uid);
                            SharePrefUtil.saveString(mContext, "token", results.rytoken);
                            SharePrefUtil.saveString(mContext, "type", type);
                            AppConsts.userId = results.uid;
                            SharePrefUtil.saveString(mContext, "phone", etAccount.getText().toString());
                            startMain();
                            act.finishSelf();
                            break;
                        // The uid bundle built above is captured by the dialog callback, so the
                        // auth page opens only after the user taps the dialog's button.
                        case "3":
                            //认证被拒，则重新去认证
                            new HintDialog(mContext, "您实名认证审核被拒绝，请重新提交。", "提示", "确定", false).setOnButtonClickListener(new HintDialog.OnButtonClick() {
                                @Override
                                public void OnBottomClick() {
                                    switch (type) {
                                        case "1":
                                            ActivitySwitcher.startFragment(act, BarberauthFra.class, bundle);
                                            break;
                                        case "2":
                                            ActivitySwitcher.startFragment(act, ShopsauthFra.class, bundle);
                                            break;
                                    }
                                }
                            }).show();
                            break;
                    }
                }
            }

            // Empty here, so a failed request changes nothing on this screen and stores nothing.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * SMS-code login; it mirrors userLogin but reads etCode and posts to Url.userphoneLogin.
     */
    private void userphoneLogin(final String type) {
        if (TextUtils.isEmpty(etAccount.getText())) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(etCode.getText())) {
            ToastUtil.show("请输入密码");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", etAccount.getText().toString());
        map.put("type", type);
        // The code is sent as typed, without hashing, unlike the password in userLogin.
        map.put("code", etCode.getText().toString());
        map.put("token", JPushInterface.getRegistrationID(mContext));
        mOkHttpHelper.post_json(mContext, Url.userphoneLogin, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean results) {
                // Only the role is stored up front here; "type" and "phone" are written only on
                // the branches that complete login.
                SharePrefUtil.saveString(mContext, AppConsts.UserType, type);
                if (type.equals("0")) {
                    eventCenter.sendType(EventCenter.EventType.EVT_LOGOUT);
                    SharePrefUtil.saveString(mContext, "uid", results.uid);
                    SharePrefUtil.saveString(mContext, "token", results.rytoken);
                    SharePrefUtil.saveString(mContext, "type", type);
                    AppConsts.userId = results.uid;
                    SharePrefUtil.saveString(mContext, "phone", etAccount.getText().toString());
                    startMain();
                    act.finishSelf();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("uid", results.uid);
                    // Same isauth routing as in userLogin: "0" and "3" open the role's auth page
                    // (for "3", after a dialog), "1" shows a toast and "2" stores the session.
                    switch (results.isauth) {
                        case "0"://去实名认证
                            switch (type) {
                                case "1":
                                    ActivitySwitcher.startFragment(act, BarberauthFra.class, bundle);
                                    break;
                                case "2":
                                    ActivitySwitcher.startFragment(act, ShopsauthFra.class, bundle);
                                    break;
                            }
                            break;
                        case "1":
                            ToastUtil.show("认证审核中");
                            break;
                        case "2"://登录成功
                            eventCenter.sendType(EventCenter.EventType.EVT_LOGOUT);
                            SharePrefUtil.saveString(mContext, "uid", results.uid);
                            SharePrefUtil.saveString(mContext, "token", results.rytoken);
                            SharePrefUtil.saveString(mContext, "type", type);
                            AppConsts.userId = results.uid;
                            SharePrefUtil.saveString(mContext, "phone", etAccount.getText().toString());
                            startMain();
                            act.finishSelf();
                            break;
                        case "3":
                            if (results.isauth.equals("3")) {
                                //认证被拒，则重新去认证
                                new HintDialog(mContext, "您实名认证审核被拒绝，请重新提交。", "提示", "确定", false).setOnButtonClickListener(new HintDialog.OnButtonClick() {
                                    @Override
                                    public void OnBottomClick() {
                                        switch (type) {
                                            case "1":
                                                ActivitySwitcher.startFragment(act, BarberauthFra.class, bundle);
                                                break;
                                            case "2":
                                                ActivitySwitcher.startFragment(act, ShopsauthFra.class, bundle);
                                                break;
                                        }
                                    }
                                }).show();
                            }
                            break;
                    }
                }

            }


            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    //获取验证码
    private void getCode() {
        // The phone is trimmed here but sent untrimmed by the login methods; AppUtils.sendCode
        // also receives tvGetCode.
        String phone = etAccount.getText().toString().trim();
        AppUtils.sendCode(getContext(), phone, tvGetCode);
    }

    /**
     * Releases the ButterKnife bindings; the event registrations stay in place until onDestroy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * One handler for all bound clicks. The bundle is created per click and filled only by the
     * agreement, privacy and forgot-password branches.
     */
    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tvLoginType:
                pswLogin = !pswLogin;
                refreshType();
                break;
            case R.id.tvLogin:
                // The agreement gate returns before any dialog opens, so no role choice or request
                // happens without consent.
                if (!isAgree) {
                    ToastUtil.show("请同意相关协议");
                    return;
                }
                // Password or code login takes two dialogs: the role picker, then HkyzDialog. The
                // request is sent only from HkyzDialog's onSelcet, whose data argument is not
                // used.
                new SelectLoginTypeDialogFra().setOnClickListener(new SelectLoginTypeDialogFra.OnItemClick() {
                    @Override
                    public void onItemClick(int positon) {
                        new HkyzDialog(getContext(), new HkyzDialog.OnSelectListener() {
                            @Override
                            public void onSelcet(String data) {
                                // pswLogin is read when onSelcet fires, not when the button was
                                // tapped; position 2 in code mode, for example, calls
                                // userphoneLogin("2").
                                switch (positon) {
                                    case 0:
                                        if (pswLogin) {
                                            userLogin("0");
                                        } else {
                                            userphoneLogin("0");
                                        }
                                        break;
                                    case 1:
                                        if (pswLogin) {
                                            userLogin("1");
                                        } else {
                                            userphoneLogin("1");
                                        }
                                        break;
                                    case 2:
                                        if (pswLogin) {
                                            userLogin("2");
                                        } else {
                                            userphoneLogin("2");
                                        }
                                        break;
                                }
                            }
                        }).show();

                    }
                }).show(getActivity().getSupportFragmentManager(), "Menu");
                break;
            case R.id.tvRegister:
                ActivitySwitcher.startFragment(act, RegisterFra.class);
                break;
            case R.id.ivWeChat:
                if (!isAgree) {
                    ToastUtil.show("请同意相关协议");
                    return;
                }
                // threeLoginType is set before the install check, so it stays "1" even when the
                // check below returns early.
                threeLoginType = "1";
                // Only WeChat is checked for an installed client; QQ and Sina start OAuth
                // directly.
                if (!isWeixinAvilible(mContext)) {
                    ToastUtil.show("请安装微信客户端");
                    return;
                }
                ToastUtil.show("正在跳转微信登录...");
                UMShareAPI.get(mContext).doOauthVerify(getActivity(), SHARE_MEDIA.WEIXIN, umOauthListener);

                break;
            case R.id.ivQQ:
                if (!isAgree) {
                    ToastUtil.show("请同意相关协议");
                    return;
                }
                // QQ and Sina both send threetype "2"; thirdLogin tells them apart only by the id
                // it receives.
                threeLoginType = "2";
                ToastUtil.show("正在跳转QQ登录...");
                UMShareAPI.get(mContext).doOauthVerify(getActivity(), SHARE_MEDIA.QQ, umOauthListener);
                break;
            case R.id.ivSina:
                if (!isAgree) {
                    ToastUtil.show("请同意相关协议");
                    return;
                }
                threeLoginType = "2";
                ToastUtil.show("正在跳转微博登录...");
                UMShareAPI.get(mContext).doOauthVerify(getActivity(), SHARE_MEDIA.SINA, umOauthListener);
                break;
            case R.id.tvGetCode:
                getCode();
                break;
            case R.id.tvXy:
                bundle.putString("url", Url.YHXY);
                bundle.putString("title", "用户协议");
                ActivitySwitcher.startFragment(act, WebFra.class, bundle);
                break;
            case R.id.tvZc:
                bundle.putString("url", Url.YSXY);
                bundle.putString("title", "隐私政策");
                ActivitySwitcher.startFragment(act, WebFra.class, bundle);
                break;
            case R.id.tvForgetPsw:
                // Forgot-password asks for a role and passes it to FindBackPswFra as "userType";
                // the agreement checkbox is not required here. Positions outside 0 to 2 open the
                // page without a userType.
                new SelectLoginTypeDialogFra().setOnClickListener(new SelectLoginTypeDialogFra.OnItemClick() {
                    @Override
                    public void onItemClick(int positon) {
                        switch (positon) {
                            case 0:
                                bundle.putString("userType", "0");
                                break;
                            case 1:
                                bundle.putString("userType", "1");
                                break;
                            case 2:
                                bundle.putString("userType", "2");
                                break;
                        }
                        ActivitySwitcher.startFragment(act, FindBackPswFra.class, bundle);
                    }
                }).show(getActivity().getSupportFragmentManager(), "Menu");
                break;
        }
    }

    /**
     * Shows exactly one of the two input sections to match pswLogin, and labels tvLoginType with
     * the mode it will switch to.
     */
    private void refreshType() {
        if (pswLogin) {
            llPswLogin.setVisibility(View.VISIBLE);
            llCodeLogin.setVisibility(View.GONE);
            tvForgetPsw.setVisibility(View.VISIBLE);
            tvLoginType.setText("短信登录");
        } else {
            llPswLogin.setVisibility(View.GONE);
            llCodeLogin.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the space of the forgot-password link, so the
            // layout does not shift when toggling.
            tvForgetPsw.setVisibility(View.INVISIBLE);

            tvLoginType.setText("密码登录");
        }
    }


    /**
     * The UMShareAPI OAuth started in onClick delivers its result through this forward; without it
     * the listeners would not receive the result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 判断是否安装了微信
     *
     * @param context
     * @return
     */
    public static boolean isWeixinAvilible(Context context) {
        // Walks every installed package and returns true on the first exact name match with the
        // WeChat client package; a null list gives false.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sends the third-party identity together with the chosen role. The server's isnewuser flag
     * decides between binding a phone and logging in directly.
     */
    private void thirdLogin(final String type, final String thirdUid) {
        Map<String, Object> map = new HashMap<>();
        map.put("thirdid", thirdUid);
        map.put("type", type);
        // Combined with type, this lets the server tell the platform apart from the role, for
        // example type "1" with threetype "2" for a QQ sign-in.
        map.put("threetype", threeLoginType);
        map.put("nickname", nickName);
        map.put("icon", userIcon);
        map.put("token", JPushInterface.getRegistrationID(mContext));

        mOkHttpHelper.post_json(mContext, Url.threeLogin, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean results) {
                // isnewuser "0" sends the user to BindPhoneFra with everything needed to repeat
                // the third-party login there; nothing is saved locally on this branch.
                if (results.isnewuser.equals("0")) {                    //绑定手机号
                    Bundle bundle = new Bundle();
                    bundle.putString("type", type);
                    bundle.putString("threetype", threeLoginType);
                    bundle.putString("thirdId", thirdUid);
                    bundle.putString("userIcon", userIcon);
                    bundle.putString("nickName", nickName);

                    ActivitySwitcher.startFragment(act, BindPhoneFra.class, bundle);

                } else {
                    if (type.equals("0")) {
                        eventCenter.sendType(EventCenter.EventType.EVT_LOGOUT);
                        SharePrefUtil.saveString(mContext, "uid", results.uid);
                        SharePrefUtil.saveString(mContext, AppConsts.UserType, type);
                        SharePrefUtil.saveString(mContext, "token", results.rytoken);
                        SharePrefUtil.saveString(mContext, "type", type);
                        AppConsts.userId = results.uid;
                        // On this path the stored phone is whatever etAccount currently holds,
                        // which can be empty because third-party sign-in never reads it.
                        SharePrefUtil.saveString(mContext, "phone", etAccount.getText().toString());
                        startMain();
                        act.finishSelf();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("uid", results.uid);
                        switch (results.isauth) {
                            case "0"://去实名认证
                                switch (type) {
                                    case "1":
                                        ActivitySwitcher.startFragment(act, BarberauthFra.class, bundle);
                                        break;
                                    case "2":
                                        ActivitySwitcher.startFragment(act, ShopsauthFra.class, bundle);
                                        break;
                                }
                                break;
                            case "1":
                                ToastUtil.show("认证审核中");
                                break;
                            case "2"://登录成功
                                eventCenter.sendType(EventCenter.EventType.EVT_LOGOUT);
                                SharePrefUtil.saveString(mContext, "uid", results.uid);
                                SharePrefUtil.saveString(mContext, "token", results.rytoken);
                                SharePrefUtil.saveString(mContext, "type", type);
                                AppConsts.userId = results.uid;
                                SharePrefUtil.saveString(mContext, AppConsts.UserType, type);
                                SharePrefUtil.saveString(mContext, "phone", etAccount.getText().toString());
                                startMain();
                                act.finishSelf();
                                break;
                            // Unlike the two other login methods, a rejected review ("3") goes
                            // straight to the role's auth page without the HintDialog.
                            case "3":
                                //重新去认证
                                switch (type) {
                                    case "1":
                                        ActivitySwitcher.startFragment(act, BarberauthFra.class, bundle);
                                        break;
                                    case "2":
                                        ActivitySwitcher.startFragment(act, ShopsauthFra.class, bundle);
                                        break;
                                }
                                break;
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Undoes the three registrations made in initView; it runs after onDestroyView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_BINDPHONE);
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_LOGIN);
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_REGISTER);
    }

    /**
     * EVT_LOGIN closes the hosting activity; the other two registered types fall to default and
     * are ignored.
     */
    @Override
    public void onEvent(EventCenter.HcbEvent e) {
        switch (e.type) {
            case EVT_LOGIN:
                act.finishSelf();
                break;
            default:
                break;

        }
    }

    /**
     * Passes this fragment's own arguments on to MainActivity when there are any, so data given to
     * the login screen reaches the main screen.
     */
    private void startMain() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            ActivitySwitcher.start(act, MainActivity.class, bundle);
        } else {
            ActivitySwitcher.start(act, MainActivity.class);
        }

    }
}
