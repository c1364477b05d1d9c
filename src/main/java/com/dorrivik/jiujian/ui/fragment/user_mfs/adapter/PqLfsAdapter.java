/*
 * Displays DataListBean records as item_rzsq_lfd rows with the same fields as LfsRzsqAdapter and
 * forwards taps to an optional OnItemClickListener. Each bind fills the views from the record,
 * then sets the status text and the button label from state and jwstate. The button label works as
 * the action code. The click handler reads it at tap time and hands it to OnDeleteClick, so the
 * listener can tell which action the row offered. Every bind starts from the label the ViewHolder
 * saved, so a reused row does not keep the previous record's label.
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

public class PqLfsAdapter extends RecyclerView.Adapter<PqLfsAdapter.ViewHolder> {

    /**
     * This may remain null, and taps are then ignored.
     */
    private OnItemClickListener onItemClickListener;
    private Context context;
    private List<DataListBean> list;

    public PqLfsAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is used only to resolve layout params, because RecyclerView attaches the row
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_rzsq_lfd, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {


        // Both handlers are rebuilt on each bind, so they report the position from this holder's
        // latest bind.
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
                    // The label is read when the tap happens. For example, after state "0" it
                    // passes "取消聘请", and after jwstate "1" it passes "删除".
                    onItemClickListener.OnDeleteClick(position, holder.btnDelete.getText().toString());
                }
            }
        });

        holder.tvnickname.setText(list.get(position).nickname);
        PicassoUtil.setImag(context, list.get(position).icon, holder.ivicon);
        holder.tvordercount.setText(list.get(position).ordercount + "单");
        holder.tvadtime.setText(list.get(position).adtime);
        holder.tvdistance.setText("距您" + list.get(position).distance);
        // The parts are joined with no separator, and a null part appears as the text null.
        holder.tvaddress.setText(list.get(position).city + list.get(position).area + list.get(position).address);
        holder.tvavgstar.setText(list.get(position).avgstar);
        // A null or non-numeric avgstar throws here, after the earlier text views were already
        // filled.
        holder.star.setRating(Float.parseFloat(list.get(position).avgstar));
        // A null issi throws. Other unlisted values leave the visibility from the row's previous
        // record.
        switch (list.get(position).issi) {
            case "0":
                holder.tvissi.setVisibility(View.GONE);
                break;
            case "1":
                holder.tvissi.setVisibility(View.VISIBLE);
                break;
        }
        // Only "0", "2" and "3" set the button label. For "1" and unknown values, the button shows
        // the label from the layout. A null state throws.
        holder.btnDelete.setText(holder.defaultDeleteText);
        switch (list.get(position).state) {
            case "0":
                holder.tvstate.setText("待同意");
                holder.btnDelete.setText("取消聘请");
                break;
            case "1":
                holder.tvstate.setText("已同意");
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

        // This is applied last, so it overrides both outputs of the switch. jwstate "1" with any
        // state gives "已下架" and a "删除" button. A null jwstate leaves the switch's results in
        // place.
        if (list.get(position).jwstate != null && list.get(position).jwstate.equals("1")) {
            holder.tvstate.setText("已下架");
            holder.btnDelete.setText("删除");
        }

    }

    @Override
    public int getItemCount() {
        // The count follows the shared list's size at the moment RecyclerView asks.
        return list.size();
    }

    /**
     * Binding is by id, so the order of these fields has no effect.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btnDelete)
        Button btnDelete;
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
        CharSequence defaultDeleteText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // This is read right after binding, before any bind changes the text, so it holds the
            // layout's label. onBindViewHolder writes it back at the start of every bind.
            defaultDeleteText = btnDelete.getText();
        }
    }

    /**
     * Both callbacks receive the position from the row's last bind rather than the record itself.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);

        /**
         * btnText receives the button's label exactly as shown when it was clicked.
         */
        void OnDeleteClick(int position, String btnText);

    }
}
