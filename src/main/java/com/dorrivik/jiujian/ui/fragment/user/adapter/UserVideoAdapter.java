/*
 * Fills one item view per DataListBean with its hit count and image, through BaseQuickAdapter.
 */
package com.dorrivik.jiujian.ui.fragment.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

//用户视频适配器
public class UserVideoAdapter extends BaseQuickAdapter<DataListBean, BaseViewHolder> {

    public UserVideoAdapter(int layoutResId, List<DataListBean> data) {
        super(layoutResId, data);
    }


    /**
     * BaseQuickAdapter calls this for each bound item, using the layout id the caller supplied.
     * That layout must contain tvHits and an ivImage that is a RoundedImageView.
     */
    @Override
    protected void convert(BaseViewHolder helper, DataListBean item) {

        helper.setText(R.id.tvHits, item.hits);

        RoundedImageView ivImage=helper.getView(R.id.ivImage);
        PicassoUtil.setImag(getContext(), item.image, ivImage);


    }
}
