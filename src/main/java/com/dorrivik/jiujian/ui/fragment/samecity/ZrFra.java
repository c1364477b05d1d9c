/*
 * Shows a paged list of shop-transfer listings for the current province and city, filtered by
 * criteria received as a ZrSelectEvent. initView registers on EventBus, wires the adapter and the
 * refresh layout, and starts an automatic refresh. Refresh reloads page 1 and replaces the list,
 * load-more fetches the next page up to totalPage, and both paths end in getcityshopstransferlist.
 * Area changes and new filter events update the inherited location fields or the filter fields and
 * trigger another refresh.
 */
package com.dorrivik.jiujian.ui.fragment.samecity;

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
import com.dorrivik.jiujian.event.ChangeAreaEvent;
import com.dorrivik.jiujian.event.ZrSelectEvent;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
import com.dorrivik.jiujian.ui.fragment.samecity.adapter.ZrShopAdapter;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZrFra extends CachableFrg {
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



    ZrShopAdapter adapter;
    List<DataListBean> listBeans;


    /**
     * Pages are counted from 1 and sent as nowPage; totalPage starts at 1, so load-more does
     * nothing until a response reports more pages.
     */
    private int page = 1;
    private int totalPage = 1;
    private String shoptype;
    private String managestate;
    private String rentmoney1;
    private String rentmoney2;
    private String crowd;


    @Override
    protected void initView() {
        // Registration is what lets onSelectAddress and searchKeyword receive posted events.
        EventBus.getDefault().register(this);
        listBeans = new ArrayList<>();
        adapter = new ZrShopAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ZrShopAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // A tap opens the detail screen with the tapped listing's stid.
                bundle.putString("stid", listBeans.get(position).stid);
                ActivitySwitcher.startFragment(getActivity(), ZrShopDetailFra.class, bundle);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3 and page 3 no request is sent; the footer is just marked as
                // having no more data.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                getcityshopstransferlist();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page before the request makes onSuccess clear the old rows instead of
                // appending to them.
                page = 1;
                getcityshopstransferlist();
                refreshLayout.setNoMoreData(false);
            }
        });
        refreshLayout.setEnableRefresh(true);
        // Triggers onRefresh, which sends the first request.
        refreshLayout.autoRefresh();
    }

    /**
     * Filter parameters are added only when non-null, so an unset filter is left out of the
     * request entirely. Location and page parameters are always added.
     */
    private void getcityshopstransferlist() {
        Map<String, String> map = new HashMap<>();
        map.put("province", province);
        map.put("city", city);
        //请求参数 筛选的店铺类型
        if (shoptype != null) {
            map.put("shoptype", shoptype);
        }
        //经营状态
        if (managestate != null) {
            map.put("managestate", managestate);
        }
        if (rentmoney1 != null) {
            map.put("rentmoney1", rentmoney1);
        }
        if (rentmoney2 != null) {
            map.put("rentmoney2", rentmoney2);
        }
        if (crowd != null) {
            map.put("crowd", crowd);
        }
        map.put("longitude", lng);
        map.put("latitude", lat);
        map.put("nowPage", page + "");
        mOkHttpHelper.post_json(getContext(), Url.getcityshopstransferlist, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the page++ from load-more so the next attempt asks for the same page
                // again; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean ResultBean) {
                // totalPage changes only when the server sends a value, and Integer.parseInt
                // throws on a non-numeric string.
                if (!StringUtil.isEmpty(ResultBean.totalPage)) {
                    totalPage = Integer.parseInt(ResultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // On page 1 the list is replaced; on later pages the new rows are appended to the
                // existing ones.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (ResultBean.dataList != null) {
                    listBeans.addAll(ResultBean.dataList);
                }
                // Checks the whole list, not just this response, so an empty later page still
                // shows the rows already loaded.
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
            public void onResponse(Response response) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Same rollback as onFailure, so an error response also leaves page pointing at
                // the last loaded page.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectAddress(ChangeAreaEvent changeAreaEvent) {
        province = changeAreaEvent.province;
        city = changeAreaEvent.city;
        area = changeAreaEvent.area;
        refreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchKeyword(ZrSelectEvent zrSelectEvent) {
        // Every filter is overwritten, so a null field in the event removes that filter from later
        // requests.
        shoptype = zrSelectEvent.shoptype;
        managestate = zrSelectEvent.managestate;
        rentmoney1 = zrSelectEvent.rentmoney1;
        rentmoney2 = zrSelectEvent.rentmoney2;
        crowd = zrSelectEvent.crowd;
        refreshLayout.autoRefresh();
    }

    @Override
    protected int rootLayout() {
        return R.layout.fra_zr_samecity;
    }

}
