/*
 * Lists the accounts a user follows as a paged, pull-to-refresh list and opens a tapped account's
 * home page. onCreateView inflates and binds the layout, then initView reads bid and an optional
 * count from the arguments, wires the adapter and refresh listener, and starts the first load with
 * autoRefresh. getList posts the current page and merges the response into listBeans, the list the
 * adapter renders. onDestroyView releases the bindings, and the callbacks check refreshLayout for
 * null so that a reply arriving afterwards does not touch released views.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs;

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
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.activity.UserHomeAct;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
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

public class CollectUserFra extends TitleFragment {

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
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * 1-based page last requested; it is stepped back when a load-more request fails.
     */
    private int page = 1;
    private int totalPage = 1;

    CollectJRAdapter adapter;
    private List<DataListBean> listBeans;
    /**
     * Account id taken from the arguments; it is sent as uid in the list request.
     */
    private String bid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.layout_recyclerview_white, container, false);
        // Binding must happen before initView, which uses the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {

        bid = getArguments().getString("bid");
        listBeans = new ArrayList<>();
        // When the arguments carry "num", the title becomes 关注 followed by the count in
        // parentheses; otherwise the title is left unchanged.
        if (getArguments().getString("num") != null)
            act.titleTv.setText("关注(" + getArguments().getString("num") + ")");

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CollectJRAdapter(getContext(),listBeans);
        adapter.setOnItemClickListener(new CollectJRAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {

                Bundle bundle=new Bundle();
                bundle.putString("bid",listBeans.get(position).bid);
                // Opens UserHomeAct for the tapped row's bid.
                ActivitySwitcher.start(act, UserHomeAct.class,bundle);
            }
        });
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // On the last page, for example page 2 of 2, only the no-more-data flag is set and
                // no request is sent.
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
                // Re-enables load-more after a refresh, since an earlier last-page load may have
                // disabled it.
                refreshLayout.setNoMoreData(false);

            }
        });
        refreshLayout.autoRefresh();
    }


    private void getList() {

        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        // HashMap keeps one value per key, so this put replaces userId and the request's uid is
        // bid.
        map.put("uid", bid);
        map.put("type", "1");
        map.put("longitude", lng);
        map.put("latitude", lat);
        map.put("nowPage", page + "");

        mOkHttpHelper.post_json(getContext(), Url.getmycollbarberlist, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

                // Rolls back the load-more increment before the null check, so page stays
                // consistent even if the view is already gone.
                if (page > 1) page--;
                if (refreshLayout == null) return;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

            }

            @Override
            public void onResponse(Response response) {


            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // refreshLayout is null once onDestroyView has unbound the views; the reply is
                // then dropped without touching the list.
                if (refreshLayout == null) return;

                // An empty totalPage keeps the previous count; a non-numeric one makes parseInt
                // throw.
                if (!StringUtil.isEmpty(resultBean.totalPage))
                    totalPage = Integer.parseInt(resultBean.totalPage);

                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the rows; later pages append.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();

                }

                if (resultBean.dataList != null)
                    listBeans.addAll(resultBean.dataList);

                // Shows llNoData instead of the list when no rows are held.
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

                if (page > 1) page--;
                if (refreshLayout == null) return;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });

    }

    /**
     * 收藏
     */
    private void collectUser(String id) {

        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("otherId", id);
        map.put("type", "2");
        mOkHttpHelper.post_json(getContext(), Url.collectUser, map, new BaseCallback<ResultBean>() {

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

    @Override
    public String getTitleName() {
        return "关注";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the null checks in getList's callbacks rely on this.
        unbinder.unbind();
    }

}
