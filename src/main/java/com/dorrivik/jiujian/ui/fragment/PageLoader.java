/*
 * Drives a page-by-page list in a SmartRefreshLayout. The constructor wires pull-down and pull-up
 * to the subclass's load(page), and this same object receives the reply as its BaseCallback. page
 * and totalPage are shared between the gestures and the callbacks. A success adopts the server's
 * page count, refills or extends the caller's list and notifies the adapter; a failure or error
 * steps page back. The constructor ends by starting a refresh.
 */
package com.dorrivik.jiujian.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * A list loaded page by page: pulling down loads page 1, pulling up the next page until totalPage. load(page) sends
 * the request with this as its callback; the reply fills list, and listView or noData shows as list has items or
 * not. It starts with a refresh.
 */
public abstract class PageLoader extends BaseCallback<ResultBean> {

    private SmartRefreshLayout refreshLayout;
    private View listView, noData;
    private List<DataListBean> list;
    private RecyclerView.Adapter<?> adapter;
    /**
     * page is the last page requested, counted from 1. totalPage starts at 1, so pull-up loads
     * nothing until a reply gives a page count.
     */
    private int page = 1;
    private int totalPage = 1;

    public PageLoader(SmartRefreshLayout refreshLayout, View listView, View noData, List<DataListBean> list,
                      RecyclerView.Adapter<?> adapter) {
        this.refreshLayout = refreshLayout;
        this.listView = listView;
        this.noData = noData;
        this.list = list;
        this.adapter = adapter;
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3 and page 3 no request goes out; the footer shows that there is
                // no more data instead.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                load(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                load(page);
                // Cleared on refresh so pulling up works again once page 1 and a new totalPage
                // arrive.
                refreshLayout.setNoMoreData(false);
            }
        });
        refreshLayout.autoRefresh();
    }

    protected abstract void load(int page);

    @Override
    public void onBeforeRequest(Request request) {
    }

    @Override
    public void onFailure(Request request, Exception e) {
        // Undoes the increment from onLoadMore so the next pull-up asks for the same page again;
        // page 1 is never taken below 1.
        if (page > 1) page--;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onResponse(Response response) {
    }

    @Override
    public void onSuccess(Response response, ResultBean resultBean) {
        // totalPage keeps its old value when the reply has none; a value of "4" lets pull-up go on
        // through page 4.
        if (!StringUtil.isEmpty(resultBean.totalPage)) {
            totalPage = Integer.parseInt(resultBean.totalPage);
        }
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // Page 1 replaces the list's contents, and later pages append to it.
        if (page == 1) {
            list.clear();
        }
        if (resultBean.dataList != null) {
            list.addAll(resultBean.dataList);
        }
        listView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        noData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Response response, int code, Exception e) {
        // Same rollback as onFailure, so a server error on page 3 leaves page at 2.
        if (page > 1) page--;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }
}
