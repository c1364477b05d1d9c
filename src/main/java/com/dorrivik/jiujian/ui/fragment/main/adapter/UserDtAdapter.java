/*
 * Pages through a user's video posts with the same recycling pool, preload registration and
 * item_tik_tok layout as Tiktok2Adapter, but binds display data only. instantiateItem creates and
 * reads Tiktok2Adapter.ViewHolder instances, so view tags from this adapter are of that type. The
 * only interaction is the avatar tap, which opens UserHomeAct for the post's bid. destroyItem
 * removes the page, drops its preload task and pools the view for reuse.
 */
package com.dorrivik.jiujian.ui.fragment.main.adapter;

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
import com.dorrivik.jiujian.ui.activity.UserHomeAct;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.cache.PreloadManager;
import com.dorrivik.jiujian.widget.component.TikTokView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class UserDtAdapter extends PagerAdapter {

    /**
     * Views released by destroyItem; the oldest is reused first by instantiateItem.
     */
    private List<View> mViewPool = new ArrayList<>();
    /**
     * Refreshed from the container on every instantiateItem and captured by the avatar click
     * listener.
     */
    private Context mContext;
    private List<DataListBean> mVideoBeans;

    public UserDtAdapter(List<DataListBean> videoBeans) {
        mVideoBeans = videoBeans;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return mVideoBeans == null ? 0 : mVideoBeans.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        mContext = container.getContext();
        View itemView = null;
        if (mViewPool.size() > 0) {
            itemView = mViewPool.get(0);
            mViewPool.remove(0);
        }
        // Uses Tiktok2Adapter.ViewHolder because its constructor sets the tag that the else branch
        // casts back.
        Tiktok2Adapter.ViewHolder viewHolder;
        if (itemView == null) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.item_tik_tok, container, false);
            viewHolder = new Tiktok2Adapter.ViewHolder(itemView);
        } else {
            viewHolder = (Tiktok2Adapter.ViewHolder) itemView.getTag();
        }
        //设置视频数据
        DataListBean bean = mVideoBeans.get(position);
        //预加载视频
        PreloadManager.getInstance(mContext)
                .addPreloadTask(bean.videos, position);
        final DataListBean item = mVideoBeans.get(position);

        Glide.with(mContext).load(item.image).into(viewHolder.mThumb);
        PicassoUtil.setImag(mContext, item.bicon, viewHolder.ivBicon);
        viewHolder.tvTitle.setText(item.title);
        viewHolder.tvIntroduction.setText(item.content);
        // Counts are shown as the raw strings from the bean; unlike Tiktok2Adapter, the comment
        // count stays visible regardless of AppConsts.isSh.
        viewHolder.tvAttenNum.setText(item.collnum);
        viewHolder.tvCommNum.setText(item.commnum);
        viewHolder.tvLabelname.setText(item.labelname);

        // Reassigned on each bind so a recycled view opens the profile of the bean it now shows,
        // passed as "bid" in the bundle.
        viewHolder.ivBicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("bid", item.bid);
                ActivitySwitcher.start(mContext, UserHomeAct.class, bundle);
            }
        });

        // Records the list index the recycled view now displays.
        viewHolder.mPosition = position;
        //将itemView添加到ViewPager中
        container.addView(itemView);
        return itemView;
    }

    /**
     * Cancels the preload task for the bean at this position and returns the removed view to the
     * pool.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View itemView = (View) object;
        container.removeView(itemView);
        DataListBean preloadVideoBean = mVideoBeans.get(position);
        PreloadManager.getInstance(container.getContext())
                .removePreloadTask(preloadVideoBean.videos);
        mViewPool.add(itemView);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page view itself is the key object returned by instantiateItem.
        return view == o;
    }

    /**
     * Same lookups as Tiktok2Adapter.ViewHolder, storing itself as the view's tag.
     */
    public static class ViewHolder {

        public FrameLayout flHead;
        public int mPosition;
        public TikTokView mTikTokView;
        public ImageView mThumb;

        public FrameLayout mPlayerContainer;
        public ImageView ivAttendVideo;
        public TextView tvAttenNum;
        public TextView tvCommNum;
        public TextView tvShareNum;
        public TextView tvTitle;
        public TextView tvIntroduction;
        public FrameLayout container;
        public ImageView ivAttend;
        CircleImageView ivBicon;
        TextView tvLabelname;

        ViewHolder(View itemView) {
            mTikTokView = itemView.findViewById(R.id.tiktok_View);
            mThumb = mTikTokView.findViewById(R.id.iv_thumb);
            mPlayerContainer = itemView.findViewById(R.id.container);
            ivAttendVideo = (ImageView) itemView.findViewById(R.id.ivAttendVideo);
            tvAttenNum = (TextView) itemView.findViewById(R.id.tvAttenNum);
            tvCommNum = (TextView) itemView.findViewById(R.id.tvCommNum);
            tvShareNum = (TextView) itemView.findViewById(R.id.tvShareNum);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvIntroduction = (TextView) itemView.findViewById(R.id.tvIntroduction);
            container = (FrameLayout) itemView.findViewById(R.id.container);
            tvLabelname = (TextView) itemView.findViewById(R.id.tvLabelname);
            ivAttend = (ImageView) itemView.findViewById(R.id.ivAttend);
            ivBicon = (CircleImageView) itemView.findViewById(R.id.ivBicon);
            itemView.setTag(this);
        }
    }
}
