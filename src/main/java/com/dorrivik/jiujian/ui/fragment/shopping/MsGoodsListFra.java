/*
 * Shows a paged list of goods filtered by the category, shop type, hour and state passed in the
 * fragment arguments. Pull-to-refresh resets to page 1 and load-more advances the page, and both
 * call productList. productList posts a request with type "3" and merges the returned rows into
 * listBeans, the same list the adapter draws from. The fields page and totalPage are shared by the
 * refresh listener and the request callbacks, and together they decide whether another page may be
 * fetched.
 */
package com.dorrivik.jiujian.ui.fragment.shopping;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
import com.dorrivik.jiujian.ui.fragment.goods.GoodsDetailFra;
import com.dorrivik.jiujian.ui.fragment.shopping.adapter.MsGoodsAdapter;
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
 * 类描述：秒杀商品列表
 */
public class MsGoodsListFra extends CachableFrg {
    /**
     * Filled from the arguments in initView. The first three are sent as request parameters; state
     * is handed to the adapter and also gates the row button's click.
     */
    private String categoryId;
    private String shopType;
    private String hour;
    private String state;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;

    /**
     * page is the page number being requested or last loaded. totalPage comes from the last
     * successful response; load-more stops once page reaches it.
     */
    private int page = 1;
    private int totalPage = 1;
    List<DataListBean> listBeans;
    MsGoodsAdapter adapter;
    private int type;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    @Override
    protected int rootLayout() {
        return R.layout.layout_recyclerview;
    }

    // 一般用来给控件设置事件
    @Override
    protected void initView() {
        // These reads assume the arguments Bundle was set when the fragment was created; any
        // missing key yields null, which is then put into the request map.
        categoryId = getArguments().getString("categoryId");
        shopType = getArguments().getString("shopType");
        hour = getArguments().getString("hour");
        state = getArguments().getString("state");
        listBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter keeps this same list instance, so rows change only by editing listBeans and
        // then calling notifyDataSetChanged.
        adapter = new MsGoodsAdapter(R.layout.item_goods_ms,listBeans,state);
        recyclerView.setAdapter(adapter);
        // onItemChildClick only fires for view ids registered here, so the tvBtn check below
        // matches only this button.
        adapter.addChildClickViewIds(R.id.tvBtn);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId()==R.id.tvBtn){
                    // Only state "2" opens the goods detail, passing the row's productId under
                    // "Id". In every other state the tap is ignored.
                    if (state.equals("2")){
                        Bundle bundle = new Bundle();
                        bundle.putString("Id", listBeans.get(position).productId);
                        ActivitySwitcher.startFragment(getActivity(), GoodsDetailFra.class, bundle);
                    }
                }

            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3 and page 3 already loaded, the next pull marks no more
                // data instead of requesting page 4.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);//将不会再次触发加载更多事件
                } else {
                    page++;
                    productList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // page must be reset before the request, because onSuccess clears the list only
                // when page is 1. Clearing the no-more-data flag lets load-more work again after
                // an earlier end.
                page = 1;
                productList();
                refreshlayout.setNoMoreData(false);//恢复上拉状态
            }

        });
        // Runs onRefresh, so the first page loads through the same path as a manual pull.
        refreshLayout.autoRefresh();
    }

    private void productList() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hour", hour);
        map.put("categoryId", categoryId);
        map.put("shopType", shopType);
        map.put("type", "3");
        map.put("pageNo", page + "");
        mOkHttpHelper.post_json(getContext(), Url.productList, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment made by onLoadMore, so the next pull retries the same page.
                // For example, if page 2 fails, page returns to 1 and the next pull asks for 2
                // again. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // An empty totalPage leaves the previous value in place.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // Only a first-page load replaces the rows; later pages are appended.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if(resultBean.dataList!=null){
                    listBeans.addAll(resultBean.dataList);
                }
                // Shows the no-data panel instead of the list when nothing has been loaded.
                if (listBeans.size()>0){
                    llNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }else {
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            // Handled the same way as onFailure: the page is stepped back and both animations
            // stop.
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

}
