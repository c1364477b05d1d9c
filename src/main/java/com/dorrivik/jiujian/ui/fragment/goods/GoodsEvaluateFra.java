/*
 * Shows a paged, pull-to-refresh list of comments for the product whose id arrives in the fragment
 * arguments. onCreateView inflates and binds the layout, then initView creates the adapter over
 * the shared dataListBeans list and registers refresh and load-more listeners that call getList.
 * getList posts the product id with the page number and a page size. Its callbacks stop the
 * refresh indicators, then either replace or append rows and toggle the empty view, or step the
 * page number back after a failed load-more. page and totalPage are shared between the listeners
 * and the network callbacks.
 */
package com.dorrivik.jiujian.ui.fragment.goods;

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
import com.dorrivik.jiujian.ui.fragment.goods.adapter.GoodsEvaluateAdapter;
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
 * 全部评价
 */
public class GoodsEvaluateFra extends TitleFragment {


    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;

    Unbinder unbinder;
    private String productId;
    GoodsEvaluateAdapter evaluateAdapter;
    /**
     * The same list instance is passed to the adapter, so changes here followed by
     * notifyDataSetChanged are what update the rows.
     */
    List<DataListBean> dataListBeans;

    /**
     * page is the 1-based page last asked for. totalPage starts at 1, so load-more does nothing
     * until a response reports more pages.
     */
    private int page = 1;
    private int totalPage = 1;

    @Override
    public String getTitleName() {
        return "更多评价";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // The arguments Bundle must be set; if the "productId" key is missing, getString returns
        // null and null is sent as the product id.
        productId = getArguments().getString("productId");

        tvNoData.setText("该商品还没有评价");

        dataListBeans = new ArrayList<>();
        evaluateAdapter = new GoodsEvaluateAdapter(getContext(), dataListBeans);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3 and page 3, the footer switches to "no more data" and no
                // request is made. With page 2, page becomes 3 and that page is requested.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The page is reset before the request so that onSuccess sees page 1 and replaces
                // the rows rather than appending to them.
                page = 1;
                getList();
                // This re-enables load-more after an earlier "no more data" state.
                refreshLayout.setNoMoreData(false);
            }
        });
        recyclerView.setAdapter(evaluateAdapter);
        // autoRefresh starts the layout's refresh, which runs onRefresh; getList is also called
        // directly below.
        refreshLayout.autoRefresh();

        getList();
    }

    private void getList() {
        Map<String, String> params = new HashMap<>();
        params.put("productId", productId);
        // The page is captured when the request is sent, so the callbacks can tell whether page
        // has changed since then.
        final int requestedPage = page;
        params.put("pageNo", page + "");
        // The page size is fixed at 20 rows per request.
        params.put("pageSize", "20");
        mOkHttpHelper.post_json(getContext(), Url.productCommentList, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // This rolls back a failed load-more only if nothing has changed page since. For
                // example, a failed request for page 2 returns page to 1, so the next load-more
                // asks for page 2 again. If a refresh has already reset page to 1, no rollback
                // happens.
                if (requestedPage > 1 && page == requestedPage) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage changes only when the server sends a non-empty value; a non-numeric
                // value makes parseInt throw NumberFormatException.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // This checks the current page, not requestedPage, so a page-1 response clears the
                // old rows before the new ones are appended.
                if (page == 1) {
                    dataListBeans.clear();
                    evaluateAdapter.notifyDataSetChanged();
                }

                if (resultBean.dataList != null) {
                    dataListBeans.addAll(resultBean.dataList);
                }

                // When the list is empty after merging, the recycler view is hidden and the
                // no-data view is shown; otherwise the reverse.
                if (dataListBeans.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                llNoData.setVisibility(dataListBeans.size() == 0 ? View.VISIBLE : View.GONE);

                evaluateAdapter.notifyDataSetChanged();


            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // This uses the same rollback rule as onFailure, so a load-more that reaches the
                // server but fails can be retried for the same page.
                if (requestedPage > 1 && page == requestedPage) {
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
     * Releases the ButterKnife bindings when the view is destroyed; the unbinder throws if it is
     * asked to unbind a second time.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
