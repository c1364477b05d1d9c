/*
 * A BaseQuickAdapter whose row layout is chosen by the caller. convert fills each row by view id,
 * so that layout must contain ivImage and tvContent.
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
 * 采购视频宫格：封面图和简介，点击由调用方打开播放页。
 */
public class CgVideoAdapter extends BaseQuickAdapter<DataListBean, BaseViewHolder> {
    public CgVideoAdapter(int layoutResId, List<DataListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DataListBean item) {
        // The cover comes from item.image, and item.content is set on tvContent in the next step.
        PicassoUtil.setImag(getContext(), item.image, (ImageView) baseViewHolder.getView(R.id.ivImage));
        baseViewHolder.setText(R.id.tvContent, item.content);
    }
}
