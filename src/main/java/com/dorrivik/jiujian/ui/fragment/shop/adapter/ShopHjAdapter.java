/*
 * Binds ShopHjBean tiles through ClickAdapter. Each bind uses the video address when one is set
 * and the image address otherwise, loads it with PicassoUtil, and shows or hides the play mark to
 * match.
 */
package com.dorrivik.jiujian.ui.fragment.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.adapter.ClickAdapter;
import com.dorrivik.jiujian.bean.ShopHjBean;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * Tiles of a shop's (or a résumé's) pictures and videos: a picture shows itself, a video its first
 * frame under a play mark. A tap goes to the listener.
 */
public class ShopHjAdapter extends ClickAdapter<ShopHjBean, ShopHjAdapter.ViewHolder> {

    public ShopHjAdapter(Context context, List<ShopHjBean> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(R.layout.item_shop_hj, parent));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ShopHjBean bean = list.get(position);
        // A non-null video makes the tile a video even when image is also filled in.
        boolean isVideo = bean.video != null;
        PicassoUtil.setImag(context, isVideo ? bean.video : bean.image, holder.ivImage);
        // Set both ways on every bind, so a recycled holder that last showed a video loses its
        // play mark when it shows a picture.
        holder.ivPlay.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        // Re-wired per bind with the current position so that a reused tile reports its new index.
        clickTo(holder.itemView, position, false);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivImage)
        RoundedImageView ivImage;
        @BindView(R.id.ivPlay)
        ImageView ivPlay;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
