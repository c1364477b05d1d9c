/*
 * Lists the goods of one category in a two-column grid that can be sorted by default order, sales
 * or price, with pull-to-refresh, load-more paging and an empty-state panel. The radio group sets
 * sortBy and then triggers a refresh, so every sort change reloads from page 1. productList sends
 * the category, the optional sort and the page number. Its callbacks share page and totalPage with
 * the refresh listener to move pages forward and back.
 */
package com.dorrivik.jiujian.ui.fragment.shopping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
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

/**
 * 分类商品列表
 */
public class ClassifyGoodsFra extends TitleFragment {
    private String categoryId;
    /**
     * Kept from ButterKnife.bind so the view bindings can be released later.
     */
    Unbinder unbinder;

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rbZh)
    RadioButton rbZh;
    @BindView(R.id.rbXl)
    RadioButton rbXl;
    @BindView(R.id.rbJg)
    RadioButton rbJg;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    GoodsAdapter adapter;
    /**
     * 1 销量高到低
     * 2 价格高到底
     */
    private String sortBy;
    /**
     * 页数
     */
    private int page = 1;
    /**
     * 总页数
     */
    private int totalPage = 1;
    /**
     * Holds rows from all loaded pages in order; the adapter is built over this list and notified
     * after each change.
     */
    List<DataListBean> listBeans;

    @Override
    public String getTitleName() {
        // Returns an empty name because initView writes the category name into the title bar
        // directly.
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_goods_classify, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        categoryId = getArguments().getString("categoryId");
        // The title comes from the "categoryName" argument; the Bundle must also carry
        // "categoryId" for the request.
        act.titleTv.setText(getArguments().getString("categoryName"));
        listBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new GoodsAdapter(R.layout.item_goods, listBeans);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 2 and page 2, the footer is marked as having no more
                // data; with page 1, page becomes 2 and page 2 is requested.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    productList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page is reset before the request so the success callback clears old rows;
                // re-enabling load-more clears any no-more-data mark left by an earlier sort or
                // page set.
                page = 1;
                productList();
                refreshLayout.setNoMoreData(false);
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbZh:
                        // The default option clears sortBy, so the request leaves out the sort
                        // key.
                        sortBy = null;
                        break;
                    case R.id.rbXl:
                        sortBy = "1";
                        break;
                    case R.id.rbJg:
                        sortBy = "2";
                        break;
                }
                // Refreshing through the layout shows the header and runs onRefresh, which
                // restarts at page 1 with the new sort.
                refreshLayout.autoRefresh();
            }
        });
        // First load; page is 1 and sortBy is null here, which gives the default order.
        refreshLayout.autoRefresh();
    }

    /**
     * 全部商品
     * uid	是	用户粗偶rid
     * sortBy	否	排序条件(1 销量高到低 2 价格高到底)
     * companyId	否	店铺id
     * shopType	否	商品类型(1 周转 2 采购)
     * pageNo	是	分页页码
     */
    private void productList() {
        Map params = new HashMap();
        params.put("uid", userId);
        params.put("categoryId", categoryId);
        // The sort key is sent only for sales ("1") or price ("2") sorting.
        if (sortBy != null) {
            params.put("sortBy", sortBy);
        }
        params.put("pageNo", page + "");
        mOkHttpHelper.post_json(getContext(), Url.productList, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Rolls back a load-more increment so the same page is requested next time; page 1
                // is never decremented.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean result) {
                // An omitted totalPage keeps the previous value; a non-numeric one makes parseInt
                // throw NumberFormatException.
                if (!StringUtil.isEmpty(result.totalPage)) {
                    totalPage = Integer.parseInt(result.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Old rows are removed only when page 1 succeeds, so after a failed refresh the
                // rows from the previous sort remain.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (result.dataList != null) {
                    listBeans.addAll(result.dataList);
                }
                // The empty state reflects the whole accumulated list, not just this page.
                if (listBeans.size() > 0) {
                    llNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
                // Notifies after the rows are added, so the grid shows the new page together with
                // any earlier pages.
                adapter.notifyDataSetChanged();
            }

            // Stops the indicators and steps a load-more page back; list and empty state stay as they were.
            @Override
            public void onError(Response response, int code, Exception e) {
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
}
