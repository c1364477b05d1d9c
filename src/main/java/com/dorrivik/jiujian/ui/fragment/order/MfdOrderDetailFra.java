/*
 * Shows the details of one order, named by the "orderNum" argument, and lets the user accept or
 * refuse it. orderDetail posts the order number to Url.getshopsorderdetail. In the response, the
 * state code sets the status label and which time rows are visible, and the type code decides
 * whether an address row with map navigation appears. Each entry in dataList becomes a service row
 * whose detail button fetches more data. The bottom buttons call memberorderagree, which
 * broadcasts EVT_DOORDER and closes the screen. detailBean and userphone are filled by the detail
 * response and read by later click handlers, so those handlers depend on that response having
 * arrived.
 */
package com.dorrivik.jiujian.ui.fragment.order;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.maps.model.LatLng;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.DataobjectBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.EventCenter;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.rong.RongUtil;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.dialog.ServiceDetailFra;
import com.dorrivik.jiujian.ui.fragment.dialog.SingleChooseFra;
import com.dorrivik.jiujian.utils.MapNavigationUtil;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.PermissionNoticeUtil;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.TellUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.view.BottomMenuFra;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MfdOrderDetailFra extends TitleFragment implements View.OnClickListener {
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound view
     * fields are only valid between those two calls.
     */
    Unbinder unbinder;
    /**
     * Receives the status label picked by the state switch in orderDetail.
     */
    @BindView(R.id.tvStateTop)
    TextView tvStateTop;
    /**
     * Pay-time row; hidden only for states "0" and "7", otherwise left at its layout visibility.
     */
    @BindView(R.id.llPayTime)
    LinearLayout llPayTime;
    /**
     * Deduction row; hidden when dkmoney is empty or exactly "0", otherwise it shows dkmoney and
     * points.
     */
    @BindView(R.id.llDk)
    LinearLayout llDk;
    @BindView(R.id.tvdkmoney)
    TextView tvdkmoney;
    @BindView(R.id.tvPoints)
    TextView tvPoints;
    @BindView(R.id.tvordernum)
    TextView tvordernum;
    @BindView(R.id.tvadtime)
    TextView tvadtime;
    @BindView(R.id.tvusername)
    TextView tvusername;
    @BindView(R.id.tvuserphone)
    TextView tvuserphone;
    @BindView(R.id.ivusericon)
    CircleImageView ivusericon;
    @BindView(R.id.tvbnickname)
    TextView tvbnickname;
    @BindView(R.id.tvbtechnical)
    TextView tvbtechnical;
    @BindView(R.id.tvbphone)
    TextView tvbphone;
    @BindView(R.id.tvallprice)
    TextView tvallprice;
    @BindView(R.id.tvpaytime)
    TextView tvpaytime;
    @BindView(R.id.tvqxtime)
    TextView tvqxtime;
    @BindView(R.id.tvjdtime)
    TextView tvjdtime;
    @BindView(R.id.tvtksqtime)
    TextView tvtksqtime;
    @BindView(R.id.tvendtime)
    TextView tvendtime;
    @BindView(R.id.tvtimeshow)
    TextView tvtimeshow;
    @BindView(R.id.tvtimes)
    TextView tvtimes;
    @BindView(R.id.tvaddress)
    TextView tvaddress;
    @BindView(R.id.ivPhone)
    ImageView ivPhone;
    @BindView(R.id.llAddress)
    LinearLayout llAddress;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvReasonShow)
    TextView tvReasonShow;
    /**
     * Accept/refuse bar; initView hides it, and only state "1" with userType "1" shows it again,
     * so tvLeft and tvRight can only be tapped in that case.
     */
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.tvJl)
    TextView tvJl;
    @BindView(R.id.ivbicon)
    CircleImageView ivbicon;
    /**
     * Container that addService appends one inflated row to for every dataList entry.
     */
    @BindView(R.id.llservice)
    LinearLayout llservice;
    /**
     * Accept button; its click calls memberorderagree with state "0" and an empty reason.
     */
    @BindView(R.id.tvRight)
    TextView tvRight;
    /**
     * Refuse button; its click opens a reason picker and then calls memberorderagree with state
     * "1".
     */
    @BindView(R.id.tvLeft)
    TextView tvLeft;

    /**
     * The four time-row containers below are shown or hidden per order state; the matching text
     * views are filled only when the server value is non-empty.
     */
    @BindView(R.id.llendtime)
    LinearLayout llendtime;
    @BindView(R.id.llJdTime)
    LinearLayout llJdTime;
    @BindView(R.id.lltksqtime)
    LinearLayout lltksqtime;
    @BindView(R.id.llqxtime)
    LinearLayout llqxtime;
    /**
     * Order number read from the "orderNum" argument and sent as "ordernum" both to the detail
     * request and to memberorderagree.
     */
    private String orderId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_order_detail_mfd, container, false);
        // Binding must come before initView, because initView immediately touches the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * Phone number copied from the detail response; it stays null until that response arrives, and
     * the ivPhone handler does nothing while it is null.
     */
    private String userphone;

    private void initView() {
        // Hidden until the detail response proves the order is in state "1" and the user may act
        // on it.
        llBottom.setVisibility(View.GONE);
        // Registers for EVT_DOORDER so that onEvent below closes this screen when an order action
        // is broadcast.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_DOORDER);
        // Requires the fragment to be created with an arguments Bundle; if there is none,
        // getArguments returns null and this line throws NullPointerException.
        orderId = getArguments().getString("orderNum");
        tvJl.setOnClickListener(this::onClick);
        tvLeft.setOnClickListener(this::onClick);
        tvRight.setOnClickListener(this::onClick);
        ivPhone.setOnClickListener(this::onClick);
        // The request starts only after all listeners are attached, so views are fully wired when
        // the response fills them.
        orderDetail();
    }

    /**
     * Null until the first successful detail response; tvJl checks for null, while the
     * service-detail requests read detailBean.bid directly.
     */
    DataobjectBean detailBean;

    private void orderDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("ordernum", orderId);
        mOkHttpHelper.post_json(getContext(), Url.getshopsorderdetail, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // When dataobject is null the whole view-filling block is skipped, but the
                // dataList rows below are still added.
                if (resultBean.dataobject != null) {
                    DataobjectBean dataobjectBean = resultBean.dataobject;
                    detailBean = dataobjectBean;
                    // The || short-circuits, so equals runs only on a non-empty value; dkmoney "0"
                    // hides the row, while "5" shows 5 alongside points.
                    if (StringUtil.isEmpty(dataobjectBean.dkmoney) || dataobjectBean.dkmoney.equals("0")) {
                        llDk.setVisibility(View.GONE);
                    } else {
                        llDk.setVisibility(View.VISIBLE);
                        tvdkmoney.setText(dataobjectBean.dkmoney);
                        tvPoints.setText(dataobjectBean.points);
                    }
                    // 0：待付款
                    // 1：待接单
                    // 2：待确认
                    // 3：待评价
                    // 4：退款中
                    // 5：已退款
                    // 6：已完成
                    // 7：已取消
                    // 8：拒绝接单
                    switch (dataobjectBean.state) {
                        case "0":
                            tvStateTop.setText("待付款");
                            //未付款隐藏支付、完成、取消、退款申请、接单时间
                            llPayTime.setVisibility(View.GONE);
                            llendtime.setVisibility(View.GONE);

                            llqxtime.setVisibility(View.GONE);
                            lltksqtime.setVisibility(View.GONE);
                            llJdTime.setVisibility(View.GONE);
                            break;
                        case "1":
                            tvStateTop.setText("待接单");
                            // userType comes from the base fragment; only state "1" with userType
                            // "1" reveals the accept/refuse bar.
                            if (userType.equals("1")) {
                                llBottom.setVisibility(View.VISIBLE);
                            }
                            llendtime.setVisibility(View.GONE);

                            llqxtime.setVisibility(View.GONE);
                            lltksqtime.setVisibility(View.GONE);
                            llJdTime.setVisibility(View.GONE);
                            break;
                        // States "2" and "3" leave the pay-time and accept-time rows at their
                        // layout visibility while hiding the finish, cancel and refund-apply rows.
                        case "2":
                            tvStateTop.setText("待确认");
                            llendtime.setVisibility(View.GONE);
                            llqxtime.setVisibility(View.GONE);
                            lltksqtime.setVisibility(View.GONE);
                            break;
                        case "3":
                            tvStateTop.setText("待评价");
                            llendtime.setVisibility(View.GONE);
                            llqxtime.setVisibility(View.GONE);
                            lltksqtime.setVisibility(View.GONE);
                            break;
                        // Refund in progress shows the refund-apply row and relabels the reason
                        // area with backreason from the stored detailBean.
                        case "4":
                            tvStateTop.setText("退款中");
                            llBottom.setVisibility(View.GONE);
                            llendtime.setVisibility(View.GONE);
                            llqxtime.setVisibility(View.GONE);
                            lltksqtime.setVisibility(View.VISIBLE);
                            tvReasonShow.setVisibility(View.VISIBLE);
                            tvReason.setVisibility(View.VISIBLE);
                            tvReasonShow.setText("退款原因");
                            tvReason.setText(detailBean.backreason);
                            break;
                        // Refunded shows the refund reason the same way, but leaves lltksqtime and
                        // the pay and accept rows at their layout visibility.
                        case "5":
                            tvStateTop.setText("已退款");
                            llBottom.setVisibility(View.GONE);
                            llendtime.setVisibility(View.GONE);
                            llqxtime.setVisibility(View.GONE);
                            tvReasonShow.setVisibility(View.VISIBLE);
                            tvReason.setVisibility(View.VISIBLE);
                            tvReasonShow.setText("退款原因");
                            tvReason.setText(detailBean.backreason);
                            break;
                        case "6":
                            tvStateTop.setText("已完成");
                            llBottom.setVisibility(View.GONE);
                            llqxtime.setVisibility(View.GONE);
                            lltksqtime.setVisibility(View.GONE);
                            break;
                        // Cancelled hides every time row except the cancel row and shows
                        // cancelreason under the cancel-reason label.
                        case "7":
                            tvStateTop.setText("已取消");
                            llBottom.setVisibility(View.GONE);
                            llendtime.setVisibility(View.GONE);
                            lltksqtime.setVisibility(View.GONE);
                            llPayTime.setVisibility(View.GONE);
                            llJdTime.setVisibility(View.GONE);
                            llqxtime.setVisibility(View.VISIBLE);
                            tvReasonShow.setVisibility(View.VISIBLE);
                            tvReason.setVisibility(View.VISIBLE);
                            tvReasonShow.setText("取消原因");
                            tvReason.setText(detailBean.cancelreason);
                            break;
                        // Refused hides the finish, refund-apply, cancel and accept rows and
                        // leaves the pay-time row at its layout visibility.
                        case "8":
                            tvStateTop.setText("拒绝接单");
                            llBottom.setVisibility(View.GONE);
                            llendtime.setVisibility(View.GONE);
                            lltksqtime.setVisibility(View.GONE);
                            llqxtime.setVisibility(View.GONE);
                            llJdTime.setVisibility(View.GONE);

                            break;
                        default:
                            break;
                    }

                    //订单信息
                    userphone = dataobjectBean.userphone;
                    tvordernum.setText(dataobjectBean.ordernum);
                    tvadtime.setText(dataobjectBean.adtime);
                    tvusername.setText(dataobjectBean.username);
                    tvuserphone.setText(dataobjectBean.userphone);
                    PicassoUtil.setImag(mContext, dataobjectBean.usericon, ivusericon);
                    PicassoUtil.setImag(mContext, dataobjectBean.bicon, ivbicon);
                    tvbnickname.setText(dataobjectBean.bnickname);
                    tvbtechnical.setText(dataobjectBean.btechnical);
                    tvbphone.setText(dataobjectBean.bphone);
                    // Type "0" hides the address row and "1" shows it with a visit-time label; any
                    // other type leaves the row at its layout visibility.
                    switch (dataobjectBean.type) {
                        case "0":
                            llAddress.setVisibility(View.GONE);
                            break;
                        case "1":
                            llAddress.setVisibility(View.VISIBLE);
                            tvaddress.setText(dataobjectBean.saddress);
                            tvtimeshow.setText("上门时间");
                            // This second setText replaces the saddress text set two lines up, so
                            // the row ends up showing address.
                            tvaddress.setText(dataobjectBean.address);
                            //打开地图
                            tvaddress.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The toast appears when either coordinate is null.
                                    // Otherwise the map menu is offered.
                                    if (dataobjectBean.longitude == null || dataobjectBean.latitude == null) {
                                        ToastUtil.show("暂无具体地址");
                                    } else {
                                        // The same label strings serve as menu items and as switch
                                        // keys in onItemClick, so renaming a label also requires
                                        // changing its case.
                                        List<String> items = new ArrayList<>();
                                        items.add("高德地图");
                                        items.add("百度地图");
                                        new BottomMenuFra().setItems(items)
                                                .setOnItemClick(new BottomMenuFra.OnItemClick() {
                                                    @Override
                                                    public void onItemClick(int i) {
                                                        switch (items.get(i)) {
                                                            case "高德地图":
                                                                // Gaode navigation receives the raw latitude and
                                                                // longitude strings plus the displayed address as
                                                                // the destination name.
                                                                new MapNavigationUtil(mContext).goToGaodeMap(dataobjectBean.latitude, dataobjectBean.longitude, tvaddress.getText().toString());
                                                                break;
                                                            case "百度地图":
                                                                // The Baidu branch parses the strings into a LatLng
                                                                // and passes it through MapNavigationUtil.GCJ2BD
                                                                // before navigating; the conversion is computed
                                                                // twice, once for each component.
                                                                LatLng latLng = new LatLng (Double.parseDouble(dataobjectBean.latitude), Double.parseDouble(dataobjectBean.longitude));
                                                                new MapNavigationUtil(mContext).goToBaiduMap("" + MapNavigationUtil.GCJ2BD(latLng).latitude, "" + MapNavigationUtil.GCJ2BD(latLng).longitude, tvaddress.getText().toString());
                                                                break;
                                                        }
                                                    }
                                                }).show(getChildFragmentManager(), "Menu");
                                    }
                                }
                            });
                            break;
                    }


                    // Joins the two server fields with one space; days "A" and times "B" display
                    // as "A B".
                    tvtimes.setText(dataobjectBean.days + " " + dataobjectBean.times);
                    tvallprice.setText(dataobjectBean.allprice);
                    // Each time field is set only when non-empty, so an empty value leaves the
                    // layout's default text in place.
                    if (!StringUtil.isEmpty(dataobjectBean.paytime)) {
                        tvpaytime.setText(dataobjectBean.paytime);
                    }
                    if (!StringUtil.isEmpty(dataobjectBean.qxtime)) {
                        tvqxtime.setText(dataobjectBean.qxtime);
                    }
                    if (!StringUtil.isEmpty(dataobjectBean.tksqtime)) {
                        tvtksqtime.setText(dataobjectBean.tksqtime);
                    }
                    if (!StringUtil.isEmpty(dataobjectBean.endtime)) {
                        tvendtime.setText(dataobjectBean.endtime);
                    }
                    if (!StringUtil.isEmpty(dataobjectBean.jdtime)) {
                        tvjdtime.setText(dataobjectBean.jdtime);
                    }

                }
                // Rows are appended and never cleared; orderDetail runs once per view creation
                // from initView, so each order shows its services once.
                if (resultBean.dataList != null) {
                    for (int i = 0; i < resultBean.dataList.size(); i++) {
                        addService(resultBean.dataList.get(i));
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Inflates with a null parent and then attaches the row to llservice, so the row's own layout
     * parameters are not applied from a parent.
     */
    private void addService(DataListBean dataListBean) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_service_order, null);
        TextView tvname, tvbsname, tvmedicinename, tvprice, tvxq;
        tvname = view.findViewById(R.id.tvname);
        tvbsname = view.findViewById(R.id.tvbsname);
        tvmedicinename = view.findViewById(R.id.tvmedicinename);
        tvprice = view.findViewById(R.id.tvprice);
        tvxq = view.findViewById(R.id.tvxq);
        //查看
        tvxq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only bstype "1" and "2" have a detail request; "0", "3" and other values ignore
                // the tap.
                switch (dataListBean.bstype) {
                    case "0":
                        break;
                    case "1":
                        mybarberservicedetail2(dataListBean.bsid);
                        break;
                    case "2":
                        mybarberservicedetail3(dataListBean.bsid);
                        break;
                    case "3":
                        break;
                }
            }
        });
        tvname.setText(dataListBean.name);
        tvbsname.setText(dataListBean.bsname);
        // An empty medicine name is written as "" so the row never shows the layout's placeholder
        // text.
        if (!StringUtil.isEmpty(dataListBean.medicinename)) {
            tvmedicinename.setText(dataListBean.medicinename);
        } else {
            tvmedicinename.setText("");
        }
        tvprice.setText(dataListBean.price);
        // bstype "0" hides the detail button; "1" and "2" hide the medicine name and show the
        // button; "3" hides the name and makes the button INVISIBLE, which keeps its space in the
        // row.
        switch (dataListBean.bstype) {
            case "0":
                tvxq.setVisibility(View.GONE);
                break;
            case "1":
                tvmedicinename.setVisibility(View.GONE);
                tvxq.setVisibility(View.VISIBLE);
                break;
            case "2":
                tvmedicinename.setVisibility(View.GONE);
                tvxq.setVisibility(View.VISIBLE);
                break;
            case "3":
                tvmedicinename.setVisibility(View.GONE);
                tvxq.setVisibility(View.INVISIBLE);
                break;
        }
        llservice.addView(view);
    }

    /**
     * Wraps the single returned object into a one-item list carrying only sname and medicinename,
     * so ServiceDetailFra receives the same list type that mybarberservicedetail3 passes.
     */
    private void mybarberservicedetail2(String bsid) {
        Map<String, Object> map = new HashMap<>();
        // Uses the order's bid as uid, so detailBean must already be loaded, which holds once
        // service rows exist because they are added by the same response.
        map.put("uid", detailBean.bid);
        map.put("bsid", bsid);
        mOkHttpHelper.post_json(getContext(), Url.mybarberservicedetail2, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataobject != null) {
                    DataobjectBean dataobjectBean = resultBean.dataobject;
                    List<DataListBean> dataListBeans = new ArrayList<>();
                    DataListBean d = new DataListBean();
                    d.sname = dataobjectBean.sname;
                    d.medicinename = dataobjectBean.medicinename;
                    dataListBeans.add(d);
                    new ServiceDetailFra().setItems(dataListBeans)
                            .show(getChildFragmentManager(), "Menu");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Unlike mybarberservicedetail2, this variant passes the server's dataList straight to the
     * dialog and shows nothing when dataList is null.
     */
    private void mybarberservicedetail3(String bsid) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", detailBean.bid);
        map.put("bsid", bsid);
        mOkHttpHelper.post_json(getContext(), Url.mybarberservicedetail3, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataList != null) {
                    new ServiceDetailFra().setItems(resultBean.dataList)
                            .show(getChildFragmentManager(), "Menu");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * state "0" accepts the order and "1" refuses it; refusereason is sent in both cases, as an
     * empty string on accept.
     */
    private void memberorderagree(String state, String refusereason) {

        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("ordernum", orderId);
        map.put("refusereason", refusereason);
        map.put("state", state);
        mOkHttpHelper.post_json(getContext(), Url.memberorderagree, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The toast text depends only on the state argument, not on the response body.
                if (state.equals("0")) {
                    ToastUtil.showCustomToast(act, 1, "接单成功！");
                } else {
                    ToastUtil.showCustomToast(act, 1, "拒接成功！");

                }
                // The broadcast type is the one this fragment registered for in initView, so it
                // also reaches onEvent here before finishSelf runs.
                eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onEvent(EventCenter.HcbEvent e) {
        super.onEvent(e);
        // Any EVT_DOORDER sender, including another screen, closes this detail page.
        if (e.type.equals(EventCenter.EventType.EVT_DOORDER)) {
            act.finishSelf();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public String getTitleName() {
        return "订单详情";
    }

    @Override
    public void onClick(View view) {
        // Shared handler for ivPhone, tvJl, tvLeft and tvRight, attached in initView.
        switch (view.getId()) {
            case R.id.ivPhone:
                // Before the detail response arrives userphone is null, so the tap neither shows
                // the notice nor asks for the permission.
                if (userphone != null) {
                    // Shows the permission notice first, then XXPermissions asks for CALL_PHONE;
                    // on grant pmsSuccess dials and on denial a toast is shown.
                    PermissionNoticeUtil.show(getActivity(), Manifest.permission.CALL_PHONE,
                            getResources().getString(R.string.phone_permission_title));
                    XXPermissions.with(getContext()).permission(Manifest.permission.CALL_PHONE)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // A grant callback places the call directly. The userphone
                                    // check is repeated inside pmsSuccess.
                                    pmsSuccess();
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    ToastUtil.show("权限已被拒绝，请手动获取");
                                }
                            });
                }
                break;
            case R.id.tvJl:
                // Guards against taps before the detail response; the chat opens with the order's
                // bid, nickname and icon.
                if (detailBean != null) {
                    RongUtil.startConversation(mContext, detailBean.bid, detailBean.bnickname, detailBean.bicon, null);
                }
                break;
            case R.id.tvLeft:
                // The chosen sentence is sent verbatim as refusereason, so the list order maps
                // directly to the index passed to onItemClick.
                final List<String> reasons = new ArrayList<>();
                reasons.add("您预约的美发师此时已排满哦！");
                reasons.add("美发店无闲置座椅，爆满啦！");
                reasons.add("抱歉美发师临时有事啦！");
                reasons.add("美发店停电、停水了！");
                reasons.add("其它原因，请您联系美发师重新预约！");
                new SingleChooseFra().setItems(reasons)
                        .setOnItemClick(new SingleChooseFra.OnItemClick() {
                            @Override
                            public void onItemClick(int i) {
                                memberorderagree("1", reasons.get(i));
                            }
                        })
                        .show(getActivity().getSupportFragmentManager(), "Menu");
                break;
            case R.id.tvRight:
                memberorderagree("0", "");
                break;
        }
    }

    /**
     * Dials userphone when it is present; otherwise shows a no-phone toast.
     */
    public void pmsSuccess() {
        if (userphone != null) {
            TellUtil.tell(getContext(), userphone);
        } else {
            ToastUtil.show("暂无电话");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results are handed to EasyPermissions, which calls methods annotated with the matching
        // request code, such as requires with 1005.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * With CALL_PHONE already granted it dials through pmsSuccess; otherwise it requests the
     * permission with code 1005, and the annotation re-runs this method once that request is
     * granted.
     */
    @AfterPermissionGranted(1005)
    private void requires() {
        String[] perms = {Manifest.permission.CALL_PHONE};
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            pmsSuccess();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this,
                    getResources().getString(R.string.phone_permission_title),
                    1005, perms);
        }
    }
}
