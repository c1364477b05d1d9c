/*
 * Shows a refreshable list of member shops, fetched by posting the user id, a state value from the
 * fragment arguments, and the current longitude and latitude to Url.getmyshopsmemberlist. initView
 * builds the adapter over the shared listBeans list and makes item taps open ShopDetailFra with
 * the tapped entry's sid. It then starts an automatic refresh, whose onRefresh resets page to 1
 * and calls getList. On success, getList clears the list only when page is 1, appends the returned
 * dataList, and switches between the list and the empty placeholder. Load-more is switched off, so
 * onRefresh is what triggers getList.
 */
package com.dorrivik.jiujian.ui.fragment.user;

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
import com.dorrivik.jiujian.ui.fragment.user.adapter.VipShopAdapter;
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
 * 会员商家列表
 */
public class VipShopListFra extends CachableFrg {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    /**
     * Page counter: onRefresh resets it to 1 and onLoadMore raises it while it is below totalPage.
     * The success handler treats page 1 as a fresh list. getList does not put it in the request
     * map.
     */
    private int page = 1;
    /**
     * Last page reported by the server. It stays 1 until a response carries a non-empty totalPage.
     */
    private int totalPage = 1;
    /**
     * Filter value read from the "state" argument in initView and sent unchanged with every list
     * request.
     */
    private String state;

    List<DataListBean> listBeans;
    VipShopAdapter adapter;

    @Override
    protected int rootLayout() {
        return R.layout.layout_recyclerview_white;
    }

    @Override
    protected void initView() {
        // getArguments() must be non-null here, so this fragment has to be started with a Bundle
        // holding "state".
        state = getArguments().getString("state");
        listBeans = new ArrayList<>();
        adapter = new VipShopAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // With load-more disabled, the onLoadMore handler below is not triggered by the list, and
        // pull-to-refresh is the way to reload.
        refreshLayout.setEnableLoadMore(false);
        adapter.setOnItemClickListener(new VipShopAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // The position indexes listBeans directly, so the adapter must be backed by this
                // same list instance.
                bundle.putString("sid", listBeans.get(position).sid);
                ActivitySwitcher.startFragment(getContext(), ShopDetailFra.class, bundle);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Once page reaches totalPage (for example page 3 of 3), the footer is marked as
                // having no more data and page 4 is not requested.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                    return;
                }

                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getList();

                // Clears any no-more-data flag set by an earlier onLoadMore, so load-more is
                // allowed again after a refresh.
                refreshlayout.setNoMoreData(false);
            }
        });

        // autoRefresh fires onRefresh above, which performs the first load with page 1.
        refreshLayout.autoRefresh();
    }

    /**
     * 会员商家列表
     */
    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("state", state);
        map.put("longitude", lng);
        map.put("latitude", lat);

        mOkHttpHelper.post_json(getContext(), Url.getmyshopsmemberlist, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Both indicators are finished whichever gesture started the request, so neither
                // stays spinning after a failure.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // totalPage arrives as a string. For example, "5" becomes 5, while an empty or
                // missing value keeps the previous totalPage.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 means a refresh, so earlier rows are dropped before the new ones are
                // added.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                adapter.notifyDataSetChanged();

                // Visibility is decided on the merged list, so an empty later page still shows the
                // earlier rows.
                if (listBeans.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }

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
}
