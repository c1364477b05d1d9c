/*
 * Builds on JlAdapter, passing it the three state labels, then overwrites the title and amount of
 * every row. A row tap opens TxDetailFra with the tapped bean before notifying the optional
 * listener.
 */
package com.dorrivik.jiujian.ui.fragment.user.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.ui.fragment.jfdh.adapter.JlAdapter;
import com.dorrivik.jiujian.ui.fragment.user.TxDetailFra;

import java.util.List;

/**
 * Withdrawal records: amount, time and review state ("0" waiting, "1" paid, "2" refused). A tap
 * opens the record in TxDetailFra and then tells the listener.
 */
public class TxjlAdapter extends JlAdapter {

    private OnItemClickListener onItemClickListener;

    public TxjlAdapter(Context context, List<DataListBean> list) {
        super(context, list, "待审核", "提现成功", "已拒绝");
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The base binding runs first, and the two lines below replace whatever it wrote to
        // tvtitle and tvmoney.
        super.onBindViewHolder(holder, position);
        holder.tvtitle.setText("提现");
        // Withdrawals are shown as outgoing, so money "50" gives "-50".
        holder.tvmoney.setText("-" + list.get(position).money);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The whole bean is passed under the key "bean", so DataListBean must be
                // Serializable for this call to compile.
                bundle.putSerializable("bean", list.get(position));
                ActivitySwitcher.startFragment(context, TxDetailFra.class, bundle);
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
