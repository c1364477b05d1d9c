/*
 * Shows the details of a single withdrawal record handed over in the fragment arguments. initView
 * reads the record and fills in the amount, fee, received amount and account labels. It hides the
 * time and reason rows when they are empty and picks a status icon from the state code. The Done
 * button closes the hosting screen.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.utils.StringUtil;

/**
 * 提现记录详情
 */
public class TxDetailFra extends TitleFragment {
    Unbinder unbinder;

    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvHandlingFee)
    TextView tvHandlingFee;
    @BindView(R.id.tvActualMoney)
    TextView tvActualMoney;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.tvCardNum)
    TextView tvCardNum;
    @BindView(R.id.tvCheckTime)
    TextView tvCheckTime;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvDone)//完成
            TextView tvDone;

    @BindView(R.id.ivState)//状态
            ImageView ivState;

    @Override
    public String getTitleName() {
        return "详情";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_tx_detail, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Expects the arguments to hold a serializable DataListBean under the key "bean"; if that
        // value is null the labels keep their layout text.
        DataListBean dataListBean = (DataListBean) getArguments().getSerializable("bean");
        if (dataListBean != null) {
            tvBankName.setText("支付宝姓名："+dataListBean.accountname);
            tvCardNum.setText("支付宝账号："+dataListBean.accountnum);
            tvMoney.setText("提现金额："+dataListBean.money);
            tvActualMoney.setText("实际到账："+dataListBean.realmoney);
            tvHandlingFee.setText("手续费："+dataListBean.shouxufei);
            // The time row defaults to an arrival-time label and is hidden when no time is given.
            if (!StringUtil.isEmpty(dataListBean.checkTime)){
                tvCheckTime.setText("到账时间："+dataListBean.checkTime);
            }else {
                tvCheckTime.setVisibility(View.GONE);
            }
            if (!StringUtil.isEmpty(dataListBean.reason)  ) {
                tvReason.setText("被拒原因："+dataListBean.reason);
            }else {
                tvReason.setVisibility(View.GONE);
            }
            // States "0", "1" and "2" each select their own icon; any other value leaves the image
            // untouched.
            switch (dataListBean.state){
                case "0":
                    ivState.setImageResource(R.mipmap.daishenhe);
                    break;
                case "1":
                    ivState.setImageResource(R.mipmap.tixianchengg);
                    break;
                case "2":
                    ivState.setImageResource(R.mipmap.yijujue);
                    // For state "2" the same time is relabelled as the review time, overwriting
                    // the label set above.
                    if (!StringUtil.isEmpty(dataListBean.checkTime)) {
                        tvCheckTime.setText("审核时间："+dataListBean.checkTime);
                    }else {
                        tvCheckTime.setVisibility(View.GONE);
                    }
                    break;
            }
        }
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the host through the inherited activity reference.
                act.finishSelf();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views so they are not held after the view is destroyed.
        unbinder.unbind();
    }
}
