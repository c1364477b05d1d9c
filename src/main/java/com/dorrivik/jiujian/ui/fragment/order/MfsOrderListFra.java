/*
 * Lists one user's orders for a single state filter, page by page, in a RecyclerView with
 * pull-to-refresh and load-more. The endpoint is chosen once from userType and the filter comes
 * from the "state" argument; getList posts both with the current page. The refresh listener and
 * the request callbacks share page and totalPage. Tapping a row opens a detail fragment, and the
 * row's button leads to payment, a confirm dialog or evaluation depending on the order's state. A
 * successful confirmation broadcasts EVT_DOORDER, and every instance registered for it, this one
 * included, reloads its first page.
 */
package com.dorrivik.jiujian.ui.fragment.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.biz.EventCenter;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
import com.dorrivik.jiujian.ui.fragment.order.adapter.MfsOrderListAdapter;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.view.NormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class MfsOrderListFra extends CachableFrg {

    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    Unbinder unbinder;

    /**
     * The same list object the adapter was built with, so changing it and calling
     * notifyDataSetChanged redraws the rows.
     */
    List<DataListBean> listBeans;
    MfsOrderListAdapter adapter;
    private String state = "";
    /**
     * 1-based page last requested; it is raised before a load-more request and lowered again if
     * that request fails.
     */
    private int page = 1;
    /**
     * Starts at 1, so before any response sets it, load-more reports no more data instead of
     * requesting page 2.
     */
    private int totalPage = 1;
    private String orderListUrl;

    @Override
    protected int rootLayout() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void initView() {
        // userType "1" lists through Url.getbarberorderlist and "2" through Url.getshopsorderlist;
        // the same two values choose the detail screen further down.
        switch (userType) {
            case "1":
                orderListUrl = Url.getbarberorderlist;
                break;
            case "2":
                orderListUrl = Url.getshopsorderlist;
                break;
        }
        tvNoData.setText("暂时没有订单");
        // Paired with the unregistrations in onDestroy.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_DOORDER);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_CHANGEORDERTYPE);
        listBeans = new ArrayList<>();
        state = getArguments().getString("state");
        adapter = new MfsOrderListAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With totalPage 3 and page 3, the footer is marked as having no more data and no
                // request is made.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                    return;
                }
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Rows are not cleared here; onSuccess clears them only when page is 1, so the old
                // list stays visible until the reply arrives.
                page = 1;
                getList();
                // Re-enables load-more after an earlier end-of-data mark.
                refreshlayout.setNoMoreData(false);
            }
        });

        recyclerView.setAdapter(adapter);
        // Starts the first load: autoRefresh fires onRefresh above, which is why the listener has
        // to be set before this call.
        refreshLayout.autoRefresh();


        adapter.setOnItemClickListener(new MfsOrderListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("orderNum", listBeans.get(position).ordernum);
                // The detail screen depends on userType; the order number is the only argument
                // passed.
                switch (userType) {
                    case "1":
                        ActivitySwitcher.startFragment(getActivity(), MfsOrderDetailFra.class, bundle);
                        break;
                    case "2":
                        ActivitySwitcher.startFragment(getActivity(), MfdOrderDetailFra.class, bundle);
                        break;
                }
            }
        });

        adapter.setOnButtonClickListener(new MfsOrderListAdapter.OnButtonClickListener() {
            @Override
            public void OnBottomClick(int position) {
                Bundle bundle = new Bundle();
                // State "0" opens payment with the order's number, total price and allintegrals,
                // "2" asks for confirmation before calling memberorderconfirm, and "3" opens
                // evaluation; any other state does nothing.
                switch (listBeans.get(position).state){
                    case "0":
                        bundle.putString("orderNum", listBeans.get(position).ordernum);
                        bundle.putString("money", listBeans.get(position).allprice);
                        bundle.putString("jb", listBeans.get(position).allintegrals);
                        ActivitySwitcher.startFragment(getActivity(), PayOrderFra.class, bundle);
                        break;
                    case "2":
                        NormalDialog normalDialog = new NormalDialog(getContext(), "确认已完成理发？", "取消", "确认", true);
                        normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {

                            }

                            @Override
                            public void OnRightClick() {
                                memberorderconfirm(listBeans.get(position).ordernum);
                            }
                        });
                        normalDialog.show();
                        break;
                    case "3":
                        bundle.putString("orderNum", listBeans.get(position).ordernum);
                        ActivitySwitcher.startFragment(getActivity(), EvaluateOrderFra.class, bundle);
                        break;
                }
            }
        });
    }

    /**
     * Posts uid, state and nowPage to the endpoint chosen in initView, with nowPage sent as a
     * string (page 2 is "2"); the callbacks update page, totalPage and the list.
     */
    private void getList() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("state", state);
        params.put("nowPage", page + "");
        mOkHttpHelper.post_json(getContext(), orderListUrl, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the load-more increment so the same page is asked for next time: if page
                // 3 fails, page returns to 2, and the next load-more requests 3 again.
                if (page > 1) {
                    page--;
                }
                // Both indicators are finished because the request may have come from either
                // gesture.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // An empty totalPage keeps the previous value.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the list; later pages are appended to it.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                adapter.notifyDataSetChanged();
                // Shows the empty-state block in place of the list when no rows remain.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Posts uid and the order number. On success it sends EVT_DOORDER, which onEvent handles by
     * refreshing, so this list and any other registered one reload.
     */
    private void memberorderconfirm(String ordernum) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("ordernum", ordernum);
        mOkHttpHelper.post_json(getContext(), Url.memberorderconfirm, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
                ToastUtil.showCustomToast(getActivity(), 1, "订单确认成功！");
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Unregisters both event types so the event center no longer calls back into this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_DOORDER);
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_CHANGEORDERTYPE);
    }

    @Override
    public void onEvent(EventCenter.HcbEvent e) {
        // EVT_DOORDER reloads from page 1 via autoRefresh; other event types take no action here.
        switch (e.type) {
            case EVT_DOORDER:
                refreshLayout.autoRefresh();
                break;
        }
    }

}
