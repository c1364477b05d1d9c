/*
 * Builds the in-shop booking screen for one barber. From the bid argument and an optional sid, it
 * loads the barber's profile, services, working days and bookable shops in parallel, then lets the
 * user pick a shop, a day tab, one half-hour slot and a service (with an optional potion choice)
 * for each person in detailList, and finally posts the order and opens PayOrderFra. The slot grid
 * comes from the barber's hours narrowed by the chosen shop's hours, clipped to the current hour
 * on the first day, expanded into slots by getTimes and marked as booked or rest-day by
 * refreshTimes. detailList is shared state: index 0 is the current user and is edited through the
 * header views, adapter callbacks edit any row, and extra rows arrive through SelectYyrEvent.
 * getbarberworkstatelist has to finish before shop hours or booked times are applied, because
 * those steps read the setvicetime1, setvicetime2, days and state values it fills in.
 */
package com.dorrivik.jiujian.ui.fragment.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.dorrivik.jiujian.event.SelectYyrEvent;
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
import com.dorrivik.jiujian.ui.fragment.dialog.ServiceDetailFra;
import com.dorrivik.jiujian.ui.fragment.dialog.SingleChooseFra;
import com.dorrivik.jiujian.ui.fragment.order.adapter.ConfirmOrderShopAdapter;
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
 * Implements View.OnClickListener so that every header view registered in initView is handled by
 * the single onClick switch.
 */
public class ConfirmMdfwOrderFra extends CachableFrg implements View.OnClickListener {
    @BindView(R.id.tvLfsName)
    TextView tvLfsName;
    @BindView(R.id.tvLfsZw)
    TextView tvLfsZw;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.gvTimes)
    MyGridView gvTimes;
    @BindView(R.id.rvPeople)
    RecyclerView rvPeople;
    /**
     * Shows the current user's icon; it belongs to the first booking row, which is the user
     * themself.
     */
    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.tvAddYyr)
    TextView tvAddYyr;
    @BindView(R.id.rvShop)
    RecyclerView rvShop;
    /**
     * Member-booking checkbox; it is shown only when the selected shop reports ismember "1", and
     * its checked state drives the ismember field.
     */
    @BindView(R.id.cbHyyy)
    CheckBox cbHyyy;
    /**
     * Displays the total that refreshMoney computes and that is passed on to the payment screen.
     */
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvYy)
    TextView tvYy;
    @BindView(R.id.tvFwName)
    TextView tvFwName;
    @BindView(R.id.tvYs)
    TextView tvYs;
    @BindView(R.id.tvJg)
    TextView tvJg;
    /**
     * Its rotation doubles as the collapsed flag for the shop list: 0 means expanded, 180 means
     * collapsed.
     */
    @BindView(R.id.ivHintShop)
    ImageView ivHintShop;
    @BindView(R.id.ivHintTime)
    ImageView ivHintTime;
    @BindView(R.id.llTime)
    LinearLayout llTime;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvXq)
    TextView tvXq;
    @BindView(R.id.ivLfsIcon)
    CircleImageView ivLfsIcon;

    List<DataListBean> services;
    OrderYyrAdapter peopleAdapter;
    ConfirmOrderShopAdapter shopAdapter;
    OrderSelectTimeAdapter timeAdapter;
    /**
     * Backing list of timeAdapter, rebuilt by refreshTimes. Each entry's state drives the grid: 3
     * marks the one picked slot, 1 a slot already booked, and 2 a slot on a rest day.
     */
    List<OrderTimeBean> orderTimeBeans;//可预约时间
    private List<DataListBean> shopsList;//可预约门店列表
    private List<DataListBean> lfsDaysList;//理发师的时间段
    private List<DataListBean> shopDaysList;//门店的时间段
    /**
     * Booking rows sent with the order. Row 0 is created in initView for the current user, and
     * later rows come from onAddyyr; each row carries its chosen service, option and prices.
     */
    private List<OrderYyrBean> detailList;//预约详情
    private List<DataListBean> fwList;//理发师服务列表
    /**
     * Parallel to fwList by index, so a position picked from this name list is used directly to
     * index fwList.
     */
    private List<String> fwNameList;//理发师服务名称列表
    /**
     * Slot strings already booked on the selected day, refilled by getbarberalreadymaketime and
     * matched against generated slots in refreshTimes.
     */
    private List<String> selects;//已预约的时间段
    /**
     * days is the selected day string, sent with both the order and the booked-time query; times
     * is the picked slot, or null when nothing is picked.
     */
    private String bid, days, times, address, pointFee;
    /**
     * Start and end of the bookable window in "HH:mm" form. They are first set from the barber's
     * hours, then narrowed by each shop reply.
     */
    private String setvicetime1, setvicetime2;//营业时间段
    /**
     * Working state of the selected day, copied from lfsDaysList; the value "1" makes refreshTimes
     * disable every slot.
     */
    public String state;
    /**
     * String flag sent with the order: "1" while the member checkbox is checked, which also
     * switches refreshMoney to its fixed amount.
     */
    private String ismember = "0";//是否会员
    private boolean isVisible;
    /**
     * Index of the chosen shop in shopsList, or -1 before any shop is chosen.
     */
    private int selectShopPosition = -1;
    /**
     * Whether the current shop offers member booking; it only decides whether cbHyyy is visible.
     */
    private boolean isMember = false;
    /**
     * True while the first day tab is selected; that is the only case in which the window is
     * clipped to the current clock time.
     */
    private boolean isToday = true;
    /**
     * money holds the last total from refreshMoney and is what gets forwarded to PayOrderFra.
     */
    private String sid, type, money;

    @Override
    protected void initView() {
        // bid is required by every request below; sid may be absent, in which case no shop is
        // preselected until the user taps one.
        bid = getArguments().getString("bid");
        sid = getArguments().getString("sid");
        getbarberdetail();
        EventBus.getDefault().register(this);
        tvAddYyr.setOnClickListener(this);
        tvYy.setOnClickListener(this);
        tvFwName.setOnClickListener(this);
        tvYs.setOnClickListener(this);
        tvXq.setOnClickListener(this);
        ivHintShop.setOnClickListener(this);
        ivHintTime.setOnClickListener(this);
        // These lists are created before the adapters that wrap them, and the network callbacks
        // fill these same instances, so the adapters see the new data after notifyDataSetChanged.
        shopsList = new ArrayList<>();
        fwList = new ArrayList<>();
        fwNameList = new ArrayList<>();
        rvShop.setLayoutManager(new LinearLayoutManager(getContext()));
        shopAdapter = new ConfirmOrderShopAdapter(getContext(), shopsList);
        rvShop.setAdapter(shopAdapter);
        shopAdapter.setOnItemClickListener(new ConfirmOrderShopAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Tapping a shop repeats the preselection steps in getbarbershopslist: it stores
                // the shop id and name, decides whether member booking applies, recalculates the
                // price and loads that shop's hours.
                selectShopPosition = position;
                sid = shopsList.get(position).sid;
                tvShopName.setText(shopsList.get(position).nickname);
                // Only the exact string "1" enables member booking; any other value hides the
                // option.
                if (shopsList.get(position).ismember.equals("1")) {//是否会员
                    isMember = true;
                } else {
                    isMember = false;
                }
                // Unchecking first fires the checkbox listener, but only if the box was checked,
                // which resets ismember to "0" so a member price does not carry over to a shop
                // without member booking.
                cbHyyy.setChecked(false);
                if (isMember) {
                    cbHyyy.setVisibility(View.VISIBLE);
                } else {
                    cbHyyy.setVisibility(View.GONE);
                }
                refreshMoney();
                // Requests the shop's hours so the slot window can be narrowed to the overlap of
                // barber and shop.
                getshopsworkstatelist(shopsList.get(position).sid);
            }
        });
        lfsDaysList = new ArrayList<>();
        shopDaysList = new ArrayList<>();
        detailList = new ArrayList<>();
        // The first row is prefilled with the signed-in user's name and the inherited userPhone,
        // so a booking for oneself needs no added person.
        PicassoUtil.setImag(getContext(), AppConsts.userIcon, ivHead);
        OrderYyrBean bean = new OrderYyrBean();
        bean.name = AppConsts.userName;
        bean.phone = userPhone;
        detailList.add(bean);
        cbHyyy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checkbox is the only place that sets ismember, and every change immediately
                // recalculates the displayed total.
                if (isChecked) {
                    ismember = "1";
                } else {
                    ismember = "0";
                }
                refreshMoney();
            }
        });
        rvPeople.setLayoutManager(new LinearLayoutManager(getContext()));
        peopleAdapter = new OrderYyrAdapter(getContext(), detailList);
        rvPeople.setAdapter(peopleAdapter);
        peopleAdapter.setOnItemClickListener(new OrderYyrAdapter.OnItemClickListener() {
            @Override
            public void OnSelectFwClick(int position) {
                // Picks a service for any row. The names come from fwNameList, so selectPosition
                // indexes fwList directly.
                new SingleChooseFra()
                        .setItems(fwNameList)
                        .setOnItemClick(new SingleChooseFra.OnItemClick() {
                            @Override
                            public void onItemClick(int selectPosition) {
                                // bsid, fwname and type are stored at once, so the row passes
                                // addorder's bsid check even before the detail request below
                                // returns.
                                detailList.get(position).bsid = fwList.get(selectPosition).bsid;
                                detailList.get(position).fwname = fwList.get(selectPosition).name;
                                detailList.get(position).type = fwList.get(selectPosition).type;
                                String type = fwList.get(selectPosition).type;
                                // Each service type "0" to "3" has its own detail endpoint; any
                                // other type value sends no request and leaves only the three
                                // fields above set.
                                switch (type) {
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
                                peopleAdapter.notifyDataSetChanged();
                            }
                        })
                        .show(getActivity().getSupportFragmentManager(), "Menu");
            }

            @Override
            public void OnSelectYsClick(int position) {
                // dataList is filled only by a service-detail reply, so a null value means no
                // service has been loaded for this row yet.
                if (detailList.get(position).dataList == null) {
                    ToastUtil.show("请先选择服务");
                    return;
                }
                // Builds the option labels by preferring smname and falling back to medicinename;
                // an entry with neither is left out of the list.
                List<String> list = new ArrayList<>();
                for (int i = 0; i < detailList.get(position).dataList.size(); i++) {
                    if (detailList.get(position).dataList.get(i).smname != null) {
                        list.add(detailList.get(position).dataList.get(i).smname);
                    } else if (detailList.get(position).dataList.get(i).medicinename != null) {
                        list.add(detailList.get(position).dataList.get(i).medicinename);
                    }
                }
                new SingleChooseFra()
                        .setItems(list)
                        .setOnItemClick(new SingleChooseFra.OnItemClick() {
                            @Override
                            public void onItemClick(int selectPosition) {
                                // Type "0" takes the option's smname as the row's medicinename and
                                // type "2" takes its medicinename; other types keep the name set
                                // by their detail request.
                                if (detailList.get(position).type.equals("0")) {
                                    detailList.get(position).medicinename = detailList.get(position).dataList.get(selectPosition).smname;
                                } else if (detailList.get(position).type.equals("2")) {
                                    detailList.get(position).medicinename = detailList.get(position).dataList.get(selectPosition).medicinename;
                                }
                                // bsdid is what addorder requires for type "0" rows, and the three
                                // prices copied here replace the service-level prices, so the
                                // total follows the chosen option.
                                detailList.get(position).bsdid = detailList.get(position).dataList.get(selectPosition).bsdid;
                                detailList.get(position).price1 = detailList.get(position).dataList.get(selectPosition).price1;
                                detailList.get(position).price2 = detailList.get(position).dataList.get(selectPosition).price2;
                                detailList.get(position).price3 = detailList.get(position).dataList.get(selectPosition).price3;
                                peopleAdapter.notifyDataSetChanged();
                                refreshMoney();
                            }
                        })
                        .show(getActivity().getSupportFragmentManager(), "Menu");
            }

            @Override
            public void OnXqClick(int position) {
                new ServiceDetailFra()
                        .setItems(detailList.get(position + 1).dataList)
                        .show(getChildFragmentManager(), "Menu");

            }

            @Override
            public void OnItemClick(int position) {
            }

        });

        // selects has to exist before getbarberalreadymaketime runs, because that callback clears
        // and refills it.
        selects = new ArrayList<>();
        orderTimeBeans = new ArrayList<>();
        timeAdapter = new OrderSelectTimeAdapter(getContext(), orderTimeBeans);
        gvTimes.setAdapter(timeAdapter);
        gvTimes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicking the picked slot (state 3) unpicks it and clears times. Clicking a free
                // slot (state 0) unpicks any other slot first, so at most one is picked. Booked
                // (1) and rest-day (2) slots ignore clicks.
                if (orderTimeBeans.get(position).state == 3) {
                    orderTimeBeans.get(position).state = 0;
                    times = null;
                } else if (orderTimeBeans.get(position).state == 0) {
                    for (int i = 0; i < orderTimeBeans.size(); i++) {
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

        // The three requests run independently and their replies may arrive in any order; only the
        // barber work-state reply goes on to build the day tabs and the slot grid.
        getbarbershopslist();
        getusebarberservicelist();
        getbarberworkstatelist();
    }

    @Override
    protected int rootLayout() {
        return R.layout.fra_confirm_order_mdfw;
    }

    /**
     * Keeps isVisible in step with the pager's visibility hint, so onAddyyr only accepts new
     * people while this page is the one being shown.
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
     * 直接预约-0--到店预约
     */
    private void addorder() {

        // Checks run in a fixed order and stop at the first failure with a toast: shop, slot, at
        // least one person, then a service for every row. Type "0" rows also need an option
        // (bsdid), and real-name verification is required last.
        if (sid == null) {
            ToastUtil.show("请选择理发店");
            return;
        }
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
        // An isauth value other than "2" opens a dialog whose button leads to SmrzFra, and no
        // order is sent.
        if (!AppConsts.isauth.equals("2")) {
            new HintDialog(getContext(), "请先进行实名认证~", "温馨提示", "确定", true)
                    .setOnButtonClickListener(new HintDialog.OnButtonClick() {
                        @Override
                        public void OnBottomClick() {
                            ActivitySwitcher.startFragment(getActivity(), SmrzFra.class);
                        }
                    })
                    .show();
            return;
        }

        // type is fixed to "0" for this in-shop booking flow. detailList goes into the JSON body
        // as a whole, so every field set on the rows is posted.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("bid", bid);
        map.put("sid", sid);
        map.put("type", "0");
        map.put("ismember", ismember);
        map.put("days", days);
        map.put("times", times);
        map.put("detailList", detailList);
        mOkHttpHelper.post_json(getContext(), Url.addorder, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                Bundle bundle = new Bundle();
                // The payment screen receives the order number from the reply together with the
                // money and pointFee values held at this moment. pointFee is only set once
                // getbarberalreadymaketime has returned.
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

    /**
     * 理发师详情
     */
    private void getbarberdetail() {
        // Fills the barber header (name, title, icon) from the reply's dataobject; when the reply
        // has no dataobject the header stays unchanged.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("bid", bid);
        map.put("type", userType);
        OkHttpHelper.getInstance().post_json(getContext(), Url.getbarberdetail, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataobject != null) {
                    DataobjectBean dataobject = resultBean.dataobject;
                    tvLfsName.setText(dataobject.nickname);
                    tvLfsZw.setText(dataobject.technical);
                    PicassoUtil.setImag(getContext(), dataobject.icon, ivLfsIcon);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * 理发师目前提供的服务
     */
    private void getusebarberservicelist() {

        // uid carries the barber id here, not the user id, because the list belongs to the barber.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", bid);
        map.put("htype", "0");
        mOkHttpHelper.post_json(getContext(), Url.getusebarberservicelist, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Appends without clearing and fills fwNameList in the same order, so names and
                // services keep matching indexes.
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
     * 理发师工作状态列表
     */
    private void getbarberworkstatelist() {

        // Loads the barber's day list and default hours; all the later time logic depends on the
        // state this callback sets.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", bid);
        mOkHttpHelper.post_json(getContext(), Url.getbarberworkstatelist, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // These become the base window, which getshopsworkstatelist can later narrow.
                setvicetime1 = resultBean.setvicetime1;
                setvicetime2 = resultBean.setvicetime2;
                // The first day is taken as the default selection, so a non-null dataList has to
                // contain at least one entry.
                if (resultBean.dataList != null) {
                    lfsDaysList.addAll(resultBean.dataList);
                    days = lfsDaysList.get(0).days;
                    state = lfsDaysList.get(0).state;
                }
                // Tabs and a first grid are built before the booked times are known;
                // getbarberalreadymaketime then rebuilds the grid with booked slots marked.
                initTimes();
                getbarberalreadymaketime();
            }


            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * 理发店工作状态列表
     */
    private void getshopsworkstatelist(String sid) {
        // Expects setvicetime1 and setvicetime2 to already hold the barber's hours, since each
        // comparison below calls replace on them.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", sid);
        mOkHttpHelper.post_json(getContext(), Url.getshopsworkstatelist, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.setvicetime1 != null) {
                    // Times are compared as numbers after the colon is dropped. For example, with
                    // a barber at 09:00-20:00 and a shop at 10:00-18:30, 1000 > 900 moves the
                    // start to 10:00, and 1830 < 2000 moves the end to 18:30.
                    if (BigDecimalUtils.compare(resultBean.setvicetime1.replace(":", ""), setvicetime1.replace(":", "")) > 0) {//商家的开始时间晚于理发师是开始时间，则采用商家的开始时间
                        setvicetime1 = resultBean.setvicetime1;
                    }
                }
                if (resultBean.setvicetime2 != null) {
                    if (BigDecimalUtils.compare(resultBean.setvicetime2.replace(":", ""), setvicetime2.replace(":", "")) < 0) {//商家的结束时间早于理发师的结束时间，则采用商家的结束时间
                        setvicetime2 = resultBean.setvicetime2;
                    }
                }
                // On the first day the start is raised to the current whole hour once it has
                // passed. For example, at 10:40 with 09:00-18:00, st becomes "10:00". If the end
                // has also passed, both ends collapse to the same hour and refreshTimes shows no
                // slots.
                if (isToday) {
                    String st = setvicetime1;
                    String et = setvicetime2;
                    if (BigDecimalUtils.compare(TimeUtil.getCurrentTime("HH:mm").replace(":", ""), setvicetime1.replace(":", "")) > 0) {
                        st = TimeUtil.getCurrentTime("HH") + ":" + "00";
                    }
                    if (BigDecimalUtils.compare(TimeUtil.getCurrentTime("HH:mm").replace(":", ""), setvicetime2.replace(":", "")) > 0) {
                        et = TimeUtil.getCurrentTime("HH") + ":" + "00";
                    }
                    refreshTimes(st, et);
                } else {
                    refreshTimes(setvicetime1, setvicetime2);
                }

                // The shop's day list replaces the previous shop's list, but only when the reply
                // includes one.
                if (resultBean.dataList != null) {//门店时间
                    shopDaysList.clear();
                    shopDaysList.addAll(resultBean.dataList);
                }
                // Days are matched by index, so the shop list is assumed to line up with
                // lfsDaysList and not to be longer. Each shop rest day ("1") marks the barber's
                // day at the same index as a rest day too.
                for (int i = 0; i < shopDaysList.size(); i++) {
                    if (shopDaysList.get(i).state.equals("1")) {//休息
                        lfsDaysList.get(i).state = "1";
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }


    /**
     * 理发师已预约时间列表
     */
    private void getbarberalreadymaketime() {

        // Queries the bookings for the currently selected days. It is called after the work-state
        // load and again on every tab change.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", bid);
        map.put("days", days);
        mOkHttpHelper.post_json(getContext(), Url.getbarberalreadymaketime, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // pointFee comes from this reply and is only forwarded to payment later in
                // addorder.
                pointFee = resultBean.pointFee;
                // Cleared before refilling, so booked slots from the previously selected day are
                // not carried over.
                selects.clear();
                if (resultBean.dataList != null) {
                    for (int i = 0; i < resultBean.dataList.size(); i++) {
                        selects.add(resultBean.dataList.get(i).times);
                    }
                }
                // Same clipping as in getshopsworkstatelist: it rebuilds the grid so the freshly
                // loaded booked slots are marked.
                if (isToday) {
                    String st = setvicetime1;
                    String et = setvicetime2;
                    if (BigDecimalUtils.compare(TimeUtil.getCurrentTime("HH:mm").replace(":", ""), setvicetime1.replace(":", "")) > 0) {
                        st = TimeUtil.getCurrentTime("HH") + ":" + "00";
                    }
                    if (BigDecimalUtils.compare(TimeUtil.getCurrentTime("HH:mm").replace(":", ""), setvicetime2.replace(":", "")) > 0) {
                        et = TimeUtil.getCurrentTime("HH") + ":" + "00";
                    }
                    refreshTimes(st, et);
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
     * 获取可预约商家列表
     */
    private void getbarbershopslist() {

        // Sends the user's inherited location with the barber id, presumably so the server can
        // rank or filter shops.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("bid", bid);
        map.put("longitude", lng);
        map.put("latitude", lat);
        mOkHttpHelper.post_json(getContext(), Url.getbarbershopslist, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The adapter is refreshed even when no list came back, so an empty list is still
                // drawn.
                if (resultBean.dataList != null) {
                    shopsList.addAll(resultBean.dataList);
                }
                shopAdapter.notifyDataSetChanged();
                // When a sid argument was passed, the matching shop is selected with the same
                // steps as a tap, including loading that shop's hours.
                if (sid != null) {
                    for (int i = 0; i < shopsList.size(); i++) {
                        if (sid.equals(shopsList.get(i).sid)) {
                            shopAdapter.setSelectPosition(i);
                            tvShopName.setText(shopsList.get(i).nickname);
                            selectShopPosition = i;
                            if (shopsList.get(i).ismember.equals("1")) {//是否会员
                                isMember = true;
                            } else {
                                isMember = false;
                            }
                            cbHyyy.setChecked(false);
                            if (isMember) {
                                cbHyyy.setVisibility(View.VISIBLE);
                            } else {
                                cbHyyy.setVisibility(View.GONE);
                            }
                            refreshMoney();
                            getshopsworkstatelist(shopsList.get(i).sid);
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }


    /**
     * 服务详情-类型0
     */
    private void mybarberservicedetail1(String bsid, int position) {
        // Type "0" detail. The reply's dataobject gives the service name and base prices, and its
        // dataList gives the choosable options that OnSelectYsClick and the tvYs picker read.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", bid);
        map.put("bsid", bsid);
        mOkHttpHelper.post_json(getContext(), Url.mybarberservicedetail1, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataobject != null) {
                    DataobjectBean dataobject = resultBean.dataobject;
                    // Row 0 is mirrored in the header views, so only position 0 touches tvFwName
                    // and tvYs.
                    if (position == 0) {
                        tvFwName.setText(dataobject.sname);
                        tvYs.setText("选择药水");
                        tvYs.setVisibility(View.VISIBLE);
                    }
                    detailList.get(position).fwname = dataobject.sname;
                    detailList.get(position).price1 = dataobject.price1;
                    detailList.get(position).price2 = dataobject.price2;
                    detailList.get(position).price3 = dataobject.price3;
                }
                // Options are kept only when present; otherwise the row's dataList is left as it
                // was.
                if (resultBean.dataList != null) {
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
     * 服务详情-类型1
     */
    private void mybarberservicedetail2(String bsid, int position) {
        // Type "1" detail. Its dataList is built locally rather than taken from the reply.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", bid);
        map.put("bsid", bsid);
        mOkHttpHelper.post_json(getContext(), Url.mybarberservicedetail2, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataobject != null) {
                    DataobjectBean dataobject = resultBean.dataobject;
                    if (position == 0) {
                        // For row 0, any option list left by an earlier service is dropped first;
                        // the single-entry list built below then replaces it.
                        detailList.get(position).dataList = null;
                        tvFwName.setText(dataobject.name);
                        tvJg.setVisibility(View.VISIBLE);
                        tvXq.setVisibility(View.VISIBLE);
                        tvYs.setVisibility(View.GONE);
                        tvYs.setText(dataobject.medicinename);
                        if (dataobject.price2 != null) {
                            tvJg.setText(dataobject.price2);
                        } else {
                            tvJg.setText("");
                        }
                    }
                    detailList.get(position).price1 = dataobject.price1;
                    detailList.get(position).price2 = dataobject.price2;
                    detailList.get(position).price3 = dataobject.price3;
                    detailList.get(position).medicinename = dataobject.medicinename;
                    detailList.get(position).fwname = dataobject.name;
                    // Builds a one-entry list from the reply's sname and medicinename, so the
                    // option picker and the detail dialog show this one fixed entry for a type "1"
                    // service.
                    List<DataListBean> list = new ArrayList<>();
                    DataListBean bean = new DataListBean();
                    bean.sname = dataobject.sname;
                    bean.medicinename = dataobject.medicinename;
                    list.add(bean);
                    detailList.get(position).dataList = list;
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
     * 服务详情-类型2
     */
    private void mybarberservicedetail3(String bsid, int position) {
        // Type "2" detail. Like type "0", it takes its option list from the reply, and picking an
        // option copies the option's medicinename into the row.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", bid);
        map.put("bsid", bsid);
        mOkHttpHelper.post_json(getContext(), Url.mybarberservicedetail3, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataobject != null) {
                    DataobjectBean dataobject = resultBean.dataobject;
                    if (position == 0) {
                        detailList.get(position).dataList = null;
                        tvFwName.setText(dataobject.name);
                        tvXq.setVisibility(View.VISIBLE);
                        tvYs.setVisibility(View.GONE);
                        tvJg.setVisibility(View.VISIBLE);
                        if (dataobject.price2 != null) {
                            tvJg.setText(dataobject.price2);
                        } else {
                            tvJg.setText("");
                        }
                    }
                    detailList.get(position).fwname = dataobject.name;
                    detailList.get(position).price1 = dataobject.price1;
                    detailList.get(position).price2 = dataobject.price2;
                    detailList.get(position).price3 = dataobject.price3;
                }
                if (resultBean.dataList != null) {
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
     * 服务详情-类型3
     */
    private void mybarberservicedetail4(String bsid, int position) {
        // Type "3" detail. It stores prices and names but sets no option list.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", bid);
        map.put("bsid", bsid);
        mOkHttpHelper.post_json(getContext(), Url.mybarberservicedetail4, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataobject != null) {
                    DataobjectBean dataobject = resultBean.dataobject;
                    if (position == 0) {
                        // Clearing row 0's dataList means the tvYs picker then only shows the
                        // "select a service first" toast for a type "3" service.
                        detailList.get(position).dataList = null;
                        tvFwName.setText(dataobject.sname);
                        tvYs.setVisibility(View.GONE);
                        tvXq.setVisibility(View.INVISIBLE);
                        tvJg.setVisibility(View.VISIBLE);
                        if (dataobject.price2 != null) {
                            tvJg.setText(dataobject.price2);
                        } else {
                            tvJg.setText("");
                        }
                    }
                    detailList.get(position).price1 = dataobject.price1;
                    detailList.get(position).price2 = dataobject.price2;
                    detailList.get(position).price3 = dataobject.price3;
                    detailList.get(position).medicinename = dataobject.medicinename;
                    detailList.get(position).fwname = dataobject.sname;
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
     * 刷新价格
     */
    private void refreshMoney() {
        // When member booking is checked, a fixed amount string replaces the sum of the rows.
        if (ismember.equals("1")) {
            money = "0.19";
            tvPrice.setText("金额：" + "0.19");
        } else {
            double total = 0;
            for (int i = 0; i < detailList.size(); i++) {
                // A row counts only when all three prices are present, and only price2 is added.
                // Rows still waiting for their detail reply add nothing.
                if (detailList.get(i).price1 != null && detailList.get(i).price2 != null && detailList.get(i).price3 != null) {
                    total += Double.parseDouble(detailList.get(i).price2);
                }
            }
            // The sum is cut to a whole number before display. For example, rows priced "30.5" and
            // "20" give 50.5, which is shown and sent as "50".
            money = ((int) total) + "";
            tvPrice.setText("金额：" + money);
        }
    }

    /**
     * 刷新时间
     */
    private void refreshTimes(String setvicetime1, String setvicetime2) {

        // Rebuilds the grid from scratch, so any earlier picked state is dropped from the entries.
        orderTimeBeans.clear();
        // If the start is not earlier than the end, the grid is left empty. For example, at 19:20
        // with 09:00-18:00 on the first day, both ends become "19:00" and no slots appear.
        if (BigDecimalUtils.compare(setvicetime1.replace(":", ""), setvicetime2.replace(":", "")) >= 0) {
            timeAdapter.notifyDataSetChanged();
        } else {
            List<String> list = getTimes(setvicetime1, setvicetime2);
            for (int i = 0; i < list.size(); i++) {
                OrderTimeBean bean = new OrderTimeBean();
                bean.time = list.get(i);
                // On a rest day every slot becomes state 2. Otherwise a slot whose text exactly
                // matches a booked time becomes state 1, and the rest keep the entry's default
                // state.
                if (state.equals("1")) {
                    bean.state = 2;
                } else {
                    if (selects.contains(list.get(i))) {
                        bean.state = 1;
                    }
                }
                orderTimeBeans.add(bean);
            }
            timeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Expands a start and end time into slot strings at :00 and :30. The current clock minute and
     * hour take part in the result whichever day is selected.
     */
    private List<String> getTimes(String setvicetime1, String setvicetime2) {

        // The minute and hour are read once here and reused in every loop pass below.
        String minute = TimeUtil.getCurrentTime("mm");//当前时间-分
        String hour = TimeUtil.getCurrentTime("HH");
        String startHourNow = setvicetime1.split(":")[0];
        String endHourNow = setvicetime2.split(":")[0];
        // A leading zero is removed before parsing; for example, "09" becomes "9".
        if (startHourNow.startsWith("0")) {
            startHourNow = startHourNow.substring(1, 2);
        }
        if (endHourNow.startsWith("0")) {
            endHourNow = endHourNow.substring(1, 2);
        }
        int startHour = Integer.parseInt(startHourNow);
        int endHour = Integer.parseInt(endHourNow);
        // Past half past, the first hour moves on by one. At exactly 30 minutes the hour stays,
        // but the :00 rule in the loop still treats it like the later half.
        if (Integer.parseInt(minute) > 30) {
            startHour = startHour + 1;
        }


        List<String> times = new ArrayList<>();
        // Example at 08:15 with "09:00" to "12:30": hour 9 gets "09:00" (the current hour 8 is
        // before it) and "09:30", hours 10 and 11 get both halves, and hour 12 gets "12:00" plus
        // "12:30" because the end contains "30".
        for (int i = startHour; i <= endHour; i++) {
            if (i < 10) {
                // Hours after the first get a :00 slot only while the current minute is below 30;
                // from half past onward those hours offer only :30 slots.
                if (Integer.parseInt(minute) < 30 && i != startHour) {
                    times.add("0" + i + ":" + "00");
                }
                // The first hour gets its :00 slot only when the current clock hour is still
                // before it.
                if (Integer.parseInt(hour) < startHour && i == startHour) {
                    times.add("0" + i + ":" + "00");
                }
                // Every hour before the last offers its :30 slot, but the last hour offers it only
                // when the end time string contains "30".
                if (i < endHour) {
                    times.add("0" + i + ":" + "30");
                } else {
                    if (setvicetime2.contains("30")) {
                        times.add("0" + i + ":" + "30");
                    }
                }
            } else {
                if (Integer.parseInt(minute) < 30 && i != startHour) {
                    times.add(i + ":" + "00");
                }
                if (Integer.parseInt(hour) < startHour && i == startHour) {
                    times.add(i + ":" + "00");
                }
                if (i < endHour) {
                    times.add(i + ":" + "30");
                } else {
                    if (setvicetime2.contains("30")) {
                        times.add(i + ":" + "30");
                    }
                }
            }
        }
        return times;
    }

    /**
     * Builds one tab per barber day, styles them, attaches the selection listener and draws the
     * first grid. It runs once, from the work-state reply.
     */
    private void initTimes() {
        for (int i = 0; i < lfsDaysList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(lfsDaysList.get(i).days));
        }

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View v = LayoutInflater.from(getContext()).inflate(R.layout.tab_custom_order, null);
                TextView tvWeek = v.findViewById(R.id.tvWeek);
                TextView tvDate = v.findViewById(R.id.tvDate);
                // days is split on "-" into three numeric parts; the date label shows the second
                // and third parts joined by a dot.
                String[] split = lfsDaysList.get(i).days.split("-");
                // The first day is labelled "today" and given the selected styling by hand,
                // because the listener is only attached after the tabs are built.
                if (i == 0) {
                    tvWeek.setText("今天");
                    LinearLayout llItem = v.findViewById(R.id.llItem);
                    llItem.setBackgroundResource(R.drawable.bg_rect_17b582_50dp);
                    tvWeek.setTextColor(getContext().getResources().getColor(R.color.white));
                    tvDate.setTextColor(getContext().getResources().getColor(R.color.white));
                } else {
                    // Later tabs show a weekday label computed from the three date parts of the
                    // day string.
                    String week = TimeUtil.CalculateWeekDay(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
                    tvWeek.setText(week);
                }
                tvDate.setText(split[1] + "." + split[2]);
                tab.setCustomView(v);
            }
        }

        // Registered after the tabs are added, so the automatic selection of the first added tab
        // does not fire it and does not send an extra booked-time request.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only the first tab counts as today, which turns on clipping to the current time.
                if (tab.getPosition() == 0) {
                    isToday = true;
                } else {
                    isToday = false;
                }
                // Switching days copies that day's state and date, then reloads the booked slots,
                // whose reply rebuilds the grid.
                state = lfsDaysList.get(tab.getPosition()).state;
                days = lfsDaysList.get(tab.getPosition()).days;
                getbarberalreadymaketime();
                View customView = tab.getCustomView();
                TextView tvWeek = customView.findViewById(R.id.tvWeek);
                TextView tvDate = customView.findViewById(R.id.tvDate);
                LinearLayout llItem = customView.findViewById(R.id.llItem);
                //选中后改变	自定义tab的	背景色
                llItem.setBackgroundResource(R.drawable.bg_rect_17b582_50dp);
                tvWeek.setTextColor(getContext().getResources().getColor(R.color.white));
                tvDate.setTextColor(getContext().getResources().getColor(R.color.white));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the plain white background and dark text on the tab being left.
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
        // Draws an initial grid with no booked marks, which getbarberalreadymaketime replaces once
        // its reply arrives.
        if (isToday) {
            String st = setvicetime1;
            String et = setvicetime2;
            if (BigDecimalUtils.compare(TimeUtil.getCurrentTime("HH:mm").replace(":", ""), setvicetime1.replace(":", "")) > 0) {
                st = TimeUtil.getCurrentTime("HH") + ":" + "00";
            }
            if (BigDecimalUtils.compare(TimeUtil.getCurrentTime("HH:mm").replace(":", ""), setvicetime2.replace(":", "")) > 0) {
                et = TimeUtil.getCurrentTime("HH") + ":" + "00";
            }
            refreshTimes(st, et);
        } else {
            refreshTimes(setvicetime1, setvicetime2);
        }

    }

    /**
     * Receives people chosen on the TjYyr screen and delivers them on the main thread, so the
     * adapter can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddyyr(SelectYyrEvent selectYyrEvent) {
        // Events that arrive while this page is hidden are dropped.
        if (isVisible) {
            DataListBean bean = selectYyrEvent.getBean();
            OrderYyrBean orderYyrBean = new OrderYyrBean();
            orderYyrBean.name = bean.name;
            orderYyrBean.phone = bean.phone;
            // A new row has only a name and phone, so addorder stops with the "complete the
            // service" toast until a service is picked for it.
            detailList.add(orderYyrBean);
            peopleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Header controls edit row 0 of detailList directly; the other rows are edited through the
     * peopleAdapter callbacks.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAddYyr://添加预约人
                // Opens the add-person screen with a "tag" argument; the chosen person comes back
                // through SelectYyrEvent.
                Bundle bundle = new Bundle();
                bundle.putString("tag", "tag");
                ActivitySwitcher.startFragment(getActivity(), TjYyr.class, bundle);
                break;
            case R.id.tvYy://直接预约-到店预约
                addorder();
                break;
            case R.id.tvFwName://服务名称
                // Header version of OnSelectFwClick, fixed to row 0.
                new SingleChooseFra()
                        .setItems(fwNameList)
                        .setOnItemClick(new SingleChooseFra.OnItemClick() {
                            @Override
                            public void onItemClick(int selectPosition) {
                                // Hides the option, price and detail views before the request, so
                                // an earlier service's values are not shown while the detail for
                                // the new one loads.
                                tvYs.setVisibility(View.GONE);
                                tvJg.setVisibility(View.INVISIBLE);
                                tvXq.setVisibility(View.INVISIBLE);
                                tvFwName.setText(fwList.get(selectPosition).name);
                                // Stored immediately, as in the adapter path, so the row already
                                // counts as having a service.
                                detailList.get(0).bsid = fwList.get(selectPosition).bsid;
                                detailList.get(0).fwname = fwList.get(selectPosition).name;
                                detailList.get(0).type = fwList.get(selectPosition).type;
                                String type = fwList.get(selectPosition).type;
                                switch (type) {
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
            case R.id.tvYs://药水
                // A null option list means no service detail is loaded yet, or the service is type
                // "1" or "3" on row 0, whose detail calls clear or do not set this list.
                if (detailList.get(0).dataList == null) {
                    ToastUtil.show("请先选择服务");
                    return;
                }
                List<String> titles = new ArrayList<>();
                for (int i = 0; i < detailList.get(0).dataList.size(); i++) {
                    if (detailList.get(0).dataList.get(i).smname != null) {
                        titles.add(detailList.get(0).dataList.get(i).smname);
                    } else if (detailList.get(0).dataList.get(i).medicinename != null) {
                        titles.add(detailList.get(0).dataList.get(i).medicinename);
                    }
                }
                new SingleChooseFra()
                        .setItems(titles)
                        .setOnItemClick(new SingleChooseFra.OnItemClick() {
                            @Override
                            public void onItemClick(int selectPosition) {
                                tvXq.setVisibility(View.GONE);
                                // Only type "0" writes the chosen label into tvYs; type "2"
                                // updates the row's name without changing the header text.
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
                                // The header price shows the option's price2, the same field that
                                // refreshMoney adds up.
                                tvJg.setText(detailList.get(0).price2);
                                refreshMoney();
                            }
                        })
                        .show(getActivity().getSupportFragmentManager(), "Menu");
                break;
            case R.id.tvXq://详情
                // Shows the option list of row 0 in a child-fragment dialog.
                new ServiceDetailFra()
                        .setItems(detailList.get(0).dataList)
                        .show(getChildFragmentManager(), "Menu");
                break;
            case R.id.ivHintShop:
                // Toggles between expanded (rotation 0, list visible) and collapsed (rotation 180,
                // list gone).
                if (ivHintShop.getRotation() == 0) {
                    ivHintShop.setRotation(180);
                    rvShop.setVisibility(View.GONE);
                } else {
                    ivHintShop.setRotation(0);
                    rvShop.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ivHintTime:
                // Same toggle for the time section: rotation 0 means the day tabs and slot grid
                // are shown.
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

}
