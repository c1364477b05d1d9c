/*
 * Lets the user pick a member level when assigning a member. Rows come from ClickAdapter's list,
 * and the framed row is whichever position equals the inherited selectPosition. Each bind passes
 * the row to clickTo with true, where FansAdapter passes false.
 */
package com.dorrivik.jiujian.ui.fragment.user_mfs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.adapter.ClickAdapter;
import com.dorrivik.jiujian.bean.DataListBean;

import java.util.List;

/**
 * 分配会员时的会员等级：徽章（image1 为 "0" 到 "5"）和名称，点中的一格加框。
 */
public class HyFpAdapter extends ClickAdapter<DataListBean, HyFpAdapter.ViewHolder> {

    public HyFpAdapter(Context context, List<DataListBean> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(R.layout.item_hy_fp, parent));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        DataListBean bean = list.get(position);
        holder.tvName.setText(bean.name);
        // Same mapping as DphyFra: the single-character check keeps parseInt from failing and
        // keeps the index inside VipSetAdapter.ICONS. Any other value shows no badge.
        if (bean.image1 != null && bean.image1.matches("[0-5]")) {
            holder.ivType.setImageResource(VipSetAdapter.ICONS[Integer.parseInt(bean.image1)]);
        } else {
            holder.ivType.setImageDrawable(null);
        }
        // The frame is cleared on every other row, so a recycled view that was framed before does
        // not stay framed.
        if (position == selectPosition) {
            holder.itemView.setBackgroundResource(R.drawable.bg_rect_border_main_d9eded_50);
        } else {
            holder.itemView.setBackground(null);
        }
        clickTo(holder.itemView, position, true);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivType)
        ImageView ivType;
        @BindView(R.id.tvName)
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
