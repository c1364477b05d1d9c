/*
 * Shows a sortable, paged two-column list of products fetched with type "1". Tapping a product
 * opens its details. onCreateView inflates and binds the views, then initView reads categoryId and
 * shopType from the arguments and wires the click, refresh, load-more and sort handlers. Every
 * load goes through refreshLayout: autoRefresh leads to onRefresh, which sets page to 1 and calls
 * productList. productList sends only the filters that are set. Its callbacks update listBeans in
 * place, move page back after a failure and switch between the list and the llNoData view.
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

public class DiscountGoodsFra extends TitleFragment {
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

    /**
     * This is the same list instance given to adapter, so it is only changed in place and never
     * reassigned.
     */
    List<DataListBean> listBeans;

    DiscountGoodsAdapter adapter;
    /**
     * This holds the ButterKnife binding made in onCreateView.
     */
    Unbinder unbinder;

    /**
     * page is the 1-based page last requested. totalPage stays at 1 until a successful response
     * supplies a value, so load-more does nothing before then.
     */
    private int page = 1;
    private int totalPage = 1;
    /**
     * A null sortBy, chosen by rbZh, is left out of the request. rbXl sets "1" and rbJg sets "2".
     */
    private String sortBy;
    /**
     * These two may be null when the arguments lack the key, and in that case productList does not
     * send them.
     */
    private String categoryId;
    private String shopType;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_goods_classify, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // initView reads the bound views, so it has to come after ButterKnife.bind.
        initView();
        return rootView;
    }

    private void initView() {
        // An arguments Bundle is required; without one this call throws.
        categoryId = getArguments().getString("categoryId");
        shopType = getArguments().getString("shopType");
        listBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        adapter = new DiscountGoodsAdapter(R.layout.item_goods_discount, listBeans);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes listBeans, the same list the adapter draws. The product id is
                // passed under the key "Id" to GoodsDetailFra.
                bundle.putString("Id", listBeans.get(position).productId);
                ActivitySwitcher.startFragment(act, GoodsDetailFra.class, bundle);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, with page 3 and totalPage 3 no request is sent and the footer shows
                // there is no more data. With page 1 of 3, page becomes 2 and that page is
                // fetched.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                    return;
                }
                page++;
                productList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Setting page to 1 makes onSuccess clear the old list. Turning off no-more-data
                // lets load-more run again after an earlier end.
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
                // Changing the sort reloads from page 1 through onRefresh, so pages in different
                // orders are never combined.
                refreshLayout.autoRefresh();
            }
        });
        // This is the first load: the automatic refresh calls onRefresh, which calls productList.
        refreshLayout.autoRefresh();

    }



    private void productList() {
        Map map = new HashMap();
        map.put("uid", userId);
        // type "1" sets this list apart from ClearanceGoodsFra, which sends "2" to the same URL.
        map.put("type", "1");
        if (categoryId != null) {
            map.put("categoryId",categoryId);
        }
       if ( shopType != null) {
           map.put("shopType",shopType);
       }
        if (sortBy != null) {
            map.put("sortBy",sortBy);
        }
        map.put("pageNo", "" + page);
        mOkHttpHelper.post_json(getContext(), Url.productList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Load-more raised page before this request, so a failure takes it back and a
                // retry asks for the same page. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage only changes when the server sends a non-empty value, and parseInt
                // throws on text that is not a number.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // On page 1, the old items are removed before the new ones are added. Later pages
                // are appended after what is already shown.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // The empty check uses the accumulated list. Only a first page with no items shows
                // llNoData; an empty later page keeps the earlier items visible.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    llNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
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
        // This is the title shown by the TitleFragment base class.
        return "折扣专区";
    }
}
