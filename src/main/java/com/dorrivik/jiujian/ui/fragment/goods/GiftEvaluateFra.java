/*
 * Shows the paged evaluations for one gifeId taken from the fragment arguments, with
 * pull-to-refresh and pull-up to load more. initView sets up the adapter over dataListBeans and
 * the refresh listener, then starts loading. getList posts gifeId, the page number and a page size
 * of 20. Its callbacks merge the reply into the shared list and switch between the list and the
 * no-data block. page and totalPage are shared between the paging listener and those callbacks,
 * and a failed request rolls page back.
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

public class GiftEvaluateFra extends TitleFragment {


    @BindView(R.id.xRecyclerView)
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
     * Kept so onDestroyView can release the bindings, which nulls the view fields tested in the
     * request callbacks.
     */
    Unbinder unbinder;
    /**
     * 1-based page last requested; advanced by load-more and stepped back on failure.
     */
    private int page = 1;
    /**
     * Page count from the last successful reply; starting at 1 keeps load-more off until a reply
     * reports more pages.
     */
    private int totalPage = 1;
    GoodsEvaluateAdapter evaluateAdapter;
    /**
     * The same instance the adapter holds, so it is only cleared and appended to, never replaced.
     */
    List<DataListBean> dataListBeans;
    private String gifeId;
    float starPoint;//评分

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
        // getArguments() must be non-null and carry gifeId, which every request sends.
        gifeId = getArguments().getString("gifeId");
        tvNoData.setText("该礼包还没有评价");
        dataListBeans = new ArrayList<>();
        evaluateAdapter = new GoodsEvaluateAdapter(getContext(), dataListBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 2 and page 2, pull-up only marks no more data; with page
                // 1 it requests page 2.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);//没有更多数据
                    return;
                }
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getList();
                // Clears an earlier no-more-data state so pull-up works again after a refresh.
                refreshLayout.setNoMoreData(false);//恢复上拉状态
            }
        });
        recyclerView.setAdapter(evaluateAdapter);
        refreshLayout.autoRefresh();
        getList();
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("gifeId", gifeId);
        map.put("nowPage", "" + page);
        // Asks for 20 items per page; the totalPage in the reply is what later stops load-more.
        map.put("pageCount", "20");
        mOkHttpHelper.post_json(getContext(), Url.evaluateGifeList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the load-more increment so the failed page is requested again next time:
                // a failed page 3 leaves page at 2.
                if (page > 1) {
                    page--;
                }
                // refreshLayout is null once onDestroyView has unbound the views, so a late reply
                // ends here.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (refreshLayout == null) {
                    return;
                }
                // totalPage changes only when the reply carries it, and that text must parse as an
                // int or parseInt throws.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the list contents; later pages append to them.
                if (page == 1) {
                    dataListBeans.clear();
                    evaluateAdapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    dataListBeans.addAll(resultBean.dataList);
                }
                if (dataListBeans.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                // Uses the same emptiness test that hides the RecyclerView above, so exactly one
                // of the list and the no-data block is visible.
                llNoData.setVisibility(dataListBeans.size() == 0 ? View.VISIBLE : View.GONE);
                evaluateAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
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
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, which the null checks in getList's callbacks depend on.
        unbinder.unbind();
    }
}
