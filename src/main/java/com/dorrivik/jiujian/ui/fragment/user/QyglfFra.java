/*
 * Lists regional management fee records for the current user, one page at a time. initView chooses
 * the endpoint from userType and sets up the list and the refresh layout. The first autoRefresh,
 * each pull to refresh and each load more all go through getList, which sends the fixed type "3"
 * with the page number. Results fill listBeans, which the adapter displays. An empty list swaps
 * the recycler view for the no-data view.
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
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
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

/**
 * Function: 区域管理费
 */
public class QyglfFra extends TitleFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * page is the page being requested and totalPage is the count last reported in a response.
     * Load more stops once page reaches totalPage.
     */
    private int page = 1;
    private int totalPage = 1;
    private List<DataListBean> listBeans;

    SkjlAdapter adapter;

    private String httpUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview_white, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // This is the same endpoint choice as in JrskMoreFra. The type "3" sent in getList is the
        // value that the JrskMoreFra spinner sends for 区域管理费.
        switch (userType){
            case "0":
                httpUrl = Url.getmemberdaymoneylist;//用户
                break;
            case "1":
                httpUrl = Url.getbarberdaymoneylist;//理发师
                break;
            case "2":
                httpUrl = Url.getshopsdaymoneylist;//店铺
                break;

        }

        listBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SkjlAdapter(getContext(), listBeans);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                    return;
                }
                // page is raised before the request and lowered again by the failure callbacks if
                // the load fails.
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getList();
                // Re-enables load more after an earlier last page had switched it off.
                refreshlayout.setNoMoreData(false);
            }
        });
        refreshLayout.autoRefresh();
    }


    private void getList() {

        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", "3");
        map.put("nowPage", page + "");

        mOkHttpHelper.post_json(getContext(), httpUrl, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

                // page 1 is never decremented, so only a failed later page is stepped back.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The earlier count is kept when the response carries none.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // A first-page result replaces the list, so a refresh does not duplicate entries.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }

                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }

                // The no-data view depends on the whole list, so an empty later page leaves the
                // existing rows visible.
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

    @Override
    public String getTitleName() {
        return "区域管理费";
    }
}
