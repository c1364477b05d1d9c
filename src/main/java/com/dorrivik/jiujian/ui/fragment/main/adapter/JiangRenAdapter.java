/*
 * Shows a list of DataListBean entries as rows with avatar, nickname, skill and popularity line,
 * optional shop name, distance, optional VIP price row and two badges, and passes row taps to an
 * optional listener. Each holder gets its views from ButterKnife in its constructor, and
 * onBindViewHolder then sets every view's text or visibility from the entry at that position. The
 * list is kept by reference, so getItemCount follows any change to it.
 */
package com.dorrivik.jiujian.ui.fragment.main.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.utils.DistanceUtil;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class JiangRenAdapter extends RecyclerView.Adapter<JiangRenAdapter.ViewHolder> {
    private Context context;
    private List<DataListBean> list;
    /**
     * May stay null; taps are then ignored.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public JiangRenAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    @NonNull
    @Override
    public JiangRenAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.item_jr_home, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull JiangRenAdapter.ViewHolder holder, final int position) {
        // The listener receives the position given to this bind call.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.OnItemClick(position);
            }
        });
        PicassoUtil.setImag(context, list.get(position).icon, holder.icon);
        holder.nickname.setText(list.get(position).nickname);
        // String concatenation turns a null technical or ordercount into the text "null" instead
        // of failing.
        holder.tvInfo.setText(list.get(position).technical + " | 人气值：" + list.get(position).ordercount);
        // issi must be non-null because equals is called on it; only "1" shows the badge.
        if (list.get(position).issi.equals("1")) {
            holder.ivIssi.setVisibility(View.VISIBLE);
        } else {
            holder.ivIssi.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(list.get(position).shopname)) {
            holder.tvShopname.setVisibility(View.VISIBLE);
            holder.tvShopname.setText(list.get(position).shopname);
        } else {
            holder.tvShopname.setVisibility(View.GONE);
        }

        // The formatted distance is wrapped in the "(距您...)" text.
        holder.tvDistance.setText("(距您" + DistanceUtil.formatDistance(list.get(position).distance) + ")");

        // A non-empty baname shows the VIP row; price1 always gets a 元 suffix, while price2 is
        // shown as it is.
        if (!StringUtil.isEmpty(list.get(position).baname)) {
            holder.llVipPrice.setVisibility(View.VISIBLE);
            holder.tvBaname.setText(list.get(position).baname + "：");
            holder.tvPrice1.setText(list.get(position).price1 + "元");
            holder.tvPrice2.setText(list.get(position).price2);

            // Visibility checks the raw fields rather than the shown text, because tvPrice1 is
            // never empty once 元 has been added.
            holder.tvPrice1.setVisibility(StringUtil.isEmpty(list.get(position).price1) ? View.GONE : View.VISIBLE);
            holder.tvPrice2.setVisibility(StringUtil.isEmpty(list.get(position).price2) ? View.GONE : View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the row's space in the layout when there is no VIP
            // name.
            holder.llVipPrice.setVisibility(View.INVISIBLE);
        }
        // setFlags replaces all paint flags with these two, giving the original price a
        // strike-through; this runs on every bind, even when the row is hidden.
        holder.tvPrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线,抗锯齿

        // Only usertype "0" shows ivPt; any other value, and null, hides it.
        if (list.get(position).usertype != null) {
            if (list.get(position).usertype.equals("0")) {
                holder.ivPt.setVisibility(View.VISIBLE);
            } else {
                holder.ivPt.setVisibility(View.GONE);
            }
        } else {
            holder.ivPt.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor, through the matching
     * ViewBinding class, so they are usable as soon as the holder exists.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.icon)
        RoundedImageView icon;
        @BindView(R.id.ivIssi)
        TextView ivIssi;
        @BindView(R.id.ivPt)
        ImageView ivPt;
        @BindView(R.id.nickname)
        TextView nickname;
        @BindView(R.id.tvBaname)
        TextView tvBaname;
        @BindView(R.id.tvPrice2)
        TextView tvPrice2;
        @BindView(R.id.tvPrice1)
        TextView tvPrice1;
        @BindView(R.id.llVipPrice)
        LinearLayout llVipPrice;
        @BindView(R.id.tvInfo)
        TextView tvInfo;
        @BindView(R.id.tvShopname)
        TextView tvShopname;
        @BindView(R.id.tvDistance)
        TextView tvDistance;
        @BindView(R.id.llItem)
        LinearLayout llItem;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
