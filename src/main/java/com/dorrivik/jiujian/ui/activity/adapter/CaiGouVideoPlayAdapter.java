/*
 * Pages a list of DataListBean videos in a ViewPager and reuses page views through a pool.
 * destroyItem detaches a page and adds its view to mViewPool, and instantiateItem takes the oldest
 * pooled view before it inflates a new one. Each page registers its item's video with
 * PreloadManager under the page position and removes it again on destroy. The page shows the cover
 * through Glide, the content text, and a button that opens GoodsDetailFra for the item's
 * productId. The ViewHolder is stored as the view's tag, so a pooled view keeps its looked-up
 * children.
 */
package com.dorrivik.jiujian.ui.activity.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.ui.fragment.goods.GoodsDetailFra;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.cache.PreloadManager;
import com.dorrivik.jiujian.widget.component.TikTokView;

import java.util.ArrayList;
import java.util.List;

public class CaiGouVideoPlayAdapter extends PagerAdapter {

    /**
     * Overwritten from the container on every instantiateItem; the click listener reads it when it
     * opens the goods page.
     */
    private Context context;

    /**
     * Holds detached page views. Views are taken from the front (FIFO), and it grows by one for
     * each destroyed page that has not yet been reused.
     */
    private List<View> mViewPool = new ArrayList<>();
    private List<DataListBean> mVideoBeans;

    public CaiGouVideoPlayAdapter(List<DataListBean> videoBeans) {
        mVideoBeans = videoBeans;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager asks for no items.
        return mVideoBeans == null ? 0 : mVideoBeans.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        context = container.getContext();
        View view = null;
        // Reusing a pooled view skips inflation; only when the pool is empty is a new layout
        // inflated.
        if (mViewPool.size() > 0) {
            view = mViewPool.get(0);
            mViewPool.remove(0);
        }

        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_video_play_cg, container, false);
            holder = new ViewHolder(view);
        } else {
            // The tag was set in the ViewHolder constructor, so this cast holds for any view this
            // adapter inflated.
            holder = (ViewHolder) view.getTag();
        }

        final DataListBean item = mVideoBeans.get(position);
        PreloadManager.getInstance(context).addPreloadTask(item.video, position);

        Glide.with(context).load(item.image).into(holder.mThumb);
        holder.tvIntroduction.setText(item.content);
        // INVISIBLE rather than GONE keeps the button's space in the layout when there is no
        // product.
        if (StringUtil.isEmpty(item.productId)) {
            holder.tvSp.setVisibility(View.INVISIBLE);
        } else {
            holder.tvSp.setVisibility(View.VISIBLE);
        }
        // A new listener is set on each bind so a reused view opens the product of its current
        // item, not the one it showed before.
        holder.tvSp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("Id", item.productId);
                ActivitySwitcher.startFragment(context, GoodsDetailFra.class, bundle);
            }
        });
        holder.mPosition = position;
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);

        // The list must still hold an item at this index when the page is destroyed.
        DataListBean info = mVideoBeans.get(position);
        PreloadManager.getInstance(container.getContext()).removePreloadTask(info.video);
        mViewPool.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the view itself.
        return view == object;
    }

    public static class ViewHolder {
        public TikTokView mTikTokView;
        public ImageView mThumb;
        public FrameLayout mPlayerContainer;
        public FrameLayout container;
        public TextView tvSp, tvTitle, tvIntroduction;
        public int mPosition;

        ViewHolder(View itemView) {
            mTikTokView = itemView.findViewById(R.id.tiktok_View);
            // The thumbnail is looked up inside the TikTokView, not the whole item view.
            mThumb = mTikTokView.findViewById(R.id.iv_thumb);
            mPlayerContainer = itemView.findViewById(R.id.container);
            // Both container fields refer to the same R.id.container view.
            container = itemView.findViewById(R.id.container);
            tvSp = itemView.findViewById(R.id.tvSp);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvIntroduction = itemView.findViewById(R.id.tvIntroduction);
            itemView.setTag(this);
        }
    }
}
