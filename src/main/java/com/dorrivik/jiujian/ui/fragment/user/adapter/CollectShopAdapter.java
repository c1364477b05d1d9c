/*
 * RecyclerView adapter that shows a caller-owned list of DataListBean in item_shop_collect rows
 * and passes row taps to OnItemClickListener. Each bind sets the name, score, rating bar,
 * popularity count, address, image, shop-type badge and formatted distance from the item at that
 * position. The list is read on every bind and in getItemCount, so the caller changes it and then
 * notifies the adapter.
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
import com.dorrivik.jiujian.utils.DistanceUtil;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Interpretation 商家
 */

public class CollectShopAdapter extends RecyclerView.Adapter<CollectShopAdapter.ViewHolder> {

    private Context context;
    /**
     * The caller's list instance, kept by reference; it is read on each bind.
     */
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public CollectShopAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_collect, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        // The click reports the position captured at bind time and is ignored when no listener is
        // set.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
        holder.tvnickname.setText(list.get(position).nickname);
        // Shows the score followed by the 分 suffix; the next line parses the same string, so
        // avgstar has to be numeric for Float.parseFloat.
        holder.tvavgstar.setText(list.get(position).avgstar + "分");
        holder.star.setRating(Float.parseFloat(list.get(position).avgstar));
        holder.tvordercount.setText("人气值：" + list.get(position).ordercount);
        // city, area and address are joined with no separator; a null part shows as the text null.
        holder.tvaddress.setText(list.get(position).city + list.get(position).area + list.get(position).address);
        PicassoUtil.setImag(context, list.get(position).image, holder.ivimage);

        // shoptype must be non-null. "1" shows the tvshoptype badge and any other value hides it,
        // so each bind sets the visibility either way.
        if (list.get(position).shoptype.equals("1")) {
            holder.tvshoptype.setVisibility(View.VISIBLE);
        } else {
            holder.tvshoptype.setVisibility(View.GONE);
        }

        // The distance goes through DistanceUtil.formatDistance before the 距您 prefix, whereas
        // CollectJRAdapter shows the raw value.
        holder.tvdistance.setText("距您"+DistanceUtil.formatDistance(list.get(position).distance));
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivimage)
        RoundedImageView ivimage;
        @BindView(R.id.tvnickname)
        TextView tvnickname;
        @BindView(R.id.tvshoptype)
        TextView tvshoptype;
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

    /**
     * Row tap callback; position is the index into the adapter's list.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
