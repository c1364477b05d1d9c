/*
 * Shows a paged balance log for one type, filtered by an optional date range received over
 * EventBus. initView sets up the adapter and pull-to-refresh and starts an automatic refresh; each
 * SelectDateEvent updates the range and refreshes again. getList sends the type, dates, page and a
 * fixed page size, and its callbacks keep page, totalPage and the list in step, replacing rows on
 * page 1 and appending on later pages.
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
import com.dorrivik.jiujian.event.SelectDateEvent;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
import com.dorrivik.jiujian.ui.fragment.user.adapter.SyAdapter;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SyListFra extends CachableFrg {
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    Unbinder unbinder;

    SyAdapter adapter;
    List<DataListBean> listBeans;
    private int page = 1;
    private int totalPage = 1;
    /**
     * Log type from the arguments under "type", sent with every request.
     */
    private String type;
    /**
     * Start and end of the date range; null until an event sets them, and left out of the request
     * while null.
     */
    private String beginDate, endDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent returns the root view that ButterKnife then binds.
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, inflate);
        // Registering only when not yet registered keeps this subscriber from being added twice
        // across view recreations.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops SelectDateEvent from reaching a fragment whose views are being
        // unbound.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    protected int rootLayout() {
        // Layout the parent inflates; it must contain xRecyclerView, refreshLayout and the no-data
        // views bound above.
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);

        tvNoData.setText("暂时没有数据");
        listBeans = new ArrayList<>();
        // getArguments() must not be null; a missing "type" key is sent to the server as null.
        type = getArguments().getString("type");
        adapter = new SyAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 2 and page 2, load-more sends nothing and marks the list
                // as having no more data.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }

                // Advanced before the request; the failure callbacks step it back so the next pull
                // retries that page.
                page++;

                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1, which makes onSuccess clear the list before
                // adding rows.
                page = 1;
                getList();
                refreshLayout.setNoMoreData(false);
            }
        });
        recyclerView.setAdapter(adapter);

        // The automatic refresh runs onRefresh, so the first page is loaded through the same path
        // as a manual pull.
        refreshLayout.autoRefresh();
    }

    /**
     * Delivered on the main thread, so the date fields and the refresh are touched only there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectDate(SelectDateEvent event) {
        // A null field in the event keeps the earlier date, so an event can change just one end of
        // the range.
        if (event.beginDate != null) {
            beginDate = event.beginDate;
        }
        if (event.endDate != null) {
            endDate = event.endDate;
        }
        // Restarts from page 1 so the list shows only rows in the new range.
        refreshLayout.autoRefresh();
    }

    private void getList() {
        Map map = new HashMap();
        map.put("uid", userId);
        map.put("type", type);
        if (beginDate != null) {
            map.put("beginDate", beginDate);
        }
        if (endDate != null) {
            map.put("endDate", endDate);
        }
        // Pages are numbered from 1 and requested 20 rows at a time, both sent as strings.
        map.put("pageNo", page + "");
        map.put("pageSize", "20");
        mOkHttpHelper.post_json(getContext(), Url.balanceLog, map
                , new BaseCallback<ResultBean>() {
                    @Override
                    public void onBeforeRequest(Request request) {
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        // Page 1 is never lowered; a later page rolls back so paging stays where
                        // it was before the failed pull.
                        if (page > 1) {
                            page--;
                        }
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onSuccess(Response response, ResultBean info) {
                        // An empty totalPage keeps the last known count, so load-more keeps its
                        // earlier limit.
                        if (!StringUtil.isEmpty(info.totalPage)) {
                            totalPage = Integer.parseInt(info.totalPage);
                        }
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        // A first-page response replaces everything; later pages are appended to
                        // the rows already held.
                        if (page == 1) {
                            listBeans.clear();
                            adapter.notifyDataSetChanged();
                        }
                        if (info.dataList != null) {
                            listBeans.addAll(info.dataList);
                        }
                        adapter.notifyDataSetChanged();
                        // The no-data view shows only when the list is empty after this response,
                        // such as a date range with no entries.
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
}
