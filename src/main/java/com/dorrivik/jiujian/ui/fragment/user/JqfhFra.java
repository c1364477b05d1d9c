/*
 * Shows a paged list of records loaded from an endpoint chosen by the inherited userType, using
 * SkjlAdapter for the rows. initView picks the endpoint, wires pull-to-refresh and load-more, and
 * starts the first load through autoRefresh, which runs the onRefresh listener and so getList with
 * page 1. getList shares page and totalPage with the listeners: page 1 replaces listBeans, later
 * pages append to it, and failed requests step the page back. Every request sends type "4"
 * whatever the user's type is.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.user.adapter.SkjlAdapter;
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

//加权分红明细
public class JqfhFra extends TitleFragment {

    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    Unbinder unbinder;

    /**
     * Set once in initView from userType and used by every getList call.
     */
    private String httpUrl;

    private List<DataListBean> listBeans;
    SkjlAdapter adapter;

    private int page = 1;
    private int totalPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview_white, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Only "0", "1" and "2" are mapped; any other userType leaves httpUrl null.
        switch (userType) {
            case "0":
                httpUrl = Url.getmemberdaymoneylist;
                break;
            case "1":
                httpUrl = Url.getbarberdaymoneylist;
                break;
            case "2":
                httpUrl = Url.getshopsdaymoneylist;
                break;
        }
        // listBeans is shared with the adapter and mutated in place, so notifyDataSetChanged picks
        // up the changes.
        listBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SkjlAdapter(getContext(), listBeans);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, with page 2 and totalPage 2 no request is sent and the footer shows
                // no more data.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                    return;
                }
                // The page is advanced before the request; the failure callbacks undo it.
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 1 makes onSuccess clear the list; setNoMoreData(false) re-enables load-more
                // after the end was reached earlier.
                page = 1;
                getList();
                refreshlayout.setNoMoreData(false);
            }
        });
        // autoRefresh fires the onRefresh listener registered just above, so the listener has to
        // be set before this call for the first page to load.
        refreshLayout.autoRefresh();
    }

    private void getList() {
        Map map = new HashMap<>();
        map.put("uid", userId);
        // type is fixed here, unlike userType, which only selects the endpoint.
        map.put("type", "4");
        map.put("nowPage", page + "");
        mOkHttpHelper.post_json(getContext(), httpUrl, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Stepping back lets the next load-more retry the same page; page never goes below
                // 1.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // An empty totalPage keeps the earlier value, so paging stops at the last reported
                // count.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }

                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Only a page-1 response clears the list, which makes a refresh replace the rows
                // instead of adding duplicates.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // The empty view depends on the whole accumulated list, so it appears only when
                // page 1 brought no rows.
                if (listBeans.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {
            }
        });

    }

    @Override
    public String getTitleName() {
        return "加权分红明细";
    }

}
