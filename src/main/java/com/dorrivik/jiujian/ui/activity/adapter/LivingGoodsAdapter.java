/*
 * Binds a live room's goods to RecyclerView rows and reports taps through OnItemClickListener: a
 * row tap as OnItemClick and a tap on the 下架 button as OnXjClick, both with the row's position.
 * setAnchor switches the button on or off for every row at once.
 */
package com.dorrivik.jiujian.ui.activity.adapter;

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
 * The goods of a live room: picture, title and price. The anchor (the default) also gets a 下架
 * button on each row.
 */
public class LivingGoodsAdapter extends RecyclerView.Adapter<LivingGoodsAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference; a caller that changes it has to notify the adapter itself.
     */
    private List<DataListBean> list;
    /**
     * Stays true until setAnchor(false), so a fresh adapter shows the 下架 button.
     */
    private boolean isAnchor = true;
    private OnItemClickListener onItemClickListener;

    public LivingGoodsAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
        // Rebinds every row so the button's visibility follows the new value.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_livinggoods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        DataListBean bean = list.get(position);
        PicassoUtil.setImag(context, bean.image, holder.ivImage);
        holder.tvTitle.setText(bean.title);
        // A price of "9.9" shows as "¥9.9".
        holder.tvPrice.setText("¥" + bean.price);
        // Hidden for a viewer, so OnXjClick cannot be reached from that row.
        holder.tvXj.setVisibility(isAnchor ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a tap does nothing.
                if (onItemClickListener != null) {
                    // Passes the position captured when the row was bound, which is the item's
                    // index in list.
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
        holder.tvXj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the same bound position as the row tap, so the listener removes or
                // changes the right item in list.
                if (onItemClickListener != null) {
                    onItemClickListener.OnXjClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);

        void OnXjClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivImage)
        ImageView ivImage;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvXj)
        TextView tvXj;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the four @BindView fields from the row view, so they are ready
            // once the holder is built.
            ButterKnife.bind(this, itemView);
        }
    }
}
