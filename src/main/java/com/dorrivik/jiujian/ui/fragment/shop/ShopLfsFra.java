/*
 * Shows a shop's barbers in a two-column grid. Tapping a barber opens UserHomeAct with that
 * barber's bid in a Bundle. initView sets up the adapter and refresh layout, then autoRefresh
 * fires onRefresh, which resets page to 1 and calls getshopsbarberlist. That request sends only
 * sid. Its success callback updates totalPage, clears the list when page is 1, appends the
 * returned dataList, and toggles the empty-data view.
 */
package com.dorrivik.jiujian.ui.fragment.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.activity.UserHomeAct;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
import com.dorrivik.jiujian.ui.fragment.shop.adapter.ShopLfsAdapter;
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

//商家理发师列表
public class ShopLfsFra extends CachableFrg {
    private String sid;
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
     * page and totalPage drive the load-more guard. totalPage starts at 1, so before any response
     * arrives, load-more reports no more data.
     */
    private int page = 1;
    private int totalPage = 1;
    ShopLfsAdapter adapter;
    List<DataListBean> listBeans;

    @Override
    protected int rootLayout() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void initView() {
        sid = getArguments().getString("sid");
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        listBeans = new ArrayList();
        adapter = new ShopLfsAdapter(getContext(), listBeans);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new ShopLfsAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                //理发师个人主页
                Bundle bundle =new Bundle();
                // UserHomeAct receives the barber id under the key "bid".
                bundle.putString("bid",listBeans.get(position).bid);
                ActivitySwitcher.start(getActivity(), UserHomeAct.class, bundle);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3, loads go through at pages 1 and 2. Once page is 3, the footer
                // is marked as having no more data and no request is made.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                getshopsbarberlist();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 before the request makes onSuccess clear the old list instead of
                // appending to it.
                page = 1;
                getshopsbarberlist();
                refreshLayout.setNoMoreData(false);
            }
        });
        // Load-more is disabled, so in practice only refresh calls reach getshopsbarberlist.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.autoRefresh();
    }

    //获取商家理发师列表
    private void getshopsbarberlist() {
        Map map = new HashMap<>();
        map.put("sid", sid);//商家ID
        mOkHttpHelper.post_json(getContext(), Url.getshopsbarberlist, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Both finish calls are made because this callback does not know whether a refresh
                // or a load-more started the request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // An empty totalPage field leaves the previous page count in place.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (page == 1) {
                    listBeans.clear();
                    // Notifying right after the clear lets the adapter drop its old rows before
                    // the new ones are added below.
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // The empty view follows the whole accumulated list, not just this response. A
                // later page that returns nothing still shows the grid if earlier rows exist.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }
}
