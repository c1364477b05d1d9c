/*
 * Lists the barbers of one shop, identified by the sid argument, and lets the user open a barber's
 * home page or go on to order confirmation. initView puts the adapter over listBeans, sets the
 * refresh handlers and starts an automatic refresh, which resets page to 1 and calls getList.
 * getList posts the sid to the getshopsbarberlist endpoint. On success it replaces the rows when
 * page is 1 and appends them otherwise, then switches between the list and the no-data view. page
 * and totalPage decide whether load-more may run, but load-more is switched off right after its
 * handler is set.
 */
package com.dorrivik.jiujian.ui.fragment.shop;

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
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.activity.UserHomeAct;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.order.ConfirmOrderFra;
import com.dorrivik.jiujian.ui.fragment.shop.adapter.SelectLfsAdapter;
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

//选择理发师页面
public class SelectLfsFra extends TitleFragment {


    /**
     * Built over listBeans; the click handlers in initView index the same list by the clicked
     * position.
     */
    SelectLfsAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    Unbinder unbinder;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    /**
     * Shop id from the arguments; it is sent with every list request and passed on to
     * ConfirmOrderFra.
     */
    private String sid;
    List<DataListBean> listBeans;
    /**
     * Current page and the page count reported by the server; both start at 1, so until a response
     * reports more, load-more finds no further page.
     */
    private int page = 1;
    private int totalPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview_white, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        sid = getArguments().getString("sid");
        listBeans = new ArrayList<>();
        adapter = new SelectLfsAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // OnItemClick opens the barber's home activity with only bid; OnYyClick opens
        // ConfirmOrderFra with bid, this shop's sid and the row's issi.
        adapter.setOnItemClickListener(new SelectLfsAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("bid", listBeans.get(position).bid);
                ActivitySwitcher.start(act, UserHomeAct.class, bundle);

            }

            @Override
            public void OnYyClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("bid", listBeans.get(position).bid);
                bundle.putString("sid", sid);
                bundle.putString("issi", listBeans.get(position).issi);
                ActivitySwitcher.startFragment(act, ConfirmOrderFra.class, bundle);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with page 2 and totalPage 2, the footer is marked as having no more
                // data and no request is made; with page 1 and totalPage 3, page becomes 2 and
                // getList runs.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                    return;
                }
                // Once page is above 1, onSuccess appends to the current rows instead of clearing
                // them.
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getList();
                // Clears any earlier no-more-data state so that load-more can run again after a
                // refresh.
                refreshlayout.setNoMoreData(false);
            }
        });
        // Load-more stays off, so onLoadMore only runs if it is enabled elsewhere; pull-to-refresh
        // drives the list.
        refreshLayout.setEnableLoadMore(false);
        // Triggers onRefresh, which performs the first load.
        refreshLayout.autoRefresh();
    }

    private void getList() {
        /**
         * getshopsbarberlist
         *
         * 店铺筛选理发师接口
         *
         * 必传参数：sid
         */
        Map<String, Object> map = new HashMap<>();
        // Only sid is put in the request map; page is not part of it.
        map.put("sid", sid);
        mOkHttpHelper.post_json(getContext(), Url.getshopsbarberlist, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // The loading indicators are stopped and the current rows are left as they were.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage keeps its previous value when the response leaves it empty; a
                // non-numeric value makes parseInt throw.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // On the first page the old rows are cleared before the new ones are added, so a
                // refresh does not show the same rows twice.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                // A null dataList adds nothing, which can leave the list empty and bring up the
                // no-data view.
                if (resultBean.dataList != null)
                    listBeans.addAll(resultBean.dataList);
                adapter.notifyDataSetChanged();
                // Example: a refresh that returns no rows hides the RecyclerView and shows
                // llNoData; a result with at least one row reverses this.
                if (listBeans.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Same cleanup as onFailure, used when the server answers with an error.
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
        return "选择理发师";
    }

}
