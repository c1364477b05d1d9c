/*
 * Binds promotion-sale beans to item_dhjl rows: the product image through PicassoUtil, then title,
 * price, commission and time. Rows have no click handling, and the list passed in is only read.
 */
package com.dorrivik.jiujian.ui.fragment.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.utils.PicassoUtil;

import java.util.List;

/**
 * Sales made through the user's promotion: the goods, their price, the commission earned and
 * the time.
 */
public class DhjlAdapter extends RecyclerView.Adapter<DhjlAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> list;

    public DhjlAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dhjl, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        DataListBean bean = list.get(position);
        PicassoUtil.setImag(context, bean.productImage, holder.ivImage);
        holder.tvTitle.setText(bean.productTitle);
        // Price and commission get a ¥ sign in front of the server's string, so price "39" shows
        // "¥39" and commission "3.9" shows "佣金：¥3.9". No number formatting is done.
        holder.tvPrice.setText("¥" + bean.price);
        holder.tvCommission.setText("佣金：¥" + bean.commission);
        // The time is shown exactly as the server sends it.
        holder.tvTime.setText(bean.adtime);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivImage)
        ImageView ivImage;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvCommission)
        TextView tvCommission;
        @BindView(R.id.tvTime)
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
