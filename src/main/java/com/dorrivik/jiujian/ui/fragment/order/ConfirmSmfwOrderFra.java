/*
 * Builds the booking screen for one barber, identified by the "bid" argument: it shows the
 * barber's profile, lets the user pick a day and a half-hour slot, and lets the user pick a
 * service for each person in detailList. initView starts three requests. The work-state request
 * stores the service window and day list, then builds the day tabs and the slot grid, then fetches
 * booked slots. Switching tabs repeats that last fetch for the chosen day. Choosing a service
 * sends a type-specific detail request that fills the person's prices and options, and
 * refreshMoney totals them. addorder checks days, times, detailList and the address text, posts
 * them, and hands the returned order number, the total and pointFee to PayOrderFra.
 */
package com.dorrivik.jiujian.ui.fragment.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.DataobjectBean;
import com.dorrivik.jiujian.bean.OrderTimeBean;
import com.dorrivik.jiujian.bean.OrderYyrBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.event.AddressEvent;
import com.dorrivik.jiujian.event.SelectYyrEvent;
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
import com.dorrivik.jiujian.ui.fragment.dialog.ServiceDetailFra;
import com.dorrivik.jiujian.ui.fragment.dialog.SingleChooseFra;
import com.dorrivik.jiujian.ui.fragment.map.SelectAddressFra;
import com.dorrivik.jiujian.ui.fragment.order.adapter.OrderSelectTimeAdapter;
import com.dorrivik.jiujian.ui.fragment.order.adapter.OrderYyrAdapter;
import com.dorrivik.jiujian.ui.fragment.user_lfs.SmrzFra;
import com.dorrivik.jiujian.ui.fragment.user_lfs.TjYyr;
import com.dorrivik.jiujian.utils.BigDecimalUtils;
import com.dorrivik.jiujian.utils.ListUtil;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.TimeUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.view.HintDialog;
import com.dorrivik.jiujian.view.MyGridView;
import com.dorrivik.jiujian.view.SmfwHintDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself with EventBus in initView to receive SelectYyrEvent and AddressEvent. userId,
 * userPhone, userType, mOkHttpHelper, province, city, area, lng and lat are not declared here, so
 * they come from the superclass chain.
 */
public class ConfirmSmfwOrderFra extends CachableFrg implements View.OnClickListener {

    @BindView(R.id.ivLfsIcon)
    CircleImageView ivLfsIcon;
    @BindView(R.id.tvLfsName)
    TextView tvLfsName;
    @BindView(R.id.tvLfsZw)
    TextView tvLfsZw;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.cbHyyy)
    CheckBox cbHyyy;
    @BindView(R.id.gvTimes)
    MyGridView gvTimes;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvYy)
    TextView tvYy;
    @BindView(R.id.tvFwName)
    TextView tvFwName;
    @BindView(R.id.tvJg)
    TextView tvJg;
    @BindView(R.id.tvXq)
    TextView tvXq;
    @BindView(R.id.tvYs)
    TextView tvYs;
    @BindView(R.id.ivHintTime)
    ImageView ivHintTime;
    @BindView(R.id.llTime)
    LinearLayout llTime;
    @BindView(R.id.llAddress)
    LinearLayout llAddress;
    @BindView(R.id.tvAddYyr)
    TextView tvAddYyr;
    @BindView(R.id.rvPeople)
    RecyclerView rvPeople;
    @BindView(R.id.ivHead)
    CircleImageView ivHead;

    /**
     * Holds the same detailList instance, so row edits only need notifyDataSetChanged to show.
     */
    OrderYyrAdapter peopleAdapter;
    /**
     * Shares the orderTimeBeans instance, which refreshTimes clears and refills in place.
     */
    OrderSelectTimeAdapter timeAdapter;
    /**
     * Slot models for the selected day. refreshTimes assigns state 2 or 1, or leaves it unset; the
     * grid click handler only switches between 0 and 3 and ignores other values.
     */
    List<OrderTimeBean> orderTimeBeans;
    /**
     * Copied from the lfsDaysList entry of the selected tab; refreshTimes reads it for every slot.
     */
    public String state;//所选日期的状态，"1"为休息
    /**
     * Refreshed by every booked-time response and forwarded unchanged to PayOrderFra.
     */
    private String pointFee;
    private List<DataListBean> shopsList;
    /**
     * bid comes from the fragment arguments and is sent as "uid" in the barber-side requests;
     * money is the string total built by refreshMoney.
     */
    private String bid, money;
    /**
     * Booked slot strings for the selected day, rebuilt on each booked-time response; refreshTimes
     * matches them exactly against generated "HH:mm" strings.
     */
    private List<String> selects;
    /**
     * Start of the service window in "HH:mm"; before comparing, the colon is removed so that
     * "08:30" becomes "0830".
     */
    private String setvicetime1;
    /**
     * End of the service window, in the same format and handled the same way as the start.
     */
    private String setvicetime2;
    /**
     * times holds the selected slot text, or null when nothing is selected; days is the selected
     * tab's date, which initTimes splits on "-" into year, month and day.
     */
    private String times, days;
    private List<DataListBean> lfsDaysList;//理发师上班的日期
    private List<DataListBean> shopDaysList;//门店营业的日期
    /**
     * fwList and fwNameList are parallel: fwNameList holds fwList's names in the same order, so a
     * chooser position indexes fwList directly.
     */
    private List<DataListBean> fwList;
    private List<String> fwNameList;
    /**
     * One entry per person being booked. Index 0 is the current user, and it is mirrored by the
     * header views tvFwName, tvYs, tvJg and tvXq. The whole list is sent with the order.
     */
    private List<OrderYyrBean> detailList;
    private boolean isToday = true;//是否当天 默认是
    /**
     * Gates both EventBus handlers, so a registered but hidden instance ignores the events.
     */
    private boolean isVisible;

    private String address;
    private String type;


    @Override
    protected int rootLayout() {
        return R.layout.fra_confirm_order_smfw;
    }

    /**
     * getArguments must carry "bid" before getbarberdetail runs, because that request reads it.
     */
    @Override
    protected void initView() {
        bid = getArguments().getString("bid");
        getbarberdetail();
        EventBus.getDefault().register(this);
        tvAddYyr.setOnClickListener(this);
        tvYy.setOnClickListener(this::onClick);
        tvYs.setOnClickListener(this::onClick);
        tvXq.setOnClickListener(this::onClick);
        tvFwName.setOnClickListener(this::onClick);
        llAddress.setOnClickListener(this::onClick);
        ivHintTime.setOnClickListener(this::onClick);

        // Allocated before the service and work-state requests started at the end of this method,
        // whose callbacks append into these lists.
        shopsList = new ArrayList<>();
        fwList = new ArrayList<>();
        fwNameList = new ArrayList<>();
        lfsDaysList = new ArrayList<>();
        shopDaysList = new ArrayList<>();
        detailList = new ArrayList<>();

        PicassoUtil.setImag(getContext(), AppConsts.userIcon, ivHead);

        // Seeds the current user as the first person, so detailList starts with one entry and
        // position 0 always exists for the header handlers.
        OrderYyrBean orderYyrBean = new OrderYyrBean();
        orderYyrBean.name = AppConsts.userName;
        orderYyrBean.phone = userPhone;

        detailList.add(orderYyrBean);
        rvPeople.setLayoutManager(new LinearLayoutManager(getContext()));
        peopleAdapter = new OrderYyrAdapter(getContext(), detailList);
        rvPeople.setAdapter(peopleAdapter);
        peopleAdapter.setOnItemClickListener(new OrderYyrAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
            }

            @Override
            public void OnXqClick(int position) {
            }

            // Shows fwNameList, writes the chosen bsid, name and type into that row, then
            // dispatches on type "0" to "3" to the matching detail request. A type outside those
            // four fetches nothing, and the row keeps no prices.
            @Override
            public void OnSelectFwClick(int position) {
                new SingleChooseFra().setItems(fwNameList)
                        .setOnItemClick(new SingleChooseFra.OnItemClick() {
                            @Override
                            public void onItemClick(int selectPosition) {
                                detailList.get(position).bsid = fwList.get(selectPosition).bsid;
                                detailList.get(position).fwname = fwList.get(selectPosition).name;
                                detailList.get(position).type = fwList.get(selectPosition).type;
                                switch (fwList.get(selectPosition).type) {
                                    case "0":
                                        mybarberservicedetail1(fwList.get(selectPosition).bsid, position);
                                        break;
                                    case "1":
                                        mybarberservicedetail2(fwList.get(selectPosition).bsid, position);
                                        break;
                                    case "2":
                                        mybarberservicedetail3(fwList.get(selectPosition).bsid, position);
                                        break;
                                    case "3":
                                        mybarberservicedetail4(fwList.get(selectPosition).bsid, position);
                                        break;
                                }
                                // Redraws right away so the chosen name shows before the detail
                                // response arrives; that response redraws the row again.
                                peopleAdapter.notifyDataSetChanged();
                            }
                        })
                        .show(getActivity().getSupportFragmentManager(), "Menu");
            }

            // Needs dataList, which only a detail response sets. Each option's label is its
            // smname, or its medicinename when smname is null.
            @Override
            public void OnSelectYsClick(int position) {
                if (null == detailList.get(position).dataList) {
                    ToastUtil.show("请先选择服务");
                    return;
                }
                List<String> list = new ArrayList<>();
                for (int i = 0; i < detailList.get(position).dataList.size(); i++) {
                    if (detailList.get(position).dataList.get(i).smname != null) {
                        list.add(detailList.get(position).dataList.get(i).smname);
                    } else if (detailList.get(position).dataList.get(i).medicinename != null) {
                        list.add(detailList.get(position).dataList.get(i).medicinename);
                    }
                }
                new SingleChooseFra().setItems(list)
                        .setOnItemClick(new SingleChooseFra.OnItemClick() {
                            // For type "0" the chosen smname is stored as medicinename; for type
                            // "2" the medicinename is copied; any type records bsdid. Unlike the
                            // header tvYs handler, prices are not copied and the total is not
                            // recomputed.
                            @Override
                            public void onItemClick(int selectPosition) {
                                if (detailList.get(position).type.equals("0")) {//烫染护
                                    detailList.get(position).medicinename = detailList.get(position).dataList.get(selectPosition).smname;
                                } else if (detailList.get(position).type.equals("2")) {//药水
                                    detailList.get(position).medicinename = detailList.get(position).dataList.get(selectPosition).medicinename;
                                }
                                detailList.get(position).bsdid = detailList.get(position).dataList.get(selectPosition).bsdid;
                                peopleAdapter.notifyDataSetChanged();
                            }
                        })
                        .show(getActivity().getSupportFragmentManager(), "Menu");
            }
        });


        selects = new ArrayList<>();
        orderTimeBeans = new ArrayList<>();
        timeAdapter = new OrderSelectTimeAdapter(getContext(), orderTimeBeans);
        gvTimes.setAdapter(timeAdapter);
        // Keeps at most one slot selected. Example: slot A is selected (3) and the user taps slot
        // B (0): the loop resets A to 0, B becomes 3, and times becomes B's text. Tapping a
        // selected slot clears it and sets times to null. Booked (1) or rest (2) slots do not
        // change.
        gvTimes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (orderTimeBeans.get(position).state == 3) {//当前为选中状态  再点击取消
                    orderTimeBeans.get(position).state = 0;
                    times = null;
                } else if (orderTimeBeans.get(position).state == 0) {//当前为可选状态， 点击为选中
                    for (int i = 0; i < orderTimeBeans.size(); i++) {//遍历把选中状态改为可选  再把当前点击可选改为选中状态
                        if (orderTimeBeans.get(i).state == 3) {
                            orderTimeBeans.get(i).state = 0;
                        }
                    }
                    orderTimeBeans.get(position).state = 3;
                    times = orderTimeBeans.get(position).time;
                }
                timeAdapter.notifyDataSetChanged();
            }
        });
        // Both requests run without waiting on each other; only the work-state response goes on to
        // build tabs and fetch booked slots.
        getusebarberservicelist();
        getbarberworkstatelist();
    }

    /**
     * isVisible changes only here, so it stays false unless the host calls setUserVisibleHint.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
        } else {
            isVisible = false;
        }
    }

    /**
     * Posts the current user's id and type with bid, and fills the header name, title and icon. On
     * error nothing changes and the views keep their layout defaults.
     */
    private void getbarberdetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("bid", bid);
        map.put("type", userType);

        OkHttpHelper.getInstance().post_json(getContext(), Url.getbarberdetail, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataobject != null) {
                    DataobjectBean dataobjectBean = resultBean.dataobject;
                    tvLfsName.setText(dataobjectBean.nickname);
                    tvLfsZw.setText(dataobjectBean.technical);
                    PicassoUtil.setImag(getContext(), dataobjectBean.icon, ivLfsIcon);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Requests the barber's services with htype "1" and appends them to fwList and fwNameList.
     * Until this returns, both service choosers offer an empty list.
     */
    private void getusebarberservicelist() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", bid);
        map.put("htype", "1");

        mOkHttpHelper.post_json(getContext(), Url.getusebarberservicelist, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataList != null) {

                    fwList.addAll(resultBean.dataList);
                    for (int i = 0; i < fwList.size(); i++) {
                        fwNameList.add(fwList.get(i).name);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    /**
     * Must finish before any slot work. initTimes and the booked-time request read setvicetime1,
     * setvicetime2 and days, which only this response sets. The grid is first built with an empty
     * selects, then rebuilt once the booked slots arrive.
     */
    private void getbarberworkstatelist() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", bid);
        mOkHttpHelper.post_json(getContext(), Url.getbarberworkstatelist, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                setvicetime1 = resultBean.setvicetime1;
                setvicetime2 = resultBean.setvicetime2;
                if (resultBean.dataList != null) {

                    lfsDaysList.addAll(resultBean.dataList);
                    // The first day entry becomes the default, matching initTimes labelling tab 0
                    // as today and isToday starting true.
                    days = lfsDaysList.get(0).days;
                    state = lfsDaysList.get(0).state;
                }
                initTimes();
                getbarberalreadymaketime();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 已经预约的时间
     */
    private void getbarberalreadymaketime() {
        // Asks for the slots already booked for the day held in days, so days must be set before
        // each call.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", bid);
        map.put("days", days);
        mOkHttpHelper.post_json(getContext(), Url.getbarberalreadymaketime, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                pointFee = resultBean.pointFee;
                // Cleared first so bookings from the previously selected day are not kept.
                selects.clear();
                if (resultBean.dataList != null) {
                    for (int i = 0; i < resultBean.dataList.size(); i++) {
                        selects.add(resultBean.dataList.get(i).times);
                    }
                }

                // For today, the window is clipped to the current hour. Example: window
                // 08:30–23:00 at 14:45: 1445 is greater than 0830, so the start becomes "14:00",
                // and 1445 is not greater than 2300, so the end stays. At 23:10 both become
                // "23:00", and refreshTimes then shows an empty grid.
                if (isToday) {//当前日期
                    String StartTime = setvicetime1;
                    String EndTime = setvicetime2;
                    int compare1 = BigDecimalUtils.compare(TimeUtil.getCurrentTime("HH:mm").replace(":", ""), setvicetime1.replace(":", ""));
                    if (compare1 > 0) {
                        StartTime = TimeUtil.getCurrentTime("HH") + ":00";
                    }
                    int compare2 = BigDecimalUtils.compare(TimeUtil.getCurrentTime("HH:mm").replace(":", ""), setvicetime2.replace(":", ""));
                    if (compare2 > 0) {
                        EndTime = TimeUtil.getCurrentTime("HH") + ":00";
                    }
                    refreshTimes(StartTime, EndTime);

                } else {
                    refreshTimes(setvicetime1, setvicetime2);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Detail request for type "0" services. It stores sname and the three prices on the row, and
     * keeps the response's dataList as the options for the tvYs chooser. For row 0 it also shows
     * the service name and turns tvYs into a visible prompt.
     */
    private void mybarberservicedetail1(String bsid, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", bid);
        map.put("bsid", bsid);

        mOkHttpHelper.post_json(getContext(), Url.mybarberservicedetail1, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (null != resultBean.dataobject) {//服务信息
                    DataobjectBean dataobjectBean = resultBean.dataobject;

                    if (position == 0) {
                        tvFwName.setText(dataobjectBean.sname);
                        tvYs.setText("选择药水");
                        tvYs.setVisibility(View.VISIBLE);
                    }


                    detailList.get(position).fwname = dataobjectBean.sname;
                    detailList.get(position).price1 = dataobjectBean.price1;
                    detailList.get(position).price2 = dataobjectBean.price2;
                    detailList.get(position).price3 = dataobjectBean.price3;
                }

                // The options list is applied even when dataobject is null, and the redraw and
                // total update below always run.
                if (resultBean.dataList != null) {//染发药水信息
                    detailList.get(position).dataList = resultBean.dataList;
                }
                peopleAdapter.notifyDataSetChanged();
                refreshMoney();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Detail request for type "1" services. It copies the name, medicinename and prices, then
     * builds a one-item dataList from sname and medicinename, so the row passes the "choose a
     * service first" check. For row 0 it shows price2 in tvJg and hides tvYs.
     */
    private void mybarberservicedetail2(String bsid, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", bid);
        map.put("bsid", bsid);

        mOkHttpHelper.post_json(getContext(), Url.mybarberservicedetail2, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (null != resultBean.dataobject) {//服务信息
                    DataobjectBean dataobjectBean = resultBean.dataobject;
                    if (position == 0) {
                        detailList.get(position).dataList = null;
                        tvFwName.setText(dataobjectBean.name);
                        tvJg.setVisibility(View.VISIBLE);
                        tvXq.setVisibility(View.VISIBLE);
                        tvYs.setVisibility(View.GONE);
                        tvYs.setText(dataobjectBean.medicinename);
                        if (dataobjectBean.price2 != null)
                            tvJg.setText(dataobjectBean.price2);
                        else
                            tvJg.setText("");
                    }


                    detailList.get(position).price1 = dataobjectBean.price1;
                    detailList.get(position).price2 = dataobjectBean.price2;
                    detailList.get(position).price3 = dataobjectBean.price3;
                    detailList.get(position).medicinename = dataobjectBean.medicinename;
                    detailList.get(position).fwname = dataobjectBean.name;

                    // The single entry carries no price or bsdid, so choosing it through tvYs
                    // would clear the row's prices.
                    List<DataListBean> list = new ArrayList<>();
                    DataListBean bean = new DataListBean();
                    bean.sname = dataobjectBean.sname;
                    bean.medicinename = dataobjectBean.medicinename;
                    list.add(bean);
                    detailList.get(position).dataList = list;
                    // The redraw and total update run only when dataobject is present; with no
                    // dataobject the row keeps what was written at selection.
                    peopleAdapter.notifyDataSetChanged();
                    refreshMoney();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Detail request for type "2" services. The row takes its name and prices from dataobject and
     * its options from dataList; the chooser then copies medicinename for this type. For row 0 it
     * clears the options first and shows price2 with the tvXq link.
     */
    private void mybarberservicedetail3(String bsid, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", bid);
        map.put("bsid", bsid);

        mOkHttpHelper.post_json(getContext(), Url.mybarberservicedetail3, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (null != resultBean.dataobject) {//服务信息
                    DataobjectBean dataobjectBean = resultBean.dataobject;

                    if (position == 0) {
                        detailList.get(position).dataList = null;
                        tvFwName.setText(dataobjectBean.name);
                        tvXq.setVisibility(View.VISIBLE);
                        tvYs.setVisibility(View.GONE);
                        tvJg.setVisibility(View.VISIBLE);
                        if (dataobjectBean.price2 != null)
                            tvJg.setText(dataobjectBean.price2);
                        else
                            tvJg.setText("");
                    }

                    detailList.get(position).fwname = dataobjectBean.name;
                    detailList.get(position).price1 = dataobjectBean.price1;
                    detailList.get(position).price2 = dataobjectBean.price2;
                    detailList.get(position).price3 = dataobjectBean.price3;

                }

                // Replaces the options only when the response has a list; for row 0 the earlier
                // reset leaves dataList null when no list arrives.
                if (resultBean.dataList != null) {//修理髮信息
                    detailList.get(position).dataList = resultBean.dataList;
                }
                peopleAdapter.notifyDataSetChanged();
                refreshMoney();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Detail request for type "3" services. It stores sname as the name along with the prices and
     * medicinename, and sets no options list. For row 0 dataList is cleared, so tapping tvYs
     * prompts for a service.
     */
    private void mybarberservicedetail4(String bsid, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", bid);
        map.put("bsid", bsid);

        mOkHttpHelper.post_json(getContext(), Url.mybarberservicedetail4, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (null != resultBean.dataobject) {//服务信息
                    DataobjectBean dataobjectBean = resultBean.dataobject;
                    if (position == 0) {
                        detailList.get(position).dataList = null;
                        tvFwName.setText(dataobjectBean.sname);
                        tvYs.setVisibility(View.GONE);
                        tvXq.setVisibility(View.INVISIBLE);
                        tvJg.setVisibility(View.VISIBLE);
                        if (dataobjectBean.price2 != null)
                            tvJg.setText(dataobjectBean.price2);
                        else
                            tvJg.setText("");
                    }


                    detailList.get(position).price1 = dataobjectBean.price1;
                    detailList.get(position).price2 = dataobjectBean.price2;
                    detailList.get(position).price3 = dataobjectBean.price3;


                    detailList.get(position).medicinename = dataobjectBean.medicinename;
                    detailList.get(position).fwname = dataobjectBean.sname;

                    peopleAdapter.notifyDataSetChanged();
                    refreshMoney();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Adds price2 for each row whose three prices are all non-null, then writes the string form of
     * the double sum. Example: rows with price2 "50" and "30.5" give 80.5, shown as "金额：80.5".
     * With no priced rows the total is "0.0".
     */
    private void refreshMoney() {
        double d = 0;
        for (int i = 0; i < detailList.size(); i++) {
            if (detailList.get(i).price1 != null && detailList.get(i).price2 != null && detailList.get(i).price3 != null)
                d += Double.parseDouble(detailList.get(i).price2);
        }
        money = d + "";
        tvPrice.setText("金额：" + money);
    }


    /**
     * 根据开始时间和结束时间刷新时间列表
     *
     * @param StartTime
     * @param EndTime
     */
    private void refreshTimes(String StartTime, String EndTime) {
        // The list is cleared before the range check, so a rejected range leaves an empty grid.
        orderTimeBeans.clear();
        // Compares the window ends as HHmm digit strings, so "14:00" against "23:00" compares 1400
        // with 2300.
        int compare = BigDecimalUtils.compare(StartTime.replace(":", ""), EndTime.replace(":", ""));
        if (compare >= 0) {//开始时间不早于结束时间 不显示数据
            timeAdapter.notifyDataSetChanged();
            return;
        }
        // The local list shadows the field times, so the selected-slot field is not touched here;
        // every rebuilt bean starts unselected.
        List<String> times = getTimes(StartTime, EndTime);

        for (int i = 0; i < times.size(); i++) {
            OrderTimeBean bean = new OrderTimeBean();
            bean.time = times.get(i);
            // On a rest day every slot becomes 2, whatever is booked; otherwise only exact matches
            // in selects become 1.
            if (state.equals("1"))//休息
                bean.state = 2;
            else if (selects.contains(times.get(i)))//不可选状态
                bean.state = 1;
            orderTimeBeans.add(bean);

        }
        timeAdapter.notifyDataSetChanged();
    }

    /**
     * 根据开始时间和结束时间计算间隔时间
     *
     * @param startTime
     * @param endTime
     * @return
     */
    private List<String> getTimes(String startTime, String endTime) {//08:30             23:00

        // Only the hour parts are used: the start's minutes are ignored, and the end's minutes
        // matter only through the "30" check below.
        String[] startParts = startTime.split(":");
        String startHour = startParts[0];
        String[] endParts = endTime.split(":");
        String endHour = endParts[0];
        String starthour = startHour.startsWith("0") ? startHour.substring(1, 2) : startHour;
        String endhour = endHour.startsWith("0") ? endHour.substring(1, 2) : endHour;
        int startTime1 = Integer.parseInt(starthour);
        int endTime1 = Integer.parseInt(endhour);

        // The current clock minute and hour are read here whether or not the selected day is
        // today.
        int currentMinute = Integer.parseInt(TimeUtil.getCurrentTime("mm"));
        if (currentMinute > 30) {//大于30分钟  开始时间后移
            startTime1++;
        }
        List<String> times = new ArrayList<>();

        // Each hour gets a ":30" slot when it is below the end hour; the end hour gets one only
        // when endTime contains "30". Hours after the start get ":00" while the current minute is
        // under 30. The start hour gets ":00" only when the current hour is earlier. Example:
        // "08:30"–"23:00" at 14:20 gives 08:30, 09:00, 09:30 and so on to 22:30, then 23:00.
        for (int i = startTime1; i <= endTime1; i++) {//8：30      23：00

            // Hours below 10 get a leading "0" so the strings match the "HH:mm" form used for
            // booked slots.
            if (i < 10) {
                if (Integer.parseInt(TimeUtil.getCurrentTime("mm")) < 30) {
                    if (i != startTime1)
                        times.add("0" + i + ":00");
                }
                int currentTime = Integer.parseInt(TimeUtil.getCurrentTime("HH"));
                if (currentTime < startTime1) {
                    if (i == startTime1)
                        times.add("0" + i + ":00");
                }

                if (i < endTime1) {
                    times.add("0" + i + ":30");
                } else {
                    if (endTime.contains("30"))
                        times.add("0" + i + ":30");
                }
            } else {

                if (Integer.parseInt(TimeUtil.getCurrentTime("mm")) < 30) {
                    if (i != startTime1)
                        times.add(i + ":00");
                }
                int currentTime = Integer.parseInt(TimeUtil.getCurrentTime("HH"));
                if (currentTime < startTime1) {
                    if (i == startTime1)
                        times.add(i + ":00");
                }

                if (i < endTime1) {
                    times.add(i + ":30");
                } else {
                    if (endTime.contains("30"))
                        times.add(i + ":30");
                }
            }
        }
        return times;
    }


    /**
     * Adds one tab per entry of lfsDaysList, so calling it twice would duplicate the tabs.
     */
    private void initTimes() {
        for (int i = 0; i < lfsDaysList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(lfsDaysList.get(i).days));
        }

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                View inflate = LayoutInflater.from(getContext()).inflate(R.layout.tab_custom_order, null);
                TextView tvWeek = inflate.findViewById(R.id.tvWeek);
                TextView tvDate = inflate.findViewById(R.id.tvDate);
                // days is split on "-" into year, month and day; tab 0 is labelled and highlighted
                // as today, and every other tab gets a weekday from CalculateWeekDay. Every tab
                // shows "month.day".
                String[] split = lfsDaysList.get(i).days.split("-");
                if (i == 0) {
                    tvWeek.setText("今天");
                    LinearLayout llItem = inflate.findViewById(R.id.llItem);
                    llItem.setBackgroundResource(R.drawable.bg_rect_17b582_50dp);
                    tvWeek.setTextColor(getContext().getResources().getColor(R.color.white));
                    tvDate.setTextColor(getContext().getResources().getColor(R.color.white));
                } else {
                    tvWeek.setText(TimeUtil.CalculateWeekDay(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2])));
                }
                tvDate.setText(split[1] + "." + split[2]);
                tabAt.setCustomView(inflate);
            }
        }
        // TabLayout selects the first tab as it is added, before this listener exists. No callback
        // fires for it, which is why tab 0 is styled by hand above and state, days and isToday are
        // preset.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // state and days are updated before the fetch because getbarberalreadymaketime and
                // refreshTimes read them. times is cleared so a slot picked on another day cannot
                // be submitted.
                if (tab.getPosition() == 0) {//当天
                    isToday = true;
                } else {
                    isToday = false;
                }
                state = lfsDaysList.get(tab.getPosition()).state;
                days = lfsDaysList.get(tab.getPosition()).days;
                times = null;
                getbarberalreadymaketime();


                View customView = tab.getCustomView();
                TextView tvWeek = customView.findViewById(R.id.tvWeek);
                TextView tvDate = customView.findViewById(R.id.tvDate);
                LinearLayout llItem = customView.findViewById(R.id.llItem);
                llItem.setBackgroundResource(R.drawable.bg_rect_17b582_50dp);
                tvWeek.setTextColor(getContext().getResources().getColor(R.color.white));
                tvDate.setTextColor(getContext().getResources().getColor(R.color.white));
            }

            // Restores the unselected look: a white background and txt_33 text.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView tvWeek = customView.findViewById(R.id.tvWeek);
                TextView tvDate = customView.findViewById(R.id.tvDate);
                LinearLayout llItem = customView.findViewById(R.id.llItem);
                llItem.setBackgroundResource(R.color.white);
                tvWeek.setTextColor(getContext().getResources().getColor(R.color.txt_33));
                tvDate.setTextColor(getContext().getResources().getColor(R.color.txt_33));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Same clipping to the current hour as the booked-time response. It runs while selects is
        // still empty, so booked slots show only after the next response.
        if (isToday) {
            String StartTime = setvicetime1;
            String EndTime = setvicetime2;
            int compare1 = BigDecimalUtils.compare(TimeUtil.getCurrentTime("HH:mm").replace(":", ""), setvicetime1.replace(":", ""));
            if (compare1 > 0) {
                StartTime = TimeUtil.getCurrentTime("HH") + ":00";
            }
            int compare2 = BigDecimalUtils.compare(TimeUtil.getCurrentTime("HH:mm").replace(":", ""), setvicetime2.replace(":", ""));
            if (compare2 > 0) {
                EndTime = TimeUtil.getCurrentTime("HH") + ":00";
            }
            refreshTimes(StartTime, EndTime);

        } else {
            refreshTimes(setvicetime1, setvicetime2);
        }
    }


    /**
     * Appends a person with name and phone only. That person has no bsid until a service is chosen
     * for the row, so addorder rejects the order until then.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddyyr(SelectYyrEvent event) {
        if (isVisible) {
            DataListBean bean = event.getBean();
            OrderYyrBean orderYyrBean = new OrderYyrBean();
            orderYyrBean.name = bean.name;
            orderYyrBean.phone = bean.phone;
            detailList.add(orderYyrBean);
            peopleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the location in the superclass fields and puts the full address in tvAddress, but
     * then hides tvAddress. It shows etAddress prefilled with the street part, and that editable
     * text is what addorder sends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addressEvent(AddressEvent event) {
        if (isVisible) {
            province = event.province;
            city = event.city;
            area = event.district;
            lng = event.lon;
            lat = event.lat;
            tvAddress.setText(province + city + area + event.address);
            etAddress.setVisibility(View.VISIBLE);
            tvAddress.setVisibility(View.GONE);
            etAddress.setText(event.address);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens TjYyr with a "tag" argument; a person chosen there comes back through
            // onAddyyr.
            case R.id.tvAddYyr://添加预约人
                Bundle bundle = new Bundle();
                bundle.putString("tag", "tag");
                ActivitySwitcher.startFragment(getActivity(), TjYyr.class, bundle);
                break;
            // The order is submitted only from the dialog's button, and addorder still runs its
            // own checks.
            case R.id.tvYy://预约
                new SmfwHintDialog(getContext(), false)
                        .setOnButtonClickListener(new SmfwHintDialog.OnButtonClick() {
                            @Override
                            public void OnBottomClick() {
                                addorder();
                            }
                        }).show();
                break;
            // Header chooser for person 0. It hides tvYs, tvJg and tvXq until the detail response
            // decides which of them to show, then follows the same type dispatch as the row
            // chooser.
            case R.id.tvFwName://选择服务
                new SingleChooseFra().setItems(fwNameList)
                        .setOnItemClick(new SingleChooseFra.OnItemClick() {
                            @Override
                            public void onItemClick(int selectPosition) {
                                tvYs.setVisibility(View.GONE);
                                tvJg.setVisibility(View.INVISIBLE);
                                tvXq.setVisibility(View.INVISIBLE);
                                tvFwName.setText(fwList.get(selectPosition).name);
                                detailList.get(0).bsid = fwList.get(selectPosition).bsid;
                                detailList.get(0).fwname = fwList.get(selectPosition).name;
                                detailList.get(0).type = fwList.get(selectPosition).type;
                                switch (fwList.get(selectPosition).type) {
                                    case "0":
                                        mybarberservicedetail1(fwList.get(selectPosition).bsid, 0);
                                        break;
                                    case "1":
                                        mybarberservicedetail2(fwList.get(selectPosition).bsid, 0);
                                        break;
                                    case "2":
                                        mybarberservicedetail3(fwList.get(selectPosition).bsid, 0);
                                        break;
                                    case "3":
                                        mybarberservicedetail4(fwList.get(selectPosition).bsid, 0);
                                        break;
                                }
                                peopleAdapter.notifyDataSetChanged();
                            }
                        })
                        .show(getActivity().getSupportFragmentManager(), "Menu");
                break;
            // Option chooser for person 0. Unlike the row version, it also copies price1, price2
            // and price3 from the chosen option, shows price2 in tvJg and recomputes the total.
            case R.id.tvYs://选择药水

                if (null == detailList.get(0).dataList) {
                    ToastUtil.show("请先选择服务");
                    return;
                }
                List<String> list = new ArrayList<>();

                for (int i = 0; i < detailList.get(0).dataList.size(); i++) {
                    if (detailList.get(0).dataList.get(i).smname != null) {
                        list.add(detailList.get(0).dataList.get(i).smname);
                    } else if (detailList.get(0).dataList.get(i).medicinename != null) {
                        list.add(detailList.get(0).dataList.get(i).medicinename);
                    }
                }
                new SingleChooseFra().setItems(list)
                        .setOnItemClick(new SingleChooseFra.OnItemClick() {
                            @Override
                            public void onItemClick(int selectPosition) {
                                tvXq.setVisibility(View.GONE);
                                if (detailList.get(0).type.equals("0")) {
                                    tvYs.setText(detailList.get(0).dataList.get(selectPosition).smname);
                                    detailList.get(0).medicinename = detailList.get(0).dataList.get(selectPosition).smname;
                                } else if (detailList.get(0).type.equals("2")) {
                                    detailList.get(0).medicinename = detailList.get(0).dataList.get(selectPosition).medicinename;
                                }
                                detailList.get(0).bsdid = detailList.get(0).dataList.get(selectPosition).bsdid;
                                detailList.get(0).price1 = detailList.get(0).dataList.get(selectPosition).price1;
                                detailList.get(0).price2 = detailList.get(0).dataList.get(selectPosition).price2;
                                detailList.get(0).price3 = detailList.get(0).dataList.get(selectPosition).price3;

                                tvJg.setVisibility(View.VISIBLE);
                                tvJg.setText(detailList.get(0).price2);
                                refreshMoney();

                            }
                        })
                        .show(getActivity().getSupportFragmentManager(), "Menu");
                break;

            // Shows person 0's options through the child fragment manager, while the choosers use
            // the activity's manager.
            case R.id.tvXq://查看明细
                new ServiceDetailFra().setItems(detailList.get(0).dataList).show(getChildFragmentManager(), "Menu");
                break;
            // The chosen location comes back through addressEvent.
            case R.id.llAddress:
                ActivitySwitcher.startFragment(getActivity(), SelectAddressFra.class);
                break;
            // The icon's rotation is the toggle state: at 0 the slot area collapses and the icon
            // turns to 180, and the next tap reverses both.
            case R.id.ivHintTime:
                if (ivHintTime.getRotation() == 0) {
                    ivHintTime.setRotation(180);
                    llTime.setVisibility(View.GONE);
                } else {
                    ivHintTime.setRotation(0);
                    llTime.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Checks run in this order and stop at the first failure: a slot is chosen, at least one
     * person exists, and each person has a bsid (plus a bsdid for type "0"). Then the address text
     * is checked, and AppConsts.isauth must equal "2". Otherwise a dialog leads to SmrzFra.
     */
    private void addorder() {
        if (times == null) {
            ToastUtil.show("请选择预约时间");
            return;
        }
        if (ListUtil.isEmpty(detailList)) {
            ToastUtil.show("请添加预约人");
            return;
        }
        for (int i = 0; i < detailList.size(); i++) {

            if (detailList.get(i).bsid == null) {
                ToastUtil.show("请完善预约服务");
                return;
            }
            if (detailList.get(i).type.equals("0") && detailList.get(i).bsdid == null) {
                ToastUtil.show("请完善预约服务");
                return;
            }
        }
        if (TextUtils.isEmpty(etAddress.getText())) {
            ToastUtil.show("请输入详细地址");
            return;
        }
        if(!AppConsts.isauth.equals("2")){
            new HintDialog(getContext(),
                    "请先进行实名认证~", "温馨提示", "确定", true)
                    .setOnButtonClickListener(new HintDialog.OnButtonClick() {
                        @Override
                        public void OnBottomClick() {
                            ActivitySwitcher.startFragment(getActivity(), SmrzFra.class);
                        }
                    }).show();
            return;
        }

        // type is fixed to "1" and ismember to "0"; detailList is put into the map as the person
        // objects themselves.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("bid", bid);
        map.put("type", "1");
        map.put("ismember", "0");
        map.put("address", etAddress.getText().toString());
        map.put("days", days);

        map.put("times", times);
        map.put("detailList", detailList);
        // On success the order number from the response goes to PayOrderFra together with the
        // client-side total, jb "0" and the last pointFee. Errors are ignored, and the user stays
        // on this screen.
        mOkHttpHelper.post_json(getContext(), Url.addorder, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                Bundle bundle = new Bundle();
                bundle.putString("orderNum", resultBean.ordernum);
                bundle.putString("money", money);
                bundle.putString("jb", "0");
                bundle.putString("pointFee", pointFee);
                ActivitySwitcher.startFragment(getActivity(), PayOrderFra.class, bundle);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

}
