/*
 * Binds collected-video beans to rows whose layout the caller passes in, and that layout must
 * contain tvTitle and ivImage. convert sets the title and loads the cover into ivImage through
 * PicassoUtil, using the adapter's context.
 */
package com.dorrivik.jiujian.ui.fragment.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.utils.PicassoUtil;

import java.util.List;

/**
 * 用户模块 收藏的视频：封面和标题，删除图标 ivDelete 由调用方注册为子控件点击。
 */
public class CollectVideoAdapter extends BaseQuickAdapter<DataListBean, BaseViewHolder> {

    public CollectVideoAdapter(int layoutResId, List<DataListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataListBean item) {
        helper.setText(R.id.tvTitle, item.title);
        PicassoUtil.setImag(getContext(), item.image, (ImageView) helper.getView(R.id.ivImage));
    }
}
