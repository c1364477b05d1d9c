/*
 * Shows a paged, pull-to-refresh list of job-wanted entries loaded by a JSON POST to
 * getcityjobwantedlist. The request is filtered by the inherited user and location fields and by
 * the type, salary and eatlive filters. initView wires the adapter and refresh layout, then
 * autoRefresh triggers onRefresh, which resets page to 1 and makes the request. onLoadMore
 * advances page until it reaches totalPage, and the callback replaces the list on page 1, appends
 * on later pages and rolls page back on failure. EventBus events from the filter screen and the
 * area picker update the shared filter fields and reload, and tapping an entry opens JLDetailFra
 * and posts a view count.
 */
package com.dorrivik.jiujian.ui.fragment.samecity;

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
import com.dorrivik.jiujian.event.ChangeAreaEvent;
import com.dorrivik.jiujian.event.QzSelectEvent;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
import com.dorrivik.jiujian.ui.fragment.samecity.adapter.QzCityAdapter;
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

/**
 * 求职列表
 */
public class QzFra extends CachableFrg {
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Entries currently shown, read by position in the click handler; cleared when page 1 arrives
     * and extended for later pages.
     */
    List<DataListBean> listBeans;
    QzCityAdapter adapter;

    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;

    /**
     * Page number counted from 1 and sent as nowPage; raised before a load-more request and
     * lowered again if that request fails, so a retry asks for the same page.
     */
    private int page = 1;
    /**
     * Page count from the last successful response; starting at 1 means load-more is refused until
     * a response reports more pages.
     */
    private int totalPage = 1;

    /**
     * Filter values copied from QzSelectEvent; null until the first filter event, and put into the
     * request even when null.
     */
    private String type, salary, eatlive;

    @Override
    protected int rootLayout() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void initView() {
        // Registration lets the two @Subscribe methods below receive filter and area events on the
        // main thread.
        EventBus.getDefault().register(this);

        listBeans = new ArrayList<>();
        adapter = new QzCityAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new QzCityAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // The detail screen receives the bid, jid, technical and salary of the tapped
                // entry.
                Bundle bundle = new Bundle();
                bundle.putString("bid", listBeans.get(position).bid);
                bundle.putString("jid", listBeans.get(position).jid);
                bundle.putString("technical", listBeans.get(position).technical);
                bundle.putString("salary", listBeans.get(position).salary);
                ActivitySwitcher.startFragment(getActivity(), JLDetailFra.class, bundle);
                // Posts a view count for the opened entry; navigation does not wait for this
                // request.
                addjobwantedlooknum(listBeans.get(position).jid);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Stops paging at the last known page; for example, page 2 with totalPage 2 shows
                // the no-more-data footer and sends no request.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                // Incremented before the request so getcityjobwantedlist reads the next page; both
                // failure callbacks undo it.
                page++;

                getcityjobwantedlist();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to the first page, so onSuccess clears the old entries before adding the
                // new ones.
                page = 1;
                getcityjobwantedlist();
                // Re-enables load-more, which an earlier end-of-list may have turned off.
                refreshLayout.setNoMoreData(false);
            }
        });
        // Triggers onRefresh, which loads page 1 with the refresh indicator shown.
        refreshLayout.autoRefresh();
    }

    /**
     * 同城求职列表
     */
    private void getcityjobwantedlist() {
        // Every key is sent, even when its value is null, unlike ZpFra, which leaves out unset
        // filters.
        Map map = new HashMap();
        map.put("uid", userId);
        map.put("province", province);
        map.put("city", city);
        map.put("longitude", lng);
        map.put("latitude", lat);
        map.put("type", type);
        map.put("salary", salary);
        map.put("eatlive", eatlive);
        map.put("nowPage", page + "");

        mOkHttpHelper.post_json(getContext(), Url.getcityjobwantedlist, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment from onLoadMore; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // An empty totalPage keeps the previous count; a value that is not an integer
                // makes Integer.parseInt throw NumberFormatException.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 comes from a refresh, a new filter or a new area, so the old entries are
                // dropped first.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }

                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // The empty-state view appears only when nothing is left after merging, for
                // example when a refresh returns no dataList.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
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
    /**
     * Receives the filter confirmed in QzSelectFra; each field is overwritten, so a null in the
     * event clears that filter, and autoRefresh reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchKeyword(QzSelectEvent qzSelectEvent) {
        type = qzSelectEvent.type;
        salary = qzSelectEvent.salary;
        eatlive = qzSelectEvent.eatlive;
        refreshLayout.autoRefresh();
    }
    /**
     * 选择地址
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectAddress(ChangeAreaEvent changeAreaEvent) {
        // area is stored but not put into the getcityjobwantedlist request; only province and city
        // are.
        province = changeAreaEvent.province;
        city = changeAreaEvent.city;
        area = changeAreaEvent.area;
        refreshLayout.autoRefresh();
    }
    //求职简历浏览量
    private void addjobwantedlooknum(String jid) {
        // Posts the jid of the opened entry to addjobwantedlooknum; every callback is empty, so
        // the result and any error are ignored.
        Map<String, Object> map = new HashMap<>();
        map.put("jid", jid);
        mOkHttpHelper.post_json(getContext(), Url.addjobwantedlooknum, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

        });
    }

}
