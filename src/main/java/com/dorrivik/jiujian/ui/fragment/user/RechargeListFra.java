/*
 * Shows the user's recharge records as a paged list with pull-to-refresh and load-more. initView
 * binds a RecyclerView to an adapter over listBeans, then starts an automatic refresh. Both
 * refresh and load-more go through getList, which posts the page number to Url.rechargeList and
 * puts the returned rows into listBeans. The listener and the callbacks share page and totalPage:
 * refresh resets page to 1, load-more advances it only while it is below totalPage, and a failed
 * request steps it back.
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
import com.dorrivik.jiujian.ui.fragment.user.adapter.RechargeListAdapter;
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
 * Function: 充值记录
 */
public class RechargeListFra extends TitleFragment {

    Unbinder unbinder;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;//刷新
    RechargeListAdapter adapter;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;//列表
    private List<DataListBean> listBeans;

    /**
     * page is the last page asked for; totalPage is taken from the server's totalPage field and
     * caps load-more.
     */
    private int page = 1;//页数
    private int totalPage = 1;//总页数
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_syjl, container, false);
        // Binding has to happen before initView, because initView reads the bound views; the
        // Unbinder is released again in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        tvNoData.setText("暂无记录");
        listBeans = new ArrayList<>();
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RechargeListAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and page 3 no request is sent and the footer switches
                // to its no-more-data state; with page 2 the fragment asks for page 3.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    getList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // page is reset before getList so the request asks for page 1 and onSuccess
                // replaces the old rows; no-more-data is cleared so load-more works again after a
                // refresh.
                page = 1;
                getList();
                refreshLayout.setNoMoreData(false);
            }
        });
        // autoRefresh fires onRefresh, which loads the first page.
        refreshLayout.autoRefresh();
    }

    /**
     * Function: 获取充值列表
     */
    private void getList() {
        // uid comes from the base fragment's userId, and pageCount fixes each page at 20 rows.
        Map map = new HashMap<>();
        map.put("uid", userId);
        map.put("nowPage", page + "");
        map.put("pageCount", "20");
        mOkHttpHelper.post_json(getContext(), Url.rechargeList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment made in onLoadMore so the next load-more asks for the same
                // page again, e.g. a failed page 3 leaves page at 2; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                // Both finish calls are made because the same callback serves refresh and
                // load-more.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean data) {
                // An empty totalPage in the response leaves the previous value in place.
                if (!StringUtil.isEmpty(data.totalPage)) {
                    totalPage = Integer.parseInt(data.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Only a first-page response replaces the list; later pages are appended to it.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (data.dataList != null) {
                    listBeans.addAll(data.dataList);
                }
                // The list is hidden whenever no rows are left, including after a refresh that
                // returns none.
                if (listBeans.size() == 0) {
                    xRecyclerView.setVisibility(View.GONE);
                } else {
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
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "充值记录";
    }
}
