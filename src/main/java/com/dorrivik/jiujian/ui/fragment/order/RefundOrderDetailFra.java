/*
 * Shows the details of one refund request. onCreateView inflates the layout and binds the views,
 * then initView reads the order number from the arguments and posts it to the order-detail
 * endpoint. The reply's dataobject fills the text views. onDestroyView releases the bindings, so a
 * reply that arrives after that finds the views null and is dropped.
 */
package com.dorrivik.jiujian.ui.fragment.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataobjectBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class RefundOrderDetailFra extends TitleFragment {

    Unbinder unbinder;
    private String ordernum;

    @BindView(R.id.tvOrdernum)
    TextView tvOrdernum;
    @BindView(R.id.tvTksqtime)
    TextView tvTksqtime;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvTkshtime)
    TextView tvTkshtime;
    @BindView(R.id.tvTkshtime1)
    TextView tvTkshtime1;
    @BindView(R.id.tvBackreason)
    TextView tvBackreason;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_order_detail_refund, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // The arguments must carry "orderNum". If getArguments() returns null, this line throws a
        // NullPointerException.
        ordernum = getArguments().getString("orderNum");

        orderDetail();
    }

    private void orderDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("ordernum", ordernum);
        mOkHttpHelper.post_json(getContext(), Url.getbarberorderdetail, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean o) {
                // After onDestroyView the unbinder has set every bound view to null. Checking one
                // of them shows whether the layout still exists before any setText runs.
                if (tvOrdernum == null) {
                    return;
                }
                DataobjectBean dataobject = o.dataobject;
                tvBackreason.setText(dataobject.backreason);
                tvOrdernum.setText(dataobject.ordernum);
                tvTkshtime.setText(dataobject.tkshtime);
                // Both review-time views show the same tkshtime value.
                tvTkshtime1.setText(dataobject.tkshtime);
                tvTksqtime.setText(dataobject.tksqtime);
                // A non-empty realpoints turns the amount into cash plus points, so realrefund
                // "20" with realpoints "50" reads "¥20 + 50积分". Otherwise only the cash part is
                // shown.
                if (!StringUtil.isEmpty(dataobject.realpoints)) {
                    tvMoney.setText("¥" + dataobject.realrefund + " + " + dataobject.realpoints + "积分");
                } else {
                    tvMoney.setText("¥" + dataobject.realrefund);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. A second unbind on the same binding throws
        // IllegalStateException, so this must run once per bind.
        unbinder.unbind();
    }


    @Override
    public String getTitleName() {
        return "退款详情";
    }

}
