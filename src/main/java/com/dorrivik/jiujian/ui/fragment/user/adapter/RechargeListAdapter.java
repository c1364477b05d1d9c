package com.dorrivik.jiujian.ui.fragment.user.adapter;

import android.content.Context;

import com.dorrivik.jiujian.bean.DataListBean;

import java.util.List;

/**
 * Recharge records: title ("充值" when it has none), time and the amount paid in.
 */
public class RechargeListAdapter extends SyAdapter {

    public RechargeListAdapter(Context context, List<DataListBean> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        if (list.get(position).title == null) {
            holder.tvtitle.setText("充值");
        }
    }

    @Override
    protected String money(DataListBean bean) {
        return "+" + bean.money;
    }
}
