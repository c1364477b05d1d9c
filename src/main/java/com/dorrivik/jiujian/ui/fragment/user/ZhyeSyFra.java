/*
 * Shows the current user's daily-money records as a paged list. initView picks the endpoint from
 * the inherited userType, wires SkjlAdapter to listBeans, and lets the refresh layout drive
 * getList. A refresh resets page to 1 and replaces the list, and a load-more advances page until
 * totalPage is reached. A failed request steps page back, so the same page is requested again next
 * time.
 */
package com.dorrivik.jiujian.ui.fragment.user;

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
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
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

public class ZhyeSyFra extends CachableFrg {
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

    /**
     * The adapter shares listBeans, so edits to that list appear after notifyDataSetChanged.
     */
    SkjlAdapter adapter;
    /**
     * Page last requested, starting at 1; getList sends it as the "nowPage" string.
     */
    private int page = 1;
    /**
     * Starts at 1, so until a response reports totalPage, load-more marks the list finished
     * without sending a request.
     */
    private int totalPage = 1;
    private String httpUrl;
    private List<DataListBean> listBeans;

    @Override
    protected int rootLayout() {
        return R.layout.layout_recyclerview_white;
    }

    @Override
    protected void initView() {
        switch (userType) {
            case "0":
                httpUrl = Url.getmemberdaymoneylist;
                break;
            case "1":
                httpUrl = Url.getbarberdaymoneylist;
                break;
            case "2":
                httpUrl = Url.getshopsdaymoneylist;
                break;
        }
        listBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SkjlAdapter(getContext(), listBeans);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Example: with totalPage 3, load-more asks for pages 2 and 3, and the next pull
                // at page 3 sets no-more-data instead of requesting.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getList();
                // Clears a no-more-data state left by an earlier load-more, so paging works again
                // after the refresh.
                refreshLayout.setNoMoreData(false);
            }
        });
        // Triggers onRefresh, which makes the first request for page 1.
        refreshLayout.autoRefresh();

    }


    private void getList() {
        Map map = new HashMap<>();
        map.put("uid", userId);
        map.put("nowPage", page + "");
        mOkHttpHelper.post_json(getContext(), httpUrl, map, new BaseCallback<ResultBean>() {


            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Rolls back the increment from onLoadMore: a failed page 2 leaves page at 1, so
                // the next load-more retries page 2; page 1 is never lowered. Both finish calls
                // stop whichever indicator is running.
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
                // A page-1 response comes from a refresh, so the old rows are dropped before the
                // new ones are appended; later pages only append.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // The empty-state layout replaces the list when no rows remain after the merge.
                if (listBeans.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
                // A single notify after the append covers both the added rows and any visibility
                // switch.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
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
