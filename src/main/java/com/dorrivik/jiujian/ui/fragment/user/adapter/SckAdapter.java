/*
 * Binds DataListBean posts into BaseQuickAdapter rows: shop title, score and fans, content,
 * product title and shop logo, plus an optional looping video player and an optional image grid.
 * convert runs for each row as it is bound. It rebuilds the video source and the grid adapter
 * every time, and it resets them when the record has no video or no images. Tapping a grid image
 * opens an ImagePreview through the Activity passed to the constructor.
 */
package com.dorrivik.jiujian.ui.fragment.user.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.Nullable;

import cc.shinichi.library.ImagePreview;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrivik.jiujian.HcbApp;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.utils.ListUtil;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.LinkedHashMap;
import java.util.List;

public class SckAdapter extends BaseQuickAdapter<DataListBean, BaseViewHolder> {

    /**
     * Used only as the context for ImagePreview. Every other load uses getContext().
     */
    Activity act;

    public SckAdapter(int layoutResId, @Nullable List<DataListBean> data, Activity act) {
        super(layoutResId, data);
        this.act = act;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DataListBean dataListBean) {
        GridView gvPic = baseViewHolder.getView(R.id.gvPic);
        JzvdStd videoPlayer = baseViewHolder.getView(R.id.videoPlayer);
        baseViewHolder.setText(R.id.tvShopTitle, dataListBean.shopTitle);
        baseViewHolder.setText(R.id.tvInfo, "好评率：" + dataListBean.score + "   粉丝数：" + dataListBean.fans);
        baseViewHolder.setText(R.id.tvContent, dataListBean.content);
        baseViewHolder.setText(R.id.tvProductTitle, dataListBean.productTitle);

        RoundedImageView ivShopLogo = baseViewHolder.getView(R.id.ivShopLogo);

        PicassoUtil.setImag(getContext(), dataListBean.shopLogo, ivShopLogo);

        if (!StringUtil.isEmpty(dataListBean.videoUrl)) {
            videoPlayer.setVisibility(View.VISIBLE);
            //封面：videoLogo
            LinkedHashMap map = new LinkedHashMap();
            // This single map entry is the only source offered. The player gets the URL returned
            // by getProxyUrl rather than videoUrl directly.
            map.put("高清", HcbApp.getProxy(getContext()).getProxyUrl(dataListBean.videoUrl));
            JZDataSource jzDataSource = new JZDataSource(map, "");
            // Looping makes the video restart when it reaches the end instead of stopping.
            jzDataSource.looping = true;
            videoPlayer.setUp(jzDataSource, JzvdStd.SCREEN_NORMAL);
            Glide.with(getContext()).load(dataListBean.videoLogo).into(videoPlayer.thumbImageView);
        } else {
            videoPlayer.setVisibility(View.GONE);
        }

        // With no images, the grid's adapter and click listener are cleared and the method returns.
        if (ListUtil.isEmpty(dataListBean.images)) {
            // Clearing both is needed because the grid view is reused across rows. Without it, a
            // recycled row would keep the previous post's images and click handler.
            gvPic.setAdapter(null);
            gvPic.setOnItemClickListener(null);
            return;
        }

        SckImageAdapter imageAdapter = new SckImageAdapter(getContext(), dataListBean.images);

        gvPic.setAdapter(imageAdapter);
        gvPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the tapped image is passed, so index 0 is that image. position indexes this
                // post's images list, which the listener captured from convert.
                ImagePreview.getInstance().setContext(act).setIndex(0).setImage(dataListBean.images.get(position)).start();
            }
        });

    }

}
