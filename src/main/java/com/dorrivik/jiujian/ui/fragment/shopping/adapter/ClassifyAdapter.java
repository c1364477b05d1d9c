/*
 * A BaseQuickAdapter on a layout the caller supplies. convert binds each category's icon and name
 * by view id, so the layout must hold ivIcon and tvName.
 */
package com.dorrivik.jiujian.ui.fragment.shopping.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.utils.PicassoUtil;

import java.util.List;

/**
 * 商城分类页顶部的子分类：图标和名称。
 */
public class ClassifyAdapter extends BaseQuickAdapter<DataListBean, BaseViewHolder> {
    public ClassifyAdapter(int layoutResId, List<DataListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DataListBean item) {
        // categoryIcon is loaded through PicassoUtil into the ivIcon view of the holder now being
        // filled.
        PicassoUtil.setImag(getContext(), item.categoryIcon, (ImageView) baseViewHolder.getView(R.id.ivIcon));
        baseViewHolder.setText(R.id.tvName, item.categoryName);
    }
}
