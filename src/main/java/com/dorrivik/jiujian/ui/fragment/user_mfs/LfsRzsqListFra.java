/*
 * Shows the same paged check-in application list as LfsRzsqFra, but as a CachableFrg filtered by a
 * "state" argument, and without delete actions. rootLayout names the layout. initView reads the
 * filter, wires the adapter and the refresh and load-more listeners, then starts a refresh.
 * getList loads pages into listBeans, using the page and totalPage counters. Every onResume
 * reloads from page 1.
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

/**
 * 理发师：入驻申请（按状态筛选）
 */

public class LfsRzsqListFra extends CachableFrg {
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    LfsRzsqAdapter dtAdapter;
    List<DataListBean> listBeans;
    private int page = 1;
    private int totalPage = 1;
    /**
     * List filter from the fragment arguments; getList sends it with every request.
     */
    private String state;

    @Override
    protected int rootLayout() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void initView() {
        // The fragment must be created with arguments. If the "state" key is missing, state is
        // null and is sent as is.
        state = getArguments().getString("state");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        listBeans = new ArrayList<>();
        dtAdapter = new LfsRzsqAdapter(getContext(), listBeans);
        recyclerView.setAdapter(dtAdapter);

        dtAdapter.setOnItemClickListener(new LfsRzsqAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle=new Bundle();
                // Entries in state "0" also pass their seid and type "0" to UserHomeAct; all other
                // entries pass only bid.
                if (listBeans.get(position).state.equals("0")){
                    bundle.putString("seid",listBeans.get(position).seid);
                    bundle.putString("type","0");

                }
                bundle.putString("bid",listBeans.get(position).bid);
                ActivitySwitcher.start(getActivity(), UserHomeAct.class,bundle);

            }

            // This list offers no delete or reject action, so delete clicks do nothing.
            @Override
            public void OnDeleteClick(int position) {

            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 makes getList replace the list. Clearing no-more-data lets
                // load-more work again.
                page = 1;
                getList();
                refreshlayout.setNoMoreData(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // When the last known page is reached, no request is sent. Example: with totalPage
                // 2 and page 2, the footer shows no more data.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                    return;
                }
                // page is raised before the request; getList's failure callbacks lower it again so
                // the same page is retried.
                page = page + 1;
                getList();
            }
        });
        refreshLayout.autoRefresh();
    }

    private void getList() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("uid", userId);
        // Unlike LfsRzsqFra, the state filter comes from the fragment arguments rather than the
        // fixed value "0".
        maps.put("state", state);
        maps.put("longitude", lng);
        maps.put("latitude", lat);
        maps.put("nowPage", page + "");

        mOkHttpHelper.post_json(getContext(), Url.myshopscheckinsettlementlist, maps, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // This undoes onLoadMore's increment. Example: a failed load of page 2 sets page
                // back to 1, and page 1 is never lowered.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage changes only when the response carries a non-empty value.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // Page 1 replaces the list contents; later pages are appended.
                if (page == 1) {
                    listBeans.clear();
                    dtAdapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null)
                    listBeans.addAll(resultBean.dataList);

                // The empty-state view swaps with the list, based on the merged list size.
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
            public void onError(Response response, int code, Exception e) {
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads from page 1 on every resume.
        refreshLayout.autoRefresh();
    }

}
