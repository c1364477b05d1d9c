/*
 * Adapts a list of DataListBean entries to RecyclerView rows built from the item_lfs_shop layout.
 * Each row has a rounded icon sized from the screen width, a nickname, the technical text, an
 * order count, a struck-through price line shown only for one exact service name, and an optional
 * second price. Each ViewHolder binds its views through ButterKnife when created. onBindViewHolder
 * sets the icon size, fills the text, and attaches one click handler to the row. That handler
 * reports the row position to the listener held at tap time.
 */
package com.dorrivik.jiujian.ui.fragment.shop.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.utils.AppUtil;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.ScreenUtil;
import com.dorrivik.jiujian.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ShopLfsAdapter extends RecyclerView.Adapter<ShopLfsAdapter.ViewHolder> {
    private Context context;
    /**
     * Must be non-null, since getItemCount calls size; the adapter reads this same list object.
     */
    private List<DataListBean> list;
    /**
     * May be null, in which case row taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public ShopLfsAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ShopLfsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false; RecyclerView attaches the inflated row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_lfs_shop, parent, false);
        return new ShopLfsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ShopLfsAdapter.ViewHolder holder, final int position) {
        // The handler captures the position of this bind and reads the listener field only when
        // tapped, so a listener set later still receives taps.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) onItemClickListener.OnItemClick(position);
            }
        });
        // The icon width is half of the screen width less 20dp, and the height is 1.33 times that
        // width, truncated. For example, a screen width of 1080 px with 20dp worth 60 px gives
        // (1080 − 60) / 2 = 510 wide and (int)(510 × 1.33) = 678 high.
        ViewGroup.LayoutParams layoutParams = holder.ivicon.getLayoutParams();
        layoutParams.width = (ScreenUtil.getScreenWidth(context) - AppUtil.dp2px(context, 20)) / 2;
        layoutParams.height = (int) (layoutParams.width * 1.33);
        // setLayoutParams is needed so the changed width and height are applied to the view.
        holder.ivicon.setLayoutParams(layoutParams);
        holder.tvnickname.setText(list.get(position).nickname);
        holder.tvtechnical.setText(list.get(position).technical);
        // The count is concatenated with the "单" suffix.
        holder.tvordercount.setText(list.get(position).ordercount + "单");
        PicassoUtil.setImag(context, list.get(position).icon, holder.ivicon);
        // isEmpty guards the equals call against a null name. Only the exact name "洗剪吹" shows the
        // line, built as the name plus "：" and price1 plus "元".
        if (!StringUtil.isEmpty(list.get(position).baname)
                && list.get(position).baname.equals("洗剪吹")) {
            holder.llVipPrice.setVisibility(View.VISIBLE);
            holder.tvBaname.setText(list.get(position).baname + "：");
            holder.tvPrice1.setText(list.get(position).price1 + "元");
        } else {
            // Hiding it explicitly clears state left by a recycled holder, and INVISIBLE keeps the
            // row's layout space.
            holder.llVipPrice.setVisibility(View.INVISIBLE);
        }

        // price2 is shown without any suffix and is hidden when empty, again so recycled rows do
        // not keep an old value.
        if (!StringUtil.isEmpty(list.get(position).price2)) {
            holder.tvPrice2.setVisibility(View.VISIBLE);
            holder.tvPrice2.setText(list.get(position).price2);
        } else {
            holder.tvPrice2.setVisibility(View.INVISIBLE);
        }
        // This replaces every paint flag with strike-through plus anti-aliasing, and it runs on
        // each bind whether or not the line is visible.
        holder.tvPrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Only a whole-row tap is reported, with the position captured at bind time.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    /**
     * ButterKnife.bind in the constructor fills these annotated fields from itemView.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivicon)
        RoundedImageView ivicon;
        @BindView(R.id.tvtechnical)
        TextView tvtechnical;
        @BindView(R.id.tvordercount)
        TextView tvordercount;
        @BindView(R.id.tvnickname)
        TextView tvnickname;
        @BindView(R.id.tvBaname)
        TextView tvBaname;
        @BindView(R.id.tvPrice1)
        TextView tvPrice1;
        @BindView(R.id.llVipPrice)
        LinearLayout llVipPrice;
        @BindView(R.id.tvPrice2)
        TextView tvPrice2;
        @BindView(R.id.llItem)
        LinearLayout llItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
