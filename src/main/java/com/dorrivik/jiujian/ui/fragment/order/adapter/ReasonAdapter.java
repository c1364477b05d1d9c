/*
 * Fills each row of the reason list with one string and a check image, using the list,
 * selectPosition, inflate helper and clickTo inherited from ClickAdapter.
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

import java.util.List;

/**
 * One row per reason text; the tapped row gets the check mark and is reported to the listener.
 */
public class ReasonAdapter extends ClickAdapter<String, ReasonAdapter.ViewHolder> {

    public ReasonAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(R.layout.item_reason, parent));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvReason.setText(list.get(position));
        // The image is set both ways on every bind. Only the row equal to the inherited
        // selectPosition gets ic_checked, and a recycled holder that last showed the checked row
        // is reset to ic_uncheck.
        holder.ivCheck.setImageResource(position == selectPosition ? R.drawable.ic_checked : R.drawable.ic_uncheck);
        // The click is wired again on each bind with the current position, so a reused holder
        // reports the row it now shows. This adapter passes true here, while the job, tile and
        // level lists below pass false.
        clickTo(holder.itemView, position, true);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvReason)
        TextView tvReason;
        @BindView(R.id.ivCheck)
        ImageView ivCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
