/*
 * Shows a paged, pull-to-refresh list of recruitment entries from the getcityrecruitslist
 * endpoint. It follows the same paging scheme as QzFra: onRefresh resets page to 1, onLoadMore
 * advances it up to totalPage, and the callback clears on page 1, appends otherwise and rolls page
 * back on failure. The type, salary, welfare and qualifications filters come from ZpSelectEvent
 * and are sent only when non-null. Area changes from ChangeAreaEvent also trigger a reload, and
 * tapping an entry opens ZwDetailFra with its rid.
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
import com.dorrivik.jiujian.event.ZpSelectEvent;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
import com.dorrivik.jiujian.ui.fragment.samecity.adapter.ZpCityAdapter;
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

/**
 * 招聘列表
 */
public class ZpFra extends CachableFrg {

    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Entries shown, read by position when an item is tapped; replaced on page 1 and extended on
     * later pages.
     */
    List<DataListBean> listBeans;
    ZpCityAdapter adapter;

    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;

    /**
     * Page number sent as nowPage, counted from 1.
     */
    private int page = 1;
    /**
     * Last reported page count; with the initial value of 1, load-more stays off until a response
     * reports more pages.
     */
    private int totalPage = 1;

    /**
     * Filter values, null until a ZpSelectEvent arrives; null ones are left out of the request.
     */
    private String type, salary, welfare, qualifications;

    @Override
    protected int rootLayout() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void initView() {
        // Needed for searchKeyword and onSelectAddress to receive events.
        EventBus.getDefault().register(this);

        listBeans = new ArrayList<>();
        adapter = new ZpCityAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ZpCityAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // Only the rid of the tapped entry is passed, and no view count is posted here.
                bundle.putString("rid", listBeans.get(position).rid);
                ActivitySwitcher.startFragment(getActivity(), ZwDetailFra.class, bundle);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, at page 3 of 3 the footer switches to no-more-data and no request
                // is made.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                // Advanced before the request reads it; a failed request lowers it again.
                page++;

                getcityrecruitslist();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getcityrecruitslist();
                // Allows loading more again after an earlier end-of-list.
                refreshLayout.setNoMoreData(false);
            }
        });
        // Runs onRefresh once, so the first page loads with the refresh indicator shown.
        refreshLayout.autoRefresh();
    }

    /**
     * 同城招聘列表
     */
    private void getcityrecruitslist() {
        Map map = new HashMap();
        map.put("uid", userId);
        map.put("province", province);
        map.put("city", city);
        // Each filter key is added only when set, so an unset filter is absent from the body
        // rather than sent as null.
        if (type != null) {
            map.put("type", type);
        }
        if (salary != null) {
            map.put("salary", salary);
        }
        if (qualifications != null) {
            map.put("qualifications", qualifications);
        }
        if (welfare != null) {
            map.put("welfare", welfare);
        }
        map.put("longitude", lng);
        map.put("latitude", lat);
        map.put("nowPage", page + "");

        mOkHttpHelper.post_json(getContext(), Url.getcityrecruitslist, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the onLoadMore increment so a retry asks for the same page; on page 1
                // nothing changes.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A missing totalPage keeps the old count; the string must parse as an int, or
                // parseInt throws.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the list, whether it comes from a pull-down, a new filter or a
                // new area.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }

                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // The empty-state layout appears only when the merged list is empty.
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
     * Each field is replaced by the event's value, so a null in the event drops that filter; the
     * list then reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchKeyword(ZpSelectEvent zpSelectEvent) {
        type = zpSelectEvent.type;
        salary = zpSelectEvent.salary;
        welfare = zpSelectEvent.welfare;
        qualifications = zpSelectEvent.qualifications;
        refreshLayout.autoRefresh();
    }

    /**
     * 选择地址
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectAddress(ChangeAreaEvent changeAreaEvent) {
        // area is stored, but getcityrecruitslist sends only province and city.
        province = changeAreaEvent.province;
        city = changeAreaEvent.city;
        area = changeAreaEvent.area;
        refreshLayout.autoRefresh();
    }
}
