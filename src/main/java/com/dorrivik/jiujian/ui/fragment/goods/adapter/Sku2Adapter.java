/*
 * Right column of the SKU picker: name, price, stock and a minus/count/plus control for each child
 * SKU. Counts are written straight into the list's beans and stay between 0 and the parsed stock.
 * After every change the row is rebound and the listener gets the position, so the owner can
 * recompute totals from the same beans.
 */
package com.dorrivik.jiujian.ui.fragment.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.ChildSkuBean;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.ToastUtil;

import java.util.List;

/**
 * 规格弹框右侧的二级规格：名称、价格、库存和数量加减（0 到库存）。数量改变后回调监听，由弹框重算合计。
 */
public class Sku2Adapter extends RecyclerView.Adapter<Sku2Adapter.ViewHolder> {

    private Context context;
    private List<ChildSkuBean> list;
    /**
     * Optional; without it, counts still change but nobody is told.
     */
    private OnItemClickListener onItemClickListener;

    public Sku2Adapter(Context context, List<ChildSkuBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sku_second, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ChildSkuBean bean = list.get(position);
        holder.tvName.setText(bean.skuName);
        // Price and stock are shown as the raw strings from the bean.
        holder.tvPrice.setText("¥" + bean.price);
        holder.tvStock.setText("库存：" + bean.stock);
        holder.tvNum.setText("" + bean.num);
        holder.tvMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus does nothing at 0, so num never goes negative.
                if (bean.num > 0) {
                    changeNum(position, bean.num - 1);
                }
            }
        });
        holder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stock is parsed as a double and truncated, so "12.0" gives 12 and "9.9" gives 9.
                // Null or empty counts as 0, which refuses every add; non-numeric text throws
                // NumberFormatException.
                int stock = StringUtil.isEmpty(bean.stock) ? 0 : (int) Double.parseDouble(bean.stock);
                // Example: stock "5" with num 5 shows the out-of-stock toast and leaves num at 5.
                if (bean.num >= stock) {
                    ToastUtil.show("库存不足");
                    return;
                }
                changeNum(position, bean.num + 1);
            }
        });
    }

    /**
     * The new value is written into the list's bean before the row is refreshed and the listener
     * is called, so a listener that reads the list sees the new count.
     */
    private void changeNum(int position, int num) {
        list.get(position).num = num;
        notifyItemChanged(position);
        if (onItemClickListener != null) {
            onItemClickListener.onItemClickListener(position);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvPrice;
        TextView tvStock;
        TextView tvMinus;
        TextView tvNum;
        TextView tvAdd;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvStock = itemView.findViewById(R.id.tvStock);
            tvMinus = itemView.findViewById(R.id.tvMinus);
            tvNum = itemView.findViewById(R.id.tvNum);
            tvAdd = itemView.findViewById(R.id.tvAdd);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }
}
