/*
 * Shows a paged, pull-to-refresh list fetched by posting to Url.myshopsjobwantedemploylist,
 * filtered by the "state" argument. initView builds the adapter over listBeans and installs a
 * refresh/load-more listener whose two callbacks both end in getList; the autoRefresh call at the
 * end triggers the first load. getList posts the current page and, in its callback, replaces the
 * rows on page 1 or appends them on later pages, updates totalPage, and switches between the list
 * and the empty-state views. Tapping a row opens UserHomeAct with that row's bid.
 */
package com.dorrivik.jiujian.ui.fragment.user_mfs;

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
import com.dorrivik.jiujian.ui.activity.UserHomeAct;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
import com.dorrivik.jiujian.ui.fragment.user_mfs.adapter.LfsRzsqAdapter;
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

public class PinQingListFra extends CachableFrg {
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    LfsRzsqAdapter dtAdapter;
    /**
     * The adapter is built over this same list object, and getList clears and fills it in place
     * rather than assigning a new list, so the adapter always sees the current rows.
     */
    List<DataListBean> listBeans;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private String state;
    /**
     * page is the page last requested, starting at 1; totalPage is taken from the server response
     * and caps load-more. Both start at 1, so load-more sends nothing until a response reports
     * more than one page.
     */
    private int page = 1, totalPage = 1;

    @Override
    protected int rootLayout() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void initView() {
        // Requires the fragment to be created with an arguments Bundle holding "state"; the value
        // is sent unchanged with every list request.
        state = getArguments().getString("state");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        listBeans = new ArrayList<>();
        dtAdapter = new LfsRzsqAdapter(getContext(), listBeans);
        recyclerView.setAdapter(dtAdapter);
        dtAdapter.setOnItemClickListener(new LfsRzsqAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("bid", listBeans.get(position).bid);
                ActivitySwitcher.start(getActivity(), UserHomeAct.class, bundle);
            }

            @Override
            public void OnDeleteClick(int position) {
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3, load-more moves page from 1 to 2 to 3; a further pull
                // at page 3 marks no more data and returns without a request.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                    return;
                }
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh resets to page 1 so the success callback drops the old rows, and
                // setNoMoreData(false) re-enables load-more after an earlier end of list.
                page = 1;
                getList();
                refreshlayout.setNoMoreData(false);
            }
        });
        refreshLayout.autoRefresh();
    }

    private void getList() {
        // userId, lng, lat and mOkHttpHelper are inherited from the base fragment; nowPage is sent
        // as a string.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("state", state);
        map.put("longitude", lng);
        map.put("latitude", lat);
        map.put("nowPage", "" + page);
        mOkHttpHelper.post_json(getContext(), Url.myshopsjobwantedemploylist, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undo the page++ made by onLoadMore so the next load-more retries the same page;
                // page 1 is never decremented. Both finish calls stop whichever spinner is
                // showing.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // An empty totalPage in the response keeps the previous value.
                if (!StringUtil.isEmpty(resultBean.totalPage))
                    totalPage = Integer.parseInt(resultBean.totalPage);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 means a refresh, so old rows are removed before the new ones are
                // appended; later pages only append.
                if (page == 1) {
                    listBeans.clear();
                    dtAdapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null)
                    listBeans.addAll(resultBean.dataList);
                // The empty state is judged on the whole accumulated list, not on this page alone,
                // so an empty later page leaves earlier rows visible.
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
                // Same rollback and spinner handling as onFailure.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });

    }

}
