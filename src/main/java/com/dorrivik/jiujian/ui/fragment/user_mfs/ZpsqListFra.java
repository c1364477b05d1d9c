/*
 * Shows the applications to the current user's shop recruitments for one state, which comes from
 * the fragment's arguments and is sent as the request filter. The view comes from rootLayout.
 * initView wires the adapter and the refresh listeners, then calls autoRefresh. onRefresh resets
 * page to 1, and onLoadMore advances it up to totalPage. getList posts uid, state, the coordinates
 * and the page; its callbacks roll page back on failure or replace or append listBeans on success.
 * Tapping a row opens UserHomeAct, and each onResume reloads from page 1.
 */
package com.dorrivik.jiujian.ui.fragment.user_mfs;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.dorrivik.jiujian.ui.fragment.user_mfs.adapter.LfsRzsqAdapter;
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
 * 应聘申请列表
 */

public class ZpsqListFra extends CachableFrg {

    /**
     * 1-based page sent as nowPage. Refresh resets it, load-more raises it, and failure steps it
     * back.
     */
    private int page=1;
    /**
     * Page count from the last successful response. It starts at 1, so no load-more request goes
     * out before the server reports more pages.
     */
    private int totalPage=1;
    /**
     * Filter taken from the "state" argument and sent with every request, so one instance only
     * ever asks for that state.
     */
    private String state;

    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * 空图片
     */
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    /**
     * 空文字
     */
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    /**
     * 空布局
     */
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    LfsRzsqAdapter dtAdapter;
    List<DataListBean> listBeans;


    @Override
    protected int rootLayout() {
        return R.layout.layout_recyclerview;
    }
    @Override
    protected void initView() {
        // getArguments() must be non-null, so the fragment has to be created with a Bundle. A
        // missing "state" key leaves state null.
        state=getArguments().getString("state");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        listBeans=new ArrayList<>();
        dtAdapter=new LfsRzsqAdapter(getContext(),listBeans);
        recyclerView.setAdapter(dtAdapter);
        dtAdapter.setOnItemClickListener(new LfsRzsqAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle=new Bundle();
                // A state "0" row also passes raid and type "1"; every row passes bid.
                if(listBeans.get(position).state.equals("0")){
                    bundle.putString("raid",listBeans.get(position).raid);
                    bundle.putString("type","1");
                }
                bundle.putString("bid",listBeans.get(position).bid);
                ActivitySwitcher.start(getActivity(), UserHomeAct.class,bundle);
            }

            @Override
            public void OnDeleteClick(int position) {

            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: page 3 with totalPage 3 only marks no more data. Page 2 with totalPage
                // 3 fetches page 3.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    getList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getList();
                // Re-enables load-more, since page is back at 1.
                refreshLayout.setNoMoreData(false);
            }
        });

        // First load. onResume calls autoRefresh again.
        refreshLayout.autoRefresh();
    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        // Unlike ZpsqFra, the filter here is whatever state the arguments supplied.
        map.put("state",state);
        map.put("longitude",lng);
        map.put("latitude",lat);
        map.put("nowPage", page+"");
        mOkHttpHelper.post_json(getContext(), Url.myshopsrecruitsapplylist, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the load-more increment so a retry asks for the same page; page 1 stays
                // at 1.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // An empty totalPage leaves the previous count in place.
                if(!StringUtil.isEmpty(resultBean.totalPage)) totalPage=Integer.parseInt(resultBean.totalPage);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the rows, and later pages append to them.
                if (page == 1) {
                    listBeans.clear();
                    dtAdapter.notifyDataSetChanged();
                }
                if(resultBean.dataList!=null)
                    listBeans.addAll(resultBean.dataList);

                // The empty layout shows only when the whole list is empty, not when one later
                // page is empty.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);

                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);

                }
                dtAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 each time the fragment resumes, for example on return from
        // UserHomeAct.
        refreshLayout.autoRefresh();
    }
}
