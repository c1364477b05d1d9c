/*
 * Displays the user's gift list with a count, pages through Url.myGifeList by posting the user id
 * and page number, and offers a link to a web page. onCreateView inflates the layout, binds views
 * with ButterKnife and runs initView, which sets up the adapter, the refresh and load-more
 * listener, and the link. onResume calls autoRefresh, so each return to the fragment reloads from
 * page 1. The callbacks roll page back after a failed request, stop the indicators, update the
 * count and totalPage, and either replace or extend listBeans depending on whether page is 1. Each
 * callback returns early once refreshLayout is null, which happens after onDestroyView unbinds the
 * views.
 */
package com.dorrivik.jiujian.ui.fragment.user;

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
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.system.WebFra;
import com.dorrivik.jiujian.ui.fragment.user.adapter.LbjlAdapter;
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
 * @Info :我的礼包
 */
public class WdlbFra extends TitleFragment {


    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tvGifeNum)
    TextView tvGifeNum;
    @BindView(R.id.tvWdqy)
    TextView tvWdqy;


    /**
     * Current page, sent as nowPage. onLoadMore moves it forward, and it moves back by one when a
     * request fails.
     */
    private int page = 1;
    /**
     * Upper bound for onLoadMore, updated from each successful response that carries a totalPage.
     */
    private int totalPage = 1;

    LbjlAdapter adapter;
    List<DataListBean> listBeans;
    /**
     * Holds the binding made in onCreateView. onDestroyView calls unbind on it, which sets the
     * bound view fields to null.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_wdlb, container, false);
        // Binding must happen before initView, which reads tvNoData, recyclerView and the other
        // bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "我的购物券";
    }

    private void initView() {
        tvNoData.setText("暂时没有数据");

        listBeans = new ArrayList<>();
        adapter = new LbjlAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // At the last known page no request is made. For example, with totalPage 2 and
                // page 2 the footer just shows no more data.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                    return;
                }

                // page is raised before the request so getList sends the next page number. The
                // failure callbacks undo this.
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getList();

                // Clears a no-more-data flag left by an earlier onLoadMore, so paging can resume
                // after a refresh.
                refreshlayout.setNoMoreData(false);
            }
        });

        recyclerView.setAdapter(adapter);

        tvWdqy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "我的权益");
                bundle.putString("url", Url.WDQY);
                ActivitySwitcher.startFragment(act, WebFra.class, bundle);
            }
        });
    }


    /**
     * 我的礼包
     */
    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        // nowPage is sent as a string, so page 3 becomes "3".
        map.put("nowPage", page + "");

        mOkHttpHelper.post_json(getContext(), Url.myGifeList, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment from onLoadMore so a retry asks for the same page. The
                // check keeps page from dropping below 1.
                if (page > 1) {
                    page--;
                }
                // After onDestroyView the bound views are null, so a late callback must not touch
                // them.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Checked before any view access because the response may arrive after the views
                // were unbound.
                if (refreshLayout == null) {
                    return;
                }
                // The count is shown as the raw string from the response.
                tvGifeNum.setText(resultBean.gifeNum);
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // On page 1 the old rows are discarded; later pages are appended to them.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // The empty state is judged on the whole accumulated list, not just on this page.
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
            public void onError(Response response, int errorCode, Exception e) {
                // Same rollback as in onFailure: a failed load of page 2 puts page back to 1.
                if (page > 1) {
                    page--;
                }
                if (refreshLayout == null) {
                    return;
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
    public void onResume() {
        super.onResume();
        // Runs on every resume and reloads from page 1 through onRefresh. This is also how the
        // first load happens.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView. The null checks in the callbacks depend on
        // this.
        unbinder.unbind();
    }
}
