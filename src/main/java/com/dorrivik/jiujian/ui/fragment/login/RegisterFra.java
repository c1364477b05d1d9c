/*
 * Runs the account registration screen: the user enters a phone number, picks an identity type in
 * a radio group, requests a verification code, then submits code, password and an optional
 * invitation code. Requesting a code first posts the phone and type to Url.phoneRegister. Only
 * when the reply's isregister is "0" does it go on to getCode, so this screen sends a code only
 * for a number the server reports as unregistered. Confirm checks the code and the agreement
 * checkbox. userRegister then does its own phone and password checks and posts the form. The
 * listeners keep type and isAgree current, and both requests read them at click time.
 */
package com.dorrivik.jiujian.ui.fragment.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.system.WebFra;
import com.dorrivik.jiujian.utils.AppUtils;
import com.dorrivik.jiujian.utils.Md5;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.StringUtils;
import com.dorrivik.jiujian.utils.TextChangedListener;
import com.dorrivik.jiujian.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class RegisterFra extends TitleFragment implements View.OnClickListener {
    private static final int REQUEST_IMAGE = 2;
    Unbinder unbinder;
    /**
     * Mirrors the agreement checkbox through its listener. It starts false, so Confirm is refused
     * until the box has been checked and is still checked.
     */
    private boolean isAgree = false;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.tvXy)
    TextView tvXy;
    @BindView(R.id.tvZc)
    TextView tvZc;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.llCodeLogin)
    LinearLayout llCodeLogin;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.etInvitationcode)
    EditText etInvitationcode;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.rbYh)
    RadioButton rbYh;
    @BindView(R.id.rbMfs)
    RadioButton rbMfs;
    @BindView(R.id.rbMfd)
    RadioButton rbMfd;
    /**
     * Identity type sent with both the phone check and the registration. It starts as "0", the
     * value the rbYh case sets, and changes only when the radio group reports a new checked id.
     */
    private String type = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_register, container, false);
        // Binding must happen before initView, which attaches listeners to the bound fields; the
        // unbinder is released again in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        tvGetCode.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvZc.setOnClickListener(this);
        tvXy.setOnClickListener(this);
        TextChangedListener.StringWatcher(etPassword);
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                isAgree = isCheck;
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to its type code; an id outside the three cases leaves
                // type at its previous value.
                switch (checkedId){
                    case R.id.rbYh:
                        type="0";
                        break;
                    case R.id.rbMfs:
                        type="1";
                        break;
                    case R.id.rbMfd:
                        type="2";
                        break;
                }
            }
        });
    }

    /**
     * Validates the phone locally before any request. An empty entry, or one failing
     * StringUtils.isMobile, shows a toast and stops, so the server is only asked about a
     * non-empty, well-formed number.
     */
    private void checkPhone() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (!StringUtils.isMobile(phone)) {
            ToastUtil.show("输入的手机号格式不正确");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("type",type);//type 身份类型（0持卡用户  1免费商家  2免费达人）


        // The reply decides the next step: isregister "0" leads on to getCode, and any other value
        // only shows the already-registered toast. A failed request shows the generic http error
        // string.
        mOkHttpHelper.post_json(getContext(), Url.phoneRegister, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.isregister.equals("0")) {
                    getCode();
                } else {
                    ToastUtil.show("该手机号已注册");
                }
            }

            @Override
            public void onError(Response response, int errCode, Exception e) {
                ToastUtil.show(getString(R.string.httperror));
            }
        });
    }

    private void getCode() {
        // Re-reads the phone field rather than taking a parameter, so it uses whatever the field
        // holds when the check reply arrives.
        String phone = etPhone.getText().toString().trim();
        AppUtils.sendCode(getContext(), phone, tvGetCode);
    }


    /**
     * Relies on onClick having already checked the code and the agreement. Here only the phone's
     * emptiness (not its format), then the password's emptiness and StringUtils.isPwd, are checked
     * in that order, stopping at the first failure.
     */
    private void userRegister() {
        //注册
        if (TextUtils.isEmpty(etPhone.getText())) {
            ToastUtil.show("请输入手机号码");
            return;
        }


        if (TextUtils.isEmpty(etPassword.getText())) {
            ToastUtil.show("请输入密码");
            return;
        }
        if (!StringUtils.isPwd(etPassword.getText().toString())) {
            ToastUtil.show("密码格式不正确");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", etPhone.getText().toString());
        map.put("type",type);
        map.put("code",etCode.getText().toString());
        // The invitationcode key is always present in the body: the typed text when non-empty,
        // otherwise an empty string.
        if (!TextUtils.isEmpty(etInvitationcode.getText())) {
            map.put("invitationcode", etInvitationcode.getText().toString());
        } else {
            map.put("invitationcode", "");
        }
        // The password goes out only as its Md5.encode result, taken from the untrimmed field
        // text; barImages is sent as an empty string.
        map.put("password", Md5.encode(etPassword.getText().toString()));
        map.put("barImages","");


        mOkHttpHelper.post_json(mContext, Url.userRegister, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // On success the host activity is finished, closing the registration screen, and
                // the toast is shown afterwards.
                act.finish();
                ToastUtil.show("注册成功！");
            }

            @Override
            public void onError(Response response, int errCode, Exception e) {

            }
        });

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tvGetCode:
                // Getting a code always goes through the registration check first rather than
                // sending directly.
                checkPhone();

                break;
            case R.id.tvConfirm:
                // Confirm needs a non-blank trimmed code and a checked agreement box before
                // userRegister runs. Each failure shows a toast and returns without a request.
                String code = etCode.getText().toString().trim();
                if (StringUtil.isEmpty(code)) {
                    ToastUtil.show("请获取验证码");
                    return;
                } else if (StringUtil.isEmpty(code)) {
                    ToastUtil.show("请输入验证码");
                    return;
                } else if (!isAgree) {
                    ToastUtil.show("请同意相关协议");
                    return;
                }
                userRegister();

                break;
            case R.id.tvZc:
                // tvZc opens the privacy policy page (Url.YSXY) and tvXy below opens the user
                // agreement page (Url.YHXY), both in WebFra with url and title arguments.
                bundle.putString("url", Url.YSXY);
                bundle.putString("title", "隐私政策");
                ActivitySwitcher.startFragment(act, WebFra.class, bundle);
                break;
            case R.id.tvXy:
                bundle.putString("url", Url.YHXY);
                bundle.putString("title", "用户协议");
                ActivitySwitcher.startFragment(act, WebFra.class, bundle);
                break;

        }

    }

    @Override
    public String getTitleName() {
        return "注册账号";
    }
}
