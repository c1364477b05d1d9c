/*
 * Shows a two-column staggered grid of goods fetched page by page with type "0", plus a radio
 * group that chooses how they are sorted. Picking a sort option stores it in sortBy and starts a
 * refresh, so the list reloads from page 1 in the new order. Pull-to-refresh and load-more share
 * page and totalPage with productList's callbacks. On a first page the rows are replaced; on later
 * pages they are appended.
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

/**
 * 好货推荐商品列表
 */
public class RecommendGoodsFra extends TitleFragment {


    /**
     * Holds the binding returned by ButterKnife.bind in onCreateView.
     */
    Unbinder unbinder;
    @BindView(R.id.rbZh)
    RadioButton rbZh;
    @BindView(R.id.rbXl)
    RadioButton rbXl;
    @BindView(R.id.rbJg)
    RadioButton rbJg;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;

    /**
     * page is the page being requested or last loaded; totalPage is the count from the last
     * successful response and caps load-more.
     */
    private int page = 1;
    private int totalPage = 1;
    List<DataListBean> listBeans;
    DiscountGoodsAdapter adapter;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    /**
     * null means the combined order, and then no sortBy parameter is sent. The radio handler sets
     * it to "1" or "2".
     */
    private String sortBy;//排序方式 1销量 2价格

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_goods_classify, container, false);
        // Views must be bound before initView, which uses the radio group, refresh layout and
        // list.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    // 一般用来给控件设置事件
    private void initView() {
        listBeans = new ArrayList<>();
        // Two columns laid out vertically, so items of different heights stack unevenly.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        adapter = new DiscountGoodsAdapter(R.layout.item_goods_discount,listBeans);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, with totalPage 2 and page 2 loaded, the next pull marks no more
                // data rather than fetching page 3.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);//将不会再次触发加载更多事件
                } else {
                    page++;
                    productList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting page before the request makes onSuccess replace the rows rather than
                // append to them.
                page = 1;
                productList();
                refreshlayout.setNoMoreData(false);//恢复上拉状态
            }

        });
        // Every sort change runs autoRefresh, which goes through onRefresh. The page therefore
        // returns to 1 and the grid is rebuilt from the first page in the new order.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbZh://综合
                        sortBy = null;
                        break;
                    case R.id.rbXl://销量
                        sortBy = "1";
                        break;
                    case R.id.rbJg://价格
                        sortBy = "2";
                        break;
                }
                // This also clears any earlier no-more-data state, because onRefresh resets it.
                refreshLayout.autoRefresh();
            }
        });
        // Loads the first page with the combined order, since sortBy is still null at this point.
        refreshLayout.autoRefresh();
    }

    private void productList() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", userId);
        // With the combined option, sortBy is null, so the key is left out of the map instead of
        // being sent empty.
        if (sortBy != null) {
            map.put("sortBy", sortBy);
        }
        map.put("type", "0");
        map.put("pageNo", page + "");
        mOkHttpHelper.post_json(getContext(), Url.productList, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            // Failures stop the animations and step a load-more page back; the current rows stay as they are.
            @Override
            public void onFailure(Request request, Exception e) {
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // An empty totalPage leaves the earlier cap unchanged.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // Only a first-page response clears the grid; later pages add to it.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                // A null dataList adds no rows but still runs the empty-state check below.
                if(resultBean.dataList!=null){
                    listBeans.addAll(resultBean.dataList);
                }
                if (listBeans.size()==0){//没有数据
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }else {
                    llNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }

            // Same handling as onFailure: the page steps back and both animations stop.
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

    /**
     * Returns the text that TitleFragment uses for this screen's title.
     */
    @Override
    public String getTitleName() {
        return "好货推荐";
    }
}
