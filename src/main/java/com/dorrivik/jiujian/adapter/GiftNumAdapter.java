/*
 * Shows preset numbers as percentage chips in a RecyclerView and keeps one of them marked.
 * onBindViewHolder draws the chip at selectPosition as selected with white text and the others
 * with dark text. Each chip's click handler moves selectPosition to the tapped row, redraws every
 * row and then reports that row to the listener.
 */
package com.dorrivik.jiujian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jiujian.R;

import java.util.List;

/**
 * Grid of preset percentages ("5" shows "5%"); a tap marks the preset and reports its position.
 */
public class GiftNumAdapter extends RecyclerView.Adapter<GiftNumAdapter.ViewHolder> {

    private Context context;
    private List<String> list;
    /**
     * The marked preset, -1 for none; the caller clears it when a number is typed instead.
     */
    public int selectPosition = -1;
    private OnItemClickListener onItemClickListener;

    public GiftNumAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.core_b_item_gift_num, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        boolean selected = position == selectPosition;
        holder.tvNum.setText(list.get(position) + "%");
        holder.tvNum.setSelected(selected);
        holder.tvNum.setTextColor(selected ? 0xFFFFFFFF : 0xFF333333);
        holder.tvNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder at tap time, not from the bound position,
                // so a row that moved since binding reports where it is now. During a change it
                // can be RecyclerView.NO_POSITION (-1), which then also clears the mark and is
                // what the listener receives.
                int pos = holder.getAdapterPosition();
                selectPosition = pos;
                // The whole list is redrawn so that the chip that was marked before loses its
                // mark.
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvNum;

        ViewHolder(View itemView) {
            super(itemView);
            tvNum = itemView.findViewById(R.id.tvNum);
        }
    }
}
