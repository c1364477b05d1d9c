/*
 * Shows the list returned by Url.getmycollshopslist as a paged list and opens ShopDetailFra for a
 * tapped row. It follows the same page and totalPage scheme as the other list screens. The refresh
 * listener picks the page and calls getList, and the callback rolls page back on failure or merges
 * the result on success. The first load comes from autoRefresh, through onRefresh, so it always
 * requests page 1.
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
import com.dorrivik.jiujian.ui.fragment.user.adapter.CollectShopAdapter;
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

public class CollectShopFra extends CachableFrg {

    /**
     * This layout names its list view xRecyclerView, unlike the plain recyclerView id in the other
     * screens.
     */
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    List<DataListBean> listBeans;
    CollectShopAdapter adapter;

    /**
     * page is the last page requested. totalPage comes from the latest successful response and
     * stays 1 until one arrives.
     */
    private int page = 1;
    private int totalPage = 1;

    @Override
    protected void initView() {
        tvNoData.setText("暂时没有相关数据");
        listBeans = new ArrayList<>();
        adapter = new CollectShopAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Stops load-more without a request once page has reached totalPage. For example,
                // page 2 of 2 only shows the no-more-data footer.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 and clears the no-more-data state an earlier
                // load-more may have set.
                page = 1;
                getList();
                refreshLayout.setNoMoreData(false);
            }
        });
        recyclerView.setAdapter(adapter);
        // This triggers onRefresh and the first request. The row click listener is attached
        // afterwards, which works because a response cannot arrive until this method returns.
        refreshLayout.autoRefresh();

        adapter.setOnItemClickListener(new CollectShopAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // Passes the tapped row's sid to ShopDetailFra, which is started as a fragment.
                bundle.putString("sid", listBeans.get(position).sid);
                ActivitySwitcher.startFragment(getActivity(), ShopDetailFra.class, bundle);
            }
        });
    }

    /**
     * Sends the user id, type, location and page number. The callback keeps page, totalPage and
     * listBeans in step with what the server returned.
     */
    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        map.put("longitude", lng);
        map.put("latitude", lat);
        map.put("nowPage", page + "");
        mOkHttpHelper.post_json(getContext(), Url.getmycollshopslist, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Steps back the page that onLoadMore advanced, so a retry requests the same page.
                // A failed page 4 returns page to 3.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // An empty totalPage leaves the previous count in place. A non-numeric one makes
                // Integer.parseInt throw before the indicators are finished.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A page-1 response replaces the rows, while later pages are appended.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }

                adapter.notifyDataSetChanged();
                // The visibility check uses the merged list, so an empty later page still leaves
                // the earlier rows on screen.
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

    @Override
    protected int rootLayout() {
        return R.layout.layout_recyclerview;
    }
}
