/*
 * Lists products for ordering. Each row has a selection icon, a logo, a title, a grid fed by the
 * product's moqList and one line per cart entry with plus and minus buttons. A tap on the
 * selection icon goes to the OnItemClickListener with the row position. Quantity changes are
 * written straight into the CartListBean objects held in the list, posted on the default EventBus
 * as DoJhdEvent and redrawn through notifyDataSetChanged. Removing the last unit of an entry also
 * sends a delete request for its cart id.
 */
package com.dorrivik.jiujian.ui.fragment.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.CartListBean;
import com.dorrivik.jiujian.bean.ProductListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.event.DoJhdEvent;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.utils.BigDecimalUtils;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.SharePrefUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class JhdGoodsAdapter extends RecyclerView.Adapter<JhdGoodsAdapter.ViewHolder> {

    private List<ProductListBean> list;
    private Context context;
    private OnItemClickListener onItemClickListener;

    /**
     * The listener is required, because the check icon's click handler calls it with no null
     * check.
     */
    public JhdGoodsAdapter(Context context, List<ProductListBean> list, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.list = list;
        this.onItemClickListener = onItemClickListener;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_jhd, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (list.get(position).isSelect) {
            holder.ivCheck.setImageResource(R.drawable.ic_checked);
        } else {
            holder.ivCheck.setImageResource(R.drawable.ic_uncheck);
        }
        PicassoUtil.setImag(context, list.get(position).productLogo, holder.ivProductLogo);
        holder.tvProductTitle.setText(list.get(position).productTitle);
        // A new MoqAdapter is made on every bind, so a recycled holder's grid always shows the
        // moqList of its current position.
        holder.gvMoq.setAdapter(new MoqAdapter(context, list.get(position).moqList));
        holder.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClick(position);
            }
        });

        // Recycled holders still carry SKU lines from their previous product, so the container is
        // emptied before this product's cartList is added. A null cartList leaves it empty.
        holder.llSku.removeAllViews();
        if (list.get(position).cartList != null) {

            for (int i = 0; i < list.get(position).cartList.size(); i++) {
                addSku(holder.llSku, list.get(position).cartList.get(i), list.get(position));
            }
        }

    }

    /**
     * The click handlers keep cartListBean and productListBean, so they change the same objects
     * the adapter's list holds. qty must be a decimal integer string, because every tap parses it
     * with Integer.parseInt.
     */
    private void addSku(LinearLayout group, CartListBean cartListBean, ProductListBean productListBean) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_sku_order, null);
        TextView tvSkuTitle = itemView.findViewById(R.id.tvSkuTitle);
        TextView tvStock = itemView.findViewById(R.id.tvStock);
        TextView tvQty = itemView.findViewById(R.id.tvQty);
        ImageView ivAdd = itemView.findViewById(R.id.ivAdd);
        ImageView ivReduce = itemView.findViewById(R.id.ivReduce);

        tvQty.setText(cartListBean.qty);
        tvSkuTitle.setText(cartListBean.skuTitle);
        tvStock.setText("库存：" + cartListBean.stock + "件");
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = Integer.parseInt(cartListBean.qty);
                // Adds one unit only when BigDecimalUtils.compare(qty, stock) is negative.
                // Example: qty "4" with stock "5" becomes "5", every row is rebound, and a
                // DoJhdEvent with code 1 carries the cart id and the new qty. Otherwise only a
                // toast appears.
                if (BigDecimalUtils.compare(cartListBean.qty, cartListBean.stock) < 0) {
                    cartListBean.qty = num + 1 + "";
                    notifyDataSetChanged();

                    EventBus.getDefault().post(new DoJhdEvent(1, cartListBean.cartId, cartListBean.qty));
                } else {
                    ToastUtil.show("库存不足");
                }
            }
        });

        ivReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = Integer.parseInt(cartListBean.qty);

                // Reducing is refused while the product's totalQty is not above minQty, even for
                // an entry of more than one unit.
                if (productListBean.totalQty > productListBean.minQty) {

                    // Example: num 3 becomes qty "2" and is posted like an increase. num 1 or
                    // lower takes the else branch and deletes the entry instead.
                    if (num > 1) {
                        cartListBean.qty = num - 1 + "";
                        EventBus.getDefault().post(new DoJhdEvent(1, cartListBean.cartId, cartListBean.qty));

                        notifyDataSetChanged();
                    } else {
                        // Deletion updates local state right after the request is issued. The line
                        // leaves group, the entry leaves cartList, and its units come off
                        // totalQty, so totalQty 8 with num 1 becomes 7. DoJhdEvent(0, null, null)
                        // then reports the change with no id or qty.
                        delCart(cartListBean.cartId);
                        group.removeView(itemView);
                        productListBean.cartList.remove(cartListBean);
                        productListBean.totalQty -= num;
                        EventBus.getDefault().post(new DoJhdEvent(0, null, null));
                    }

                } else {
                    ToastUtil.show("不得低于起订数量");
                }
            }
        });


        group.addView(itemView);


    }

    /**
     * 删除购物车
     */
    private void delCart(String id) {
        List<String> list = new ArrayList<>();
        list.add(id);

        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(context, "uid", ""));
        map.put("cartIds", list);
        map.put("type", "2");

        // A failed request only shows a toast; the caller removes the row whether or not the
        // request succeeds.
        OkHttpHelper.getInstance().post_json(context, Url.delCart, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtil.show("删除失败");
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                ToastUtil.show("删除失败");
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void OnItemClick(int pos);
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.ivCheck)
        ImageView ivCheck;
        @BindView(R.id.ivProductLogo)
        RoundedImageView ivProductLogo;
        @BindView(R.id.tvProductTitle)
        TextView tvProductTitle;
        @BindView(R.id.gvMoq)
        GridView gvMoq;
        @BindView(R.id.llSku)
        LinearLayout llSku;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
