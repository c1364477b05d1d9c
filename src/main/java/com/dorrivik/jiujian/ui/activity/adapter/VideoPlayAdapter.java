/*
 * Pages a list of DataListBean videos in a ViewPager and reuses page views through a pool.
 * destroyItem detaches a page and adds its view to mViewPool, and instantiateItem takes the oldest
 * pooled view before it inflates a new one. Each page adds a preload task for its item's url at
 * the page position and loads a thumbnail from that url with Url.videoEnd appended. The ViewHolder
 * is kept in the view's tag so pooled views keep their child lookups. attentionVideo posts a video
 * action to the server with the stored uid.
 */
package com.dorrivik.jiujian.ui.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.utils.SharePrefUtil;
import com.dorrivik.jiujian.utils.cache.PreloadManager;
import com.dorrivik.jiujian.widget.component.TikTokView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class VideoPlayAdapter extends PagerAdapter {

    /**
     * Overwritten from the container on every instantiateItem; attentionVideo uses it for
     * preferences and the request.
     */
    private Context context;

    /**
     * Detached page views wait here, first in first out, until instantiateItem takes them again.
     */
    private List<View> mViewPool = new ArrayList<>();
    private List<DataListBean> mVideoBeans;

    public VideoPlayAdapter(List<DataListBean> videoBeans) {
        mVideoBeans = videoBeans;
    }

    @Override
    public int getCount() {
        // A null list reports zero pages.
        return mVideoBeans == null ? 0 : mVideoBeans.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        context = container.getContext();
        View view = null;
        if (mViewPool.size() > 0) {
            view = mViewPool.get(0);
            mViewPool.remove(0);
        }

        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_video_play, container, false);
            holder = new ViewHolder(view);
        } else {
            // The cast holds because the ViewHolder constructor set itself as the tag of every
            // view inflated here.
            holder = (ViewHolder) view.getTag();
        }

        final DataListBean item = mVideoBeans.get(position);
        // The preload task is keyed by the page position, so nearby pages can be fetched before
        // they are shown.
        PreloadManager.getInstance(context).addPreloadTask(item.url, position);
        // The thumbnail address is the video url with the Url.videoEnd suffix, for example url
        // plus that suffix for page 0.
        Glide.with(context).load(item.url + Url.videoEnd).into(holder.mThumb);
        holder.mPosition = position;
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // The list must still contain this index when the pager destroys the page.
        DataListBean info = mVideoBeans.get(position);
        PreloadManager.getInstance(container.getContext()).removePreloadTask(info.video);
        mViewPool.add(view);

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The view returned by instantiateItem is also its page key.
        return view == object;
    }

    public static class ViewHolder {
        public TikTokView mTikTokView;
        public ImageView mThumb;
        public FrameLayout mPlayerContainer;
        public FrameLayout container;
        public int mPosition;

        ViewHolder(View itemView) {
            mTikTokView = itemView.findViewById(R.id.tiktok_View);
            // The thumbnail comes from inside the TikTokView.
            mThumb = mTikTokView.findViewById(R.id.iv_thumb);
            mPlayerContainer = itemView.findViewById(R.id.container);
            // Both container fields point to the same R.id.container view.
            container = itemView.findViewById(R.id.container);
            itemView.setTag(this);
        }
    }

    /**
     * Sends uid (from preferences, null if unset), videoId and type as JSON to Url.hitVideo. No
     * callback acts on the result, so success and failure look the same to the caller.
     */
    private void attentionVideo(String videoId, String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(context, "uid", null));
        params.put("videoId", videoId);
        params.put("type", type);
        OkHttpHelper.getInstance().post_json(context, Url.hitVideo, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });


    }
}
