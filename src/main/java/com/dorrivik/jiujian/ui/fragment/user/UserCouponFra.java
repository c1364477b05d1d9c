/*
 * Shows a paged, pull-to-refresh list fetched from Url.memberCouponList and acts on a tapped item.
 * The shopId argument picks the mode. When it is present, the request is narrowed to that shop,
 * and a tap returns the item to the calling activity after checking its amount. When it is absent,
 * a tap opens the item's shop detail screen. initView uses the bound views, so it must run after
 * Butter Knife binding. page and totalPage are shared between the refresh listener and the request
 * callbacks, which advance, roll back and bound them.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.dorrivik.jiujian.ui.activity.ShopDetailAct;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.user.adapter.UserCouponAdapter;
import com.dorrivik.jiujian.utils.BigDecimalUtils;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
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
 * 优惠券列表界面
 */

public class UserCouponFra extends TitleFragment {
    Unbinder unbinder;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    UserCouponAdapter adapter;
    private List<DataListBean> listBeans;
    /**
     * One-based page number of the last requested page; load-more raises it before a request and
     * the failure callbacks lower it back.
     */
    private int page = 1;
    /**
     * Last page count reported by the server. Because it starts at 1, load-more stops until a
     * response says there are more pages.
     */
    private int totalPage = 1;
    private String shopId;
    private String amount;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {

        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Both values come from getArguments, so the fragment must be created with an arguments
        // Bundle. A missing key leaves the value null, and a null shopId selects the browsing
        // mode.
        shopId = getArguments().getString("shopId");
        amount = getArguments().getString("amount");
        tvNoData.setText("还没有领过优惠券哦~");
        listBeans = new ArrayList<>();
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new UserCouponAdapter(getContext(), listBeans);
        adapter.setOnItemClickListener(new UserCouponAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                if (shopId != null) {
                    // Rejects the item when BigDecimalUtils.compare reports its amount greater
                    // than the amount argument. For example, an item amount of 100 against an
                    // amount of 80 shows the toast and keeps the screen open, while 50 against 80
                    // goes on to return the item.
                    if(BigDecimalUtils.compare(listBeans.get(position).amount, amount) > 0){
                       ToastUtil.show("该优惠券不符合满减条件");
                        return;
                    }
                    Intent intent = new Intent();
                    // The caller reads the bean back under result code 1.
                    intent.putExtra("bean", listBeans.get(position));
                    act.setResult(1, intent);
                    act.finishSelf();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("Id", listBeans.get(position).shopId);
                    ActivitySwitcher.start(act, ShopDetailAct.class, bundle);
                }
            }
        });
        xRecyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Stops paging once the last reported page is loaded; with totalPage 3, a
                // load-more at page 3 marks no more data instead of requesting page 4.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts from the first page, and onSuccess clears the list when
                // page is 1, so the response replaces the old rows rather than appending to them.
                page = 1;
                getList();
                refreshLayout.setNoMoreData(false);
            }
        });

        // Makes the layout call onRefresh, which performs the first load.
        refreshLayout.autoRefresh();
    }

    /**
     * 优惠券列表
     */
    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", userId);
        if (shopId != null) {
            map.put("shopId", shopId);
        }
        map.put("pageNo", page + "");
        // Requests up to 100 items per page, so load-more only fetches anything when the server
        // reports more than one page.
        map.put("pageSize", "100");
        mOkHttpHelper.post_json(getContext(), Url.memberCouponList, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment made by load-more so the next load-more retries the same
                // page; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // An empty totalPage leaves the previous count in place.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A first-page response replaces the list; later pages are appended below it.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);
                } else {
                    llNoData.setVisibility(View.GONE);
                    xRecyclerView.setVisibility(View.VISIBLE);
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
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "优惠券";
    }
}
