/*
 * Lists the daily amount records for the current user in the screen titled 订单收益, paged with
 * pull-to-refresh and load-more. The endpoint depends on userType, and each request posts type
 * "0". onCreateView binds the views and then calls initView, which chooses the endpoint, sets up
 * the adapter and listeners, and starts the first load through autoRefresh. The listener moves
 * page, while getList's callback restores page on failure or updates totalPage and listBeans on
 * success.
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

public class DdsyFra extends TitleFragment {

    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    SkjlAdapter adapter;
    private List<DataListBean> listBeans;
    /**
     * This is set once by initView from userType and shared by every request.
     */
    private String httpUrl;
    private int page = 1;
    private int totalPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before initView, which touches recyclerView and refreshLayout.
        rootView = inflater.inflate(R.layout.layout_recyclerview_white, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {

        // Types "0", "1" and "2" select the member, barber and shop endpoints. Any other value
        // leaves httpUrl null, and a null userType makes the String switch throw.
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
                // Once page has reached totalPage, no request is made and only the footer shows no
                // more data. For example, page 2 of 2.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh goes back to page 1, and the callback clears the old rows when that page
                // arrives.
                page = 1;
                getList();
                refreshLayout.setNoMoreData(false);
            }
        });

        // autoRefresh goes through onRefresh, so the first request is for page 1.
        refreshLayout.autoRefresh();

    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        // Type "0" is the only difference from DdfrFra's request to the same endpoints.
        map.put("type", "0");
        map.put("nowPage", page + "");
        mOkHttpHelper.post_json(getContext(), httpUrl, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Restores the page that onLoadMore advanced, so a retry asks for it again. A
                // failed page 3 sets page back to 2.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage keeps its old value when the field is empty. A non-numeric value makes
                // Integer.parseInt throw before the indicators finish.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page-1 results replace the list, and other pages are appended to it.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }

                // The visibility toggle uses the merged list, so an empty later page keeps the
                // earlier rows visible.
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
        return "订单收益";
    }
}
