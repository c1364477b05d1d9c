/*
 * Registers a new phone number on the spot: the user enters a number, requests an SMS code, picks
 * a region and confirms. Getting a code runs two requests in order, first a check that the number
 * is not registered, then the SMS send; only a successful send sets codeSent. The region arrives
 * as a SelectAddressEvent after SelectProvinceFra, which fills province, city and area. Confirm
 * checks codeSent, the typed code and the region before posting everything, with the current user
 * id, to the open endpoint.
 */
package com.dorrivik.jiujian.ui.fragment.system;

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
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.event.SelectAddressEvent;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.login.SelectProvinceFra;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.StringUtils;
import com.dorrivik.jiujian.utils.TimerUtil;
import com.dorrivik.jiujian.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 面对面开通
 */
public class FaceToFaceFra extends TitleFragment implements View.OnClickListener {


    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    Unbinder unbinder;

    /**
     * Null until a SelectAddressEvent arrives; confirm refuses to submit while any of the three is
     * null.
     */
    private String province;
    private String city;
    private String area;
    /**
     * Set only after the SMS endpoint returns result "0", and never cleared in this fragment.
     */
    boolean codeSent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_face_face, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // This register pairs with the unregister in onDestroyView; EventBus throws if the same
        // subscriber is registered twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this);

        tvGetCode.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvArea.setOnClickListener(this);
    }

    private void phoneRegister() {
        Map<String, Object> params = new HashMap<>();
        // Sent as typed; emptiness and mobile format are checked only later in getCode, once the
        // server reports isRegister "0".
        params.put("phoneNum", etAccount.getText().toString());
        mOkHttpHelper.post_json(getContext(), Url.phoneNumIsRegister, params, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Only "0" moves on to sending a code; any other value is treated as already
                // registered.
                if (resultBean.isRegister.equals("0")) { // 未注册

                    getCode();
                } else {
                    ToastUtil.show("该手机号已注册");

                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtil.show(getString(R.string.httperror));
            }


        });
    }

    private void getCode() { //拿取验证码数据
        String phone = etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {  //判断号码是否为空
            ToastUtil.show("请输入手机号");
            return;
        } else if (!StringUtils.isMobile(phone)) {  //判断手机号是否合格
            ToastUtil.show("输入的手机号格式不正确");
            return;
        }
        Map<String, Object> params = new HashMap<>();

        params.put("phoneNum", phone);
        mOkHttpHelper.post_json(getContext(), Url.sendSmsCode, params, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean info) {
                // Result "0" means the code was sent: codeSent is set and tvGetCode starts its
                // countdown; any other result shows the server's note and leaves codeSent
                // unchanged.
                if (info.getResult().equals("0")) {
                    codeSent = true;
                    //验证码倒计时
                    new TimerUtil(tvGetCode).timers();
                    ToastUtil.show("验证码已发送，请注意查收");
                } else {
                    ToastUtil.show(info.getResultNote());
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtil.show(getString(R.string.httperror));
            }


        });

    }

    private void faceToFaceOpen() {
        Map<String, Object> params = new HashMap<>();
        // userId is inherited; the phone and code are sent as typed, while confirm checked a
        // trimmed copy of the code.
        params.put("uid", userId);
        params.put("phoneNum", etAccount.getText().toString());
        params.put("code", etCode.getText().toString());
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        mOkHttpHelper.post_json(mContext, Url.faceToFaceOpen, params, new SpotsCallBack<ResultBean>(mContext) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                act.finish();
                ToastUtil.show("注册成功！");
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

        });
    }

    /**
     * Runs on the main thread, where updating tvArea directly is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectAddress(SelectAddressEvent event) { //选择地址后回调
        province = event.province;
        city = event.city;
        area = event.area;
        tvArea.setText(province + " " + city + " " + area);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }


    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tvGetCode:
                phoneRegister();
                break;
            case R.id.tvConfirm:
                String inputCode = etCode.getText().toString().trim();

                // Checks run in order and stop at the first failure: code requested, code typed,
                // region chosen.
                if (!codeSent) {
                    ToastUtil.show("请获取验证码");
                } else if (StringUtil.isEmpty(inputCode)) {
                    ToastUtil.show("请输入验证码");
                } else if (province == null || city == null || area == null) {
                    ToastUtil.show("请选择地区");
                } else {
                    faceToFaceOpen();
                }
                break;
            case R.id.tvArea: //选择地区
                // The chosen region comes back through onSelectAddress, not through a result
                // callback.
                ActivitySwitcher.startFragment(act, SelectProvinceFra.class);
                break;
            default:
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "面对面开通";
    }
}
