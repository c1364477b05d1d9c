/*
 * Shows shop entries in a RecyclerView, one card per DataListBean, and forwards card taps to an
 * optional listener along with the row position. onBindViewHolder fills text and image fields
 * straight from the bean, then rebuilds a strip of small tag views through addView. The adapter
 * holds the caller's list rather than a copy, so the caller must use the usual RecyclerView notify
 * calls for changes to appear.
 */
package com.dorrivik.jiujian.ui.fragment.samecity.adapter;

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

public class ZrShopAdapter extends RecyclerView.Adapter<ZrShopAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> list;

    public interface OnItemClickListener
    {
        void OnItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    /**
     * The listener may be set or replaced at any time, because the click handler reads it only
     * when a tap happens. While it is null, taps are ignored.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ZrShopAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ZrShopAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_zr, parent, false);
        return new ZrShopAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ZrShopAdapter.ViewHolder holder, int position) {
        // A new click listener is attached on every bind, replacing the one from the row this
        // holder showed before.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener!=null){
                    onItemClickListener.OnItemClick(position);
                }
            }
        });


        PicassoUtil.setImag(context, list.get(position).simage, holder.ivsimage);
        holder.tvshopname.setText(list.get(position).shopname);
        holder.tvadtime.setText(list.get(position).adtime);
        holder.tvrentmoney.setText(list.get(position).rentmoney);
        // City, area and address are joined with no separator between them.
        holder.tvaddress.setText(list.get(position).city + list.get(position).area + list.get(position).address);
        holder.tvdistance.setText("距您"+ DistanceUtil.formatDistance(list.get(position).distance));
        // Holders are reused, so the tag strip is emptied first. Without this, tags from earlier
        // rows would pile up.
        holder.llItems.removeAllViews();
        // Every row gets five tags in this order: floor, street state, building area, usable area
        // and business state. For example, floors 3 gives "3楼".
        addView(holder.llItems,list.get(position).floors+"楼");
        // Only the exact string "1" picks the first label, and any other value picks the second.
        // The same rule holds for managestate below.
        if (list.get(position).isstreet.equals("1")){
            addView(holder.llItems,"临街");
        }else {
            addView(holder.llItems,"不临街");
        }
        addView(holder.llItems,"建筑面积:"+list.get(position).buildarea+"㎡");
        addView(holder.llItems,"使用面积:"+list.get(position).usearea+"㎡");
        if (list.get(position).managestate.equals("1")){
            addView(holder.llItems,"营业中");
        }else {
            addView(holder.llItems,"暂停营业");
        }
    }

    private void addView(LinearLayout group, String text) {
        // The tag view is inflated without a parent, so it takes its layout params from
        // group.addView rather than from its XML root.
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_zr_tag, null, false);
        TextView tv = view.findViewById(R.id.tv_tag);
        tv.setText(text);
        group.addView(view);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivsimage)
        RoundedImageView ivsimage;
        @BindView(R.id.tvshopname)
        TextView tvshopname;
        @BindView(R.id.tvdistance)
        TextView tvdistance;
        @BindView(R.id.llItems)
        LinearLayout llItems;
        @BindView(R.id.tvrentmoney)
        TextView tvrentmoney;
        @BindView(R.id.tvaddress)
        TextView tvaddress;
        @BindView(R.id.tvadtime)
        TextView tvadtime;
        @BindView(R.id.llItem)
        LinearLayout llItem;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
