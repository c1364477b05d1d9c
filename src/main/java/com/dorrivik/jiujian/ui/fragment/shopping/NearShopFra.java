/*
 * Lists nearby shops one page at a time, sending the inherited lng and lat values along with the
 * page number. The fragment inflates its own layout and binds its views with ButterKnife before
 * initView wires up the adapter and the refresh listener. The refresh and load-more paths share
 * page and totalPage with nearbyShop's callbacks in the same way as the other list screens.
 * Tapping a row opens ShopDetailAct with that shop's id.
 */
package com.dorrivik.jiujian.ui.fragment.shopping;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.activity.ShopDetailAct;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.shopping.adapter.ShopAdapter;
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

public class NearShopFra extends TitleFragment {

    /**
     * Holds the binding returned by ButterKnife.bind in onCreateView.
     */
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    /**
     * page is the page being requested or last loaded; totalPage is the last count the server
     * reported, which caps load-more.
     */
    private int page = 1;
    private int totalPage = 1;
    List<DataListBean> listBeans;
    ShopAdapter adapter;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        // Binding must happen before initView, because initView uses refreshLayout and
        // recyclerView straight away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    // 一般用来给控件设置事件
    private void initView() {
        listBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ShopAdapter(R.layout.item_shop_near,listBeans);
        // Position i indexes listBeans directly, which works because the adapter was built on this
        // same list.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                Bundle bundle = new Bundle();
                bundle.putString("Id", listBeans.get(i).shopId);
                ActivitySwitcher.start(act, ShopDetailAct.class, bundle);
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, with totalPage 1 a pull after the first page only marks no more
                // data and sends no request.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);//将不会再次触发加载更多事件
                } else {
                    page++;
                    nearbyShop();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The page is reset before the request so onSuccess replaces the rows. Clearing
                // no-more-data re-enables pulling after an earlier end.
                page = 1;
                nearbyShop();
                refreshlayout.setNoMoreData(false);//恢复上拉状态
            }

        });
        // Triggers onRefresh, so the first page is fetched as soon as the view is created.
        refreshLayout.autoRefresh();

    }

    /**
     * The request has a fixed type "1", and lng is sent under the key "lon".
     */
    private void nearbyShop() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", userId);
        map.put("lon", lng);
        map.put("lat", lat);
        map.put("type", "1");
        map.put("pageNo", page + "");
        mOkHttpHelper.post_json(getContext(), Url.nearbyShop, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            // Both failure paths stop the animations and step a load-more page back; shown rows stay.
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
                // If totalPage is empty the old cap is kept, so load-more keeps using the previous
                // count.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // Clearing only on page 1 lets load-more results append to the rows already shown.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                // A null dataList adds nothing but still updates the empty-state check below.
                if(resultBean.dataList!=null){
                    listBeans.addAll(resultBean.dataList);
                }
                // When the list stays empty after a refresh, the no-data panel is shown and the
                // list is hidden.
                if (listBeans.size() == 0) {//没有数据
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

    /**
     * Returns the text that TitleFragment uses for this screen's title.
     */
    @Override
    public String getTitleName() {
        return "附近店铺";
    }
}
