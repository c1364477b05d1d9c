/*
 * Pages through exchange records of one order type. initView binds a shared list to JlAdapter and
 * hooks pull-to-refresh and load-more, both of which call getList with the current page. page and
 * totalPage are shared between the listener and the callbacks: refresh resets page to 1, load-more
 * advances it only while it is below totalPage, and a failed request steps it back. On success,
 * page 1 replaces the list, later pages append, and the no-data layout shows whenever the list
 * ends up empty.
 */
package com.dorrivik.jiujian.ui.fragment.jfdh;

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
import com.dorrivik.jiujian.biz.EventCenter;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
import com.dorrivik.jiujian.ui.fragment.jfdh.adapter.JlAdapter;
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

public class DhjlListFra extends CachableFrg {

    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;

    List<DataListBean> listBeans;

    JlAdapter adapter;
    /**
     * Read from the arguments and sent unchanged as the "type" parameter of every page request.
     */
    private String type;//订单状态
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    /**
     * 1-based page being shown or requested. totalPage starts at 1, so load-more fetches nothing
     * until a reply reports more pages.
     */
    private int page = 1;
    private int totalPage = 1;

    @Override
    protected int rootLayout() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void initView() {
        tvNoData.setText("暂时没有数据");
        // Registers this fragment with eventCenter for two event types. The reaction to those
        // events is handled outside this method.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_DOORDER);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_CHANGEORDERTYPE);
        listBeans = new ArrayList<>();

        type = getArguments().getString("type");

        adapter = new JlAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3 and page 3, load-more only marks that there is no more
                // data. With page 2 it moves to 3 and fetches.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                    return;
                }
                page = page + 1;

                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getList();

                // Clears the no-more-data flag set by an earlier load-more, since a refresh may
                // report a new page count.
                refreshlayout.setNoMoreData(false);
            }
        });

        recyclerView.setAdapter(adapter);

        // Starts the first load through the refresh listener, so page 1 is fetched the same way as
        // a manual pull.
        refreshLayout.autoRefresh();
    }

    /**
     * 兑换记录列表
     */

    private void getList() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("type", type);
        // Sent as a string, for example "2" for the second page.
        params.put("pageNo", page + "");
        mOkHttpHelper.post_json(getContext(), Url.exchangeOrderList, params, new BaseCallback<ResultBean>() {
            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment from onLoadMore so the next load-more requests the same
                // page again. Page 1 is never lowered.
                if (page > 1) {
                    page = page - 1;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // An empty or missing count keeps the previous totalPage.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // Page 1 clears the old rows first, so a refresh replaces the list while later
                // pages append to it.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }

                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }

                adapter.notifyDataSetChanged();

                if (listBeans.size() == 0) {//空布局
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);

                }
                // Mirrors the list's visibility, so exactly one of the list and the no-data layout
                // is shown.
                llNoData.setVisibility(listBeans.size() == 0 ? View.VISIBLE : View.GONE);

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Same rollback as in onFailure, so an error reply also lets the page be retried.
                if (page > 1) {
                    page = page - 1;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

            }

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against the view returned by the base class. The unbinder released in
        // onDestroyView belongs to this binding.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
