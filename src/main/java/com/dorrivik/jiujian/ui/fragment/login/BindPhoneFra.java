/*
 * Links a third-party login to a phone number. The fragment reads the third-party identity and the
 * role from its arguments, lets the user request an SMS code, and on confirm posts everything to
 * Url.threeLogin. On success role "0" saves the session and opens MainActivity. Roles "1" and "2"
 * are routed by the returned isauth: to a certification form, to a review-pending toast, or to the
 * same session save. The argument fields are filled in initView and read later by thirdLogin, so
 * initView must run before any click.
 */
package com.dorrivik.jiujian.ui.fragment.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.activity.MainActivity;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.system.WebFra;
import com.dorrivik.jiujian.utils.AppUtils;
import com.dorrivik.jiujian.utils.SharePrefUtil;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.StringUtils;
import com.dorrivik.jiujian.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class BindPhoneFra extends TitleFragment implements View.OnClickListener {


    Unbinder unbinder;
    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.etInviteCode)
    EditText etInviteCode;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.llCodeLogin)
    LinearLayout llCodeLogin;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.tvXy)
    TextView tvXy;


    /**
     * Role string from the arguments. thirdLogin compares it with "0", "1" and "2" and saves it to
     * preferences.
     */
    private String type;

    private String threetype;

    private String thirdId;

    private String userIcon;

    private String nickName;

    /**
     * Checked in onClick before thirdLogin runs; no line in this class changes it from true.
     */
    boolean isAgree = true;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_bind_phone, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();
        return rootView;
    }

    private void initView() {
        // The fragment must be started with an arguments bundle. A missing "type" key leaves type
        // null, and thirdLogin's type.equals("0") would then throw.
        thirdId = getArguments().getString("thirdId");
        userIcon = getArguments().getString("userIcon");
        type = getArguments().getString("type");
        threetype = getArguments().getString("threetype");
        nickName = getArguments().getString("nickName");


        // Both forms register this fragment as the listener, so all three clicks arrive in
        // onClick.
        tvGetCode.setOnClickListener(this);
        tvConfirm.setOnClickListener(this::onClick);
        tvXy.setOnClickListener(this::onClick);
    }

    private void thirdLogin() {

        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("threetype", threetype);
        map.put("thirdid", thirdId);
        map.put("icon", userIcon);
        map.put("nickname", nickName);
        map.put("code", etCode.getText().toString());
        map.put("phone", etAccount.getText().toString());
        // invitationcode is sent only when the field has text, so an empty field leaves the key
        // out instead of sending an empty string.
        if (!TextUtils.isEmpty(etInviteCode.getText())) {
            map.put("invitationcode", etInviteCode.getText().toString());
        }
        // The push registration id is sent under the key "token". It is separate from the rytoken
        // that is saved from the reply.
        map.put("token", JPushInterface.getRegistrationID(mContext));
        mOkHttpHelper.post_json(mContext, Url.threeLogin, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The role is saved under AppConsts.UserType before branching, so it is stored
                // even when the account is sent on to certification.
                SharePrefUtil.saveString(mContext, AppConsts.UserType, type);
                //用户端登录
                if (type.equals("0")) {
                    // A logout event is sent before the new uid, token, type and phone are written
                    // and MainActivity is opened.
                    eventCenter.sendType(EventCenter.EventType.EVT_LOGOUT);

                    SharePrefUtil.saveString(mContext, "uid", resultBean.uid);
                    SharePrefUtil.saveString(mContext, "token", resultBean.rytoken);
                    SharePrefUtil.saveString(mContext, "type", type);

                    AppConsts.userId = resultBean.uid;
                    SharePrefUtil.saveString(mContext, "phone", etAccount.getText().toString());
                    ActivitySwitcher.start(act, MainActivity.class);
                    act.finishSelf();

                } else {//技师、商家账户需要判断认证情况
                    // The uid bundle is used only when a certification screen is opened.
                    Bundle bundle = new Bundle();
                    bundle.putString("uid", resultBean.uid);
                    // isauth "0" or "3" opens the certification form for the role: BarberauthFra
                    // for "1", ShopsauthFra for "2". "1" only shows a review-pending toast and
                    // stays here. "2" saves the session exactly as the role "0" branch does. Any
                    // other isauth, or a role other than "1" or "2" in the inner switch, does
                    // nothing.
                    switch (resultBean.isauth) {
                        case "0":
                        case "3":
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
                        case "2":
                            eventCenter.sendType(EventCenter.EventType.EVT_LOGOUT);

                            SharePrefUtil.saveString(mContext, "uid", resultBean.uid);
                            SharePrefUtil.saveString(mContext, "token", resultBean.rytoken);
                            SharePrefUtil.saveString(mContext, "type", type);
                            AppConsts.userId = resultBean.uid;
                            SharePrefUtil.saveString(mContext, "phone", etAccount.getText().toString());
                            ActivitySwitcher.start(act, MainActivity.class);
                            act.finishSelf();
                            break;
                    }
                }

            }

            // This override is empty, so this fragment shows no message of its own on failure.
            @Override
            public void onError(Response response, int errCode, Exception e) {
            }
        });

    }

    private void getCode() {
        // This method does no checks of its own; onClick validates the phone before calling it.
        String phone = etAccount.getText().toString().trim();

        AppUtils.sendCode(getContext(), phone, tvGetCode);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view fields bound in onCreateView.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "绑定手机号";
    }

    /**
     * Get code needs a non-empty trimmed phone that passes StringUtils.isMobile. Confirm needs a
     * non-empty trimmed code and isAgree, and does not check the phone again. The agreement link
     * opens WebFra with the title and Url.YHXY.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvGetCode:
                String phone = etAccount.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show("请输入手机号");
                    return;
                }
                if (!StringUtils.isMobile(phone)) {
                    ToastUtil.show("输入的手机号格式不正确");
                    return;
                }
                getCode();
                break;
            case R.id.tvConfirm:
                if (StringUtil.isEmpty(etCode.getText().toString().trim())) {
                    ToastUtil.show("请输入验证码");
                    return;
                }
                if (!isAgree) {
                    ToastUtil.show("请同意用户协议");
                    return;
                }
                thirdLogin();
                break;
            case R.id.tvXy:
                Bundle bundle = new Bundle();
                bundle.putString("title", "用户协议");
                bundle.putString("url", Url.YHXY);
                ActivitySwitcher.startFragment(act, WebFra.class, bundle);
                break;
        }
    }


}
