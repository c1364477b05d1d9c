/*
 * Shows a barber's appointment screen: one tab per working day, a grid of half-hour slots for the
 * chosen day, and a paged list of that barber's orders filtered by day and slot. initView wires
 * the order list, pull-to-refresh and slot grid, then calls getbarberworkstatelist. Its success
 * stores the service hours and days, builds the tabs and the first grid, fetches the booked slots
 * to mark the grid, and reloads the orders. The fields days, times, state, isToday, page and
 * totalPage are shared by every request and are changed by tab, slot and refresh events.
 * setvicetime1 and setvicetime2 must be set before any grid is built, because each build calls
 * replace on them.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.OrderTimeBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.biz.EventCenter;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.main.adapter.SelectTimeAdapter;
import com.dorrivik.jiujian.ui.fragment.order.EvaluateOrderFra;
import com.dorrivik.jiujian.ui.fragment.order.MfsOrderDetailFra;
import com.dorrivik.jiujian.ui.fragment.order.PayOrderFra;
import com.dorrivik.jiujian.ui.fragment.order.adapter.MfsOrderListAdapter;
import com.dorrivik.jiujian.utils.BigDecimalUtils;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.TimeUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.view.MyGridView;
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
 * 理发师端
 **/
public class YyglFra extends TitleFragment {
    Unbinder unbinder;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.gvTimes)
    MyGridView gvTimes;
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    /**
     * Backing list of the slot grid; timeAdapter holds this same list, so refreshTimes clears and
     * refills it in place instead of replacing it.
     */
    List<OrderTimeBean> orderTimeBeans;
    SelectTimeAdapter timeAdapter;
    /**
     * Orders shown in the RecyclerView; a page-1 response replaces its content and later pages
     * append to it.
     */
    List<DataListBean> listBeans;
    MfsOrderListAdapter adapter;

    /**
     * Working days in tab order; tab index i reads element i, so tabs and this list must stay
     * aligned.
     */
    private List<DataListBean> lfsDaysList;
    /**
     * days and times form the filter sent by getList, and times is null when no slot is chosen;
     * setvicetime1 and setvicetime2 are the service start and end as "HH:mm".
     */
    private String days, times, setvicetime1, setvicetime2;
    /**
     * Slot labels already booked for the selected day, matched by string equality against
     * generated labels such as "14:30".
     */
    private List<String> selects;
    /**
     * State of the selected day; "1" makes refreshTimes mark every slot with state 2.
     */
    public String state;
    private boolean isToday = true; //是否选择了今天
    /**
     * Pages are 1-based; load-more stops once page reaches totalPage.
     */
    private int page = 1;
    private int totalPage = 1;

    @Override
    public String getTitleName() {
        return "预约管理";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before initView runs, since initView uses the bound fields straight
        // away.
        rootView = inflater.inflate(R.layout.fra_yygl, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        lfsDaysList = new ArrayList<>();
        orderTimeBeans = new ArrayList<>();
        tvNoData.setText("暂时没有订单");
        listBeans = new ArrayList<>();
        adapter = new MfsOrderListAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With totalPage 3 and page 3 no request is made and the footer shows that there
                // is no more data.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                    return;
                }
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 1 and re-enables load-more, which an earlier last
                // page may have turned off.
                page = 1;
                getList();
                refreshlayout.setNoMoreData(false);
            }
        });
        recyclerView.setAdapter(adapter);
        // This triggers onRefresh, so the first order load runs before any day is known and
        // carries no days filter.
        refreshLayout.autoRefresh();
        adapter.setOnItemClickListener(new MfsOrderListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // position indexes listBeans directly, which works because the adapter was built
                // on this same list.
                bundle.putString("orderNum", listBeans.get(position).ordernum);
                ActivitySwitcher.startFragment(getActivity(), MfsOrderDetailFra.class, bundle);
            }
        });
        adapter.setOnButtonClickListener(new MfsOrderListAdapter.OnButtonClickListener() {
            @Override
            public void OnBottomClick(int position) {
                Bundle bundle = new Bundle();
                // The action depends on the order's state string: "0" opens payment with the order
                // number, price and integral total, "2" asks for confirmation and then calls
                // memberorderconfirm, "3" opens evaluation; any other state does nothing.
                switch (listBeans.get(position).state) {
                    case "0":
                        bundle.putString("orderNum", listBeans.get(position).ordernum);
                        bundle.putString("money", listBeans.get(position).allprice);
                        bundle.putString("jb", listBeans.get(position).allintegrals);
                        ActivitySwitcher.startFragment(getActivity(), PayOrderFra.class,  bundle);
                        break;
                    case "2":
                        new NormalDialog(getContext(), "确认已完成理发？", "取消", "确认", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnRightClick() {
                                memberorderconfirm(listBeans.get(position).ordernum);
                            }

                            @Override
                            public void OnLeftClick() {

                            }
                        }).show();
                        break;
                    case "3":
                        bundle.putString("orderNum", listBeans.get(position).ordernum);
                        ActivitySwitcher.startFragment(getActivity(), EvaluateOrderFra.class,  bundle);
                        break;
                }
            }
        });
        selects = new ArrayList<>();
        timeAdapter = new SelectTimeAdapter(getContext(), orderTimeBeans);
        gvTimes.setAdapter(timeAdapter);
        gvTimes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen slot becomes the times filter, and autoRefresh reloads the orders
                // from page 1 through onRefresh.
                timeAdapter.setSelectPosition(position);
                times = orderTimeBeans.get(position).time;
                timeAdapter.notifyDataSetChanged();
                refreshLayout.autoRefresh();
            }
        });
        // Called after both adapters exist, because its callback fills the tabs and the slot grid.
        getbarberworkstatelist();
    }

    /**
     * 获取理发师工作时间
     */
    private void getbarberworkstatelist() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.getbarberworkstatelist, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                setvicetime1 = resultBean.setvicetime1;
                setvicetime2 = resultBean.setvicetime2;
                // A null or empty dataList leaves days and state null, so no tabs are added and
                // orders load without a day filter.
                if (resultBean.dataList != null) {
                    lfsDaysList.addAll(resultBean.dataList);
                    if (!lfsDaysList.isEmpty()) {
                        days = lfsDaysList.get(0).days;
                        state = lfsDaysList.get(0).state;
                    }
                }
                // initTimes draws the first grid before bookings are known;
                // getbarberalreadymaketime then rebuilds it with booked slots marked for days.
                initTimes();
                getbarberalreadymaketime();
                // Reloads the list with the day filter; a refresh still running for the first
                // load ignores autoRefresh, so the list is then loaded directly.
                if (!refreshLayout.autoRefresh()) {
                    page = 1;
                    getList();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 获得已预约时间
     */
    private void getbarberalreadymaketime() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("days", days);
        mOkHttpHelper.post_json(getContext(), Url.getbarberalreadymaketime, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Cleared first so that bookings from a previously selected day are not carried
                // over.
                selects.clear();
                if (resultBean.dataList != null) {
                    for (int i = 0; i < resultBean.dataList.size(); i++) {
                        selects.add(resultBean.dataList.get(i).times);
                    }
                }
                if (isToday) {
                    String start = setvicetime1;
                    String end = setvicetime2;
                    // Times are compared as numbers with the colon removed: at 15:20 against a
                    // start of "09:00", 1520 > 900, so start becomes "15:00". If the current time
                    // is also past the end, both become the current hour and refreshTimes shows an
                    // empty grid.
                    if (BigDecimalUtils.compare(TimeUtil.getCurrentTime("HH:mm").replace(":", ""), setvicetime1.replace(":", "")) > 0) {
                        start = TimeUtil.getCurrentTime("HH") + ":00";
                    }
                    if (BigDecimalUtils.compare(TimeUtil.getCurrentTime("HH:mm").replace(":", ""), setvicetime2.replace(":", "")) > 0) {
                        end = TimeUtil.getCurrentTime("HH") + ":00";
                    }
                    refreshTimes(start, end);
                } else {
                    // Days other than today show the full service range.
                    refreshTimes(setvicetime1, setvicetime2);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Adds one tab per day with a custom week/date view, attaches the selection listener, then
     * builds the grid for today.
     */
    private void initTimes() {
        for (int i = 0; i < lfsDaysList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(lfsDaysList.get(i).days));
        }
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.tab_custom_order, null);
                TextView tvWeek = view.findViewById(R.id.tvWeek);
                TextView tvDate = view.findViewById(R.id.tvDate);
                // days is split on "-" into year, month and day parts; the tab shows "month.day",
                // and the week name is computed from all three.
                String[] strs = lfsDaysList.get(i).days.split("-");
                // The selection listener is attached only after the tabs are added, so the
                // highlight for the first tab, which is shown as today, is set here directly.
                if (i == 0) {
                    tvWeek.setText("今天");
                    LinearLayout llItem = view.findViewById(R.id.llItem);
                    llItem.setBackgroundResource(R.drawable.bg_rect_17b582_50dp);
                    tvWeek.setTextColor(getContext().getResources().getColor(R.color.white));
                    tvDate.setTextColor(getContext().getResources().getColor(R.color.white));
                } else {
                    tvWeek.setText(TimeUtil.CalculateWeekDay(Integer.parseInt(strs[0]), Integer.parseInt(strs[1]), Integer.parseInt(strs[2])));
                }
                tvDate.setText(strs[1] + "." + strs[2]);
                tab.setCustomView(view);
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching day clears the slot selection and the times filter, then updates
                // isToday, state and days before reloading the booked slots and the orders.
                timeAdapter.setSelectPosition(-1);
                times = null;
                if (tab.getPosition() == 0) {
                    isToday = true;
                } else {
                    isToday = false;
                }
                // The tab position is a valid index here because the tabs were created from
                // lfsDaysList in the same order.
                state =lfsDaysList.get(tab.getPosition()).state;
                days = lfsDaysList.get(tab.getPosition()).days;
                getbarberalreadymaketime();
                refreshLayout.autoRefresh();
                View view = tab.getCustomView();
                TextView tvWeek = view.findViewById(R.id.tvWeek);
                TextView tvDate = view.findViewById(R.id.tvDate);
                LinearLayout llItem = view.findViewById(R.id.llItem);
                llItem.setBackgroundResource(R.drawable.bg_rect_17b582_50dp);
                tvWeek.setTextColor(getContext().getResources().getColor(R.color.white));
                tvDate.setTextColor(getContext().getResources().getColor(R.color.white));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // A tab that loses selection goes back to a white background and dark text.
                View view = tab.getCustomView();
                TextView tvWeek = view.findViewById(R.id.tvWeek);
                TextView tvDate = view.findViewById(R.id.tvDate);
                LinearLayout llItem = view.findViewById(R.id.llItem);
                llItem.setBackgroundResource(R.color.white);
                tvWeek.setTextColor(getContext().getResources().getColor(R.color.txt_33));
                tvDate.setTextColor(getContext().getResources().getColor(R.color.txt_33));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Same trimming as in getbarberalreadymaketime; selects is still empty on the first build,
        // so no slot is marked booked yet.
        if (isToday) {
            String start = setvicetime1;
            String end = setvicetime2;
            if (BigDecimalUtils.compare(TimeUtil.getCurrentTime("HH:mm").replace(":", ""), setvicetime1.replace(":", "")) > 0) {
                start = TimeUtil.getCurrentTime("HH") + ":00";
            }
            if (BigDecimalUtils.compare(TimeUtil.getCurrentTime("HH:mm").replace(":", ""), setvicetime2.replace(":", "")) > 0) {
                end = TimeUtil.getCurrentTime("HH") + ":00";
            }
            refreshTimes(start, end);
        } else {
            refreshTimes(setvicetime1, setvicetime2);
        }
    }

    /**
     * 刷新时间
     */
    private void refreshTimes(String leftTime, String rightTime) {
        orderTimeBeans.clear();
        // An empty or reversed range, such as start "19:00" with end "19:00", leaves the grid
        // empty.
        if (BigDecimalUtils.compare(leftTime.replace(":", ""), rightTime.replace(":", "")) >= 0) {
            timeAdapter.notifyDataSetChanged();
        } else {
            // For a non-today range of "09:00" to "11:30", getTimes yields 09:00, 09:30, 10:00,
            // 10:30, 11:00 and 11:30.
            List<String> list = getTimes(leftTime, rightTime);
            for (int i = 0; i < list.size(); i++) {
                OrderTimeBean orderTimeBean = new OrderTimeBean();
                orderTimeBean.time = list.get(i);
                // A day state of "1" overrides bookings; otherwise only the booked labels get
                // state 1, and the rest keep the default.
                if ("1".equals(state)){
                    orderTimeBean.state = 2;
                }else if (selects.contains(list.get(i))) {
                    orderTimeBean.state = 1;
                }
                orderTimeBeans.add(orderTimeBean);
            }
            timeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取时间
     */
    private List<String> getTimes(String leftTime, String rightTime) {
        // Only the hour parts are used. The start's minutes are ignored, and a trailing ":30" at
        // the end is added only when rightTime contains "30".
        String strLeft = leftTime.split(":")[0];
        String strRight = rightTime.split(":")[0];
        //按小时更新时间
        if (strLeft.startsWith("0")) {
            strLeft = strLeft.substring(1, 2);
        }
        if (strRight.startsWith("0")) {
            strRight = strRight.substring(1, 2);
        }
        int iLeft = Integer.parseInt(strLeft);
        int iRight = Integer.parseInt(strRight);
        // This reads the clock only for today. Past minute 30 the first hour is
        // skipped, e.g. at 14:40 a start of "14" begins at 15.
        if (isToday && Integer.parseInt(TimeUtil.getCurrentTime("mm")) > 30) {
            iLeft ++;
        }
        List<String> list = new ArrayList<>();
        // For today at 14:40 with start "14:00" and end "18:00", iLeft becomes 15, and the current
        // hour 14 < 15 keeps "15:00". The list runs 15:00 through 17:30 and ends with "18:00"
        // only.
        for (int i = iLeft; i <= iRight; i++) {
            // Hours below 10 are zero-padded so the labels match the "HH:mm" form used in selects.
            if (i < 10) {
                // A ":00" slot after the first hour always appears. For today, the first hour's
                // ":00" appears only when the current hour is before it.
                if (i != iLeft) {
                    list.add("0" + i + ":00");
                }
                if ((!isToday || Integer.parseInt(TimeUtil.getCurrentTime("HH")) < iLeft) && i == iLeft) {
                    list.add("0" + i + ":00");
                }
                if (i < iRight) {
                    list.add("0" + i + ":30");
                } else {
                    if (rightTime.contains("30")) {
                        list.add("0" + i + ":30");
                    }
                }
            } else {
                if (i != iLeft) {
                    list.add(i + ":00");
                }
                if ((!isToday || Integer.parseInt(TimeUtil.getCurrentTime("HH")) < iLeft) && i == iLeft) {
                    list.add(i + ":00");
                }
                if (i < iRight) {
                    list.add(i + ":30");
                } else {
                    if (rightTime.contains("30")) {
                        list.add(i + ":30");
                    }
                }
            }
        }
        return list;
    }

    /**
     * Sends only the filters that are set, along with the page as a string. Every outcome stops
     * both the refresh and the load-more indicators.
     */
    private void getList() {
        Map map = new HashMap();
        map.put("uid", userId);
        if (days != null) {
            map.put("days", days);
        }
        if (times != null) {
            map.put("times", times);
        }
        map.put("uid", userId);
        map.put("nowPage", page + "");
        mOkHttpHelper.post_json(getContext(), Url.getbarberorderlist, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // A failed load-more rolls page back, so the next attempt asks for the same page
                // again.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // When the response has no totalPage, the previous value is kept.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A page-1 result replaces the list, so a refresh does not append duplicates.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                adapter.notifyDataSetChanged();
                // An empty result hides the list and shows the "no orders" placeholder instead.
                if (listBeans.size() != 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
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
     * 确认完成理发
     */
    private void memberorderconfirm(String ordernum) {
        // On success, broadcasts EVT_DOORDER through eventCenter and shows a toast; the order list
        // on this screen is not reloaded here.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("ordernum", ordernum);
        mOkHttpHelper.post_json(getContext(), Url.memberorderconfirm, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
                ToastUtil.showCustomToast(act, 1, "订单确认成功！");
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

}
