/*
 * Binds ProductListBean items into rows of logo, title and price, and reports taps by position to
 * an optional OnItemClickListener. The list is fixed at construction and read on each bind. The
 * listener is checked only when a tap happens, so it can be set after the adapter is attached.
 */
package com.dorrivik.jiujian.ui.fragment.shopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.ProductListBean;
import com.dorrivik.jiujian.utils.PicassoUtil;

import java.util.List;

/**
 * 搜索到的店铺下的商品（三列）：图片、标题、价格。
 */
public class ShopSearchGoodsAdapter extends RecyclerView.Adapter<ShopSearchGoodsAdapter.ViewHolder> {

    private Context context;
    private List<ProductListBean> list;
    /**
     * Stays null until setOnItemClickListener is called; taps before that are ignored by the null
     * check.
     */
    private OnItemClickListener onItemClickListener;

    public ShopSearchGoodsAdapter(Context context, List<ProductListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_search_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ProductListBean bean = list.get(position);
        PicassoUtil.setImag(context, bean.productLogo, holder.ivLogo);
        holder.tvTitle.setText(bean.productTitle);
        // The price is prefixed by concatenation; for example, price 39.9 shows ¥39.9.
        holder.tvPrice.setText("¥" + bean.price);
        // A new click listener is set on each bind and captures that bind's position. The caller
        // therefore gets an index into the list it passed to the constructor.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivLogo)
        ImageView ivLogo;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvPrice)
        TextView tvPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Gets only the row index; the caller reads the product from its own list.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
