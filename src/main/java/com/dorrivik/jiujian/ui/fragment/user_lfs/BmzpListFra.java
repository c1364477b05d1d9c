/*
 * Shows the current user's recruitment applications for one state as a paged, pull-to-refresh
 * list. The state comes from the fragment arguments and is sent as a filter with each page
 * request. The refresh listener resets or advances page, myrecruitsapplylist posts it, and the
 * callback replaces or appends rows in listBeans, the same list the adapter renders. Tapping a row
 * opens ZwDetailFra with the row's rid, and the delete button of a row in state 2 or 3 posts that
 * row's raid to the delete endpoint. userId, lng, lat and mOkHttpHelper are inherited from
 * CachableFrg.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs;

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
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
import com.dorrivik.jiujian.ui.fragment.samecity.ZwDetailFra;
import com.dorrivik.jiujian.ui.fragment.user_lfs.adapter.BmzpAdapter;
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

public class BmzpListFra extends CachableFrg {

    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    BmzpAdapter adapter;
    /**
     * Backing list handed to BmzpAdapter when it is built; it is cleared and appended in place and
     * then notified, so it must not be swapped for a new list.
     */
    List<DataListBean> listBeans;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * 1-based page last requested; it is incremented before a load-more request and stepped back
     * if that request fails.
     */
    private int page = 1;
    /**
     * Page count reported by the server; starting at 1 keeps load-more from sending anything until
     * the first response sets it.
     */
    private int totalPage = 1;
    private String state;


    @Override
    protected int rootLayout() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void initView() {

        // Requires arguments with a "state" entry; if it is absent, state is null and the
        // state.equals check on item click throws.
        state = getArguments().getString("state");

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        listBeans = new ArrayList<>();
        adapter = new BmzpAdapter(getContext(), listBeans);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BmzpAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {

                Bundle bundle = new Bundle();
                bundle.putString("rid", listBeans.get(position).rid);

                // Only state "1" adds type "0" to the detail bundle; other states open the detail
                // with rid alone.
                if (state.equals("1")) {
                    bundle.putString("type", "0");
                }

                ActivitySwitcher.startFragment(getActivity(), ZwDetailFra.class, bundle);
            }

            @Override
            public void onDeleteClick(int position) {

                // Only rows whose state is "2" or "3" can be deleted; any other value falls
                // through and the tap does nothing. A null state would throw, because a switch on
                // a String dereferences it.
                switch (listBeans.get(position).state) {

                    case "2":
                    case "3":

                        // Delete uses the row's raid, while the detail screen is opened with its
                        // rid.
                        myrecruitsapplydelete(listBeans.get(position).raid);
                        break;
                }
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // With page 3 of totalPage 3, the layout is marked as having no more data and no
                // request is sent.
                if (page >= totalPage) {

                    refreshLayout.setNoMoreData(true);
                    return;
                }

                page++;
                myrecruitsapplylist();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                myrecruitsapplylist();
                // Clears the no-more-data flag set by an earlier last-page load, so load-more
                // works again after a refresh.
                refreshLayout.setNoMoreData(false);

            }
        });
        // Triggers onRefresh, which issues the first page request; nothing loads until this runs.
        refreshLayout.autoRefresh();
    }

    /**
     * 我的招聘报名列表
     */
    private void myrecruitsapplylist() {

        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("state", state);
        map.put("longitude", lng);
        map.put("latitude", lat);
        map.put("nowPage", page + "");
        mOkHttpHelper.post_json(getContext(), Url.myrecruitsapplylist, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

                // Undoes the increment from onLoadMore: a failed load of page 3 leaves page at 2,
                // so the next load-more asks for 3 again. Page 1 is never decremented.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {


            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {


                // totalPage keeps its old value when the field is empty; a non-numeric value would
                // make parseInt throw NumberFormatException.
                if (!StringUtil.isEmpty(resultBean.totalPage))
                    totalPage = Integer.parseInt(resultBean.totalPage);

                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the list; later pages append to it.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();

                }

                if (resultBean.dataList != null)
                    listBeans.addAll(resultBean.dataList);

                // Shows the llNoData placeholder instead of the list when no rows are held after
                // the merge.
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

                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

            }
        });
    }


    /**
     * 求职招聘申请删除
     */
    private void myrecruitsapplydelete(String raid) {

        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("raid", raid);
        mOkHttpHelper.post_json(getContext(), Url.myrecruitsapplydelete, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {


            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

}
