/*
 * Lists shops for the current user, filtered by a "state" argument, and reloads them every time
 * the fragment resumes. `initView` reads the state, wraps `listBeans` in an adapter and installs
 * click and refresh listeners. `onResume` calls `autoRefresh`, which runs `onRefresh`, which calls
 * `mycheckinsettlementlist`. That request posts `uid`, state and coordinates, and its callback
 * replaces or appends items and toggles the empty-state panel. Tapping an item opens
 * `ShopDetailFra` with that shop's `sid`.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
import com.dorrivik.jiujian.ui.fragment.shop.ShopDetailFra;
import com.dorrivik.jiujian.ui.fragment.user_lfs.adapter.RzmdAdapter;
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
 * 店铺列表
 */
public class UserRzmdListFra extends CachableFrg {
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Reads `listBeans` directly, so changes show only after `notifyDataSetChanged`.
     */
    RzmdAdapter dtAdapter;
    /**
     * Not sent with the request; with load-more disabled it returns to 1 on every refresh.
     */
    private int page = 1;
    private int totalPage = 1;

    List<DataListBean> listBeans;
    /**
     * Read from the arguments; it is posted as a filter and also decides the extra detail-screen
     * parameter.
     */
    private String state;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    @Override
    protected void initView() {
        // The caller must supply arguments containing "state"; the click handler and the request
        // both use the value as given.
        state = getArguments().getString("state");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        listBeans = new ArrayList<>();
        dtAdapter = new RzmdAdapter(getContext(), listBeans);
        recyclerView.setAdapter(dtAdapter);
        dtAdapter.setOnItemClickListener(new RzmdAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // `position` indexes `listBeans`, the same list the adapter displays.
                bundle.putString("sid", listBeans.get(position).sid);
                // Only state "1" adds type "0"; other states pass `sid` alone.
                if (state.equals("1")) {
                    bundle.putString("type", "0");
                }
                ActivitySwitcher.startFragment(getActivity(), ShopDetailFra.class, bundle);
            }

            @Override
            public void OnDeleteClick(int position) {
            }
        });
        // Pulling up is off, so `onLoadMore` below only runs if load-more is enabled somewhere
        // else.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);//设置没有更多数据
                } else {
                    page += 1;
                    mycheckinsettlementlist();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                mycheckinsettlementlist();
                refreshLayout.setNoMoreData(false);//恢复上拉状态
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Triggers a refresh on each resume, so returning from the detail screen reloads the list
        // from page 1.
        refreshLayout.autoRefresh();
    }

    private void mycheckinsettlementlist() {
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("uid", userId);
        mapParams.put("state", state);
        // `lng` and `lat` are posted exactly as they are held.
        mapParams.put("longitude", lng);
        mapParams.put("latitude", lat);
        mOkHttpHelper.post_json(getContext(), Url.mycheckinsettlementlist, mapParams, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Stops both indicators so the layout does not stay in its loading state after a
                // failed request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // Since `page` is 1 after each refresh, every refresh response replaces the list
                // instead of appending.
                if (page == 1) {
                    listBeans.clear();
                    dtAdapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // Chooses between the empty panel and the list after merging, based on the total
                // number of items held.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
                dtAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Override
    protected int rootLayout() {
        // Uses the same layout as the evaluation list, which provides the ids bound above.
        return R.layout.layout_recyclerview;
    }

}
