/*
 * Lists the shops of an order being confirmed, one row per shop, each with its goods drawn as
 * child views, its freight, its chosen coupon, a shop total and a buyer remarks box. Binding a row
 * also writes back into that shop's DataListBean: the computed shop total at bind time and the
 * remarks as the user types, so whoever holds the list reads those values later. Coupon taps are
 * passed out with the row position through OnCouponClickListener; the adapter itself only
 * subtracts couponMoney when that field is set.
 */
package com.dorrivik.jiujian.ui.fragment.order.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.CartListBean;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.utils.BigDecimalUtils;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ConfirmOrderAdapter extends RecyclerView.Adapter<ConfirmOrderAdapter.ViewHolder> {

    private Context context;
    /**
     * The caller's list itself, kept by reference; binding writes shopTotalPrice and remarks into
     * its items.
     */
    private List<DataListBean> list;

    private OnCouponClickListener onCouponClickListener;

    public void setOnCouponClickListener(OnCouponClickListener onCouponClickListener) {
        this.onCouponClickListener = onCouponClickListener;
    }

    public ConfirmOrderAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_confirm_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.tvShopTitle.setText(list.get(position).shopTitle);

        //店铺总价
        double shopTotalPrice = 0.0;
        double goodsTotalPrice = 0.0;
        // A recycled holder still holds the goods views of its previous shop, so they are cleared
        // before this shop's items are added.
        holder.llGoods.removeAllViews();
        for (int i = 0; i < list.get(position).cartList.size(); i++) {
            addGoods(holder.llGoods, list.get(position).cartList.get(i));//动态加载商品

            //商品总价
            shopTotalPrice += BigDecimalUtils.multiply(list.get(position).cartList.get(i).price, list.get(position).cartList.get(i).qty);
            goodsTotalPrice += BigDecimalUtils.multiply(list.get(position).cartList.get(i).price, list.get(position).cartList.get(i).qty);

        }

        //如果运费不为零，加上运费
        if (list.get(position).freight != null && !list.get(position).freight.equals("0")) {
            shopTotalPrice += Double.parseDouble(list.get(position).freight);
            holder.tvFreight.setText(list.get(position).freight);
        } else {
            holder.tvFreight.setText("包邮");
        }

        //如果优惠券不为空，减去优惠券
        if (list.get(position).couponMoney == null) {
            holder.tvCoupon.setText("请选择");
        } else {
            shopTotalPrice -= Double.parseDouble(list.get(position).couponMoney);
            holder.tvCoupon.setText("-¥" + list.get(position).couponMoney);
        }

        //保存店铺总计
        list.get(position).shopTotalPrice = shopTotalPrice + "";

        // The label shows only the goods sum. Example: goods summing to 25, freight "8" and coupon
        // "5" save a shop total of 28.0 while the label reads 25.0.
        holder.tvShopTotalPrice.setText("店铺总计：￥" + goodsTotalPrice);

        holder.tvCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCouponClickListener != null) {
                    onCouponClickListener.OnCouponClick(position);
                }
            }
        });

        //填写买家留言
        if (holder.remarksWatcher != null) {
            holder.etRemarks.removeTextChangedListener(holder.remarksWatcher);
        }
        holder.etRemarks.setText(list.get(position).remarks);
        holder.remarksWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change writes the whole current text into the remarks of the shop at the
                // position captured when this row was bound.
                list.get(position).remarks = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        holder.etRemarks.addTextChangedListener(holder.remarksWatcher);

    }

    //动态加载商品
    private void addGoods(LinearLayout group, CartListBean cartListBean) {
        // Inflated without a parent, so the item root's XML layout params are not applied and
        // addView gives it the group's default params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_confirm_order, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        RoundedImageView ivImage = (RoundedImageView) view.findViewById(R.id.ivImage);
        TextView tvSkuName = (TextView) view.findViewById(R.id.tvSkuName);
        TextView tvPrice = (TextView) view.findViewById(R.id.tvPrice);
        TextView tvQty = (TextView) view.findViewById(R.id.tvQty);

        PicassoUtil.setImag(context, cartListBean.image, ivImage);
        tvTitle.setText(cartListBean.title);
        tvSkuName.setText(cartListBean.skuName);
        tvPrice.setText("¥" + cartListBean.price);
        tvQty.setText("x " + cartListBean.qty);

        group.addView(view);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvShopTitle)
        TextView tvShopTitle;
        @BindView(R.id.llGoods)
        LinearLayout llGoods;
        @BindView(R.id.tvShopTotalPrice)
        TextView tvShopTotalPrice;
        @BindView(R.id.tvFreight)
        TextView tvFreight;
        @BindView(R.id.tvCoupon)
        TextView tvCoupon;
        @BindView(R.id.etRemarks)
        EditText etRemarks;
        /**
         * Kept on the holder so the next bind can detach it before reusing the EditText.
         */
        TextWatcher remarksWatcher;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 点击选择优惠券
     */
    public interface OnCouponClickListener {
        /**
         * Receives the adapter position of the shop whose coupon text was tapped.
         */
        void OnCouponClick(int position);
    }
}
