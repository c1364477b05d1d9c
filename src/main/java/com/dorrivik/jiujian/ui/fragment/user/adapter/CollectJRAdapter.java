/*
 * RecyclerView adapter that shows a caller-owned list of DataListBean in item_jr_collect rows and
 * reports row taps through OnItemClickListener. onCreateViewHolder inflates a row and the
 * ViewHolder constructor binds its views with ButterKnife. onBindViewHolder then fills the
 * nickname, icon, order count, distance, info text, rating and the tvissi badge from the item at
 * that position. getItemCount reads the list size directly, so the caller changes the list and
 * then notifies the adapter.
 */
package com.dorrivik.jiujian.ui.fragment.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.utils.PicassoUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Interpretation 技人
 */

public class CollectJRAdapter extends RecyclerView.Adapter<CollectJRAdapter.ViewHolder> {

    private Context context;
    /**
     * The caller's list instance, kept by reference; later changes appear after the caller
     * notifies the adapter.
     */
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public CollectJRAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public CollectJRAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_jr_collect, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CollectJRAdapter.ViewHolder holder, final int position) {


        // The listener captures the position given at bind time and reports that index until the
        // row is bound again.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Taps are ignored until setOnItemClickListener has been called.
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
        holder.tvnickname.setText(list.get(position).nickname);
        PicassoUtil.setImag(context, list.get(position).icon, holder.ivicon);
        holder.tvordercount.setText(list.get(position).ordercount + "单");
        holder.tvdistance.setText("距您"+list.get(position).distance);
        // With a shop name the info reads shopname | technical; without one only technical is
        // shown.
        if (list.get(position).shopname != null) {
            holder.tvinfo.setText(list.get(position).shopname + " | " + (list.get(position).technical));
        }else {
            holder.tvinfo.setText(list.get(position).technical);
        }
        holder.tvavgstar.setText(list.get(position).avgstar);
        // avgstar has to be a numeric string for Float.parseFloat; for example "4.5" gives a
        // rating of 4.5 and the same text in tvavgstar.
        holder.star.setRating(Float.parseFloat(list.get(position).avgstar));
        // Only "0" hides and "1" shows tvissi; any other value leaves its visibility as it was.
        switch (list.get(position).issi) {
            case "0":
                holder.tvissi.setVisibility(View.GONE);
                break;
            case "1":
                holder.tvissi.setVisibility(View.VISIBLE);
                break;
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivicon)
        CircleImageView ivicon;
        @BindView(R.id.tvnickname)
        TextView tvnickname;
        @BindView(R.id.tvissi)
        TextView tvissi;
        @BindView(R.id.tvdistance)
        TextView tvdistance;
        @BindView(R.id.star)
        MaterialRatingBar star;
        @BindView(R.id.tvavgstar)
        TextView tvavgstar;
        @BindView(R.id.tvordercount)
        TextView tvordercount;
        @BindView(R.id.tvinfo)
        TextView tvinfo;
        @BindView(R.id.llItem)
        LinearLayout llItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }

    /**
     * Row tap callback; position is the index into the adapter's list.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
