/*
 * Binds one product per row: a picture into ivLogo, plus the title, a ¥-prefixed price and a
 * 已售-prefixed sales count; unlike the discount list it has no old-price field.
 */
package com.dorrivik.jiujian.ui.fragment.shopping.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.StringUtil;

import java.util.List;

public class GoodsAdapter extends BaseQuickAdapter<DataListBean, BaseViewHolder> {
    public GoodsAdapter(int layoutResId, List<DataListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DataListBean item) {
        // Both branches write into ivLogo, so when image and logo are both present the logo
        // request comes last; the texts below are set whatever either holds.
        if (!StringUtil.isEmpty(item.image)) { //加载网络图片
            PicassoUtil.setImag(getContext(), item.image, (ImageView) baseViewHolder.getView(R.id.ivLogo));
        }
        if (!StringUtil.isEmpty(item.logo)) { //加载网络图片
            PicassoUtil.setImag(getContext(), item.logo, (ImageView) baseViewHolder.getView(R.id.ivLogo));
        }

        baseViewHolder.setText(R.id.tvTitle, item.title);
        baseViewHolder.setText(R.id.tvPrice, "¥" + item.price);
        baseViewHolder.setText(R.id.tvSales, "已售" + item.sales);

    }
}
