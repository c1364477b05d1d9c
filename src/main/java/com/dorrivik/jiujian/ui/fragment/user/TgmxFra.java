/*
 * Shows the current user's promotion earnings as a paged, pull-to-refresh list. initView picks one
 * of three endpoints from the inherited user type, attaches SkjlAdapter to listBeans and starts an
 * automatic refresh, whose listener calls getList. getList posts the user id, a fixed type of "1"
 * and the current page number. Its callback either replaces or appends rows and switches between
 * the list and the no-data view. The page and totalPage counters are shared between the refresh
 * listener and the callback: a page is advanced before a request and rolled back when that request
 * fails.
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
import com.dorrivik.jiujian.ui.fragment.user.adapter.SkjlAdapter;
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
 * 功能：推广明细
 */
public class TgmxFra extends TitleFragment {
    /**
     * Holds the view bindings made in onCreateView.
     */
    Unbinder unbinder;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    // Rv数据源
    private List<DataListBean> listBeans;

    /**
     * page is the last requested page, starting at 1; totalPage comes from the server and stays 1
     * until a response supplies a count.
     */
    private int page = 1, totalPage = 1;

    SkjlAdapter adapter;

    private String httpUrl;//接口

    @Override
    public String getTitleName() {
        return "推广收益";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to follow inflation and precede initView, which uses the bound views.
        rootView = inflater.inflate(R.layout.layout_recyclerview_white, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();
        return rootView;
    }

    private void initView() {
        // A user type other than "0", "1" or "2" leaves httpUrl unset.
        switch (userType) {
            case "0"://用户
                httpUrl = Url.getmemberdaymoneylist;
                break;
            case "1"://理发师
                httpUrl = Url.getbarberdaymoneylist;
                break;
            case "2"://门店
                httpUrl = Url.getshopsdaymoneylist;
                break;
        }

        listBeans = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SkjlAdapter(getContext(), listBeans);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With totalPage 3 and page 3 already loaded, no request is made and the footer is
                // switched to its no-more-data state.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                    return;
                }
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always restarts at page 1 so the success callback clears old rows; the
                // no-more-data flag is reset so paging can resume.
                page = 1;
                getList();
                refreshlayout.setNoMoreData(false);//恢复上拉状态
            }
        });
        // Triggers onRefresh, which performs the first load.
        refreshLayout.autoRefresh();
    }

    private void getList() {
        Map<String, String> params = new HashMap();
        params.put("uid", userId);
        params.put("type", "1");
        // nowPage is sent as a string, e.g. "2" on the second page.
        params.put("nowPage", page + "");
        mOkHttpHelper.post_json(getContext(), httpUrl, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undo the increment from onLoadMore, so a failed page 2 request leaves page at 1
                // and the next load-more asks for page 2 again.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // An empty totalPage keeps the previous count.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A page 1 response replaces the list instead of appending to it.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }

                // Swap to the no-data view only when nothing has been loaded at all.
                if (listBeans.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Same rollback as onFailure for responses reported as errors.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }
}
