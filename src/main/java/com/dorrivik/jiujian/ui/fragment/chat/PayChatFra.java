/*
 * Checkout screen for a chat order: it reads the amount and order number from its arguments, lets
 * the user pick balance, WeChat or Alipay in a radio group, and posts the chosen payment to the
 * server. The radio listener sets channel and payMethod together, and pay() reads channel to pick
 * one of three request methods. Balance payment relies on balance and paypassword, which only
 * getUserInfo fills in, and getUserInfo runs from onResume according to userType. Each success
 * path ends the same way: it broadcasts the paid and order events, opens PaySuccessFra and
 * finishes the host. Alipay reports back through mHandler and WeChat through the EVT_WxPay event.
 */
package com.dorrivik.jiujian.ui.fragment.chat;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.beecloud.BCPay;

import com.alipay.sdk.app.PayTask;
import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataobjectBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.bean.WxPayBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.biz.EventCenter;
import com.dorrivik.jiujian.biz.EventCenter.EventType;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.dialog.InputPswDialogFra;
import com.dorrivik.jiujian.ui.fragment.order.PayResult;
import com.dorrivik.jiujian.ui.fragment.order.PaySuccessFra;
import com.dorrivik.jiujian.ui.fragment.user_lfs.XgzfmmFra;
import com.dorrivik.jiujian.utils.BigDecimalUtils;
import com.dorrivik.jiujian.utils.SharePrefUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 支付订单
 */
public class PayChatFra extends TitleFragment {
    /**
     * Channel key read by pay(); it starts as "jb", so balance payment is chosen until another
     * button is checked.
     */
    private String channel = "jb";
    /**
     * Order amount as a decimal string, replaced from the "money" argument in initView.
     */
    private String money = "0";
    private String payMethod = "3";// 支付方式 1:支付宝 2:微信 3:余额
    /**
     * Balance and points come from getUserInfo, which runs on every resume, so they are fresh
     * after returning from a payment app.
     */
    private String balance = "0";
    private String integrals = "0";
    private ProgressDialog loadingDialog;
    Unbinder unbinder;
    /**
     * isdk, points and dkmoney go with every payment request and are never reassigned in this
     * class, so the amount owed, money minus dkmoney, equals money.
     */
    private String isdk = "0";
    private String points = "0";
    /**
     * Null until getUserInfo succeeds; the value "0" makes balancePay open XgzfmmFra instead of
     * asking for a password.
     */
    private String paypassword;
    private String dkmoney = "0";

    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.rgPayGroup)
    RadioGroup rgPayGroup;
    @BindView(R.id.rbWechat)
    RadioButton rbWechat;
    @BindView(R.id.rbAlipay)
    RadioButton rbAlipay;
    @BindView(R.id.rbJb)
    RadioButton rbJb;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.llJf)
    LinearLayout llJf;
    private String orderNum;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_pay_order, container, false);
        // Binding must come before initView, which uses the bound views; unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // The WeChat result reaches this screen only as an event, so the handler is registered
        // before any payment can start.
        eventCenter.registEvent(this::onEvent, EventType.EVT_WxPay);
        // The fragment must be started with arguments holding "money" and "orderNum".
        money = getArguments().getString("money");
        orderNum = getArguments().getString("orderNum");//订单编号

        tvMoney.setText(money);

        llJf.setVisibility(View.GONE);

        // 微信初始化
        String wxInitError = BCPay.initWechatPay(getContext(), AppConsts.WXAPPID);
        if (wxInitError != null) {
            ToastUtil.show("微信初始化失败：" + wxInitError);
        }

        // Shown only while the Alipay task runs and dismissed in onResume when the user comes
        // back.
        loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setMessage("处理中，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);

        // Keeps channel and payMethod in step; an id other than the three buttons leaves both
        // unchanged.
        rgPayGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        switch (checkedId) {
                            case R.id.rbWechat:
                                channel = "wx";
                                payMethod = "2";
                                break;
                            case R.id.rbAlipay:
                                channel = "alipay";
                                payMethod = "1";
                                break;
                            case R.id.rbJb:
                                channel = "jb";
                                payMethod = "3";
                                break;
                        }
                    }
                }
        );


        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay(orderNum);
            }
        });

    }

    /**
     * Posts the stored uid to the given profile URL; only onSuccess acts, so a failed request
     * leaves balance, integrals and paypassword as they were.
     */
    private void getUserInfo(String httpUrl) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(mContext, "uid", ""));
        OkHttpHelper.getInstance().post_json(mContext, httpUrl, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, ResultBean result) {
                if (result.dataobject != null) {
                    balance = result.dataobject.balance;//余额
                    // The response can arrive after onDestroyView has cleared the bound views, so
                    // the button is checked before its label changes.
                    if (rbJb != null) {
                        rbJb.setText("余额支付(" + balance + ")");
                    }
                    integrals = result.dataobject.integrals;//积分
                    paypassword = result.dataobject.paypassword;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Routes by channel. For WeChat or Alipay, money "25.50" minus dkmoney "0" leaves 25.5 > 0 and
     * goes to that app, while an amount owed of 0 falls back to balancePay.
     */
    private void pay(String orderNum) {
        if (channel == null) {
            ToastUtil.show("请选择支付方式！");
            return;
        }
        switch (channel) {
            case "jb":
                balancePay();  //余额支付
                break;
            case "wx"://微信
                if (BigDecimalUtils.subtract(money, dkmoney) > 0) {
                    weChatPay();
                } else {
                    balancePay();
                }
                break;
            case "alipay"://支付宝
                if (BigDecimalUtils.subtract(money, dkmoney) > 0) {
                    zhifubaopay();
                } else {
                    balancePay();
                }
                break;
        }
    }

    private void balancePay() { //余额支付
        // Until the profile has loaded, pressing pay with balance selected does nothing.
        if (paypassword == null) {
            return;
        }
        // A "0" password sends the user to set one first.
        if (TextUtils.equals("0", paypassword)) {
            ActivitySwitcher.startFragment(act, XgzfmmFra.class);
            return;
        }
        // Example: balance "10" against 25.5 owed compares below zero and stops with a toast;
        // otherwise a password dialog collects the password for balancepay.
        if (BigDecimalUtils.compare(balance, BigDecimalUtils.subtract(money, dkmoney).toString()) < 0) {
            ToastUtil.show("余额不足，请选择其它支付方式！");
            return;
        }
        new InputPswDialogFra().setOnSuccessListener(new InputPswDialogFra.OnSuccessListener() {
            @Override
            public void onSuccess(String payPassword) {
                balancepay(payPassword);
            }
        }).show(getActivity().getSupportFragmentManager(), "Menu");
    }

    private void zhifubaopay() {
        Map<String, Object> map = new HashMap<>();
        // Same request body as weChatPay and balancepay, except that there is no password.
        map.put("uid", userId);
        map.put("ordernum", orderNum);
        map.put("money", BigDecimalUtils.subtract(money, dkmoney));
        map.put("isdk", isdk);
        map.put("dkmoney", dkmoney);
        map.put("points", points);

        mOkHttpHelper.post_json(getContext(), Url.zhifubaopay, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The server's body field is the signed order string passed to the Alipay SDK.
                loadingDialog.show();
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // payV2 blocks until the user leaves the Alipay flow, so it runs on its
                        // own thread and posts the result map to mHandler instead of touching
                        // views here.
                        PayTask alipay = new PayTask(act);
                        Map<String, String> result = alipay.payV2(resultBean.body, true);
                        Message msg = new Message();
                        msg.obj = result;
                        msg.what = SDK_PAY_FLAG;
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();

            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private static final int SDK_PAY_FLAG = 1;
    /**
     * Built with the no-argument constructor, it handles messages on the looper of the thread that
     * created the fragment, where the Alipay result turns into UI work.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.e("handleMessage", "" + msg.what);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by payV2; every status other than "9000" shows
                    // the failure toast.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.show("支付成功！");
                        eventCenter.sendType(EventType.EVT_PaySuccess);
                        eventCenter.sendType(EventType.EVT_DOORDER);
                        Bundle bundle = new Bundle();
                        ActivitySwitcher.startFragment(act, PaySuccessFra.class, bundle);
                        act.finishSelf();
                    } else {
                        ToastUtil.show("支付失败！");
                    }
                    break;
                }
            }
        }
    };

    /**
     * The reply supplies the prepay fields for a WeChat PayReq; this fragment learns of success
     * only through the EVT_WxPay event it registered for.
     */
    private void weChatPay() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("ordernum", orderNum);
        map.put("money", BigDecimalUtils.subtract(money, dkmoney));
        map.put("isdk", isdk);
        map.put("dkmoney", dkmoney);
        map.put("points", points);
        mOkHttpHelper.post_json(getContext(), Url.weixinpay, map, new SpotsCallBack<WxPayBean>(mContext) {
            @Override
            public void onSuccess(Response response, WxPayBean resultBean) {
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
                PayReq request = new PayReq();
                request.appId = resultBean.getBody().getAppid();
                request.partnerId = resultBean.getBody().getPartnerid();
                request.prepayId = resultBean.getBody().getPrepayid();
                // Fixed package value used for WeChat app payments.
                request.packageValue = "Sign=WXPay";
                request.nonceStr = resultBean.getBody().getNoncestr();
                request.timeStamp = resultBean.getBody().getTimestamp();
                request.sign = resultBean.getBody().getSign();
                api.sendReq(request);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * The parameter hides the field of the same name: it holds the password the user typed, not
     * the flag from the profile.
     */
    private void balancepay(String paypassword) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("ordernum", orderNum);
        map.put("money", BigDecimalUtils.subtract(money, dkmoney));
        map.put("paypassword", paypassword);
        map.put("isdk", isdk);
        map.put("dkmoney", dkmoney);
        map.put("points", points);

        mOkHttpHelper.post_json(getContext(), Url.balancepay, map, new SpotsCallBack<WxPayBean>(mContext) {
            @Override
            public void onSuccess(Response response, WxPayBean resultBean) {
                // Any success response counts as paid; the events and navigation match the Alipay
                // and WeChat paths.
                eventCenter.sendType(EventType.EVT_PaySuccess);
                eventCenter.sendType(EventType.EVT_DOORDER);
                Bundle bundle = new Bundle();
                ActivitySwitcher.startFragment(act, PaySuccessFra.class, bundle);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Returning from the Alipay app lands here, so the dialog closes and the profile reloads,
        // which refreshes balance after each attempt.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // userType "0", "1" and "2" select memberinfo, barberinfo and shopsinfo; any other value
        // skips the fetch, and paypassword stays null.
        switch (userType) {
            case "0":
                getUserInfo(Url.memberinfo);
                break;
            case "1":
                getUserInfo(Url.barberinfo);
                break;
            case "2":
                getUserInfo(Url.shopsinfo);
                break;
        }
    }

    @Override
    public void onEvent(EventCenter.HcbEvent e) {
        super.onEvent(e);
        // Only EVT_WxPay is handled here; every event still goes to the base class first.
        if (e.type.equals(EventType.EVT_WxPay)) {
            eventCenter.sendType(EventType.EVT_PaySuccess);
            eventCenter.sendType(EventType.EVT_DOORDER);
            Bundle bundle = new Bundle();
            ActivitySwitcher.startFragment(act, PaySuccessFra.class, bundle);
            act.finishSelf();
        }
    }

    @Override
    public String getTitleName() {
        return "收银台";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which is why the async profile callback checks rbJb before using
        // it.
        unbinder.unbind();
    }
}
