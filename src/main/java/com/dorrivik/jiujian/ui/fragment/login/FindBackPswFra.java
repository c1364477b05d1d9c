/*
 * Password reset. The user requests an SMS code for a phone number, types a new password twice and
 * confirms. forgetPwd checks the fields in order and stops with a toast at the first one that
 * fails. It then posts the phone, role, code and MD5 of the new password to Url.forgetPwd. On
 * success the host screen closes; on error a generic message is shown. The role is read from the
 * arguments in initView, which runs before any click can happen.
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

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.utils.AppUtils;
import com.dorrivik.jiujian.utils.Md5;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.StringUtils;
import com.dorrivik.jiujian.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class FindBackPswFra extends TitleFragment implements View.OnClickListener {


    Unbinder unbinder;
    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.etPsw)
    EditText etPsw;
    @BindView(R.id.etPswAgain)
    EditText etPswAgain;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.llCodeLogin)
    LinearLayout llCodeLogin;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_findback_psw, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();
        return rootView;
    }

    private void initView() {
        // Role taken from the arguments and sent later as the request's "type" parameter.
        userType = getArguments().getString("userType");
        tvGetCode.setOnClickListener(this);
        tvConfirm.setOnClickListener(this::onClick);
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // The phone is trimmed but not format-checked in this method before it is passed to
        // AppUtils.sendCode.
        String phone = etAccount.getText().toString().trim();

        AppUtils.sendCode(getContext(), phone, tvGetCode);
    }

    //忘记密码
    private void forgetPwd() {
        // Check order: phone present, code present, new password present, StringUtils.isPwd
        // format, confirmation present, then both passwords equal. Example: "abc" typed into both
        // boxes reaches the request only if isPwd accepts it.
        if (TextUtils.isEmpty(etAccount.getText())) {
            ToastUtil.show("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(etCode.getText())) {
            ToastUtil.show("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(etPsw.getText())) {
            ToastUtil.show("请输入新密码");
            return;
        }
        if (!StringUtils.isPwd(etPsw.getText().toString())) {
            ToastUtil.show("密码格式不正确");
            return;
        }
        if (TextUtils.isEmpty(etPswAgain.getText())) {
            ToastUtil.show("请确认登录密码");
            return;
        }
        if (!etPsw.getText().toString().equals(etPswAgain.getText().toString())) {
            ToastUtil.show("密码输入不一致");
            return;
        }
        String account = etAccount.getText().toString();
        String newPwd = etPsw.getText().toString();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", account);
        map.put("type", userType);
        map.put("code", etCode.getText().toString());
        // Only the result of Md5.encode is sent, not the typed password.
        map.put("password", Md5.encode(newPwd));
        mOkHttpHelper.post_json(getContext(), Url.forgetPwd, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("成功！");
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int errCode, Exception e) {
                // Shows the httperror string resource for every errCode.
                ToastUtil.show(getString(R.string.httperror));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "忘记密码";
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ivBack:
                act.finishSelf();
                break;
            case R.id.tvGetCode:
                getCode();
                break;
            case R.id.tvConfirm:
                // The code is checked trimmed here and untrimmed again in forgetPwd, so a code
                // made only of spaces is stopped at this point.
                if (StringUtil.isEmpty(etCode.getText().toString().trim())) {
                    ToastUtil.show("请输入验证码");
                    return;
                }
                forgetPwd();
                break;
        }
    }

}
