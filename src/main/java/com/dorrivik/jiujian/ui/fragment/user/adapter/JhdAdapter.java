/*
 * Binds shop beans to item_jhd_shop rows, each with a nested list of that shop's products. The
 * product beans' isSelect flags are the only stored state. onBindViewHolder derives the shop flag
 * from them, while the shop check and product taps only flip product flags and then call changed.
 */
package com.dorrivik.jiujian.ui.fragment.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ProductListBean;
import com.dorrivik.jiujian.event.DoJhdEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The purchase list by shop: a shop row with its check mark and the shop's products below it
 * (JhdGoodsAdapter). Checking a shop checks or clears all its products; a shop is checked while
 * all its products are. Selection lives in the beans, and each change posts a DoJhdEvent of type 0
 * so the screen counts its total again.
 */
public class JhdAdapter extends RecyclerView.Adapter<JhdAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> list;

    public JhdAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_jhd_shop, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DataListBean shop = list.get(position);
        final List<ProductListBean> products = shop.productList;
        // The shop flag is recomputed on every bind, never stored by clicks. A shop with no
        // products is unchecked, and otherwise it is checked only if every product is. For
        // example, product flags [true, false] give false and [true, true] give true.
        shop.isSelect = !products.isEmpty();
        for (ProductListBean product : products) {
            shop.isSelect &= product.isSelect;
        }
        holder.tvShopTitle.setText(shop.shopTitle);
        holder.ivShopCheck.setImageResource(shop.isSelect ? R.drawable.ic_checked : R.drawable.ic_uncheck);
        holder.ivShopCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is the opposite of the derived shop flag. Tapping a partly
                // selected shop, which shows unchecked, selects all its products, and tapping a
                // fully selected one clears them all.
                boolean select = !shop.isSelect;
                for (ProductListBean product : products) {
                    product.isSelect = select;
                }
                changed();
            }
        });
        // A new layout manager and goods adapter are created on each bind, so the nested list
        // always wraps this shop's current products list.
        holder.rvGoods.setLayoutManager(new LinearLayoutManager(context));
        holder.rvGoods.setAdapter(new JhdGoodsAdapter(context, products, new JhdGoodsAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int pos) {
                // Only the product flag is flipped here. The shop's check mark catches up when
                // changed rebinds the rows.
                products.get(pos).isSelect = !products.get(pos).isSelect;
                changed();
            }
        }));
    }

    private void changed() {
        // Rebinding every row is what refreshes the shop check marks, since they are only derived
        // in onBindViewHolder. The event of type 0 with null payloads then signals a recount.
        notifyDataSetChanged();
        EventBus.getDefault().post(new DoJhdEvent(0, null, null));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivShopCheck)
        ImageView ivShopCheck;
        @BindView(R.id.tvShopTitle)
        TextView tvShopTitle;
        @BindView(R.id.rvGoods)
        RecyclerView rvGoods;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
