/*
 * Shows a two-column grid of one party's media, either videos or images, loaded from the server
 * and picked by the "type" argument. initView wires the adapter and the refresh layout and then
 * calls autoRefresh, so the first load runs through the same onRefresh path as a manual pull.
 * barberresume fills two lists that must stay in step: listBeans drives the grid, and
 * videoBean.dataList is handed whole to the video player. A tile click reads both: video items
 * open the player at their stored position, and any other item opens an image preview.
 */
package com.dorrivik.jiujian.ui.fragment.samecity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.DataobjectBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.bean.ShopHjBean;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.activity.VideoPlayOnlyAct;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
import com.dorrivik.jiujian.ui.fragment.shop.adapter.ShopHjAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * Paged loading is off, so each refresh replaces the whole list with one server response.
 */
public class ZuoPinListFra extends CachableFrg {
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    ShopHjAdapter adapter;
    List<ShopHjBean> listBeans;
    ResultBean videoBean;
    private String bid;
    private String type;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    @Override
    protected int rootLayout() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void initView() {
        // "type" picks the media kind ("1" videos, "0" images) and "bid" is sent as the request
        // key; both must be in the arguments, because a missing bundle or a missing "type" fails
        // here or at type.equals in the response handler.
        type = getArguments().getString("type");
        bid = getArguments().getString("bid");
        // Created once and reused; barberresume swaps in a fresh dataList on each success, so the
        // player never sees entries from an earlier load.
        videoBean = new ResultBean();
        listBeans = new ArrayList<>();
        adapter = new ShopHjAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new ShopHjAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // A tile counts as video only when its video field is set, and barberresume sets
                // that field only when type is "1".
                if (listBeans.get(position).video != null) {
                    // The player gets the full video list plus this tile's index in it. If videoss
                    // holds three URLs, the third tile stores position 2, and
                    // videoBean.dataList[2] holds the same URL.
                    VideoPlayOnlyAct.start(getContext(), listBeans.get(position).position, videoBean);
                } else {
                    // Image tiles are previewed alone: only this tile's image is passed, so index
                    // 0 is always that image and the user cannot swipe to other tiles.
                    ImagePreview
                            .getInstance()
                            //上下文
                            .setContext(getContext())
                            //设置从第几张开始看（索引从0开始）
                            .setIndex(0)
                            //设置图片显示的urls
                            .setImage(listBeans.get(position).image)
                            //开启预览
                            .start();
                }
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                barberresume();
                // Clears any no-more-data flag so the footer starts in its normal state after a
                // reload.
                refreshlayout.setNoMoreData(false);
            }
        });

        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        // Starts the first load with the refresh animation showing, rather than calling
        // barberresume directly.
        refreshLayout.autoRefresh();
    }

    private void barberresume() {
        Map<String, Object> map = new HashMap<>();
        map.put("bid", bid);
        mOkHttpHelper.post_json(getContext(), Url.barberresume, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Both callbacks end the refresh, so the spinner stops even when the request
                // fails.
                refreshLayout.finishRefresh();
                // The old items are dropped before parsing, so a reload never appends duplicates.
                listBeans.clear();
                if (resultBean.dataobject != null) {
                    DataobjectBean bean = resultBean.dataobject;
                    videoBean.dataList = new ArrayList<>();
                    // Only "1" and "0" add items. Any other type leaves the list empty, and the
                    // empty-state view is shown.
                    if (type.equals("1")) {
                        if (bean.videoss != null) {
                            for (int i = 0; i < bean.videoss.size(); i++) {
                                DataListBean listBean = new DataListBean();
                                listBean.url = bean.videoss.get(i);
                                listBean.position = i;
                                videoBean.dataList.add(listBean);

                                ShopHjBean shopHjBean = new ShopHjBean();
                                shopHjBean.position = i;
                                shopHjBean.video = bean.videoss.get(i);
                                listBeans.add(shopHjBean);
                            }
                        }
                    }

                    if (type.equals("0")) {
                        if (bean.images != null) {
                            for (int i = 0; i < bean.images.size(); i++) {
                                ShopHjBean shopHjBean = new ShopHjBean();
                                shopHjBean.image = bean.images.get(i);
                                listBeans.add(shopHjBean);
                            }
                        }
                    }
                    // Chooses between the empty-state view and the grid from the rebuilt list, so
                    // an empty videoss or images array shows the empty state.
                    if (listBeans.size() == 0) {
                        llNoData.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        llNoData.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                refreshLayout.finishRefresh();
            }
        });
    }
}
