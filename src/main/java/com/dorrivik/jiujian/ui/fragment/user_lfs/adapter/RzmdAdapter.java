/*
 * Lists DataListBean records as RecyclerView rows inflated from item_shop_rz. Each row shows
 * nickname, image, order count, distance, address, rating, join time, a type tag and a state
 * label. Every bind reads the row's record from the list passed to the constructor. A row tap goes
 * to the one OnItemClickListener, if set, and so does a button tap on rows whose state shows the
 * button. Each handler reports the position value it was created with on that bind.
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
 * 描述：商户入驻适配器
 */

public class RzmdAdapter extends RecyclerView.Adapter<RzmdAdapter.ViewHolder> {

    private Context context;
    /**
     * Kept by reference. Rows are read from it on each bind, and its size is the item count.
     */
    private List<DataListBean> list;

    public RzmdAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_rz, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Both handlers capture the position argument of this bind and report that value, not the
        // holder's adapter position at tap time.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.OnItemClick(position);
            }
        });

        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.OnDeleteClick(position);
            }
        });
        holder.tvnickname.setText(list.get(position).nickname);
        PicassoUtil.setImag(context, list.get(position).image, holder.ivimage);
        // Values are shown as stored, e.g. ordercount 12 gives "12单", and distance is appended to
        // "距您" as is.
        holder.tvordercount.setText(list.get(position).ordercount + "单");
        holder.tvdistance.setText("距您" + list.get(position).distance);
        holder.tvaddress.setText(list.get(position).city + list.get(position).area + list.get(position).address);
        // The label takes avgstar as text, but the rating bar needs a number. "4.5" sets rating
        // 4.5f, and text that parseFloat cannot read throws NumberFormatException.
        holder.tvavgstar.setText(list.get(position).avgstar);
        holder.tvadtime.setText("入驻:" + list.get(position).adtime);
        holder.star.setRating(Float.parseFloat(list.get(position).avgstar));
        // shoptype "1" shows tvGx and "2" hides it. Other values leave its visibility unchanged,
        // and null throws NullPointerException.
        switch (list.get(position).shoptype) {
            case "1":
                holder.tvGx.setVisibility(View.VISIBLE);
                break;
            case "2":
                holder.tvGx.setVisibility(View.GONE);
                break;
        }
        // Only states "2" and "3" make btnDelete visible, with the label 删除. "0" and "1" hide it,
        // so OnDeleteClick can fire only on those two. Other codes change neither the label nor
        // the button.
        switch (list.get(position).state) {
            case "0":
                holder.tvstate.setText("待同意");
                holder.btnDelete.setVisibility(View.GONE);
                break;
            case "1":
                holder.tvstate.setText("已入驻");
                holder.btnDelete.setVisibility(View.GONE);
                break;
            case "2":
                holder.btnDelete.setVisibility(View.VISIBLE);
                holder.tvstate.setText("已拒绝");
                holder.btnDelete.setText("删除");

                break;
            case "3":
                holder.btnDelete.setVisibility(View.VISIBLE);
                holder.tvstate.setText("已取消");
                holder.btnDelete.setText("删除");

                break;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the row's views, filled by ButterKnife.bind through
     * RzmdAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivimage)
        RoundedImageView ivimage;
        @BindView(R.id.tvstate)
        TextView tvstate;
        @BindView(R.id.tvnickname)
        TextView tvnickname;
        @BindView(R.id.tvGx)
        TextView tvGx;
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
        @BindView(R.id.tvProportions)
        TextView tvProportions;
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
     * Both callbacks receive the position value captured when the row was bound.
     */
    public interface OnItemClickListener {
        /**
         * item被点击的监听
         */
        void OnItemClick(int position);

        /**
         * 删除数据的监听
         */

        void OnDeleteClick(int position);
    }
}
