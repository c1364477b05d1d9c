/*
 * Builds the sell form for ad packages: it fills a price hint, a payment account and a usable
 * quantity from a bean passed in the arguments, or fetches the same data when none is passed. Two
 * text watchers keep the shown total equal to price times quantity, with quantity capped by the
 * usable amount and by 1000. The account row opens a dialog whose input savePayDetails saves, and
 * the submit button checks price, quantity and account before addAdpackage posts the sale.
 * Successful saves and sales broadcast EVT_DOADDBAO, and a successful sale also finishes the
 * screen.
 */
package com.dorrivik.jiujian.ui.fragment.prop;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.luck.picture.lib.utils.DoubleUtils;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.BaseBean;
import com.dorrivik.jiujian.bean.MyAdBaoBean;
import com.dorrivik.jiujian.biz.EventCenter;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.dialog.SavePayDetailsDialog;
import com.dorrivik.jiujian.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * @描述 卖出
 */
public class SellAdFra extends TitleFragment implements View.OnClickListener {

    Unbinder unbinder;
    @BindView(R.id.adPrice)
    TextView adPrice;
    @BindView(R.id.adNum)
    TextView adNum;
    @BindView(R.id.zhZFB)
    TextView zhZFB;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.submitTv)
    TextView submitTv;
    @BindView(R.id.des)
    TextView des;
    @BindView(R.id.totalPrice)
    TextView totalPrice;

    /**
     * Quantity last parsed from adNum after capping; both watchers and addAdpackage read it, and
     * it keeps its old value when the field is cleared.
     */
    private int num;
    /**
     * Usable amount from the bean's getUse; it is 0 until the bean arrives, and while it is 0 any
     * entered quantity is cut to 0.
     */
    long usable = 0;

    private MyAdBaoBean adBaoBean;
    SavePayDetailsDialog payDetailsDialog;

    /**
     * Payment account checked before submit; set from the bean and replaced after a successful
     * savePayDetails.
     */
    private String account;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_sellad, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        adBaoBean = (MyAdBaoBean) getArguments().getSerializable("bean");
        // Without a passed bean, the hint, account label, usable amount and account stay unset
        // until getAdBao responds.
        if (adBaoBean == null) {
            getAdBao();
        } else {
            des.setText(String.format("官方指导价：%s元\n参考区间：%s ~ %s", adBaoBean.getPackagePrice(), adBaoBean.getDownFee(), adBaoBean.getUpFee()));
            zhZFB.setText("支付宝（" + adBaoBean.getAccount() + "）     >");
            if (!TextUtils.isEmpty(adBaoBean.getUse())) {
                usable = Long.parseLong(adBaoBean.getUse());
            }
            account = adBaoBean.getAccount();
        }
        zhZFB.setOnClickListener(this);
        submitTv.setOnClickListener(this);


        adNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String num2 = adNum.getText().toString();
                if (!TextUtils.isEmpty(num2)) {
                    try {
                        num = Integer.parseInt(num2);
                    } catch (NumberFormatException e) {
                        // Text that does not parse, such as a value beyond int range, becomes
                        // Integer.MAX_VALUE so the cap below reduces it to the limit.
                        num = Integer.MAX_VALUE;
                    }
                    // The cap is min(usable, 1000). With usable 5000 an entry of 1200 becomes 1000,
                    // and with usable 50 an entry of 80 becomes 50.
                    if (usable > 1000) {
                        if (num > 1000) {
                            num = 1000;
                            // setText fires this watcher again, but the second pass sees a value
                            // equal to the cap and makes no further change.
                            adNum.setText(num + "");
                        }
                    } else {
                        if (num > usable) {
                            num = (int) usable;
                            adNum.setText(num + "");
                        }
                    }

                    String price = adPrice.getText().toString();
                    if (!TextUtils.isEmpty(price) && !TextUtils.equals(price.trim(), ".")) {
                        // A lone "." is excluded because BigDecimal cannot parse it. Example:
                        // price 2.5 and quantity 40 show 总价：￥100.0.
                        totalPrice.setText("总价：￥" + new BigDecimal(price).multiply(new BigDecimal(num)));
                    } else {
                        totalPrice.setText("总价：￥" + 0);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        adPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String price = adPrice.getText().toString();
                if (!TextUtils.isEmpty(price) && !TextUtils.equals(price.trim(), ".")) {
                    // Uses the stored num, so changing the price recomputes the total without
                    // reparsing the quantity; before any quantity is typed num is 0 and the total
                    // shows 0.
                    totalPrice.setText("总价：￥" + new BigDecimal(price).multiply(new BigDecimal(num)));
                } else {
                    totalPrice.setText("总价：￥" + 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    private void getAdBao() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        mOkHttpHelper.post_json(getContext(), Url.myAdPackage, map, new BaseCallback<MyAdBaoBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, MyAdBaoBean myAdBaoBean) {
                if (myAdBaoBean != null) {
                    adBaoBean = myAdBaoBean;
                    // Same setup as the passed-bean branch in initView; a null response changes
                    // nothing.
                    des.setText(String.format("官方指导价：%s元\n参考区间：%s ~ %s", adBaoBean.getPackagePrice(), adBaoBean.getDownFee(), adBaoBean.getUpFee()));
                    zhZFB.setText("支付宝（" + adBaoBean.getAccount() + "）     >");
                    if (!TextUtils.isEmpty(adBaoBean.getUse())) {
                        usable = Long.parseLong(adBaoBean.getUse());
                    }
                    account = adBaoBean.getAccount();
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


    @Override
    public void onClick(View v) {
        // Taps that come too close together are dropped, so dialogs and submit requests are not
        // doubled.
        if (DoubleUtils.isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.zhZFB:
                // If the bean has not arrived yet, the dialog opens with an empty name and
                // account.
                payDetailsDialog = new SavePayDetailsDialog(getContext(), adBaoBean==null?"":adBaoBean.getAccountName(),adBaoBean==null?"":adBaoBean.getAccount());
                payDetailsDialog.setNumChanngeLi(new SavePayDetailsDialog.NumChanngeLi() {
                    @Override
                    public void channgeNum(String num) {
                        savePayDetails(num);
                    }
                });
                payDetailsDialog.show();
                break;
            case R.id.submitTv:
                addAdpackage();
                break;
        }

    }

    private void savePayDetails(String newAccount) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        map.put("account", newAccount);
        mOkHttpHelper.post_json(getContext(), Url.savePayDetails, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean resultBean) {
                // On success the label, the bean and the account field are all updated, so the
                // next submit passes the account check without refetching.
                if (TextUtils.equals("0", resultBean.result)) {
                    if (payDetailsDialog != null && payDetailsDialog.isShowing()) {
                        payDetailsDialog.dismiss();
                    }
                    ToastUtil.show("设置成功");
                    zhZFB.setText("支付宝（" + newAccount + "）     >");
                    if (adBaoBean != null) {
                        adBaoBean.setAccount(newAccount);
                    }
                    account = newAccount;
                    eventCenter.sendType(EventCenter.EventType.EVT_DOADDBAO);
                } else {
                    ToastUtil.show(resultBean.resultNote);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    private void addAdpackage() {
        String price = adPrice.getText().toString();
        // Checks run in the order price, quantity, account, and the first failure shows its
        // message and stops.
        if (TextUtils.isEmpty(price) || TextUtils.equals(price.trim(), ".")) {
            ToastUtil.show("请输入价格");
            return;
        }
        // The empty-text check covers a cleared quantity field, where num still holds an earlier
        // value.
        if (num <= 0 || TextUtils.isEmpty(adNum.getText().toString())) {
            ToastUtil.show("请输入数量");
            return;
        }
        if (TextUtils.isEmpty(account)) {
            ToastUtil.show("添加收款账户");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        // The field text is sent instead of num; the watcher has already rewritten any entry above
        // the cap.
        map.put("qty", adNum.getText().toString());
        map.put("price", adPrice.getText().toString());
        map.put("icon", "icon");
        mOkHttpHelper.post_json(getContext(), Url.addAdpackage, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean resultBean) {
                // A successful sale broadcasts EVT_DOADDBAO before closing the screen; a failure
                // keeps the form open and shows the server note.
                if (TextUtils.equals("0", resultBean.result)) {
                    eventCenter.sendType(EventCenter.EventType.EVT_DOADDBAO);
                    act.finishSelf();
                } else {
                    ToastUtil.show(resultBean.resultNote);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "卖出";
    }
}
