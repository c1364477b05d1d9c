package com.dorrivik.jiujian.ui.activity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;

import java.util.List;

/**
 * A shop's coupons: the amount off (money), the order amount from which it applies (amount) and
 * the last day; tvLq takes it (the callers add it as a child click).
 */
public class ShopCouponAdapter extends BaseQuickAdapter<DataListBean, BaseViewHolder> {

    public ShopCouponAdapter(int layoutResId, List<DataListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataListBean item) {
        holder.setText(R.id.tvCouponMoney, "¥" + item.money);
        holder.setText(R.id.tvCouponCondition, "满" + item.amount + "元可用");
        holder.setText(R.id.tvCouponDate, "有效期至" + item.expiredDate);
    }
}
