/*
 * Binds the name of each DataListBean into a row whose root view is itself the text view. The list
 * is fixed by the constructor.
 */
package com.dorrivik.jiujian.ui.fragment.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;

import java.util.List;

/**
 * A shop's service range: one row per service name.
 */
public class ShopFwfwAdapter extends RecyclerView.Adapter<ShopFwfwAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> list;

    public ShopFwfwAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shop_fwfw, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvName.setText(list.get(position).name);
    }

    @Override
    public int getItemCount() {
        // size() is called without a null check, so the constructor needs a non-null list.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            // The cast is checked only when it runs, so the root of item_shop_fwfw must be a
            // TextView or a ClassCastException is thrown here.
            tvName = (TextView) itemView;
        }
    }
}
