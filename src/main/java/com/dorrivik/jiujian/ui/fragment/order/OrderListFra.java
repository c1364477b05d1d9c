/*
 * Shows a paged list of orders filtered by the "state" argument. The list comes from the member or
 * barber endpoint, chosen by userType. The refresh layout drives all loading: a pull-down or
 * autoRefresh resets page to 1 and calls getList, and a pull-up moves page forward until it
 * reaches totalPage. The callbacks in getList update listBeans, which the adapter shows. Tapping
 * an item opens a detail screen, and the bottom button acts according to the order's state.
 * Confirm and delete post to the server and then broadcast EVT_DOORDER, which makes every
 * registered list reload.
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
import com.dorrivik.jiujian.ui.fragment.order.adapter.OrderListAdapter;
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

/**
 * 类描述:订单列表
 */
public class OrderListFra extends CachableFrg {


    /**
     * The filter sent with every list request, taken from the arguments in initView. OrderFra
     * passes an empty string for its first tab.
     */
    private String state = "";
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;


    /**
     * page is the 1-based page most recently requested, and totalPage is the last page the server
     * reported. Both are shared by the refresh listener and the getList callbacks.
     */
    private int page = 1;
    private int totalPage = 1;
    OrderListAdapter adapter;
    Unbinder unbinder;
    private String orderListUrl;

    /**
     * This same list instance is passed to the adapter. Changing it and then calling
     * notifyDataSetChanged is what redraws the rows.
     */
    List<DataListBean> listBeans;


    @Override
    protected int rootLayout() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void initView() {
        // userType "0" selects the member order list and "1" the barber list. Any other value
        // leaves orderListUrl unset.
        switch (userType) {
            case "0":
                orderListUrl = Url.getmemberorderlist;
                break;
            case "1":
                orderListUrl = Url.getbarberorderlist;
                break;
        }
        tvNoData.setText("暂时没有订单");

        // These registrations are paired with the unregister calls in onDestroy.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_DOORDER);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_CHANGEORDERTYPE);

        listBeans = new ArrayList<>();
        state = getArguments().getString("state");
        // The adapter gets the same listBeans reference that getList later fills.
        adapter = new OrderListAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // If totalPage is 3 and page 3 is loaded, the next pull-up only marks that there
                // is no more data and sends no request.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                // page is advanced before the request. onFailure and onError step it back, so a
                // failed load-more can be retried for the same page.
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getList();
                // setNoMoreData(false) turns load-more back on after an earlier pull-up reached
                // the last page.
                refreshLayout.setNoMoreData(false);
            }
        });
        recyclerView.setAdapter(adapter);
        // autoRefresh fires onRefresh above, so the first load takes the same path as a manual
        // pull-down.
        refreshLayout.autoRefresh();

        adapter.setOnItemClickListener(new OrderListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // An order in state "5" opens RefundOrderDetailFra and any other state opens
                // OrderDetailFra. Both screens receive the order number under "orderNum".
                if (listBeans.get(position).state.equals("5")) {
                    bundle.putString("orderNum", listBeans.get(position).ordernum);
                    ActivitySwitcher.startFragment(getActivity(), RefundOrderDetailFra.class, bundle);
                } else {
                    bundle.putString("orderNum", listBeans.get(position).ordernum);
                    ActivitySwitcher.startFragment(getActivity(), OrderDetailFra.class, bundle);
                }

            }
        });
        adapter.setOnButtonClickListener(new OrderListAdapter.OnButtonClickListener() {
            @Override
            public void OnBottomClick(int position) {
                Bundle bundle = new Bundle();
                // Only states "0", "2", "3" and "6" have a bottom action. A tap in any other state
                // does nothing.
                switch (listBeans.get(position).state) {
                    case "0":
                        /* 待付款 */
                        bundle.putString("orderNum", listBeans.get(position).ordernum);
                        // The price and integral amounts are passed to the payment screen as
                        // strings, unchanged from the list item.
                        bundle.putString("money", listBeans.get(position).allprice);
                        bundle.putString("jb", listBeans.get(position).allintegrals);
                        ActivitySwitcher.startFragment(getActivity(), PayOrderFra.class, bundle);
                        break;
                    case "2":
                        //待确认
                        NormalDialog normalDialog = new NormalDialog(getContext(), "确认已完成理发？", "取消", "确认", true);
                        normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {

                            }

                            @Override
                            public void OnRightClick() {
                                // The order is read from listBeans by position when the dialog's
                                // right button is tapped.
                                memberorderconfirm(listBeans.get(position).ordernum);
                            }
                        });
                        normalDialog.show();
                        break;
                    case "3":
                        /*  待评价  */
                        bundle.putString("orderId", listBeans.get(position).ordernum);
                        bundle.putString("bicon", listBeans.get(position).bicon);
                        bundle.putString("bnickname", listBeans.get(position).bnickname);
                        ActivitySwitcher.startFragment(getActivity(), EvaluateOrderFra.class, bundle);
                        break;
                    case "6":
                        /* 删除订单 */
                        NormalDialog normalDialog1 = new NormalDialog(getActivity(), "确定要删除该订单吗？", "取消", "确定", true);
                        // The listener is attached after show(). It is still in place before any
                        // tap on the dialog can be handled.
                        normalDialog1.show();
                        normalDialog1.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {

                            }

                            @Override
                            public void OnRightClick() {
                                memberorderdelete(listBeans.get(position).ordernum);
                            }
                        });
                        break;
                }
            }
        });


    }

    /**
     * Posts the user id, the state filter and the current page as a string. The reply's dataList
     * is appended to listBeans and totalPage is updated.
     */
    private void getList() {
        Map map = new HashMap();
        map.put("uid", userId);
        map.put("state", state);
        map.put("nowPage", page + "");
        mOkHttpHelper.post_json(getContext(), orderListUrl, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // A failure stops the spinners and steps back a load-more page; the list shown stays as it was.
                if (page > 1)
                    page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage keeps its old value when the reply leaves it empty. A value that is
                // not a number makes parseInt throw.
                if (!StringUtil.isEmpty(resultBean.totalPage))
                    totalPage = Integer.parseInt(resultBean.totalPage);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // On page 1 the list is cleared first, so a refresh replaces the rows, while later
                // pages are appended.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }

                // A null dataList adds nothing, but the empty-view check below still runs.
                if (resultBean.dataList != null)
                    listBeans.addAll(resultBean.dataList);

                adapter.notifyDataSetChanged();
                // The no-data panel and the list swap visibility, so only one of them is shown.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Same recovery as onFailure: step back a load-more page and stop both spinners.
                if (page > 1)
                    page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });

    }

    /* 确认订单 */
    private void memberorderconfirm(String ordernum) {
        // Confirms the order on the server. On success it broadcasts EVT_DOORDER and shows a
        // toast; onError is empty here.
        Map<String, Object> param = new HashMap<>();
        param.put("uid", userId);
        param.put("ordernum", ordernum);
        mOkHttpHelper.post_json(getContext(), Url.memberorderconfirm, param, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A broadcast, not a direct reload, so every list registered for EVT_DOORDER
                // refreshes, including those on the other tabs.
                eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
                ToastUtil.showCustomToast(getActivity(), 1, "订单确认成功！");
            }


            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /* 删除订单 */
    private void memberorderdelete(String ordernum) {
        // Deletes the order on the server. On success it broadcasts EVT_DOORDER, with no toast;
        // onError is empty here.
        Map<String, Object> param = new HashMap<>();
        param.put("uid", userId);
        param.put("ordernum", ordernum);
        mOkHttpHelper.post_json(getContext(), Url.memberorderdelete, param, new SpotsCallBack<ResultBean>(getContext()) {


            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both event types registered in initView are removed here, so the event centre no longer
        // delivers to this fragment.
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_DOORDER);
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_CHANGEORDERTYPE);
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        // Only EVT_DOORDER triggers work. EVT_CHANGEORDERTYPE reaches the default case and does
        // nothing here.
        switch (event.type) {
            case EVT_DOORDER:
                // autoRefresh reruns onRefresh, which resets to page 1 and replaces the whole
                // list.
                refreshLayout.autoRefresh();
                break;
            default:
                break;
        }
    }


}
