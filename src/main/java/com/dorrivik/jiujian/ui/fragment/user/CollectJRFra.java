/*
 * Shows the list returned by Url.getmycollbarberlist as a paged list. Pull-to-refresh reloads it,
 * load-more extends it, and tapping a row opens UserHomeAct. The refresh listener, gettList and
 * its callback share page and totalPage. The listener moves page before each request, the callback
 * steps it back on failure and updates totalPage on success. Loading starts from autoRefresh at
 * the end of initView, which goes through onRefresh, so the first request is always for page 1.
 */
package com.dorrivik.jiujian.ui.fragment.user;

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
import com.dorrivik.jiujian.ui.fragment.user.adapter.CollectJRAdapter;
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

public class CollectJRFra extends CachableFrg {

    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Rows shown by the adapter. The callback fills this list in place and then calls
     * notifyDataSetChanged, so it is created once and never replaced.
     */
    List<DataListBean> listBeans;
    CollectJRAdapter adapter;

    /**
     * page is the last page requested, starting at 1. totalPage is the page count from the latest
     * successful response and stays 1 until a response carries one.
     */
    private int page = 1;
    private int totalPage = 1;

    @Override
    protected void initView() {
        listBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CollectJRAdapter(getContext(), listBeans);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Stops load-more without a request once the last known page is loaded. With
                // totalPage 3, pulling up on page 3 only shows the no-more-data footer.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                // The page is raised before the request so the callback can tell, from page == 1,
                // whether it is replacing or appending.
                page++;
                gettList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts from the first page, and the callback clears the old
                // rows when that page arrives.
                page = 1;
                gettList();
                // Re-enables load-more that an earlier end-of-list check switched off.
                refreshLayout.setNoMoreData(false);
            }
        });

        adapter.setOnItemClickListener(new CollectJRAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // The row's bid is read from listBeans at the clicked position, so the position
                // must match the list as it stands.
                bundle.putString("bid", listBeans.get(position).bid);
                ActivitySwitcher.start(getActivity(), UserHomeAct.class, bundle);
            }
        });
        // autoRefresh fires the onRefresh above, which loads page 1 once the listeners are set.
        refreshLayout.autoRefresh();

    }

    /**
     * Posts the user id, user type, location and the current page as a string. The callback then
     * either merges the result into listBeans or undoes the page step.
     */
    private void gettList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        map.put("longitude", lng);
        map.put("latitude", lat + "");
        map.put("nowPage", page + "");
        mOkHttpHelper.post_json(getContext(), Url.getmycollbarberlist, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment from onLoadMore so the next pull asks for the same page
                // again. For example, a failed load of page 3 puts page back to 2. Page 1 is never
                // lowered.
                if (page > 1) {
                    page--;
                }
                // Both are finished because the request may have come from either gesture, and the
                // indicator would otherwise keep spinning.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage is kept when the field is empty. A non-numeric value makes
                // Integer.parseInt throw here, before the indicators are finished.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A first-page response replaces the list instead of appending to it, whether it
                // came from a refresh or from the initial autoRefresh.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                // A missing dataList adds nothing, but the empty-state check below still runs.
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }

                // The no-data block and the list are swapped so that exactly one of them is
                // visible, based on the merged list and not only on this page.
                if (listBeans.size() > 0) {
                    llNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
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

    private void deleteCollect(String id) {
        List<String> strings = new ArrayList<>();
        strings.add(id);

        Map<String, Object> map = new HashMap<>();
        map.put("collectIds", strings);
        map.put("type", "1");
        mOkHttpHelper.post_json(getContext(), Url.deleteCollect, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Override
    protected int rootLayout() {
        return R.layout.layout_recyclerview_white;
    }
}
