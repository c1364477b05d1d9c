/*
 * Sets or resets a six-character pay password. initView picks set or reset mode from
 * AppConsts.paypassword and adjusts the title and the old-password field. editPassword checks the
 * new and confirmation fields, then posts MD5 hashes of both. On success it stores the new hash in
 * AppConsts.paypassword, so reopening the screen shows reset mode, and then closes the screen.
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

import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.utils.Md5;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class ChangePayPswFra extends TitleFragment {
    Unbinder unbinder;

    @BindView(R.id.etOldPassword)
    EditText etOldPassword;
    @BindView(R.id.etNewPassword)
    EditText etNewPassword;
    @BindView(R.id.etQrPsw)
    EditText etQrPsw;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @BindView(R.id.oldView)
    View oldView;

    /**
     * Not assigned anywhere in this class.
     */
    String paypassword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_change_pay_psw, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();
        return rootView;
    }

    private void initView() {
        // A stored value means reset mode; otherwise the old-password field and its divider are
        // hidden and the title says set.
        if (!StringUtil.isEmpty(AppConsts.paypassword)){
            act.titleTv.setText("重置支付密码");

        }else{
            etOldPassword.setVisibility(View.GONE);
            oldView.setVisibility(View.GONE);
            act.titleTv.setText("设置支付密码");

        }

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editPassword();
            }
        });
    }


    private void editPassword() {
        // Checks run in a fixed order: new field empty, confirmation empty, length not exactly 6,
        // mismatch. Example: "12345" fails on length; "123456" with "123465" fails on mismatch.
        if (TextUtils.isEmpty(etNewPassword.getText())) {
            ToastUtil.show("请输入新密码");
            return;
        }

        if(TextUtils.isEmpty(etQrPsw.getText())) {
            ToastUtil.show("请再次确认密码");
            return;
        }

        // Only the length is checked, so any six characters pass this step.
        if (etNewPassword.getText().toString().length() != 6) {
            ToastUtil.show("交易密码必须是六位");
            return;
        }

        if (!etNewPassword.getText().toString().equals( etQrPsw.getText().toString())) {
            ToastUtil.show("新密码和确认密码输入不一致");
            return;
        }

        String newPwd=etNewPassword.getText().toString();

        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("paypassword", Md5.encode(newPwd));
        // Both fields are hashed separately; because they matched above, the two hashes are equal.
        map.put("qrPaypassword", Md5.encode(etQrPsw.getText().toString()));
        mOkHttpHelper.post_json(getContext(), Url.updatePayPassword, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("修改成功！");
                // Stores the hash rather than the plain text; any non-empty value switches later
                // visits to reset mode.
                AppConsts.paypassword=Md5.encode(newPwd);
                act.finishSelf();
            }

            // On error the screen stays open with the entered values.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views after the view hierarchy is destroyed.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "交易密码修改";
    }
}
