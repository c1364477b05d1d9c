/*
 * Takes a top-up amount and a payment choice, asks the server to create a recharge order, then
 * pays that order through the WeChat or Alipay SDK. A tap on tvPay runs memberRecharge. Its
 * success stores orderNum and calls recharge, which picks weChatRecharge or alipayRecharge by
 * payMethod; both post the same order fields to their own endpoint. The Alipay result returns from
 * a worker thread through mHandler. WeChat completion arrives as an EVT_WxPay event in onEvent.
 * Both success paths send EVT_PaySuccess, open ChongZhiSuccessFra and finish the host activity.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.bean.WxPayBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.biz.EventCenter;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.order.PayResult;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 充值
 */
public class ChongZhiFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.cb_WeChat)
    CheckBox cbWeChat;
    @BindView(R.id.cb_Alipay)
    CheckBox cbAlipay;
    @BindView(R.id.tvPay)
    TextView tvPay;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the bound view
     * fields are null after that.
     */
    Unbinder unbinder;
    /**
     * Holds "0" for WeChat or "1" for Alipay. It is set when a box becomes checked and cleared
     * when neither box is checked, so it is null while no method is picked.
     */
    private String payMethod;
    /**
     * Order number from the memberRecharge response, sent as ordernum to the payment endpoint;
     * alipayRecharge replaces it with the orderNum of its own response.
     */
    private String orderNum;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_chongzhi, container, false);
        // Binding must come before initView, which attaches listeners to the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Registers for the WeChat completion event so that onEvent can move on to the success
        // screen.
        eventCenter.registEvent(this::onEvent, EventCenter.EventType.EVT_WxPay);

        // The two boxes act as a radio pair: checking one unchecks the other. An uncheck clears
        // payMethod only when the other box is not checked either.
        cbAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    payMethod = "1";
                    // Unchecking WeChat here fires its own listener with false; Alipay is already
                    // checked by then, so that call leaves payMethod at "1".
                    cbWeChat.setChecked(false);
                } else if (!cbWeChat.isChecked()) {
                    payMethod = null;
                }
            }
        });

        cbWeChat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    payMethod = "0";
                    // Mirrors the Alipay listener: the nested uncheck of Alipay sees WeChat
                    // checked and leaves payMethod at "0".
                    cbAlipay.setChecked(false);
                } else if (!cbAlipay.isChecked()) {
                    payMethod = null;
                }
            }
        });

        tvPay.setOnClickListener(this);

    }

    /**
     * Validates the input and creates the order; payment starts only from the success callback, so
     * orderNum is set before recharge reads it.
     */
    private void memberRecharge() {
        // Only emptiness is checked; the text goes to the server exactly as typed, so "50" is sent
        // as money "50".
        if (TextUtils.isEmpty(etMoney.getText().toString())) {
            ToastUtil.show("请输入充值金额");
            return;
        }

        // payMethod is null only while neither box is checked.
        if (payMethod == null) {
            ToastUtil.show("请选择充值方式");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        // userId and userType are inherited fields.
        map.put("uid", userId);
        map.put("money", etMoney.getText().toString());
        map.put("type", userType);
        mOkHttpHelper.post_json(getContext(), Url.memberRecharge, map, new SpotsCallBack<ResultBean>(mContext) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Must be stored before recharge, because the payment request sends it as
                // ordernum.
                orderNum = resultBean.ordernum;
                recharge();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    private void recharge() {
        // payMethod is read when the order response arrives, not at the moment of the tap.
        switch (payMethod) {
            case "0":
                weChatRecharge();
                break;
            case "1":
                alipayRecharge();
                break;
        }
    }

    /**
     * Posts the order to the Alipay endpoint; on success the response body is the order string
     * passed to PayTask.payV2.
     */
    private void alipayRecharge() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("money", etMoney.getText().toString());
        map.put("ordernum", orderNum);
        // isdk, dkmoney and points are sent as "0" from this screen.
        map.put("isdk", "0");
        map.put("dkmoney", "0");
        map.put("points", "0");
        mOkHttpHelper.post_json(getContext(), Url.zhifubaopay, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtil.show("支付失败！");
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                orderNum = resultBean.orderNum;

                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // payV2 blocks until the user leaves the Alipay flow, so it runs on this
                        // new thread; true asks the SDK to show its loading view.
                        PayTask alipay = new PayTask(act);
                        Map<String, String> result = alipay.payV2(resultBean.body, true);
                        // The result map goes in obj and is tagged with SDK_PAY_FLAG so
                        // handleMessage can cast it back.
                        Message msg = new Message();
                        msg.obj = result;
                        msg.what = SDK_PAY_FLAG;
                        mHandler.sendMessage(msg);
                    }
                };
                // 在子线程中调起支付，结果经 mHandler 回到主线程
                new Thread(payRunnable).start();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                ToastUtil.show("支付失败！");
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Tags messages that carry an Alipay result; mHandler ignores every other what value.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that builds
     * the fragment, where the toasts and navigation below run.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            Log.e("handleMessage", msg.what + "");
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Only resultStatus decides the outcome below.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.show("支付成功！");
                        // Same steps as the WeChat path in onEvent: send EVT_PaySuccess, open the
                        // success screen with an empty bundle, then close this activity.
                        eventCenter.sendType(EventCenter.EventType.EVT_PaySuccess);
                        Bundle bundle = new Bundle();
                        ActivitySwitcher.startFragment(act, ChongZhiSuccessFra.class, bundle);
                        act.finishSelf();
                    } else {
                        ToastUtil.show("支付失败！");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Sends the same fields as alipayRecharge to the WeChat endpoint, then builds a PayReq from
     * the signed values in the response body.
     */
    private void weChatRecharge() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("money", etMoney.getText().toString());
        map.put("ordernum", orderNum);
        map.put("isdk", "0");
        map.put("dkmoney", "0");
        map.put("points", "0");
        mOkHttpHelper.post_json(getContext(), Url.weixinpay, map, new BaseCallback<WxPayBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtil.show("支付失败！");
            }

            @Override
            public void onSuccess(Response response, WxPayBean resultBean) {
                // Passing null as the app id works because the request carries its own appId from
                // the server.
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);

                PayReq req = new PayReq();
                req.appId = resultBean.getBody().getAppid();
                req.partnerId = resultBean.getBody().getPartnerid();
                req.prepayId = resultBean.getBody().getPrepayid();
                // Fixed package value the WeChat SDK expects for app payments; the other fields
                // must match what the server signed.
                req.packageValue = "Sign=WXPay";
                req.nonceStr = resultBean.getBody().getNoncestr();
                req.timeStamp = resultBean.getBody().getTimestamp();
                req.sign = resultBean.getBody().getSign();
                // sendReq only hands the request to WeChat; the outcome comes back later as
                // EVT_WxPay, not in this callback.
                api.sendReq(req);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                ToastUtil.show("支付失败！");
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, so code that touches them must run only while
        // the view exists.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "充值";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvPay:
                memberRecharge();
                break;
        }
    }

    @Override
    public void onEvent(EventCenter.HcbEvent e) {
        super.onEvent(e);
        // Any EVT_WxPay is handled as a success here; this method reads no status from the event.
        if (e.type.equals(EventCenter.EventType.EVT_WxPay)) {
            eventCenter.sendType(EventCenter.EventType.EVT_PaySuccess);
            Bundle bundle = new Bundle();
            ActivitySwitcher.startFragment(act, ChongZhiSuccessFra.class, bundle);
            act.finishSelf();
        }
    }
}
