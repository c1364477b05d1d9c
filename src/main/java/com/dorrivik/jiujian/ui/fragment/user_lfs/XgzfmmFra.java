/*
 * Sets the user's six-digit payment password after checking an SMS code sent to the account's
 * phone. The full number is kept for sending the code, and a masked form is shown. The confirm
 * button checks the inputs, then posts the user id and type, the password digest and the code to
 * Url.addpaypassword. On success it sets AppConsts.PayPsw to "1" and closes the screen.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs;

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
import com.dorrivik.jiujian.utils.AppUtils;
import com.dorrivik.jiujian.utils.Md5;
import com.dorrivik.jiujian.utils.TextChangedListener;
import com.dorrivik.jiujian.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class XgzfmmFra extends TitleFragment implements View.OnClickListener {


    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etPswAgain)
    EditText etPswAgain;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    Unbinder unbinder;
    private String phone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are bound before initView, which reads tvPhone and the inputs.
        rootView = inflater.inflate(R.layout.fra_xgzfmm, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        tvGetCode.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        // A watcher from TextChangedListener is attached to the new-password field.
        TextChangedListener.StringWatcher(etPassword);

        // keep the full number for sending the code, show a masked one
        phone = userPhone;
        // userPhone must hold at least 11 characters, or substring throws. The inherited userPhone
        // is overwritten with the masked form, so later reads of it see the mask. Example:
        // 13812345678 becomes 138****5678.
        userPhone = userPhone.substring(0, 3) + "****" + userPhone.substring(7, 11);
        tvPhone.setText(userPhone);
    }


    private void addpaypassword() {
        // Checks run in a fixed order and stop at the first failure, so the user sees one prompt
        // at a time.
        if (TextUtils.isEmpty(etCode.getText())) {
            ToastUtil.show("请输入验证码");
            return;
        }

        if (TextUtils.isEmpty(etPassword.getText())) {
            ToastUtil.show("请输入新密码");
            return;
        }

        if (TextUtils.isEmpty(etPswAgain.getText())) {
            ToastUtil.show("请再次确认密码");
            return;
        }
        // The length check runs only after all three fields are non-empty. A five- or
        // seven-character entry is refused before the two entries are compared.
        if (etPassword.getText().toString().length() != 6) {
            ToastUtil.show("交易密码必须是六位");
            return;
        }

        if (!etPassword.getText().toString().equals(etPswAgain.getText().toString())) {
            ToastUtil.show("新密码和确认密码输入不一致");
            return;
        }
        String psw = etPassword.getText().toString();
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        // Only the Md5.encode digest of the password is sent, never the plain text.
        map.put("paypassword", Md5.encode(psw));
        map.put("code", etCode.getText().toString());
        mOkHttpHelper.post_json(getContext(), Url.addpaypassword, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("修改成功！");
                // Setting this shared flag to "1" lets other screens treat a payment password as
                // set, without asking the server again.
                AppConsts.PayPsw = "1";
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    private void getCode() {
        // The unmasked number is used, because tvPhone and userPhone now hold only the masked
        // form.
        AppUtils.sendCode(getContext(), phone, tvGetCode);
    }

    @Override
    public void onClick(View v) {
        // Only the get-code and confirm views are registered with this listener in initView.
        switch (v.getId()) {
            case R.id.tvGetCode:
                getCode();
                break;

            case R.id.tvConfirm:
                addpaypassword();
                break;


        }
    }

    @Override
    public String getTitleName() {
        return "设置支付密码";
    }
}
