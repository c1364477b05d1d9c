/*
 * Shows the payment result with one button that closes the host, first opening OrderDetailFra when
 * the arguments carry an order number. When one is present, the button label changes to 查看订单.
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
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;

//支付成功
public class PaySuccessFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    Unbinder unbinder;
    private String orderNum;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_pay_success, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // PayOrderFra opens this screen with an empty bundle, so orderNum is null on that path and
        // the button only closes the host.
        orderNum = getArguments().getString("orderNum");
        if (orderNum != null) {
            tvConfirm.setText("查看订单");
        }
        tvConfirm.setOnClickListener(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tvConfirm:
                if (orderNum != null) {
                    bundle.putString("orderNum", orderNum);
                    ActivitySwitcher.startFragment(act, OrderDetailFra.class, bundle);
                }
                // The host is closed in both cases, after the detail screen has been started when
                // there is an order number.
                act.finishSelf();
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "结果";
    }
}
