/*
 * Shows one tab of the user's task list as a paged, pull-to-refresh list, filtered by the
 * "taskType" argument. initView wires the adapter and refresh listener, then calls autoRefresh,
 * whose onRefresh resets page to 1 and calls getList. Load-more advances page until it reaches
 * totalPage. getList posts the page to Url.taskList and merges the result into listBeans, which
 * the adapter reads, and the shared page counter is rolled back when a request fails. TaskEvent
 * broadcasts on EventBus reload from page 1, and the subscription lasts from initView until
 * onDestroy.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.event.TaskEvent;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
import com.dorrivik.jiujian.ui.fragment.user.adapter.RenWuYlqAdapter;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//任务列表
public class UserRwListFra extends CachableFrg {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    /**
     * Last page requested, starting at 1. onRefresh, onLoadMore, the error handlers and
     * onTaskEvent all change it, and getList sends its current value.
     */
    private int page = 1;
    /**
     * Page count from the last response. It stays 1 until a response gives one, so load-more stops
     * after the first page until then.
     */
    private int totalPage = 1;

    List<DataListBean> listBeans;
    RenWuYlqAdapter adapter;
    private String taskType;

    @Override
    protected int rootLayout() {
        return R.layout.layout_recyclerview_white;
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy; without it onTaskEvent receives nothing.
        EventBus.getDefault().register(this);
        // Expects arguments set with a "taskType" string, which is sent with every request and
        // handed to the adapter.
        taskType = getArguments().getString("taskType");
        tvNoData.setText("暂时没有任务");
        listBeans = new ArrayList<>();
        adapter = new RenWuYlqAdapter(getContext(), listBeans, taskType);
        adapter.setOnItemClickListener(new RenWuYlqAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and page 3, no request is sent and the footer shows no
                // more data instead.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                getList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getList();
                // Clears any no-more-data state left by onLoadMore, since a refresh starts again
                // from page 1.
                refreshLayout.setNoMoreData(false);
            }
        });

        recyclerView.setAdapter(adapter);
        // Starts the first load through onRefresh rather than calling getList directly, so the
        // refresh header shows while page 1 loads.
        refreshLayout.autoRefresh();
    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        map.put("taskType", taskType);
        map.put("nowPage", page + "");
        // Snapshot of the page this request asked for, compared in onSuccess to spot responses
        // that a newer request has overtaken.
        final int reqPage = page;
        mOkHttpHelper.post_json(getContext(), Url.taskList, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A stale response is dropped. For example, load-more asks for page 3, then a
                // refresh sets page to 1 before it returns; reqPage 3 != page 1, so its items are
                // not appended to the fresh list.
                if (reqPage != page) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // An empty totalPage keeps the previous value; a non-numeric one makes parseInt
                // throw.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the list, and later pages append to it.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                adapter.notifyDataSetChanged();

                // Chooses between the list and the empty placeholder from everything loaded so
                // far, not just this page.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page again; a failed page 3 leaves page at 2. Page never drops below 1.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Same rollback as onError, for requests that got no response.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskEvent(TaskEvent taskEvent) {
        // Claim events reload only a tab whose taskType is "0"; DONE events reload every
        // subscribed tab.
        if (taskEvent.getType().equals(TaskEvent.LingQu)) {
            //领取成功
            if (taskType.equals("0")) {
                page = 1;
                getList();
            }
        } else if (taskEvent.getType().equals(TaskEvent.DONE)) {
            //任务完成
            page = 1;
            getList();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the EventBus subscription started in initView so a destroyed fragment is no longer
        // called.
        EventBus.getDefault().unregister(this);
    }
}
