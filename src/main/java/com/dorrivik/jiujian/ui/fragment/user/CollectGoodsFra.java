/*
 * Shows the user's collected products in a two-column staggered grid with paging, pull-to-refresh
 * and a delete button on each item. initView sets up the adapter over listBeans and calls
 * autoRefresh; its onRefresh resets page to 1 and calls productList. Load-more raises page until
 * it reaches totalPage. productList posts the page, merges the result into listBeans and switches
 * the empty-state view. Tapping ivDelete sends a delete for that item's collectId and removes the
 * item from the list at once, without waiting for the reply.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
import com.dorrivik.jiujian.ui.fragment.user.adapter.CollectGoodsAdapter;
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
 * 收藏的商品
 */

public class CollectGoodsFra extends CachableFrg {

    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    List<DataListBean> listBeans;
    CollectGoodsAdapter adapter;

    /**
     * Page being requested, starting at 1 and sent as pageNo.
     */
    private int page = 1;
    /**
     * Last page reported by the server; stays 1 until a response carries totalPage.
     */
    private int totalPage = 1;

    @Override
    protected int rootLayout() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void initView() {
        listBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The adapter shares listBeans, so changes to the list followed by notifyDataSetChanged
        // refresh the grid.
        adapter = new CollectGoodsAdapter(R.layout.item_goods_collect, listBeans);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 2, one pull loads page 2 and the next only sets the
                // no-more-data state.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                } else {
                    page++;
                    productList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes onSuccess clear the list before adding; no-more-data is
                // reset so load-more works again.
                page = 1;
                productList();
                refreshlayout.setNoMoreData(false);
            }
        });

        // The delete icon has to be registered as a child click view, otherwise onItemChildClick
        // never receives it.
        adapter.addChildClickViewIds(R.id.ivDelete);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ivDelete:
                        // collectId is read before the removal, because after remove(position)
                        // that index points at the next item.
                        deleteCollect(listBeans.get(position).collectId);
                        listBeans.remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        // autoRefresh triggers onRefresh, which loads page 1, instead of calling productList
        // directly.
        refreshLayout.autoRefresh();
    }

    private void productList() {
        Map map = new HashMap();
        map.put("uid", userId);
        map.put("pageNo", "" + page);
        mOkHttpHelper.post_json(getContext(), Url.productCollectList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the load-more increment so the next pull asks for the same page again;
                // page never drops below 1.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage arrives as a string; a null or empty value keeps the previous count.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }

                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the list; later pages append to it.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null)
                    listBeans.addAll(resultBean.dataList);
                // With no items, the empty-state view replaces the grid.
                if (listBeans.size() > 0) {
                    llNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Asks the server to delete one collection entry by placing the id in a one-element collectIds
     * list with type "1". The reply is not used, because the caller has already removed the item
     * from the list.
     */
    private void deleteCollect(String collectId) {
        List list = new ArrayList();
        list.add(collectId);
        Map<String, Object> map = new HashMap<>();
        map.put("collectIds", list);
        map.put("type", "1");
        mOkHttpHelper.post_json(getContext(), Url.deleteCollect, map, new BaseCallback<ResultBean>() {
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
