/*
 * Shows a paged, pull-to-refresh list in a fragment titled 粉丝, filled from the productList
 * endpoint with shopType 2. onCreateView inflates and binds the layout and runs initView, which
 * wires FansAdapter to listBeans, installs the refresh and load-more listener and requests the
 * first page straight away. productList posts the current page, and its callback replaces or
 * extends listBeans and notifies the adapter; a failure steps page back.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs;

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
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.user_lfs.adapter.FansAdapter;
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

public class FansFra extends TitleFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    /**
     * 1-based page sent as pageNo; it is incremented for load-more and restored on failure.
     */
    private int page=1;
    /**
     * Server-reported page count; starting at 1 keeps load-more off until the first reply sets it.
     */
    private int totalPage=1;

    FansAdapter adapter;
    /**
     * The same list instance the adapter renders; it is changed in place and then notified.
     */
    List<DataListBean> listBeans;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView=inflater.inflate(R.layout.layout_recyclerview_white,container,false);
        unbinder= ButterKnife.bind(this,rootView);
        initView();
        return rootView;
    }

    private void initView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        listBeans=new ArrayList<>();
        adapter=new FansAdapter(getContext(),listBeans);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new FansAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {


            }
        });


        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // At page 4 of totalPage 4, the flag is set and no request goes out.
                if (page>=totalPage){

                    refreshLayout.setNoMoreData(true);
                    return;
                }

                page++;
                productList();


            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                productList();
                // Clears the no-more-data flag so load-more resumes after a refresh.
                refreshLayout.setNoMoreData(false);

            }
        });
        // Loads page 1 directly rather than through autoRefresh, so onRefresh does not run for
        // this first request.
        productList();
    }

    /**
     *
     商品列表
     */
    private void productList() {


        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("shopType", "2");
        // This endpoint takes the page as pageNo, sent as a string.
        map.put("pageNo", page + "");
        mOkHttpHelper.post_json(getContext(), Url.productList, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

                // A failed load-more of page 3 returns page to 2, so the next attempt asks for 3
                // again; page 1 stays 1.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

            }

            @Override
            public void onResponse(Response response) {


            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {


                // An empty totalPage keeps the previous count; a non-numeric value makes parseInt
                // throw.
                if (!StringUtil.isEmpty(resultBean.totalPage))
                    totalPage = Integer.parseInt(resultBean.totalPage);

                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 clears the old rows before the new ones are added; later pages append.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();

                }

                if (resultBean.dataList != null)
                 listBeans.addAll(resultBean.dataList);

                // No placeholder view is toggled here; an empty result leaves the list empty.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

            }
        });
    }

    @Override
    public String getTitleName() {
        return "粉丝";
    }

}
