/*
 * Binds DataListBean levels into rows with a picture, a name and an apply text. The data and click
 * helpers come from ClickAdapter.
 */
package com.dorrivik.jiujian.ui.fragment.shop.adapter;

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
import com.dorrivik.jiujian.utils.PicassoUtil;

import java.util.List;

/**
 * A shop's membership levels (picture image2 and name); 申请 asks to join the level through the
 * listener.
 */
public class ShopHyAdapter extends ClickAdapter<DataListBean, ShopHyAdapter.ViewHolder> {

    public ShopHyAdapter(Context context, List<DataListBean> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(R.layout.item_shop_hy, parent));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DataListBean bean = list.get(position);
        PicassoUtil.setImag(context, bean.image2, holder.ivImage);
        holder.tvName.setText(bean.name);
        // Only the apply text is wired, not the whole row, so a tap elsewhere on the row is not
        // passed on. The position is refreshed on each bind.
        clickTo(holder.tvApply, position, false);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivImage)
        ImageView ivImage;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvApply)
        TextView tvApply;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
