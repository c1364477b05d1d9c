/*
 * Shows the user's coupons as rows built from DataListBean fields: the money as "¥" plus
 * couponMoney, the threshold as 满…可用 and the last day after 有效期至. A tap anywhere on a row reports
 * its position to the listener set through setOnItemClickListener. That listener may be left
 * unset.
 */
package com.dorrivik.jiujian.ui.fragment.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;

import java.util.List;

/**
 * The user's coupons: the money off, the order amount it needs (amount), its title and last day;
 * a tap picks the coupon.
 */
public class UserCouponAdapter extends RecyclerView.Adapter<UserCouponAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public UserCouponAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_usercoupon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        DataListBean bean = list.get(position);
        // String concatenation shows a couponMoney of 10 as "¥10", and a null one as "¥null".
        holder.tvMoney.setText("¥" + bean.couponMoney);
        // An amount of 100 reads 满100可用.
        holder.tvAmount.setText("满" + bean.amount + "可用");
        holder.tvTitle.setText(bean.title);
        holder.tvDate.setText("有效期至 " + bean.expiredDate);
        // The listener is replaced on every bind, so a recycled view always reports the position
        // of the row it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap does nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The position indexes the list given to the constructor.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvMoney)
        TextView tvMoney;
        @BindView(R.id.tvAmount)
        TextView tvAmount;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvDate)
        TextView tvDate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
