/*
 * Shows a paged list of evaluations for the current user, loaded from one of two endpoints chosen
 * by `userType`. `onCreateView` inflates a shared recycler layout, binds the views and calls
 * `initView`. That method wraps `listBeans` in an adapter, installs the refresh listener and calls
 * `autoRefresh`, so the first page loads through `onRefresh`. `getList` posts `uid` and the page
 * number; its callback replaces the list on page 1, appends on later pages, updates `totalPage`
 * and toggles the empty-state panel. `page` and `totalPage` are shared between the listener and
 * the callbacks, and a failed load-more steps `page` back.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs;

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
import com.dorrivik.jiujian.ui.fragment.user.adapter.UserEvaluateAdapter;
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
 * 评价管理 (美发师 和 店主)
 */
public class UserPjglFra extends TitleFragment {
    /**
     * Set in `onCreateView` and released in `onDestroyView`.
     */
    Unbinder unbinder;
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    UserEvaluateAdapter adapter;
    /**
     * Current page, 1-based; `onRefresh` resets it to 1 and `onLoadMore` advances it before
     * sending the request.
     */
    private int page = 1;
    /**
     * Starts at 1, so load-more does nothing until a response reports a larger page count.
     */
    private int totalPage = 1;

    /**
     * Chosen once in `initView` from `userType`, and used by every `getList` call.
     */
    private String httpUrl;//接口地址

    /**
     * Shared with the adapter and changed in place, so the adapter shows new items after
     * `notifyDataSetChanged`.
     */
    private List<DataListBean> listBeans;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // "1" selects `Url.getmybarbercommlist` and "2" selects `Url.getmyshopscommlist`; any
        // other `userType` leaves `httpUrl` unset.
        switch (userType) {
            case "1":
                httpUrl = Url.getmybarbercommlist;
                break;
            case "2":
                httpUrl = Url.getmyshopscommlist;
                break;
        }
        tvNoData.setText("暂无评价数据");

        listBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new UserEvaluateAdapter(getContext(), listBeans);
        // Item clicks are accepted but have no effect.
        adapter.setOnItemClickListener(new UserEvaluateAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With `totalPage` 3, pulling at pages 1 and 2 fetches pages 2 and 3; at page 3
                // the layout is told there is no more data and no request is sent.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);//设置没有更多数据
                } else {
                    // Advanced before the request so the callback sees the page it asked for;
                    // `onFailure` and `onError` undo this step.
                    page += 1;
                    getList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getList();
                // Re-enables pulling up after an earlier load-more reached the last page.
                refreshLayout.setNoMoreData(false);//恢复上拉状态
            }
        });
        // Runs `onRefresh` through the layout, so page 1 is fetched without a separate call.
        refreshLayout.autoRefresh();
    }

    private void getList() {
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("uid", userId);
        mapParams.put("nowPage", page + "");
        mOkHttpHelper.post_json(getContext(), httpUrl, mapParams, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment from `onLoadMore` so the same page is asked for again next
                // time; page 1 is never lowered.
                if (page > 1) page--;
                // A response can arrive after `onDestroyView`, when unbinding has already nulled
                // the bound views.
                if (refreshLayout == null) return;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (refreshLayout == null) return;
                // `totalPage` keeps its old value when the response leaves it empty; a non-numeric
                // value makes `parseInt` throw `NumberFormatException`.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A page-1 response replaces the whole list, while later pages append to it.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }

                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // The empty panel shows only when no items remain after merging, so an empty later
                // page keeps the earlier items visible.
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
                if (page > 1) page--;
                if (refreshLayout == null) return;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which is why the callbacks check `refreshLayout` before using it.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "评价管理";
    }
}
