/*
 * Shows the current user's consumption records as a paged list. initView picks the consumption
 * endpoint for userType "0", "1" or "2", binds XfjlAdapter to listBeans, and starts a refresh.
 * onRefresh resets page to 1 and replaces the rows, and onLoadMore moves to the next page while
 * page is below totalPage. The failure and error callbacks undo that move, so no page is skipped.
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
import com.dorrivik.jiujian.ui.fragment.user.adapter.XfjlAdapter;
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

public class ZhyeXfFra extends CachableFrg {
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
     * Reads the same listBeans instance, so in-place edits followed by notifyDataSetChanged update
     * the rows.
     */
    XfjlAdapter adapter;
    /**
     * Number of the page last asked for; getList sends it as the "nowPage" string.
     */
    private int page = 1;
    /**
     * The default of 1 stops load-more until the server reports a larger totalPage.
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
                httpUrl = Url.getmemberconsumptionlist;
                break;
            case "1":
                httpUrl = Url.getbarberconsumptionlist;
                break;
            case "2":
                httpUrl = Url.getshopsconsumptionlist;
                break;
        }
        listBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new XfjlAdapter(getContext(), listBeans);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // For totalPage 2, the first load-more requests page 2, and the next finds page 2
                // >= 2 and only sets no-more-data.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // page is reset before getList reads it, so this request always asks for page 1.
                page = 1;
                getList();
                // Re-enables load-more in case an earlier pass reached the last page.
                refreshLayout.setNoMoreData(false);
            }
        });
        // Starts the first load through onRefresh.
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
                // Undoes onLoadMore's increment: if page 3 fails, page returns to 2 and the next
                // load-more asks for 3 again.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    // totalPage is updated only when the response carries a value.
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A page-1 response replaces the old rows, and responses for later pages append to
                // them.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // Switches between the list and the empty-state layout based on the merged row
                // count.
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
            public void onError(Response response, int code, Exception e) {
                // Applies the same rollback as onFailure when the server returns an error, and
                // stops both refresh indicators.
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
