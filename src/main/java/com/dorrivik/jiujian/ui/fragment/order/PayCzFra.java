/*
 * Recharges the shop's retail wallet with a fixed option. The amount from the "bean" argument is
 * shown but can't be edited, and two mutually exclusive check boxes set payMethod. The pay button
 * posts Url.addRecharge, and pay() sends the returned order number to the WeChat or Alipay prepay
 * endpoint. A WeChat outcome arrives as EVT_WxPay, registered in initView and unregistered in
 * onDestroyView; Alipay's result comes from a worker thread through mHandler. A success on either
 * route runs paySuccess.
 */
package com.dorrivik.jiujian.ui.fragment.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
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
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.bean.WxPayBean;
import com.dorrivik.jiujian.biz.EventCenter;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.utils.SharePrefUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * Pays for one recharge option of the shop's retail wallet (the "bean" that 零售钱包 passes): the
 * recharge order is made with Url.addRecharge, then paid with WeChat or Alipay. A payment that
 * goes through sends EVT_PaySuccess (the wallet loads again) and closes the screen.
 */
public class PayCzFra extends TitleFragment implements View.OnClickListener {

    /**
     * What code for Alipay result messages; the handler ignores any other.
     */
    private static final int SDK_PAY_FLAG = 1;

    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.cb_WeChat)
    CheckBox cbWeChat;
    @BindView(R.id.cb_Alipay)
    CheckBox cbAlipay;
    @BindView(R.id.tvPay)
    TextView tvPay;
    Unbinder unbinder;

    private DataListBean bean;
    /**
     * "0" WeChat, "1" Alipay; null until one is checked.
     */
    private String payMethod;

    /**
     * Bound to the main looper so the Alipay result, produced on a worker thread, is handled where
     * views and toasts may be used. Only status "9000" counts as paid; any other, including a null
     * result map, shows the failure toast.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    paySuccess();
                } else {
                    ToastUtil.show("支付失败！");
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_chongzhi, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        eventCenter.registEvent(this, EventCenter.EventType.EVT_WxPay);
        bean = (DataListBean) getArguments().getSerializable("bean");
        // The amount comes from the chosen option and is locked, so the posted money always
        // matches bean.money.
        etMoney.setText(bean.money);
        etMoney.setEnabled(false);
        // Checking one box unchecks the other, so payMethod follows the box checked last.
        cbWeChat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    payMethod = "0";
                    cbAlipay.setChecked(false);
                }
            }
        });
        cbAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    payMethod = "1";
                    cbWeChat.setChecked(false);
                }
            }
        });
        tvPay.setOnClickListener(this);
    }

    /**
     * 去充值: the recharge order for the option, then its payment.
     */
    private void addRecharge() {
        // Without a chosen method no recharge order is created.
        if (payMethod == null) {
            ToastUtil.show("请选择充值方式");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        // The shop id is read from preferences under the key "shopIp", and is empty when unset.
        map.put("shopId", SharePrefUtil.getString(mContext, "shopIp", ""));
        map.put("optionId", bean.optionId);
        map.put("money", bean.money);
        mOkHttpHelper.post_json(getContext(), Url.addRecharge, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The new recharge order's number is paid at once with the method already chosen.
                pay(resultBean.ordernum);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Both endpoints get the same uid, money and order number; payMethod "0" chooses WeChat,
     * anything else Alipay.
     */
    private void pay(String orderNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("money", bean.money);
        map.put("ordernum", orderNum);
        // These three fields are sent as "0" on every recharge.
        map.put("isdk", "0");
        map.put("dkmoney", "0");
        map.put("points", "0");
        if ("0".equals(payMethod)) {
            mOkHttpHelper.post_json(getContext(), Url.weixinpay, map, new SpotsCallBack<WxPayBean>(mContext) {
                @Override
                public void onSuccess(Response response, WxPayBean resultBean) {
                    // createWXAPI gets null as app id; the request carries the app id returned by
                    // the server.
                    IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
                    PayReq req = new PayReq();
                    req.appId = resultBean.getBody().getAppid();
                    req.partnerId = resultBean.getBody().getPartnerid();
                    req.prepayId = resultBean.getBody().getPrepayid();
                    // Every other signed field comes from the server's prepay body; packageValue
                    // is the fixed "Sign=WXPay".
                    req.packageValue = "Sign=WXPay";
                    req.nonceStr = resultBean.getBody().getNoncestr();
                    req.timeStamp = resultBean.getBody().getTimestamp();
                    req.sign = resultBean.getBody().getSign();
                    // The outcome comes back later as EVT_WxPay.
                    api.sendReq(req);
                }

                @Override
                public void onError(Response response, int code, Exception e) {
                }
            });
        } else {
            mOkHttpHelper.post_json(getContext(), Url.zhifubaopay, map, new SpotsCallBack<ResultBean>(mContext) {
                @Override
                public void onSuccess(Response response, final ResultBean resultBean) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // payV2 blocks until Alipay ends, so it runs off the main thread.
                            Map<String, String> result = new PayTask(act).payV2(resultBean.body, true);
                            // The result map travels to mHandler as the message object, tagged
                            // SDK_PAY_FLAG.
                            mHandler.sendMessage(mHandler.obtainMessage(SDK_PAY_FLAG, result));
                        }
                    }).start();
                }

                @Override
                public void onError(Response response, int code, Exception e) {
                }
            });
        }
    }

    /**
     * Shared end of both payment routes: a toast, EVT_PaySuccess, then the screen closes.
     */
    private void paySuccess() {
        ToastUtil.show("支付成功！");
        eventCenter.sendType(EventCenter.EventType.EVT_PaySuccess);
        act.finishSelf();
    }

    @Override
    public void onEvent(EventCenter.HcbEvent e) {
        // Any EVT_WxPay is taken as a successful payment; no status is read from the event.
        if (e.type == EventCenter.EventType.EVT_WxPay) {
            paySuccess();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView, so a destroyed view gets no WeChat events.
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_WxPay);
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvPay:
                addRecharge();
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "充值";
    }
}
