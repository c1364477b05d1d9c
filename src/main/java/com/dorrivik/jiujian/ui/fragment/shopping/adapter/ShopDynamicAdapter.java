/*
 * Binds a shop's posts: each row shows its date, its text and a GridView of its images, and
 * tapping a grid cell opens a full-screen preview of that one image, started from the Activity
 * passed in.
 */
package com.dorrivik.jiujian.ui.fragment.shopping.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;

import java.util.List;

public class ShopDynamicAdapter extends BaseQuickAdapter<DataListBean, BaseViewHolder> {
    /**
     * Context used to start the image preview.
     */
    Activity act;

    public ShopDynamicAdapter(int layoutResId, List<DataListBean> data, Activity act) {
        super(layoutResId, data);
        this.act = act;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final DataListBean item) {

        GridView gvPic = (GridView) baseViewHolder.getView(R.id.gvPic);
        // A new grid adapter is built on every bind, so a recycled row shows the current item's
        // images.
        DynamicImageAdapter dynamicImageAdapter = new DynamicImageAdapter(getContext(), item.images);
        gvPic.setAdapter(dynamicImageAdapter);

        gvPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The preview receives only the clicked URL, so index 0 points at it; item is
                // final, so the listener reads this row's own image list.
                ImagePreview
                        .getInstance()
                        .setContext(act)
                        .setIndex(0)
                        .setImage( item.images.get(i)).start();
            }
        });

        baseViewHolder.setText(R.id.tvCreateDate, item.createDate);
        baseViewHolder.setText(R.id.tvContent, item.content);

    }
}
