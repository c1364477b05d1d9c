/*
 * Changes the login password. It checks that the old password is present, then that the new one is
 * present, passes StringUtils.isPwd and matches the repeat, toasting at the first failure. It then
 * posts uid, userType and the MD5 of both passwords to updatePassword. Success toasts and closes
 * the screen, while onError is empty and leaves the fields filled.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.utils.Md5;
import com.dorrivik.jiujian.utils.StringUtils;
import com.dorrivik.jiujian.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 修改登录密码：原密码 + 新密码（两次），密码以 MD5 发送。
 */
public class ChangePswFra extends TitleFragment implements View.OnClickListener {
    Unbinder unbinder;
    @BindView(R.id.etOldPsw)
    EditText etOldPsw;
    @BindView(R.id.etPsw)
    EditText etPsw;
    @BindView(R.id.etPswAgain)
    EditText etPswAgain;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_change_login_psw, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        tvConfirm.setOnClickListener(this);
        return rootView;
    }

    private void updatePassword() {
        // Passwords are not trimmed, so spaces count as characters.
        if (TextUtils.isEmpty(etOldPsw.getText())) {
            ToastUtil.show("请输入原密码");
            return;
        }
        if (TextUtils.isEmpty(etPsw.getText())) {
            ToastUtil.show("请输入新密码");
            return;
        }
        // The format rule is whatever isPwd accepts. The repeat field is only compared for
        // equality, so an empty repeat fails as a mismatch.
        if (!StringUtils.isPwd(etPsw.getText().toString())) {
            ToastUtil.show("密码格式不正确");
            return;
        }
        if (!etPsw.getText().toString().equals(etPswAgain.getText().toString())) {
            ToastUtil.show("密码输入不一致");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        // Both passwords are sent as Md5.encode of the raw text, not as the text itself.
        map.put("oldpassword", Md5.encode(etOldPsw.getText().toString()));
        map.put("password", Md5.encode(etPsw.getText().toString()));
        mOkHttpHelper.post_json(getContext(), Url.updatePassword, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("修改成功！");
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button is handled.
        if (v.getId() == R.id.tvConfirm) {
            updatePassword();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "修改登录密码";
    }
}
