/*
 * Lists DataListBean records as RecyclerView rows inflated from item_shop_select. Each row has
 * nickname, image, order count, join time, distance, address, rating, a type tag, a state text in
 * tvAgree and a button. The record's state decides the texts shown and what a button tap reports.
 * A tvAgree tap always reports onAgreeClick with "0". The button reports onAgreeClick with "1" for
 * state "0", and OnDeleteClick for "2" or "3". All taps go to one OnItemClickListener, if set,
 * with the position captured at bind time.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 描述：选择商户
 */

public class SelectShopAdapter extends RecyclerView.Adapter<SelectShopAdapter.ViewHolder> {

    private Context context;
    /**
     * Kept by reference. Both the bind step and the button handler read records from it by
     * position.
     */
    private List<DataListBean> list;

    public SelectShopAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_select, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Each handler captures this bind's position argument and reports it unchanged when
        // tapped.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });

        // Sends "0" for every record. Only the text of tvAgree depends on the state.
        holder.tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onAgreeClick(position, "0");
                }
            }
        });

        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The record is read again at tap time, so the button's meaning follows the
                    // state stored at that position now. "0" reports onAgreeClick with "1", "2"
                    // and "3" report OnDeleteClick, and "1" or any other value does nothing.
                    switch (list.get(position).state) {
                        case "0":
                            onItemClickListener.onAgreeClick(position, "1");
                            break;
                        case "2":
                        case "3":
                            onItemClickListener.OnDeleteClick(position);

                            break;
                    }

                }
            }
        });
        holder.tvnickname.setText(list.get(position).nickname);
        PicassoUtil.setImag(context, list.get(position).image, holder.ivimage);
        // Shown as stored: ordercount 3 gives "3单", and distance is appended to "距您" as is.
        holder.tvordercount.setText(list.get(position).ordercount + "单");
        holder.tvadtime.setText(list.get(position).adtime);
        holder.tvdistance.setText("距您" + list.get(position).distance);
        holder.tvaddress.setText(list.get(position).city + list.get(position).area + list.get(position).address);
        holder.tvavgstar.setText(list.get(position).avgstar);
        // avgstar "4.5" sets the rating to 4.5f. Text that parseFloat cannot read throws
        // NumberFormatException during bind.
        holder.star.setRating(Float.parseFloat(list.get(position).avgstar));
        // shoptype "1" shows tvshoptype and "2" hides it. Any other value leaves it unchanged, and
        // null throws NullPointerException.
        switch (list.get(position).shoptype) {
            case "1":
                holder.tvshoptype.setVisibility(View.VISIBLE);
                break;
            case "2":
                holder.tvshoptype.setVisibility(View.GONE);
                break;
        }
        // State "0" labels the button 拒绝 beside the 同意 text, matching the handler that sends "1"
        // for that state. "1" hides the button, and "2" and "3" label it 删除. Other codes leave
        // tvAgree and the button unchanged.
        switch (list.get(position).state) {
            case "0":
                holder.tvAgree.setText("同意");
                holder.btnDelete.setVisibility(View.VISIBLE);
                holder.btnDelete.setText("拒绝");
                break;
            case "1":
                holder.tvAgree.setText("已同意");
                holder.btnDelete.setVisibility(View.GONE);
                break;
            case "2":
                holder.tvAgree.setText("已拒绝");
                holder.btnDelete.setVisibility(View.VISIBLE);
                holder.btnDelete.setText("删除");
                break;
            case "3":
                holder.tvAgree.setText("已取消");
                holder.btnDelete.setVisibility(View.VISIBLE);
                holder.btnDelete.setText("删除");
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Row views, filled by ButterKnife.bind through SelectShopAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivimage)
        RoundedImageView ivimage;
        @BindView(R.id.tvshoptype)
        TextView tvshoptype;
        @BindView(R.id.tvnickname)
        TextView tvnickname;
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
        @BindView(R.id.tvAgree)
        TextView tvAgree;
        @BindView(R.id.llItem)
        LinearLayout llItem;
        @BindView(R.id.btnDelete)
        Button btnDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * onAgreeClick's state is "0" from a tvAgree tap and "1" from the button on a state-"0" row.
     * OnDeleteClick comes only from the button on state "2" or "3" rows.
     */
    public interface OnItemClickListener {
        /**
         * item被点击的监听
         */
        void OnItemClick(int position);

        /**
         * 确定
         */

        void onAgreeClick(int position, String state);

        /**
         * 删除数据的监听
         */

        void OnDeleteClick(int position);
    }
}
