/*
 * Binds one follower per row, using the list, context, inflation and click handling inherited from
 * ClickAdapter. onCreateViewHolder inflates the row and the ViewHolder binds its views.
 * onBindViewHolder fills the name and avatar, then hands the row and its position to clickTo.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.adapter.ClickAdapter;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.utils.PicassoUtil;

import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 粉丝：头像和昵称。
 */
public class FansAdapter extends ClickAdapter<DataListBean, FansAdapter.ViewHolder> {

    public FansAdapter(Context context, List<DataListBean> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(R.layout.item_fans, parent));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Name and avatar are set again on every bind, so a recycled row never keeps the previous
        // follower's data.
        holder.tvName.setText(list.get(position).nickname);
        PicassoUtil.setImag(context, list.get(position).icon, holder.ivIcon);
        // The whole row, not only the avatar, is passed to clickTo together with the bound
        // position.
        clickTo(holder.llItem, position, false);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llItem)
        LinearLayout llItem;
        @BindView(R.id.ivIcon)
        CircleImageView ivIcon;
        @BindView(R.id.tvName)
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields from itemView here, so they are ready from
            // the first bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
