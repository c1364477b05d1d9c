/*
 * Lists a shop's articles vertically, page by page, from the shopArticleList endpoint for the
 * "shopId" argument, under the title "店铺动态". onCreateView inflates the layout and binds the views,
 * then initView sets up the adapter and the refresh/load-more listener. It then calls autoRefresh,
 * whose onRefresh callback sends the first request. The response callback merges pages into
 * listBeans and toggles the no-data placeholder, and on failure it rolls the page back.
 */
package com.dorrivik.jiujian.ui.fragment.shop;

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
import com.dorrivik.jiujian.ui.fragment.shopping.adapter.ShopDynamicAdapter;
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

//店铺动态
public class ShopDynamicFra extends TitleFragment {

    Unbinder unbinder;
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;


    /**
     * 1-based page last requested; totalPage, from the server, stops load-more at the last page.
     */
    private int page = 1;
    private int totalPage = 1;

    private String shopId;

    ShopDynamicAdapter adapter;
    List<DataListBean> listBeans;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        // Binding has to happen before initView, which uses the bound views immediately.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "店铺动态";
    }

    private void initView() {
        // getArguments() returns null when no Bundle was set, so the caller must supply one with
        // "shopId".
        shopId = getArguments().getString("shopId");

        listBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ShopDynamicAdapter(R.layout.item_dynamic_shop, listBeans, act);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: totalPage 2 and page 2 means no request, only the no-more-data footer.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                // Incremented before the request; onFailure and onError decrement it again so the
                // page can be retried.
                page++;
                shopArticleList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 1 and clears any earlier no-more-data state.
                page = 1;
                shopArticleList();
                refreshLayout.setNoMoreData(false);
            }
        });
        // autoRefresh shows the refresh indicator and fires onRefresh, which performs the initial
        // page-1 load.
        refreshLayout.autoRefresh();
    }

    /**
     * This endpoint takes the page under "pageNo" and the shop under "shopId".
     */
    private void shopArticleList() {
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("pageNo", page + "");
        mOkHttpHelper.post_json(getContext(), Url.shopArticleList, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Only a load-more is undone; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean result) {
                // totalPage is kept from the previous response when the server omits it;
                // non-numeric text makes parseInt throw.
                if (!StringUtil.isEmpty(result.totalPage)) {
                    totalPage = Integer.parseInt(result.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A page-1 result replaces the old list instead of appending to it.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (result.dataList != null) {
                    listBeans.addAll(result.dataList);
                }
                // An empty result on page 1 hides the list and shows the no-data views.
                if (listBeans.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

}
