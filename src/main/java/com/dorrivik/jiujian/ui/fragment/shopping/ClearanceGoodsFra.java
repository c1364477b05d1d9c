/*
 * Shows a sortable, paged two-column list of products fetched with type "2", with an empty-state
 * view when there are none. onCreateView inflates the layout and binds the views before initView
 * uses them. initView reads categoryId and shopType from the arguments and wires the refresh,
 * load-more and sort controls. Every load starts through refreshLayout: autoRefresh leads to
 * onRefresh, which resets page and calls productList. productList sends only the filters that are
 * set, and its callbacks update listBeans in place, move page back on failure and switch between
 * the list and llNoData.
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
import com.dorrivik.jiujian.ui.fragment.shopping.adapter.DiscountGoodsAdapter;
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

public class ClearanceGoodsFra extends TitleFragment {

    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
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

    List<DataListBean> listBeans;

    DiscountGoodsAdapter adapter;
    /**
     * This holds the ButterKnife binding made in onCreateView.
     */
    Unbinder unbinder;

    /**
     * page is the 1-based page last requested. totalPage starts at 1 until a response with a
     * non-empty totalPage replaces it.
     */
    private int page = 1;
    private int totalPage = 1;
    /**
     * null means the rbZh choice, and no sortBy is sent. rbXl sets "1" and rbJg sets "2".
     */
    private String sortBy;
    /**
     * categoryId and shopType come from the arguments and may be null, in which case they are left
     * out of the request.
     */
    private String categoryId;
    private String shopType;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_goods_classify, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // initView uses the bound views, so it has to run after ButterKnife.bind.
        initView();
        return rootView;
    }

    private void initView() {
        // An arguments Bundle is required here or this call throws.
        categoryId = getArguments().getString("categoryId");
        shopType = getArguments().getString("shopType");
        listBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        adapter = new DiscountGoodsAdapter(R.layout.item_goods_discount, listBeans);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more stops without a request once page reaches totalPage. For example, page
                // 2 of totalPage 2 only marks the footer as having no more data.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                    return;
                }
                page++;
                productList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes onSuccess replace the list. Clearing the flag
                // re-enables load-more that an earlier end had turned off.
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
                        sortBy = null;
                        break;
                    case R.id.rbXl:
                        sortBy = "1";
                        break;
                    case R.id.rbJg:
                        sortBy = "2";
                        break;
                }
                // A new sort order reloads from page 1 through onRefresh, so pages fetched in the
                // old order are never mixed with pages in the new one.
                refreshLayout.autoRefresh();
            }
        });
        // This is the first load: it starts the refresh animation, which calls onRefresh and then
        // productList.
        refreshLayout.autoRefresh();
    }

    private void productList() {
        Map map = new HashMap();
        map.put("uid", userId);
        // type "2" is what sets these results apart from DiscountGoodsFra, which sends "1" to the
        // same productList URL.
        map.put("type", "2");
        if (sortBy != null) {
            map.put("sortBy", sortBy);
        }
        if (categoryId != null) {
            map.put("categoryId" ,categoryId );
        }
        if (shopType != null) {
            map.put("shopType",shopType);
        }
        map.put("pageNo", "" + page);
        mOkHttpHelper.post_json(getContext(), Url.productList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Load-more raised page before sending, so a failure undoes that and the same page
                // is asked for on the next attempt. Page 1 stays as it is.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    // parseInt throws if the server sends a totalPage that is not numeric.
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 means a refresh, so the earlier items are removed before this page's
                // items are added.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // The check looks at the whole accumulated list, not just this page. An empty
                // later page leaves the earlier items showing, while an empty first page shows
                // llNoData.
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
    public String getTitleName() {
        return "清仓专区";
    }
}
