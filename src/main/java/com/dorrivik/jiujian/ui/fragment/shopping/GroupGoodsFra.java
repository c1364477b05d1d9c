/*
 * Shows a two-column, pull-to-refresh grid of products requested with type "4", and tapping one
 * opens its detail page. The `page` and `totalPage` counters link the refresh/load-more listener
 * to `productList`. The listener sets or advances `page` before each request, and the callbacks
 * undo a load-more advance on failure. A success on page 1 replaces the list; any other page is
 * appended to it. `llNoData` is shown in place of the grid whenever the list ends up empty.
 */
package com.dorrivik.jiujian.ui.fragment.shopping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.goods.GoodsDetailFra;
import com.dorrivik.jiujian.ui.fragment.shopping.adapter.GoodsAdapter;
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

public class GroupGoodsFra extends TitleFragment {


    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Released in `onDestroyView`. ButterKnife then sets the bound views to null, which is why the
     * callbacks check `refreshLayout` for null.
     */
    Unbinder unbinder;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    /**
     * 1-based number of the page last requested. It is raised before a load-more request and
     * lowered again if that request fails, so it ends up naming the last page actually loaded.
     */
    private int page = 1;
    /**
     * Page count from the most recent successful response. Starting at 1 means load more does
     * nothing until a response reports more pages.
     */
    private int totalPage = 1;
    /**
     * The same list instance is handed to the adapter. It is changed in place and followed by a
     * notify, so reassigning it would detach it from the adapter.
     */
    List<DataListBean> listBeans;
    GoodsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }


    private void initView() {
        listBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new GoodsAdapter(R.layout.item_goods, listBeans);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Looks up the product by adapter position in `listBeans`, which only works
                // because the adapter shows this exact list.
                bundle.putString("Id", listBeans.get(position).productId);
                ActivitySwitcher.startFragment(act, GoodsDetailFra.class, bundle);
            }
        });


        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and page 3, no request is sent and the footer switches
                // to its no-more-data state.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                productList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1, whose response clears the list. Clearing the
                // no-more-data flag re-enables load more after the end was reached earlier.
                page = 1;
                productList();
                refreshLayout.setNoMoreData(false);
            }
        });

        // Triggers `onRefresh`, which performs the first load of page 1.
        refreshLayout.autoRefresh();
    }

    /**
     * 商品列表
     */
    private void productList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", "4");
        map.put("pageNo", page + "");
        mOkHttpHelper.post_json(getContext(), Url.productList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the load-more advance so the next attempt asks for the same page.
                // Example: a failed page 2 sets page back to 1, and the next load more requests 2
                // again. This runs before the null check so the counter stays right even after the
                // view is gone.
                if (page > 1) {
                    page--;
                }
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The response can arrive after the view was destroyed and unbound; it is then
                // dropped, leaving `totalPage` unchanged.
                if (refreshLayout == null) {
                    return;
                }
                // A blank totalPage keeps the previously known count.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A page-1 response replaces the contents, so old rows are cleared before the new
                // ones are appended.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }

                // Visibility depends on the whole list, not this page, so an empty later page does
                // not hide rows already loaded.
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
            public void onError(Response response, int code, Exception e) {
                // Same rollback as in `onFailure` for a response the callback reports as an error.
                if (page > 1) {
                    page--;
                }
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "拼团专区";
    }
}
