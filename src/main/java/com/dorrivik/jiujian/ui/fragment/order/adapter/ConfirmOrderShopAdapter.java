/*
 * Binds bookable shops into RecyclerView rows. Each DataListBean gives an avatar, a nickname, an
 * address and a formatted distance. The row whose position equals ClickAdapter's selectPosition
 * shows the checked icon, and taps are wired through ClickAdapter's clickTo.
 */
package com.dorrivik.jiujian.ui.fragment.order.adapter;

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
import com.dorrivik.jiujian.utils.DistanceUtil;
import com.dorrivik.jiujian.utils.PicassoUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * The shops where a barber can be booked. One shop at a time carries the check mark: the tapped
 * one, or the one the caller picks with setSelectPosition.
 */
public class ConfirmOrderShopAdapter extends ClickAdapter<DataListBean, ConfirmOrderShopAdapter.ViewHolder> {

    public ConfirmOrderShopAdapter(Context context, List<DataListBean> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(R.layout.item_shop_confirm_order, parent));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DataListBean bean = list.get(position);
        PicassoUtil.setImag(context, bean.icon, holder.ivIcon);
        holder.tvNickname.setText(bean.nickname);
        holder.tvAddress.setText(bean.address);
        // A missing distance leaves the text empty rather than passing null to
        // DistanceUtil.formatDistance.
        holder.tvDistance.setText(bean.distance == null ? "" : DistanceUtil.formatDistance(bean.distance));
        // Set on every bind, because a recycled holder may still show the check mark of another
        // row.
        holder.ivCheck.setImageResource(position == selectPosition ? R.drawable.ic_checked : R.drawable.ic_uncheck);
        clickTo(holder.itemView, position, true);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivIcon)
        CircleImageView ivIcon;
        @BindView(R.id.tvNickname)
        TextView tvNickname;
        @BindView(R.id.tvAddress)
        TextView tvAddress;
        @BindView(R.id.tvDistance)
        TextView tvDistance;
        @BindView(R.id.ivCheck)
        ImageView ivCheck;

        /**
         * ButterKnife fills the five views from the row inflated in onCreateViewHolder.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
