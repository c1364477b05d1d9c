/*
 * Binds one shop per row: logo, name, 主营 category, 地址 address and distance. Distance is compared
 * with 1000 as a number, and only values strictly above it are divided by 1000 and shown in km, so
 * "1000" stays "1000m" while "2500" is shown in km.
 */
package com.dorrivik.jiujian.ui.fragment.shopping.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.utils.BigDecimalUtils;
import com.dorrivik.jiujian.utils.PicassoUtil;

import java.util.List;

public class ShopAdapter extends BaseQuickAdapter<DataListBean, BaseViewHolder> {
    public ShopAdapter(int layoutResId, List<DataListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DataListBean item) {
        // The logo loads with no empty check, unlike the goods adapters.
        PicassoUtil.setImag(getContext(), item.logo, (ImageView) baseViewHolder.getView(R.id.ivLogo));
        baseViewHolder.setText(R.id.tvTitle, item.title);
        baseViewHolder.setText(R.id.tvCategoryName, "主营：" + item.categoryName);
        baseViewHolder.setText(R.id.tvAddress, "地址：" + item.address);

        //拼接距离，超过1000米以km显示
        baseViewHolder.setText(R.id.tvDistance, BigDecimalUtils.compare(item.distance, "1000")>0? BigDecimalUtils.divide(item.distance,"1000")+"km":item.distance + "m");

    }
}
