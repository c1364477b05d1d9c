/*
 * Reuses SyAdapter's row layout but does its own binding without calling super. The month gets 月
 * appended ("3" shows "3月"), the time view is hidden, and sum is shown in place of money, so the
 * money hook is never used.
 */
package com.dorrivik.jiujian.ui.fragment.user.adapter;

import android.content.Context;
import android.view.View;

import com.dorrivik.jiujian.bean.DataListBean;

import java.util.List;

/**
 * Income per month: the month and its total.
 */
public class MonthSyAdapter extends SyAdapter {

    public MonthSyAdapter(Context context, List<DataListBean> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        DataListBean bean = list.get(position);
        holder.tvtitle.setText(bean.month + "月");
        holder.tvadtime.setVisibility(View.GONE);
        holder.tvmoney.setText(bean.sum);
    }
}
