/*
 * Lists shops from DataListBean entries as RecyclerView rows from layout item_shop_vip. Each row
 * shows name, area and address, star rating, order count, distance, main image, state text and an
 * optional badge. A tap on the row container reports the bound position to the optional
 * OnItemClickListener. Holders stay recyclable here, so any view a bind leaves unset keeps what an
 * earlier row put there.
 */
package com.dorrivik.jiujian.ui.fragment.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class VipShopAdapter extends RecyclerView.Adapter<VipShopAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, so binding and getItemCount read its current contents.
     */
    private List<DataListBean> list;

    public VipShopAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }


    // 声明接口
    public interface OnItemClickListener {
        /**
         * Receives the position captured when the row was bound, when llItem is tapped.
         */
        void OnItemClick(int pos);
    }

    //声明接口
    private OnItemClickListener onItemClickListener;

    /**
     * Null removes the listener; taps are then ignored.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_shop_vip, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });


        holder.tvnickname.setText(list.get(position).nickname);
        // Area and address are joined with no separator between them.
        holder.tvaddress.setText(list.get(position).area + list.get(position).address);
        holder.tvavgstar.setText(list.get(position).avgstar);
        // avgstar feeds both the text and the rating bar, so it must parse as a float. For
        // example, "4.5" shows "4.5" and sets the rating to 4.5. Null or non-numeric text makes
        // parseFloat throw.
        holder.star.setRating(Float.parseFloat(list.get(position).avgstar));
        holder.tvordercount.setText("人气值:" + list.get(position).ordercount);
        // The distance is formatted by DistanceUtil.formatDistance and prefixed with the phrase
        // meaning "from you".
        holder.tvdistance.setText("距您" + DistanceUtil.formatDistance(list.get(position).distance));

        PicassoUtil.setImag(context, list.get(position).image, holder.ivImage);

        //店铺状态 0-申请中,其余为已入住
        if (list.get(position).state.equals("0")) {
            // state must be non-null, since equals is called on it.
            holder.tvState.setText("申请中");
        } else {
            holder.tvState.setText("已入住");
        }

        // A non-null image1 shows the badge. Values "0" to "5" pick ic_vip_1 to ic_vip_6, the
        // value plus one; for example, "3" gives ic_vip_4. Any other value keeps the badge visible
        // with the image it already had.
        if (list.get(position).image1 != null) {
            holder.ivImage1.setVisibility(View.VISIBLE);
            switch (list.get(position).image1) {
                case "1":
                    holder.ivImage1.setImageResource(R.drawable.ic_vip_2);
                    break;
                case "0":
                    holder.ivImage1.setImageResource(R.drawable.ic_vip_1);
                    break;
                case "2":
                    holder.ivImage1.setImageResource(R.drawable.ic_vip_3);
                    break;
                case "3":
                    holder.ivImage1.setImageResource(R.drawable.ic_vip_4);
                    break;
                case "4":
                    holder.ivImage1.setImageResource(R.drawable.ic_vip_5);
                    break;
                case "5":
                    holder.ivImage1.setImageResource(R.drawable.ic_vip_6);
                    break;

            }

        } else {
            // Hiding the badge when image1 is null stops a recycled row from showing an earlier
            // row's badge.
            holder.ivImage1.setVisibility(View.GONE);
        }

    }

    /**
     * ButterKnife.bind fills these package-private fields through
     * VipShopAdapter$ViewHolder_ViewBinding, which sits in the same package.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivImage)
        RoundedImageView ivImage;
        @BindView(R.id.ivImage1)
        ImageView ivImage1;
        @BindView(R.id.tvState)
        TextView tvState;
        @BindView(R.id.tvnickname)
        TextView tvnickname;
        @BindView(R.id.tvdistance)
        TextView tvdistance;
        @BindView(R.id.star)
        MaterialRatingBar star;
        @BindView(R.id.tvavgstar)
        TextView tvavgstar;
        @BindView(R.id.tvordercount)
        TextView tvordercount;
        @BindView(R.id.tvaddress)
        TextView tvaddress;
        @BindView(R.id.llItem)
        LinearLayout llItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
