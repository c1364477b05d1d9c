/*
 * Shows one full-page video card per DataListBean in a ViewPager and reuses detached page views
 * through a pool. instantiateItem takes a pooled view or inflates item_tik_tok. It then binds the
 * bean's thumbnail, avatar, texts and two toggle buttons, registers a preload task for the bean's
 * videos and adds the view to the container. destroyItem reverses this: it removes the view, drops
 * the preload task and returns the view to the pool. The toggle buttons flip string flags on the
 * shared bean, update the page at once and send the change to the server through attentionVideo or
 * addbarberfollow.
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
import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.event.DtDoEvent;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.activity.UserHomeAct;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.SharePrefUtil;
import com.dorrivik.jiujian.utils.cache.PreloadManager;
import com.dorrivik.jiujian.widget.component.TikTokView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class Tiktok2Adapter extends PagerAdapter {

    /**
     * Views released by destroyItem wait here and are handed out first-in first-out; each keeps
     * its ViewHolder as its tag.
     */
    private List<View> mViewPool = new ArrayList<>();
    /**
     * Overwritten on every instantiateItem; attentionVideo and addbarberfollow read it for
     * preferences and requests, so they depend on a page having been instantiated first.
     */
    private Context context;
    /**
     * Kept as passed in, so flag changes made by the click handlers are written into these beans
     * and are still there when the page is bound again.
     */
    private List<DataListBean> mVideoBeans;

    public Tiktok2Adapter(List<DataListBean> videoBeans) {
        mVideoBeans = videoBeans;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return mVideoBeans == null ? 0 : mVideoBeans.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        context = container.getContext();
        View itemView = null;
        // Takes the oldest pooled view, if any, so scrolling reuses layouts instead of inflating a
        // new one for each page.
        if (mViewPool.size() > 0) {
            itemView = mViewPool.get(0);
            mViewPool.remove(0);
        }
        ViewHolder viewHolder;
        // A fresh view gets its holder from the constructor, which also stores it as the tag; a
        // pooled view already carries that tag.
        if (itemView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_tik_tok, container, false);
            viewHolder = new ViewHolder(itemView);
        } else {
            viewHolder = (ViewHolder) itemView.getTag();
        }
        //设置视频数据
        DataListBean bean = mVideoBeans.get(position);
        //预加载视频
        PreloadManager.getInstance(context)
                .addPreloadTask(bean.videos, position);
        // Same bean as above, held in a final local so the click listeners below can capture it.
        final DataListBean item = mVideoBeans.get(position);

        Glide.with(context).load(item.image).into(viewHolder.mThumb);
        // Only the exact string "1" counts as followed and hides ivAttend; null or any other value
        // shows it.
        if (item.isfollow != null && (item.isfollow.equals("1"))) {
            viewHolder.ivAttend.setVisibility(View.GONE);
        } else {
            viewHolder.ivAttend.setVisibility(View.VISIBLE);
        }
        // iscoll "1" selects ship_yiguanzhu, anything else (including null) ship_weiguanzhu.
        if (item.iscoll != null && item.iscoll.equals("1")) {
            viewHolder.ivAttendVideo.setImageResource(R.mipmap.ship_yiguanzhu);
        } else {
            viewHolder.ivAttendVideo.setImageResource(R.mipmap.ship_weiguanzhu);
        }
        PicassoUtil.setImag(context, item.bicon, viewHolder.ivBicon);
        viewHolder.tvTitle.setText(item.title);
        viewHolder.tvIntroduction.setText(item.content);
        viewHolder.tvAttenNum.setText(item.collnum);
        // The comment count is hidden while AppConsts.isSh is true, but its text is still set.
        viewHolder.tvCommNum.setVisibility(AppConsts.isSh ? View.GONE : View.VISIBLE);
        viewHolder.tvCommNum.setText(item.commnum);
        viewHolder.tvLabelname.setText(item.labelname);
        // Listeners are reassigned on every bind, so a recycled view never keeps the previous
        // bean's handlers.
        viewHolder.ivBicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("bid", item.bid);
                ActivitySwitcher.start(context, UserHomeAct.class, bundle);
            }
        });

        viewHolder.ivAttendVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null flag makes the tap a no-op: nothing is toggled and no request is sent.
                if (item.iscoll == null) {
                    return;
                }
                // The flag is flipped first, the request is sent next, and then the icon and count
                // follow the new value. The count is parsed from the TextView, not from collnum,
                // so it must hold a plain integer: "12" becomes "13" when collecting and goes back
                // to "12" when uncollecting.
                if (item.iscoll.equals("1")) {
                    item.iscoll = "0";
                } else {
                    item.iscoll = "1";
                }
                attentionVideo(item.did);
                if (item.iscoll.equals("1")) {
                    viewHolder.ivAttendVideo.setImageResource(R.mipmap.ship_yiguanzhu);
                    int newA = Integer.parseInt(viewHolder.tvAttenNum.getText().toString());
                    newA = newA + 1;
                    viewHolder.tvAttenNum.setText(newA + "");
                } else {
                    int newA = Integer.parseInt(viewHolder.tvAttenNum.getText().toString());
                    newA = newA - 1;
                    viewHolder.tvAttenNum.setText(newA + "");
                    viewHolder.ivAttendVideo.setImageResource(R.mipmap.ship_weiguanzhu);
                }
            }
        });
        viewHolder.ivAttend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with the collect button, a null isfollow ignores the tap; otherwise the flag
                // flips and ivAttend is hidden once it reads "1".
                if (item.isfollow == null) {
                    return;
                }
                if (item.isfollow.equals("1")) {
                    item.isfollow = "0";
                } else {
                    item.isfollow = "1";
                }
                addbarberfollow(item.bid);
                if (item.isfollow.equals("1")) {
                    viewHolder.ivAttend.setVisibility(View.GONE);
                } else {
                    viewHolder.ivAttend.setVisibility(View.VISIBLE);
                }
            }
        });


        // Records which list index this recycled view is now showing.
        viewHolder.mPosition = position;
        //将itemView添加到ViewPager中
        container.addView(itemView);
        return itemView;
    }

    /**
     * Posts a DtDoEvent("0", did) on the default EventBus before the request, so subscribers learn
     * of the toggle at once. It then sends uid, did and the stored user type as JSON. The new
     * iscoll value itself is not sent. Every callback is empty, so the server's reply never
     * changes the bean or the views, which have already been toggled.
     */
    private void attentionVideo(String did) {
        EventBus.getDefault().post(new DtDoEvent("0", did));
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(context, "uid", null));
        map.put("did", did);
        map.put("type", SharePrefUtil.getString(context, AppConsts.UserType, null));
        OkHttpHelper.getInstance().post_json(context, Url.adddynamiccoll, map, new BaseCallback<ResultBean>() {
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
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Same request shape as attentionVideo, sent to Url.addbarberfollow and keyed by bid, with no
     * EventBus post; the reply is not used either.
     */
    private void addbarberfollow(String bid) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(context, "uid", null));
        map.put("bid", bid);
        map.put("type", SharePrefUtil.getString(context, AppConsts.UserType, null));
        OkHttpHelper.getInstance().post_json(context, Url.addbarberfollow, map, new BaseCallback<ResultBean>() {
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
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Looks up the bean at the given position to cancel its preload task, then pools the detached
     * view for the next instantiateItem.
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
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == o;
    }

    /**
     * Caches view lookups once per inflated item_tik_tok view; UserDtAdapter also creates and
     * casts to this type.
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
            // The thumbnail is found inside the TikTokView, not from the item root.
            mThumb = mTikTokView.findViewById(R.id.iv_thumb);
            // mPlayerContainer and container below both resolve R.id.container, so they refer to
            // the same view.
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
            // Lets instantiateItem get this holder back from a pooled view through getTag.
            itemView.setTag(this);
        }
    }
}
