/*
 * Fills each live-room list row from one DataListBean: the title and nickname go into two text
 * views, and the image and icon addresses are handed to PicassoUtil to load into two image views.
 */
package com.dorrivik.jiujian.ui.fragment.living.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.utils.PicassoUtil;

import java.util.List;

/**
 * 直播间列表
 */
public class LivingRoomAdapter extends BaseQuickAdapter<DataListBean, BaseViewHolder> {


    public LivingRoomAdapter(int layoutResId, List<DataListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Runs each time a row is bound. All four views are set on every call, so a reused row keeps
     * nothing from the item it showed before.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, DataListBean dataListBean) {
        baseViewHolder.setText(R.id.tvTitle, dataListBean.title);
        baseViewHolder.setText(R.id.tvNickName, dataListBean.nickname);
        PicassoUtil.setImag(getContext(), dataListBean.image, (ImageView) baseViewHolder.getView(R.id.ivImage));
        PicassoUtil.setImag(getContext(), dataListBean.icon, (ImageView) baseViewHolder.getView(R.id.ivIcon));
    }
}
