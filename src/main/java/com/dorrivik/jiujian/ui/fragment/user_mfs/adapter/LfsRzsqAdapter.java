/*
 * Shows DataListBean records as item_rzsq_lfd rows in a RecyclerView and passes row taps and
 * button taps to an optional OnItemClickListener. onBindViewHolder copies one record into the
 * row's views and turns the issi, state and jwstate codes into visibility and labels. It also
 * attaches new click handlers that report the bound position. The ViewHolder saves the button's
 * layout label so a reused row can be reset to it. The list is held by reference and read on each
 * bind and for the item count.
 */
package com.dorrivik.jiujian.ui.fragment.user_mfs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.utils.PicassoUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class LfsRzsqAdapter extends RecyclerView.Adapter<LfsRzsqAdapter.ViewHolder> {

    /**
     * Null until setOnItemClickListener is called, and taps made while it is null do nothing.
     */
    private OnItemClickListener onItemClickListener;
    private Context context;
    private List<DataListBean> list;

    public LfsRzsqAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. Passing
        // parent still lets the row's layout params be resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_rzsq_lfd, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Handlers are replaced on every bind, so a tap reports the position passed to this
        // holder's most recent bind.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });

        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnDeleteClick(position);
                }
            }
        });
        holder.tvnickname.setText(list.get(position).nickname);
        PicassoUtil.setImag(context, list.get(position).icon, holder.ivicon);
        holder.tvordercount.setText(list.get(position).ordercount + "单");
        holder.tvdistance.setText("距您" + list.get(position).distance);
        holder.tvadtime.setText(list.get(position).adtime);
        // The three parts are joined with no separator, and a null part appears as the text null.
        holder.tvaddress.setText(list.get(position).city + list.get(position).area + list.get(position).address);
        holder.tvavgstar.setText(list.get(position).avgstar);
        // A null or non-numeric avgstar throws here, after the text views above have already been
        // set.
        holder.star.setRating(Float.parseFloat(list.get(position).avgstar));

        // A null issi throws. Values other than "0" and "1" leave whatever visibility a reused row
        // already had.
        switch (list.get(position).issi) {
            case "0":
                holder.tvissi.setVisibility(View.GONE);
                break;
            case "1":
                holder.tvissi.setVisibility(View.VISIBLE);
                break;
        }
        // "0", "2" and "3" set the button text, and "1" restores the layout's own label. For any
        // other value, the button keeps its current label. A null state throws.
        switch (list.get(position).state) {
            case "0":
                holder.tvstate.setText("待同意");
                holder.btnDelete.setText("拒绝申请");
                break;
            case "1":
                holder.tvstate.setText("已同意");
                holder.btnDelete.setText(holder.defaultDeleteText);
                break;
            case "2":
                holder.tvstate.setText("已拒绝");
                holder.btnDelete.setText("删除");
                break;
            case "3":
                holder.tvstate.setText("已取消");
                holder.btnDelete.setText("删除");
                break;
        }


        // This runs after the state switch, so for jwstate "1" its status text replaces the one
        // set there. The button label chosen by the switch is kept.
        if (list.get(position).jwstate != null && list.get(position).jwstate.equals("1")) {
            holder.tvstate.setText("已下架");

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivicon)
        CircleImageView ivicon;
        @BindView(R.id.tvstate)
        TextView tvstate;
        @BindView(R.id.tvnickname)
        TextView tvnickname;
        @BindView(R.id.tvissi)
        TextView tvissi;
        @BindView(R.id.tvadtime)
        TextView tvadtime;
        @BindView(R.id.star)
        MaterialRatingBar star;
        @BindView(R.id.tvavgstar)
        TextView tvavgstar;
        @BindView(R.id.tvordercount)
        TextView tvordercount;
        @BindView(R.id.tvdistance)
        TextView tvdistance;
        @BindView(R.id.tvaddress)
        TextView tvaddress;
        @BindView(R.id.llItem)
        LinearLayout llItem;
        @BindView(R.id.btnDelete)
        Button btnDelete;
        /**
         * Holds the label from the layout, read once in the constructor. Case "1" writes it back
         * because holders are reused across records.
         */
        CharSequence defaultDeleteText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // This must follow ButterKnife.bind, since btnDelete is null before that call. It also
            // runs before any bind changes the button text.
            defaultDeleteText = btnDelete.getText();
        }
    }

    /**
     * OnDeleteClick fires for btnDelete whatever label it currently shows.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);
        void OnDeleteClick(int position);

    }
}
