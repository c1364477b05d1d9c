/*
 * Shows the user's collected videos in a two-column grid, using the same page and totalPage
 * pull-to-refresh and load-more scheme as the browsing history list. rootLayout supplies the
 * layout, and initView sets up the grid, adapter and listeners, then starts an automatic refresh.
 * videoCollectList fetches one page, replacing the list on page 1 and appending on later pages,
 * and toggles the empty-state block. Tapping an item's delete icon sends deleteCollect for that
 * item and removes it from the local list at once, without waiting for the server's answer.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
import com.dorrivik.jiujian.ui.fragment.user.adapter.CollectVideoAdapter;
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
 * 用户模块  视频收藏
 */
public class VideoFra extends CachableFrg {

    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    List<DataListBean> listBeans;
    CollectVideoAdapter adapter;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * One-based page sent as pageNo. It is raised on load-more and rolled back when the request
     * fails.
     */
    private int page = 1;
    /**
     * Replaced by the server's totalPage on each successful response that carries one. Load-more
     * stops once page reaches it.
     */
    private int totalPage = 1;

    @Override
    protected int rootLayout() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void initView() {
        listBeans = new ArrayList<>();

        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new CollectVideoAdapter(R.layout.item_video_collect, listBeans);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, with page 2 and totalPage 2 no request is sent and the footer
                // reports that there is no more data.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                    return;
                }
                page++;
                videoCollectList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 1 makes the response replace the list. Clearing the no-more-data flag
                // re-enables load-more after the end was reached.
                page = 1;
                videoCollectList();
                refreshlayout.setNoMoreData(false);
            }
        });
        // Only registered child view ids reach the child click listener, so the delete icon must
        // be added here.
        adapter.addChildClickViewIds(R.id.ivDelete);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ivDelete:
                        // The collectId is read before the entry is removed. The local removal
                        // happens regardless of whether the server request succeeds.
                        deleteCollect(listBeans.get(position).collectId);
                        listBeans.remove(position);
                        adapter.notifyDataSetChanged();

                        break;
                }
            }
        });

        refreshLayout.autoRefresh();
    }

    private void videoCollectList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        // The page number is sent as a string.
        map.put("pageNo", "" + page);
        mOkHttpHelper.post_json(getContext(), Url.videoCollectList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

                // Restores the page number that onLoadMore raised, so the same page is requested
                // again.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // An empty totalPage leaves the previous value; otherwise it is parsed as an
                // integer.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A first-page response discards previously loaded entries before adding the new
                // ones.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();

                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // Shows the grid when at least one entry is loaded, otherwise the empty-state
                // block.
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

    /**
     * Wraps the single id in a list under collectIds, together with the fixed type "2". The empty
     * callbacks mean a failed delete is not reported and the item stays removed locally.
     */
    private void deleteCollect(String collectIds) {
        List<String> list = new ArrayList<>();
        list.add(collectIds);
        Map<String, Object> map = new HashMap<>();
        map.put("collectIds", list);
        map.put("type", "2");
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
}
