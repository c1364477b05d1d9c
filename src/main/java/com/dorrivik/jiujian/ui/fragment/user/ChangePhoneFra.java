/*
 * One screen serves two flows chosen by the int argument "type". In delete mode the new-phone row
 * is hidden, and both the code request and the submit use the stored userPhone instead of etPhone.
 * confirm posts uid, userType, phone and code. On success a delete logs out of the IM, blanks the
 * saved uid, opens login and finishes the activity. A phone change instead saves the new number
 * and closes only this screen.
 */
package com.dorrivik.jiujian.ui.fragment.user;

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
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.login.LoginFra;
import com.dorrivik.jiujian.utils.AppUtils;
import com.dorrivik.jiujian.utils.SharePrefUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 更换登录手机号：验证码发到新号码。参数 type 为 1 时是注销账户：验证码发到当前号码，确认后注销并回到登录。
 */
public class ChangePhoneFra extends TitleFragment implements View.OnClickListener {
    Unbinder unbinder;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.llNewPhone)
    LinearLayout llNewPhone;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    private int type;//0更换手机号 1注销账户

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_change_login_phone, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // No arguments gives 0, and getInt also returns 0 for a missing key, so only an explicit 1
        // selects deletion.
        type = getArguments() == null ? 0 : getArguments().getInt("type");
        // Masking keeps the first three and the last four characters, but only for an 11-character
        // value; e.g. "12345678901" becomes "123****8901". Any other length, or null, is shown as
        // is.
        if (userPhone != null && userPhone.length() == 11) {
            tvPhone.setText(userPhone.substring(0, 3) + "****" + userPhone.substring(7, 11));
        } else {
            tvPhone.setText(userPhone);
        }
        if (type == 1) {
            llNewPhone.setVisibility(View.GONE);
            tvConfirm.setText("确认注销");
        }
        tvGetCode.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    private void confirm() {
        // In delete mode the current number is used, so the hidden etPhone is never read.
        String phone = type == 1 ? userPhone : etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号码");
            return;
        }
        // The code is only checked for emptiness and is sent as typed, without trimming.
        if (TextUtils.isEmpty(etCode.getText())) {
            ToastUtil.show("请输入验证码");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        map.put("phone", phone);
        map.put("code", etCode.getText().toString());
        // The type field picks deletemember or bindingphone; the request body is the same for
        // both.
        mOkHttpHelper.post_json(getContext(), type == 1 ? Url.deletemember : Url.bindingphone, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (type == 1) {
                    ToastUtil.show("账户已注销");
                    // Logs out of the IM as SettingFra's log out does.
                    V2TIMManager.getInstance().logout(null);
                    // Clears the stored uid, then opens login and finishes the whole activity, not
                    // just this screen.
                    SharePrefUtil.saveString(mContext, "uid", "");
                    ActivitySwitcher.startLogin(act, LoginFra.class);
                    act.finish();
                } else {
                    ToastUtil.show("修改成功！");
                    // Stores the number that was just bound under "phone".
                    SharePrefUtil.saveString(mContext, "phone", phone);
                    act.finishSelf();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvGetCode:
                // Picks the number the same way confirm does; tvGetCode is passed to sendCode
                // along with the number.
                AppUtils.sendCode(getContext(), type == 1 ? userPhone : etPhone.getText().toString().trim(), tvGetCode);
                break;
            case R.id.tvConfirm:
                confirm();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        // Reads the argument directly rather than the type field, so the title does not depend on
        // initView having run.
        return getArguments() != null && getArguments().getInt("type") == 1 ? "注销账户" : "更换手机号";
    }
}
