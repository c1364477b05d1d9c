/*
 * Shows a list of strings as tags, one text view per entry. The holders look up their view by id
 * directly instead of through ButterKnife.
 */
package com.dorrivik.jiujian.ui.fragment.samecity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jiujian.R;

import java.util.List;

/**
 * 转让店铺详情：店内设备标签。
 */
public class EquipmentAdapter extends RecyclerView.Adapter<EquipmentAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference from the constructor. Changes the caller makes to it appear only after a
     * notify call on this adapter.
     */
    private List<String> list;

    public EquipmentAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_equipment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvTag.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        // size() is read with no null guard, so the constructor's list must not be null.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTag;

        public ViewHolder(View itemView) {
            super(itemView);
            // The lookup runs once per holder rather than on every bind, since RecyclerView reuses
            // holders.
            tvTag = itemView.findViewById(R.id.tvTag);
        }
    }
}
