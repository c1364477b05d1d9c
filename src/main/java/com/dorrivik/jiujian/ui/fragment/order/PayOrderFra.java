/*
 * Lets the user settle an order with Alipay, WeChat or account balance, and optionally offset part
 * of the price with points. The order number, amount and points cap come from the arguments. Each
 * resume refetches the user's balance, points and payment-password flag, and that response then
 * triggers a fetch of the points rate, from which the offset and the shown total are computed. The
 * pay button routes by the chosen channel: Alipay or WeChat is used only while something remains
 * after the offset, and otherwise the balance path asks for the payment password. Every successful
 * path sends the same two events, opens PaySuccessFra and closes the host.
 */
package com.dorrivik.jiujian.ui.fragment.order;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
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
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.dialog.InputPswDialogFra;
import com.dorrivik.jiujian.ui.fragment.user_lfs.XgzfmmFra;
import com.dorrivik.jiujian.utils.AmountUtil;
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

//选择付款方式
public class PayOrderFra extends TitleFragment {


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
    @BindView(R.id.tvJf)
    TextView tvJf;
    @BindView(R.id.cbJiFen)
    Switch cbJiFen;
    Unbinder unbinder;
    /**
     * Starts as "jb", matching payMethod "3", so balance is the channel until a radio button
     * changes it; pay() switches on this value.
     */
    private String channel = "jb";//支付渠道
    private String money = "0";//支付金额
    private String orderNum;//订单号;
    private String payMethod = "3"; //支付方式 1.支付宝 2.微信 3.余额
    //余额
    private String balance = "0";
    //积分
    private String integrals = "0";//积分--折扣
    //用户积分
    private String userPoints = "0";
    //是否积分抵扣
    private String isdk = "1";//1抵扣；0不抵扣
    //积分抵扣的值
    private String points = "0";//已使用积分
    //积分抵扣的钱
    private String dkmoney = "0";//积分抵扣的钱
    //用户积分抵扣的钱
    private String userDkMoney = "0";//用户最大抵扣金额
    private String pointFee;//最大使用金额百分比
    private String rate;//积分比例
    /**
     * Stays null until getUserInfo succeeds; balancePay uses that null to tell the user the data
     * is still loading.
     */
    private String paypassword;//支付密码 0未设置，1已设置
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Shown while the Alipay SDK runs and dismissed in onResume when the user comes back to this
     * screen.
     */
    private ProgressDialog loadingDialog;

    /**
     * Bound to the looper of the thread that creates the fragment, so the Alipay result posted
     * from the worker thread in zhifubaopay is handled back on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.e("handleMessage", msg.what + "");
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by PayTask.payV2 in zhifubaopay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtil.show("支付成功！");
                        // Same success sequence as balancepay and the WeChat event in onEvent:
                        // notify listeners, open the result screen with an empty bundle, then
                        // close the host.
                        eventCenter.sendType(EventCenter.EventType.EVT_PaySuccess);
                        eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
                        Bundle bundle = new Bundle();
                        ActivitySwitcher.startFragment(act, PaySuccessFra.class, bundle);

                        act.finishSelf();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtil.show("支付失败！");
                    }
                    break;
                }
                default:
                    break;

            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_pay_order, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // initView touches the bound views, so it must run after ButterKnife.bind.
        initView();
        return rootView;
    }

    private void initView() {
        // WeChat results arrive as an EVT_WxPay event rather than as a callback; onEvent finishes
        // that flow.
        eventCenter.registEvent(this::onEvent, EventCenter.EventType.EVT_WxPay);
        money = getArguments().getString("money");
        orderNum = getArguments().getString("orderNum");
        pointFee = getArguments().getString("pointFee");

        // A missing or empty argument caps the points offset at 0.1 of the order amount.
        if (TextUtils.isEmpty(pointFee)) {
            pointFee = "0.1";
        }
        tvMoney.setText(money);
        // initWechatPay returns null on success or an error message; a failure is only shown, and
        // WeChat stays selectable.
        String erroMsg = BCPay.initWechatPay(getContext(), AppConsts.WXAPPID);
        if (null != erroMsg) {
            ToastUtil.show("微信初始化失败：" + erroMsg);
        }
        loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setMessage("处理中，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);
        // Keeps channel and payMethod in step with the checked radio button; any other id leaves
        // both unchanged.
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
                        channel = "jb";//金币
                        payMethod = "3";
                        break;
                }
            }
        });

        cbJiFen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Re-applies the capped offset computed by findproportions, and rate is only set
                // once that request succeeds. Example: userDkMoney 3 and rate 100 give points 300,
                // so an amount of 30 shows the remainder 27 plus 300 points.
                if (isChecked) {
                    isdk = "1";
                    dkmoney = userDkMoney;
                    points = BigDecimalUtils.multiply(userDkMoney, rate) + "";
                    tvMoney.setText(AmountUtil.get2Double(BigDecimalUtils.subtract(money, dkmoney)) + " + " + (int) Double.parseDouble(points) + "积分");

                } else {
                    // Turning the switch off zeroes the offset, so every payment request then
                    // sends the full amount with isdk "0".
                    isdk = "0";
                    dkmoney = "0";
                    points = "0";
                    tvMoney.setText(money);
                }
            }
        });

        //支付
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pay(orderNum);
            }
        });
    }


    //获得用户的余额信息
    private void getUserInfo(String httpUrl) {
        // Posts the stored uid to whichever endpoint onResume picked for the user type.
        Map<String, Object> map = new HashMap<>();
        String uid = SharePrefUtil.getString(mContext, "uid", "");
        map.put("uid", uid);
        OkHttpHelper.getInstance().post_json(mContext, httpUrl, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtil.show("获取用户信息失败，请检查网络！");
            }

            @Override
            public void onSuccess(Response response, ResultBean result) {
                // A response without dataobject leaves the earlier values in place and skips the
                // rate request.
                if (result.dataobject != null) {
                    DataobjectBean dataobject = result.dataobject;
                    balance = dataobject.balance;
                    userPoints = dataobject.points;
                    rbJb.setText("余额支付(" + balance + ")");
                    integrals = dataobject.integrals;
                    paypassword = dataobject.paypassword;

                    // The rate request is chained here because its computation needs userPoints
                    // from this response.
                    findproportions();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtil.show("获取用户信息失败，请稍后重试！");
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    //获得积分比例
    private void findproportions() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", "20");
        OkHttpHelper.getInstance().post_json(mContext, Url.findproportions, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean result) {
                // In the lines below, points divided by rate yields an amount of money, so rate is
                // read as points per unit of money.
                rate = result.content;
                // Example: 500 points at rate 100 give 5; with money 30 and pointFee 0.1 the cap
                // is 3, so 5 >= 3 lowers userDkMoney to 3 and points becomes 3 × 100 = 300.
                userDkMoney = BigDecimalUtils.divide(userPoints, rate).toString();
                if (BigDecimalUtils.compare(userDkMoney, BigDecimalUtils.multiply(money, pointFee).toString()) >= 0) {
                    userDkMoney = BigDecimalUtils.multiply(money, pointFee).toString();
                }
                points = BigDecimalUtils.multiply(userDkMoney, rate) + "";
                tvJf.setText("使用" + points + "积分抵扣" + userDkMoney + "元");
                // The total is recomputed only while the offset is on; otherwise tvMoney keeps the
                // plain amount.
                if (TextUtils.equals("1", isdk)) {
                    dkmoney = userDkMoney;
                    tvMoney.setText(AmountUtil.get2Double(BigDecimalUtils.subtract(money, dkmoney)) + " + " + (int) Double.parseDouble(points) + "积分");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });

    }

    //支付
    private void pay(String orderNum) {
        if (channel == null) {
            ToastUtil.show("请选择支付方式！");
            return;
        }
        switch (channel) {
            case "alipay":
                // An external payment starts only when something is left after the points offset;
                // money 30 with dkmoney 30 leaves 0, so the order goes through balancePay instead.
                if (BigDecimalUtils.subtract(money, dkmoney) > 0)
                    zhifubaopay();
                else
                    balancePay();
                break;
            case "wx":
                if (BigDecimalUtils.subtract(money, dkmoney) > 0) {
                    weChatPay();
                } else
                    balancePay();
                break;
            case "jb":
                // Balance payment also carries the offset, so only money minus dkmoney is checked
                // and charged.
                balancePay();
                break;
        }
    }

    private void balancePay() {
        // paypassword is filled by getUserInfo, so null means that request has not returned yet.
        if (paypassword == null) {
            ToastUtil.show("正在获取用户信息，请稍候！");
            return;
        }
        // Without a payment password, the user is sent to XgzfmmFra, no payment is attempted, and
        // pay must be tapped again afterwards.
        if (paypassword.equals("0")) {
            ActivitySwitcher.startFragment(act, XgzfmmFra.class);
            return;
        }
        // The balance must cover the remainder after the offset; a balance of 20 against 30 − 3 =
        // 27 stops here.
        if (BigDecimalUtils.compare(balance, BigDecimalUtils.subtract(money, dkmoney).toString()) < 0) {
            ToastUtil.show("余额不足，请选择其它支付方式！");
            return;
        }
        // The entered password goes straight to balancepay, which sends it in the request.
        new InputPswDialogFra()
                .setOnSuccessListener(new InputPswDialogFra.OnSuccessListener() {
                    @Override
                    public void onSuccess(String payWord) {
                        balancepay(payWord);
                    }
                })
                .show(getActivity().getSupportFragmentManager(), "Menu");
    }

    //支付宝支付
    private void zhifubaopay() {
        Map<String, Object> map = new HashMap<>();
        // Same fields as weChatPay and balancepay: the remainder after the offset as money, plus
        // isdk, dkmoney and points.
        map.put("uid", userId);
        map.put("ordernum", orderNum);
        map.put("money", BigDecimalUtils.subtract(money, dkmoney));
        map.put("isdk", isdk);
        map.put("dkmoney", dkmoney);
        map.put("points", points);
        mOkHttpHelper.post_json(getContext(), Url.zhifubaopay, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // 必须异步调用
                loadingDialog.show();
                final Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(act);
                        // payV2 blocks until the Alipay flow ends, which is why it runs on its own
                        // thread; resultBean.body from the server is passed as the order info.
                        Map<String, String> map = alipay.payV2(resultBean.body, true);
                        Message msg = new Message();
                        msg.obj = map;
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

    //微信支付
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
                // The request is built from the server's response, with packageValue fixed to the
                // "Sign=WXPay" value the WeChat SDK expects; success is not handled here but
                // arrives later as EVT_WxPay.
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
                PayReq request = new PayReq();
                request.appId = resultBean.getBody().getAppid();
                request.partnerId = resultBean.getBody().getPartnerid();
                request.prepayId = resultBean.getBody().getPrepayid();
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

    //余额支付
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

                // The response body is not read; reaching onSuccess counts as a completed payment.
                eventCenter.sendType(EventCenter.EventType.EVT_PaySuccess);
                eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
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
        // Returning from the Alipay flow resumes this fragment, so the dialog shown in zhifubaopay
        // is closed here.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // User info is refetched on every resume, so balance and points are current after
        // returning from another screen; userType picks the member, barber or shop endpoint, and
        // any other value fetches nothing.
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
        // Only EVT_WxPay completes the payment here; other events go to the base handler only.
        if (e.type.equals(EventCenter.EventType.EVT_WxPay)) {
            eventCenter.sendType(EventCenter.EventType.EVT_PaySuccess);
            eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
            Bundle bundle = new Bundle();
            ActivitySwitcher.startFragment(act, PaySuccessFra.class, bundle);

            act.finishSelf();

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in onCreateView.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "选择付款方式";
    }
}
