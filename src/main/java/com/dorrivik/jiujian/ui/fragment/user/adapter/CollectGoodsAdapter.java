/*
 * Fills each BaseQuickAdapter row from a DataListBean: the logo is loaded through PicassoUtil into
 * ivLogo, then the title, the price after a ¥ sign, and the sales count after the 已售 label. The
 * caller supplies the layout id, and that layout provides the four views used here.
 */
package com.dorrivik.jiujian.ui.fragment.user.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.utils.PicassoUtil;

import java.util.List;

/**
 * Interpretation 商家 商品
 */

public class CollectGoodsAdapter extends BaseQuickAdapter<DataListBean, BaseViewHolder> {


    public CollectGoodsAdapter(int layoutResId, @Nullable List<DataListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DataListBean dataListBean) {

        PicassoUtil.setImag(getContext(), dataListBean.logo, (ImageView) baseViewHolder.getView(R.id.ivLogo));
        baseViewHolder.setText(R.id.tvTitle, dataListBean.title);
        // String concatenation shows a null price as the text null after the ¥ sign.
        baseViewHolder.setText(R.id.tvPrice, "¥" + dataListBean.price);
        baseViewHolder.setText(R.id.tvSales, "已售" + dataListBean.sales);
    }
}
