/*
 * Confirms a newly created group and collects its activation fee. The price and order number come
 * from the fragment arguments. Tapping submit opens a password dialog whose result goes with the
 * order number to the group payment endpoint. A result of "0" broadcasts EVT_PaySuccess through
 * eventCenter. The host activity is finished after any successful response, and also whenever this
 * fragment receives EVT_PaySuccess.
 */
package com.dorrivik.jiujian.ui.fragment.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.BaseBean;
import com.dorrivik.jiujian.biz.EventCenter;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.dialog.InputPswDialogFra;
import com.dorrivik.jiujian.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 创建成功
 */
public class GroupSucFra extends TitleFragment {

    Unbinder unbinder;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    private String ordernum, price;

    @Override
    public String getTitleName() {
        return "群聊创建成功";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_groupsuc, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {

        // Registration lets onEvent close this screen when a payment success is broadcast,
        // including the one qunpayorder sends.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_PaySuccess);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_Qun);
        // Requires arguments carrying ordernum, price and text1 before the view is created.
        ordernum = getArguments().getString("ordernum");
        price = getArguments().getString("price");
        text1.setText(getArguments().getString("text1"));
        text2.setText("请付：" + price + "剪贝  进行激活群聊");

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new password dialog is built on each click, and qunpayorder runs only when it
                // reports success with the entered password.
                new
                        InputPswDialogFra().setOnSuccessListener(new InputPswDialogFra.OnSuccessListener() {
                    @Override
                    public void onSuccess(String psw) {
                        qunpayorder(psw);
                    }
                })

                        .show(getActivity().getSupportFragmentManager(), "Menu");
            }
        });
    }

    private void qunpayorder(String psw) {
        Map<String, Object> map = new HashMap();
        map.put("uid", userId);
        map.put("type", userType);
        map.put("ordernum", ordernum);
        map.put("paypassword", psw);
        mOkHttpHelper.post_json(getContext(), Url.qunpayorder, map, new SpotsCallBack<BaseBean>(getContext()) {

            @Override
            public void onSuccess(Response response, BaseBean o) {
                // The screen closes after any successful response, not only result "0"; the toast
                // shows the server's resultNote either way.
                if (TextUtils.equals("0", o.result)) {
                    eventCenter.sendType(EventCenter.EventType.EVT_PaySuccess);
                }
                act.finishSelf();
                ToastUtil.show(o.resultNote);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

        });
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        super.onEvent(event);
        switch (event.type) {
            case EVT_PaySuccess:
                // Closes the screen whichever sender broadcast the payment success.
                act.finishSelf();
                break;
        }
    }
}
