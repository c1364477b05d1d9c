/*
 * Binds price-range strings into single-TextView rows, colouring the row at ClickAdapter's
 * selectPosition in the main colour and the rest in txt_33.
 */
package com.dorrivik.jiujian.ui.fragment.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.adapter.ClickAdapter;

import java.util.List;

/**
 * The price ranges to filter by; the chosen one (setSelectPosition) is shown in the main colour.
 */
public class PriceAdapter extends ClickAdapter<String, PriceAdapter.ViewHolder> {

    public PriceAdapter(Context context, List<String> list) {
        super(context, list);
        // Starts with the first range chosen rather than none.
        selectPosition = 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(R.layout.item_price_choose, parent));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvPrice.setText(list.get(position));
        // The colour is set on every bind, because holders are recycled.
        holder.tvPrice.setTextColor(context.getResources().getColor(position == selectPosition ? R.color.main_color : R.color.txt_33));
        clickTo(holder.itemView, position, false);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            // The inflated item_price_choose root is itself the TextView, so no lookup is needed.
            tvPrice = (TextView) itemView;
        }
    }
}
