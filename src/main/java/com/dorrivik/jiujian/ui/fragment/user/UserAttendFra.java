/*
 * Shows a paged list of entries fetched from Url.getmycollbarberlist and opens UserHomeAct,
 * passing the row's bid, when a row is tapped. onCreateView binds the views and calls initView,
 * which wires the adapter and the refresh layout and then starts the first refresh.
 * Pull-to-refresh and load-more both end in getList, which posts the current page and, on success,
 * replaces or extends listBeans. The fields page and totalPage are the paging state shared between
 * the refresh listener and the request callbacks.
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

public class UserAttendFra extends TitleFragment {
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	Unbinder unbinder;
	CollectJRAdapter adapter;
	private List<DataListBean> listBeans;
	@BindView(R.id.tvNoData)
	TextView tvNoData;
	@BindView(R.id.ivNoData)
	ImageView ivNoData;
	@BindView(R.id.llNoData)
	LinearLayout llNoData;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	/**
	 * page is the 1-based page last requested. totalPage is the count the server last reported; it
	 * starts at 1, so load-more stays blocked until a response raises it.
	 */
	private int page = 1;
	private int totalPage = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.layout_recyclerview_white, container, false);
		// Binding has to come before initView, because initView uses the @BindView fields.
		// unbinder is kept so that onDestroyView can release them.
		unbinder = ButterKnife.bind(this, rootView);
		initView();
		return rootView;
	}

	private void initView() {
		tvNoData.setText("暂无数据");
        listBeans=new ArrayList<>();
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		adapter = new CollectJRAdapter(getContext(),listBeans);
        adapter.setOnItemClickListener(new CollectJRAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // The position indexes listBeans directly, so the rows on screen must stay in the
                // same order as the list. Each change to the list is followed by
                // notifyDataSetChanged.
                bundle.putString("bid",listBeans.get(position).bid);
                ActivitySwitcher.start(act, UserHomeAct.class,bundle);
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and page 3, load-more only flags that there is no more
                // data. With page 2 it moves to page 3 and fetches that page.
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
                // getList only sends the request, so this flag is cleared before the response
                // arrives. It undoes an earlier setNoMoreData(true) so that load-more can work
                // again after a refresh.
                refreshLayout.setNoMoreData(false);
            }
        });
        // autoRefresh fires onRefresh, and that is what loads the first page.
        refreshLayout.autoRefresh();
	}

    private void getList() {
        Map<String, String> map = new HashMap<>();
        // userId, userType, lng, lat and mOkHttpHelper are inherited fields, since this class does
        // not declare them. The map is posted as JSON together with the page number.
        map.put("uid", userId);
        map.put("type", userType);
        map.put("longitude", lng );
        map.put("latitude", lat + "");
        map.put("nowPage", page + "");
        mOkHttpHelper.post_json(getContext(), Url.getmycollbarberlist, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // A failed load-more moves page back one step, so the next load-more asks for the
                // same page again. Page 1 is never lowered. Both finish calls stop whichever
                // spinner is running.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // An empty totalPage keeps the previous count. A non-empty one must parse as a
                // decimal integer.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 means a refresh, so the old rows are dropped before the new ones are
                // added. Later pages only append.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // Example: a refresh whose dataList is null or empty leaves listBeans at size 0,
                // so the placeholder is shown and the list is hidden.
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
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    /**
     * Posts uid, otherId and type "2" to Url.collectUser. Every callback is empty, so the response
     * changes nothing on screen.
     */
    private void collectUser(String otherId) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("otherId", otherId);
        map.put("type", "2");
        mOkHttpHelper.post_json(getContext(), Url.collectUser, map, new BaseCallback<ResultBean>() {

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
		// Releases the ButterKnife bindings made in onCreateView. The bound view fields must not
		// be used after this.
		unbinder.unbind();
	}

	@Override
	public String getTitleName() {
		return "我的关注";
	}
}
