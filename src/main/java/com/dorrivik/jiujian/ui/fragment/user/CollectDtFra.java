/*
 * Shows the user's collected posts in a two-column grid, loaded page by page from the server.
 * initView builds the list and adapter, wires pull-to-refresh and load-more, and fetches the first
 * page. getList posts the current page; on success it replaces the list for page 1 or appends for
 * later pages. The listeners and callbacks share page and totalPage: load-more raises page before
 * the request and a failure lowers it again. Tapping an item opens DtDetailFra with that item's
 * did.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
import com.dorrivik.jiujian.ui.fragment.dt.DtDetailFra;
import com.dorrivik.jiujian.ui.fragment.main.adapter.DtAdapter;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 收藏的动态
 */
public class CollectDtFra extends CachableFrg {

    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    List<DataListBean> listBeans;
    DtAdapter dtAdapter;
    /**
     * Page being requested, starting at 1 and sent as nowPage.
     */
    private int page = 1;
    /**
     * Last page reported by the server; stays 1 until a response carries totalPage.
     */
    private int totalPage = 1;

    @Override
    protected int rootLayout() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        listBeans = new ArrayList<>();
        // The adapter holds this same list, so a clear or addAll on listBeans followed by
        // notifyDataSetChanged updates the grid.
        dtAdapter = new DtAdapter(getContext(), listBeans);
        recyclerView.setAdapter(dtAdapter);
        dtAdapter.setOnItemClickListener(new DtAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int postion) {
                Bundle bundle = new Bundle();
                // postion indexes listBeans, which the adapter shows in the same order.
                bundle.putString("did", listBeans.get(postion).did);
                ActivitySwitcher.startFragment(getActivity(), DtDetailFra.class, bundle);
            }

            @Override
            public void OnCollectClick(int postion) {

            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3, pulls load pages 2 and 3, and a fourth pull only sets
                // the no-more-data state.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                } else {
                    page++;
                    getList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes onSuccess clear the list before adding; no-more-data is
                // reset so load-more works again.
                page = 1;
                getList();
                refreshlayout.setNoMoreData(false);
            }
        });

        // Loads page 1 directly, not through the refresh listener.
        getList();
    }

    private void getList() {
        Map map = new HashMap();
        map.put("uid", userId);
        map.put("type", userType);
        map.put("nowPage", "" + page);
        mOkHttpHelper.post_json(getContext(), Url.getmycolldynamiclist, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the load-more increment so the next pull asks for the same page again;
                // page never drops below 1.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage arrives as a string; a null or empty value keeps the previous count.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }

                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the list; later pages append to it.
                if (page == 1) {
                    listBeans.clear();
                    dtAdapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null)
                    listBeans.addAll(resultBean.dataList);
                dtAdapter.notifyDataSetChanged();
                // With no items, the empty-state view replaces the grid.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    private BGABanner.Adapter bannerAdapter = new BGABanner.Adapter<ImageView, DataListBean>() {
        @Override
        public void fillBannerItem(BGABanner banner, ImageView itemView, DataListBean model, int position) {
            // Loads the model's image into each banner view through PicassoUtil.
            PicassoUtil.setImag(getContext(), model.image, itemView);
        }
    };


}
