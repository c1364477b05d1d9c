/*
 * Shows the user's browsing history as a paged vertical list and lets the title bar's right button
 * clear it. initView sets up the adapter and the refresh listener, then starts an automatic
 * refresh, which calls getList for page 1. Loading more raises page until it reaches the totalPage
 * reported by the server, and a failed request rolls page back. Each successful load rebuilds
 * hidlist from the lookId of every loaded entry. The clear action sends hidlist to the delete
 * endpoint, then empties the local list and shows the empty state. Tapping a row opens the goods
 * detail screen for that entry's productId.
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
import com.dorrivik.jiujian.actlink.NaviRightListener;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.goods.GoodsDetailFra;
import com.dorrivik.jiujian.ui.fragment.user.adapter.UserZjAdapter;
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
 * 用户模块  足迹
 */
public class UserZujiFra extends TitleFragment implements NaviRightListener {

    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    /**
     * Bound in onCreateView and released in onDestroyView, where ButterKnife sets the bound view
     * fields back to null.
     */
    Unbinder unbinder;

    /**
     * The same list instance is handed to the adapter, so every change to it must be followed by a
     * notify call before the list redraws.
     */
    private List<DataListBean> listBeans;
    UserZjAdapter adapter;

    /**
     * One-based page number sent as pageNo. It is raised before a load-more request and lowered
     * again if that request fails.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "我的足迹";
    }
    @Override
    public int rightText() {
        return R.string.clear;
    }

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    /**
     * Starts at 1, so a load-more before the first successful response sets the no-more-data flag
     * instead of sending a request.
     */
    private int totalPage = 1;
    /**
     * Holds the lookId of every entry currently in listBeans and is sent as the delete payload
     * when the user clears the history.
     */
    List<String> hidlist;
    private void initView() {
        // Message shown in the empty-state block when the list has no entries.
        tvNoData.setText("暂无浏览商品");
        listBeans = new ArrayList<>();
        hidlist= new ArrayList<>();
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new UserZjAdapter(getContext(), listBeans);
        adapter.setOnItemClickListener(new UserZjAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // The position indexes listBeans directly, which works because the adapter was
                // built on this same list.
                bundle.putString("Id", listBeans.get(position).productId);
                ActivitySwitcher.startFragment(getActivity(), GoodsDetailFra.class, bundle);
            }
        });
        xRecyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, with page 3 and totalPage 3 no request is made and the footer
                // reports that there is no more data.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                    return;
                }
                // Raised before getList reads it; onFailure and onError undo the step so the same
                // page is retried next time.
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Starting again from page 1 makes onSuccess replace the list instead of appending
                // to it. Resetting the no-more-data flag lets load-more work again after the last
                // page was reached.
                page = 1;
                getList();
                refreshlayout.setNoMoreData(false);
            }
        });
        // Triggers onRefresh, which performs the first load.
        refreshLayout.autoRefresh();
    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("pageNo", page + "");

        mOkHttpHelper.post_json(getContext(), Url.productLookList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment from onLoadMore; page never drops below 1.
                if (page > 1) {
                    page--;
                }
                // A response can arrive after onDestroyView has unbound the views, which leaves
                // this field null.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (refreshLayout == null) {
                    return;
                }
                // A missing or empty totalPage keeps the previous value; otherwise the text is
                // parsed as an integer.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the current contents; later pages append to them.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();

                }
                // A null dataList adds nothing, so an empty first page leaves the list empty and
                // shows the empty state below.
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
                // Rebuilt from the whole list, so after two loaded pages of 10 entries it holds 20
                // lookIds.
                hidlist.clear();
                for (int i=0;i<listBeans.size();i++) {
                    hidlist.add(listBeans.get(i).lookId);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (page > 1) {
                    page--;
                }
                if (refreshLayout == null) {
                    return;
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
     * Does nothing when no history entries are loaded. Otherwise it posts every loaded lookId in a
     * single request, and its callbacks ignore the result.
     */
    private void deletelookhistory() {
        if (hidlist.size()==0){
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("lookIds", hidlist);
        mOkHttpHelper.post_json(getContext(), Url.deleteProductLook, map, new BaseCallback<ResultBean>() {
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
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The delete request reads hidlist first. A new list is then assigned instead of clearing the
     * old one, so the list object already placed in the request map stays intact. The screen is
     * emptied locally without waiting for the server.
     */
    @Override
    public void onRightClicked(View v) {
        deletelookhistory();
        hidlist = new ArrayList<>();
        listBeans.clear();
        adapter.notifyDataSetChanged();
        llNoData.setVisibility(View.VISIBLE);
        xRecyclerView.setVisibility(View.GONE);
    }
}
