/*
 * Shows second-level categories as a grid of icon and name cells built from a DataListBean list,
 * and reports taps by adapter position. The owner supplies the list and may register one click
 * listener at any time. The adapter keeps the list by reference, so it displays whatever the list
 * holds when rows are bound.
 */
package com.dorrivik.jiujian.ui.fragment.classify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.utils.PicassoUtil;

import java.util.List;

/**
 * 商品分类右侧的二级分类宫格：图标和名称。
 */
public class SecondClassifyAdapter extends RecyclerView.Adapter<SecondClassifyAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied: getItemCount reads its size on every call, so whoever changes
     * this list must call a notify method afterwards or rows and count drift apart.
     */
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public SecondClassifyAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_classify_icon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The icon URL and the name are read from the same bean, so a row always pairs a
        // category's icon with its own name.
        PicassoUtil.setImag(context, list.get(position).categoryIcon, holder.ivIcon);
        holder.tvName.setText(list.get(position).categoryName);
        // A fresh listener is set on every bind and replaces the one left on a recycled holder.
        // The position captured here is the one at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked when the tap happens, not at bind time, so a listener
                // set after the rows are drawn still receives clicks.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }
}
