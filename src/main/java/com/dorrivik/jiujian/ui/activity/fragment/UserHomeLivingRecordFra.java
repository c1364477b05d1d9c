/*
 * Shows an author's live-room records in a three-column grid with pull-to-refresh and load-more
 * paging. Each request posts the "authorId" argument and the current page number to the room-log
 * endpoint. The response's totalPage caps further load-more calls, and after a failed request the
 * page number is stepped back so the same page is asked for again. Rows build up in listBeans,
 * which the adapter shares. The grid or the no-data view is shown depending on whether any rows
 * exist.
 */
package com.dorrivik.jiujian.ui.activity.fragment;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.activity.adapter.UserHomeLivingRecordAdapter;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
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

public class UserHomeLivingRecordFra extends CachableFrg {

    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private UserHomeLivingRecordAdapter adapter;
    /**
     * The same list object is handed to the adapter, so changes here appear after
     * notifyDataSetChanged; it is cleared only when page 1 succeeds.
     */
    private List<DataListBean> listBeans;

    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;//无数据

    private String authorId;

    /**
     * page is the 1-based page last requested; totalPage starts at 1, so load-more is refused
     * until a response reports more pages.
     */
    private int page = 1;
    private int totalPage = 1;


    @Override
    protected int rootLayout() {
        return R.layout.fra_userhome_video;
    }


    @Override
    protected void initView() {
        authorId = getArguments().getString("authorId");

        listBeans = new ArrayList<>();
        adapter = new UserHomeLivingRecordAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Each item gets 5 px on every side, so neighbours sit 10 px apart and items sit 5 px from
        // the grid's edge.
        recyclerView.addItemDecoration(new SpacesItemDecoration(5));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new UserHomeLivingRecordAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
            }
        });


        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3, load-more after page 3 sets no-more-data without a
                // request, while load-more after page 2 asks for page 3.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                // page is raised before the request so the callback can tell page 1 from later
                // pages.
                page++;
                roomLog();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                roomLog();
                // Clears any no-more-data state left by the previous list, so load-more works
                // again after the refresh.
                refreshLayout.setNoMoreData(false);
            }
        });
        refreshLayout.autoRefresh();
    }

    private void roomLog() {
        Map<String, String> params = new HashMap<>();
        params.put("anchor_id", authorId);
        params.put("nowPage", "" + page);
        mOkHttpHelper.post_json(getContext(), Url.roomLog, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Rolling back keeps page on the last loaded page: if page 2 fails, page returns
                // to 1 and the next load-more requests page 2 again. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage keeps its previous value when the response leaves it empty.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // On page 1 the old rows are dropped before the new ones are added, so a refresh
                // replaces the list rather than growing it.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }

                // Visibility depends on the whole list, not the last page, so an empty later page
                // keeps the grid shown.
                if (listBeans.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Same rollback as onFailure, for responses the HTTP helper reports as errors.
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
     * Adds the same fixed pixel offset on all four sides of every item.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = space;
            outRect.bottom = space;
            outRect.left = space;
            outRect.right = space;
        }
    }
}
