/*
 * Lists the current user's withdrawal records with pull-to-refresh and paging. initView chooses
 * the endpoint by the inherited user type, sets the empty-state text, attaches TxjlAdapter to
 * listBeans and starts an automatic refresh. Each refresh or load-more calls getList, which posts
 * the user id and page number. Its callback updates totalPage, replaces or extends the rows and
 * toggles between the list and the no-data view. page and totalPage are the shared state:
 * onLoadMore advances page before the request, and the failure callbacks step it back.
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
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.user.adapter.TxjlAdapter;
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
 * 提现记录
 */
public class TxjlFra extends TitleFragment {

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    /**
     * Rows shown by the adapter; cleared on a page 1 response and extended by later pages.
     */
    private List<DataListBean> listBeans;

    /**
     * page starts at 1 and is bounded by totalPage, which stays 1 until a response reports a
     * count.
     */
    private int page = 1, totalPage = 1;

    TxjlAdapter adapter;

    /**
     * Chosen once in initView from the user type; types other than "0", "1" and "2" leave it
     * unset.
     */
    private String url;//提现记录链接

    @Override
    public String getTitleName() {
        return "提现记录";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_txjl, container, false);
        // Must run before initView, which reads the bound views.
        unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }

    private void initView() {
        switch (userType) {
            case "0"://用户
                url = Url.mymemberwithdrawallist;
                break;
            case "1"://理发师
                url = Url.mybarberithdrawallist;
                break;
            case "2"://门店
                url = Url.myshopsithdrawallist;
                break;
        }

        // Empty-state message shown when no records come back.
        tvNoData.setText("暂无记录");

        listBeans = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        xRecyclerView.setLayoutManager(layoutManager);
        adapter = new TxjlAdapter(getContext(), listBeans);
        adapter.setOnItemClickListener(new TxjlAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {

            }
        });

        xRecyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: after a response with totalPage "2" and page 2 loaded, a further pull
                // only sets the no-more-data footer.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                    return;
                }
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restart from the first page; resetting the no-more-data flag lets load-more work
                // again after an earlier end of list.
                page = 1;
                getList();
                refreshlayout.setNoMoreData(false);//恢复上拉状态
            }
        });
        // Fires onRefresh for the initial page 1 load.
        refreshLayout.autoRefresh();
    }

    private void getList() {
        Map<String, String> params = new HashMap();
        params.put("uid", userId);
        // Unlike the earnings list, no type parameter is sent.
        params.put("nowPage", page + "");
        mOkHttpHelper.post_json(getContext(), url, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Roll back the page increment so a failed load-more requests the same page next
                // time; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A blank totalPage keeps the last known count.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // On page 1 old rows are dropped and the adapter is told at once, so the new
                // response replaces the list.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }

                // The no-data view appears only when the list is empty after merging this
                // response.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);
                } else {
                    llNoData.setVisibility(View.GONE);
                    xRecyclerView.setVisibility(View.VISIBLE);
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
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView.
        unbinder.unbind();
    }
}
