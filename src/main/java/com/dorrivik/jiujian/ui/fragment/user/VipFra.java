/*
 * Shows the VIP membership offer: two images and a price fetched from the server, plus the expiry
 * date passed in the arguments. getplatformvip loads the images and sets price. The buy button
 * either refetches the offer while price is still empty or creates an order through
 * memberpayplatformvip and opens the payment screen with the price and order number. A pay-success
 * event sets both the global and the local purchase flags. The next onResume then shows a dialog
 * whose confirm button finishes the hosting activity.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.biz.EventCenter;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.dialog.HintDialog;
import com.dorrivik.jiujian.ui.fragment.order.PayOrderFra;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 我的vip  页面
 */
public class VipFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.ivImage1)
    RoundedImageView ivImage1;
    @BindView(R.id.ivImage2)
    RoundedImageView ivImage2;
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;

    Unbinder unbinder;

    /**
     * Expiry date text read from the "endTime" argument.
     */
    private String endTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_vip, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "VIP";
    }

    private void initView() {
        // The fragment must be started with arguments. When endTime is empty, the expiry line
        // keeps whatever visibility the layout gives it.
        endTime = getArguments().getString("endTime");
        if (!StringUtil.isEmpty(endTime)) {
            tvEndTime.setVisibility(View.VISIBLE);
            tvEndTime.setText("会员到期时间：" + endTime);
        }
        tvBuy.setOnClickListener(this);
        getplatformvip();
    }

    /**
     * Stays null until getplatformvip succeeds with a dataobject. Tapping buy checks it to decide
     * between refetching and ordering.
     */
    private String price;
    /**
     * Set only by the pay-success event, so the dialog appears on the first onResume after
     * payment, such as when returning from the payment screen.
     */
    boolean isBuyVip = false;

    @Override
    public void onResume() {
        super.onResume();
        if (isBuyVip) {
            new HintDialog(getContext(), "恭喜您获得99个剪贝\n赶快去预约使用吧", "确定", "", new HintDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick() {
                    // Confirming closes the hosting activity, not just this fragment.
                    act.finishSelf();
                }
            }).show();
        }
    }

    private void getplatformvip() {
        HashMap<String, Object> params = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.getplatformvip, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // With no dataobject, price stays empty, and the next tap on buy retries this
                // fetch instead of ordering.
                if (resultBean.dataobject != null) {
                    PicassoUtil.setImag(mContext, resultBean.dataobject.image1, ivImage1);
                    PicassoUtil.setImag(mContext, resultBean.dataobject.image2, ivImage2);
                    price = resultBean.dataobject.price;
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    private void memberpayplatformvip() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        // The uid and type come from the base fragment's user state.
        params.put("type", userType);
        mOkHttpHelper.post_json(getContext(), Url.memberpayplatformvip, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                Bundle bundle = new Bundle();
                // The payment screen receives the fetched price, "0" under jb and the order number
                // returned by the server.
                bundle.putString("money", price);
                bundle.putString("jb", "0");
                bundle.putString("orderNum", resultBean.ordernum);
                ActivitySwitcher.startFragment(act, PayOrderFra.class, bundle);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvBuy:
                // Prevents creating an order before a price is known; the tap refetches the offer
                // instead.
                if (StringUtil.isEmpty(price)) {
                    getplatformvip();
                    break;
                }
                memberpayplatformvip();
                break;

        }
    }

    @Override
    public void onEvent(EventCenter.HcbEvent e) {
        super.onEvent(e);
        switch (e.type) {
            // Sets the app-wide flag in AppConsts and this fragment's own flag, which onResume
            // reads to show the dialog.
            case EVT_PaySuccess:
                AppConsts.isBuyVip = true;
                isBuyVip = true;
                break;
            default:
                break;
        }
    }


}
