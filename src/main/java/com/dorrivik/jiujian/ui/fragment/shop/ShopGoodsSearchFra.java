/*
 * Searches one shop's products by keyword and shows the results in a two-column grid, loaded page
 * by page. The keyboard search action and the search button both reject blank text, then call
 * autoRefresh. Its onRefresh callback stores the box text in keywords and requests page 1.
 * Load-more reuses the stored keywords, so later pages match the first. The back button calls
 * act.finishSelf(), and the view binding is released in onDestroyView.
 */
package com.dorrivik.jiujian.ui.fragment.shop;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.dorrivik.jiujian.utils.ToastUtil;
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
 * Also acts as its own click listener, so the back and search views share the switch in onClick.
 */
public class ShopGoodsSearchFra extends TitleFragment implements View.OnClickListener {

    Unbinder unbinder;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvSearch)
    TextView tvSearch;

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
     * 1-based page last requested; totalPage comes from each response and limits load-more.
     */
    private int page = 1;
    private int totalPage = 1;

    GoodsAdapter adapter;
    List<DataListBean> listBeans;

    private String shopId;
    /**
     * Query of the current search; it stays empty until the first refresh and changes only in
     * onRefresh.
     */
    private String keywords = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_search_shop, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // getArguments() returns null when no Bundle was set, so the caller must pass "shopId".
        shopId = getArguments().getString("shopId");
        act.hindNaviBar();
        ivBack.setOnClickListener(this::onClick);
        tvSearch.setOnClickListener(this::onClick);

        listBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new GoodsAdapter(R.layout.item_goods, listBeans);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The clicked product's productId is handed to GoodsDetailFra under the key "Id".
                bundle.putString("Id", listBeans.get(position).productId);
                ActivitySwitcher.startFragment(act, GoodsDetailFra.class, bundle);
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 4 and page 4, no request is sent and the footer shows no
                // more data.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                // Incremented before requesting; onFailure and onError undo it so a failed page is
                // asked for again.
                page++;
                productList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Example: searching "tea" and then typing "coffee" without searching again means
                // load-more still sends "tea". A pull-down refresh also passes through here, so it
                // searches whatever is in the box, including nothing.
                keywords = etSearch.getText().toString();
                productList();
                refreshLayout.setNoMoreData(false);
            }
        });

        etSearch.requestFocus();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search IME action is handled and consumed; other actions return false
                // so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The blank check trims, but onRefresh stores the text untrimmed.
                    if (!StringUtil.isEmpty(etSearch.getText().toString().trim())) {
                        refreshLayout.autoRefresh();
                    } else {
                        ToastUtil.show("搜索内容不能为空");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void productList() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("shopId", shopId);
        // The text is captured untrimmed when a search starts, so later pages use the same
        // query.
        params.put("keywords", keywords);
        // Besides the shop and keywords, the request sends the current page as "nowPage" and
        // userId as "uid".
        params.put("nowPage", page + "");
        mOkHttpHelper.post_json(getContext(), Url.productList, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Only load-more increments are undone; page never drops below 1.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean result) {
                // totalPage keeps its earlier value when the server omits it; non-numeric text
                // makes parseInt throw.
                if (!StringUtil.isEmpty(result.totalPage)) {
                    totalPage = Integer.parseInt(result.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A new search or refresh returns page 1, which replaces the previous results
                // rather than adding to them.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (result.dataList != null) {
                    listBeans.addAll(result.dataList);
                }

                // A search with no matches shows the no-data views in place of the grid.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife view references once the view is destroyed.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        // Empty title; the layout supplies its own back button and search bar.
        return "";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                act.finishSelf();
                break;
            case R.id.tvSearch:
                // Same check as the keyboard search action: blank input shows a toast instead of
                // starting a search.
                if (!StringUtil.isEmpty(etSearch.getText().toString().trim())) {
                    refreshLayout.autoRefresh();
                } else {
                    ToastUtil.show("搜索内容不能为空");
                }
                break;
        }
    }

}
