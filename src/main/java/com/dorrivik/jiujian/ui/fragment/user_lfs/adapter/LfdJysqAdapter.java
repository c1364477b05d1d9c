/*
 * Shows a list of DataListBean records as RecyclerView rows inflated from item_lfd_sqjy. Each row
 * has an image, nickname, time, star rating, distance, address and state label. The adapter keeps
 * the list it was given and reads it by position on each bind, so changes to that list show only
 * after the caller notifies the adapter. Row taps and button taps go to a single
 * OnItemClickListener set through setOnItemClickListener. A button tap also carries the button's
 * current label, which the bind step picks from the row's state.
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
import com.dorrivik.jiujian.utils.DistanceUtil;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class LfdJysqAdapter extends RecyclerView.Adapter<LfdJysqAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied. getItemCount and every bind read it directly.
     */
    private List<DataListBean> list;

    public LfdJysqAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * May stay null. Both click handlers check it before calling.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_lfd_sqjy, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Both listeners are set again on every bind, and a click reports the holder's current
        // adapter position. While no listener is set, or the holder has no position, clicks do nothing.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        onItemClickListener.OnItemClick(pos);
                    }
                }
            }
        });

        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        onItemClickListener.OnDeleteClick(pos, holder.btnDelete.getText().toString());
                    }
                }
            }
        });
        holder.tvnickname.setText(list.get(position).nickname);
        // avgstar is a string such as "4.5": the label becomes "4.5分" and the rating bar gets
        // 4.5f. A value that parseFloat cannot read throws NumberFormatException during bind.
        holder.tvavgstar.setText(list.get(position).avgstar + "分");
        holder.star.setRating(Float.parseFloat(list.get(position).avgstar));
        // The three parts are joined with no separator, e.g. city "A", area "B", address "C" gives
        // "ABC". A null part appears as the text null.
        holder.tvaddress.setText(list.get(position).city + list.get(position).area + list.get(position).address);
        PicassoUtil.setImag(context, list.get(position).image, holder.ivimage);
        holder.tvdistance.setText("距您" + DistanceUtil.formatDistance(list.get(position).distance));
        holder.tvadtime.setText(list.get(position).adtime);
        // Maps state codes "0" to "3" to the label and button text. "0" gives the button the text
        // 审核 and the other three give it 删除, so OnDeleteClick can tell a review tap from a delete
        // tap by the name it receives. Any other code leaves both views unchanged, and a null
        // state throws NullPointerException.
        switch (list.get(position).state) {
            case "0":
                holder.tvstate.setText("待审核");
                holder.btnDelete.setText("审核");
                holder.btnDelete.setVisibility(View.VISIBLE);
                break;
            case "1":
                holder.tvstate.setText("已同意");
                holder.btnDelete.setText("删除");
                holder.btnDelete.setVisibility(View.VISIBLE);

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
     * Row views, filled when the constructor calls ButterKnife.bind, which runs
     * LfdJysqAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivimage)
        RoundedImageView ivimage;
        @BindView(R.id.tvstate)
        TextView tvstate;
        @BindView(R.id.tvnickname)
        TextView tvnickname;
        @BindView(R.id.tvadtime)
        TextView tvadtime;
        @BindView(R.id.star)
        MaterialRatingBar star;
        @BindView(R.id.tvavgstar)
        TextView tvavgstar;
        @BindView(R.id.tvdistance)
        TextView tvdistance;
        @BindView(R.id.tvaddress)
        TextView tvaddress;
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
     * Both callbacks receive the adapter position at tap time. OnDeleteClick also receives the
     * button's label.
     */
    public interface OnItemClickListener {
        /**
         * item被点击的监听
         */
        void OnItemClick(int position);

        /**
         * 删除数据的监听
         */

        void OnDeleteClick(int position, String name);
    }
}
