/*
 * Shows one order's details from the barber's side and lets the barber accept or refuse it, call
 * or chat with the customer, and open the details of each booked service. onCreateView binds the
 * views with ButterKnife and calls initView, which reads the "orderNum" argument and starts
 * orderDetail. The detail response fills every field, and the order state decides which time rows,
 * reason rows and the accept/refuse bar are shown; each entry in its dataList becomes one row
 * through addService. That response also stores detailBean and userphone, which the click handlers
 * read later. Accepting or refusing goes through memberorderagree, which on success broadcasts
 * EVT_DOORDER and calls act.finishSelf(); onEvent also calls it when that event arrives.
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
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.TellUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.utils.PermissionNoticeUtil;
import com.dorrivik.jiujian.view.BottomMenuFra;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 美发师订单详情
 */
public class MfsOrderDetailFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.ivusericon)
    CircleImageView ivusericon;
    @BindView(R.id.tvordernum)
    TextView tvordernum;
    @BindView(R.id.tvdkmoney)
    TextView tvdkmoney;
    @BindView(R.id.tvadtime)
    TextView tvadtime;
    @BindView(R.id.tvusername)
    TextView tvusername;
    @BindView(R.id.tvuserphone)
    TextView tvuserphone;
    @BindView(R.id.tvaddress)
    TextView tvaddress;
    @BindView(R.id.tvtimes)
    TextView tvtimes;
    @BindView(R.id.llservice)
    LinearLayout llservice;
    @BindView(R.id.tvallprice)
    TextView tvallprice;
    @BindView(R.id.tvpaytime)
    TextView tvpaytime;
    @BindView(R.id.tvqxtime)
    TextView tvqxtime;
    @BindView(R.id.tvtksqtime)
    TextView tvtksqtime;
    @BindView(R.id.tvendtime)
    TextView tvendtime;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    /**
     * Row for the deduction amount and points. It is hidden when dkmoney is empty or exactly "0".
     */
    @BindView(R.id.llDk)
    LinearLayout llDk;
    @BindView(R.id.tvPoints)
    TextView tvPoints;
    /**
     * Bar holding tvLeft (refuse) and tvRight (accept). initView hides it, and only state "1" with
     * userType "1" shows it again.
     */
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    /**
     * tvReason and its label tvReasonShow are filled only for states "4" and "5" (refund reason)
     * and "7" (cancel reason).
     */
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvReasonShow)
    TextView tvReasonShow;
    @BindView(R.id.tvStateTop)
    TextView tvStateTop;
    @BindView(R.id.tvJl)
    TextView tvJl;
    @BindView(R.id.tvtimeshow)
    TextView tvtimeshow;
    @BindView(R.id.tvaddressshow)
    TextView tvaddressshow;
    @BindView(R.id.ivPhone)
    ImageView ivPhone;
    /**
     * The cancel, refund-request and end time rows are hidden or shown by the state switch in
     * orderDetail. Their text is set separately, and only when the value is non-empty.
     */
    @BindView(R.id.llqxtime)
    LinearLayout llqxtime;
    @BindView(R.id.lltksqtime)
    LinearLayout lltksqtime;
    @BindView(R.id.llendtime)
    LinearLayout llendtime;
    @BindView(R.id.tvsnickname)
    TextView tvsnickname;
    @BindView(R.id.tvsnicknameShow)
    TextView tvsnicknameShow;
    @BindView(R.id.llPayTime)
    LinearLayout llPayTime;
    @BindView(R.id.tvjdtime)
    TextView tvjdtime;
    @BindView(R.id.llJdTime)
    LinearLayout llJdTime;
    /**
     * Handle returned by ButterKnife.bind. onDestroyView uses it to release the bound views.
     */
    Unbinder unbinder;
    /**
     * Taken from the "orderNum" argument and sent as "ordernum" in both the detail request and the
     * accept/refuse request.
     */
    private String orderId;
    /**
     * Stays null until the detail response arrives. While it is null, the phone icon does nothing.
     */
    private String userphone;
    DataobjectBean detailBean;

    @Override
    public String getTitleName() {
        // Text shown in the title bar supplied by TitleFragment.
        return "订单详情";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fra_order_detail_mfs, container, false);
        // Binding has to come before initView, because initView reads the bound views straight
        // away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }


    private void initView() {
        // The bar starts hidden so no accept/refuse button can be tapped before the response shows
        // that the order is waiting to be accepted.
        llBottom.setVisibility(View.GONE);
        // With this registration, onEvent closes the screen whenever EVT_DOORDER is sent,
        // including the broadcast from memberorderagree.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_DOORDER);
        Bundle arguments = getArguments();
        // The fragment expects to be created with an arguments Bundle holding "orderNum". That
        // value is the only key used for every request here.
        orderId = arguments.getString("orderNum");
        tvJl.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        ivPhone.setOnClickListener(this);
        orderDetail();
    }

    /**
     * Posts {"ordernum": orderId} to getbarberorderdetail. onSuccess handles dataobject and
     * dataList separately, so a response with only one of them still fills its part. onError is
     * empty, so a failed request leaves the screen as initView left it, with the bar hidden.
     */
    private void orderDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("ordernum", orderId);
        mOkHttpHelper.post_json(getContext(), Url.getbarberorderdetail, map,
                new SpotsCallBack<ResultBean>(mContext) {

                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        if (resultBean.dataobject != null) {
                            DataobjectBean dataobject = resultBean.dataobject;
                            // The whole order is kept for the chat button (uid) and for the
                            // service-detail requests, which read bid from it. It stays null until
                            // this response arrives, so tvJl checks it first.
                            detailBean = dataobject;
                            // Only an empty string or the exact text "0" hides the row. For
                            // example "0" hides it, while "5" shows the amount "5" and the points
                            // value next to it.
                            if (StringUtil.isEmpty(dataobject.dkmoney) || dataobject.dkmoney.equals("0")) {
                                llDk.setVisibility(View.GONE);
                            } else {
                                llDk.setVisibility(View.VISIBLE);
                                tvdkmoney.setText(dataobject.dkmoney);
                                tvPoints.setText(dataobject.points);
                            }
                            // Each case only hides or shows the rows it names; any row it doesn't
                            // name keeps its layout visibility. For example, state "2" hides the
                            // end, cancel and refund-request rows but leaves the pay and accept
                            // time rows as laid out. A state outside "0" to "8" matches no case
                            // and changes nothing.
                            switch (dataobject.state) {
                                case "0":
                                    tvStateTop.setText("待付款");
                                    llPayTime.setVisibility(View.GONE);
                                    llendtime.setVisibility(View.GONE);
                                    llqxtime.setVisibility(View.GONE);
                                    lltksqtime.setVisibility(View.GONE);
                                    llJdTime.setVisibility(View.GONE);
                                    break;
                                case "1":
                                    tvStateTop.setText("待接单");
                                    // userType comes from the parent fragment. Only the value "1"
                                    // makes the accept/refuse bar appear for a waiting order.
                                    if (userType.equals("1")){
                                        llBottom.setVisibility(View.VISIBLE);
                                    }
                                    llendtime.setVisibility(View.GONE);
                                    llqxtime.setVisibility(View.GONE);
                                    lltksqtime.setVisibility(View.GONE);
                                    llJdTime.setVisibility(View.GONE);
                                    break;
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
                                case "4":
                                    // Refund in progress: the refund-request time row is shown,
                                    // and the reason is read from detailBean, which is the same
                                    // object as dataobject here.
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
                                // Completed orders keep the end time row, while the cancel and
                                // refund-request rows are hidden.
                                case "6":
                                    tvStateTop.setText("已完成");
                                    llBottom.setVisibility(View.GONE);
                                    llqxtime.setVisibility(View.GONE);
                                    lltksqtime.setVisibility(View.GONE);
                                    break;
                                // Cancelled orders explicitly show the cancel time row and switch
                                // the reason label to the cancellation reason taken from
                                // cancelreason.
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
                                case "8":
                                    tvStateTop.setText("拒绝接单");
                                    llBottom.setVisibility(View.GONE);
                                    llendtime.setVisibility(View.GONE);
                                    lltksqtime.setVisibility(View.GONE);
                                    llqxtime.setVisibility(View.GONE);
                                    llJdTime.setVisibility(View.GONE);
                                    break;
                            }
                            // The phone number is kept so the phone icon and pmsSuccess can dial
                            // it later.
                            userphone = dataobject.userphone;
                            tvordernum.setText(dataobject.ordernum);
                            tvadtime.setText(dataobject.adtime);
                            tvusername.setText(dataobject.username);
                            tvuserphone.setText(dataobject.userphone);
                            PicassoUtil.setImag(mContext, dataobject.usericon, ivusericon);
                            // The nickname label and value are shown or hidden together, so a
                            // missing nickname leaves no empty label behind.
                            if (!StringUtil.isEmpty(dataobject.snickname)) {
                                tvsnicknameShow.setVisibility(View.VISIBLE);
                                tvsnickname.setVisibility(View.VISIBLE);
                                tvsnickname.setText(dataobject.snickname);
                            } else {
                                tvsnicknameShow.setVisibility(View.GONE);
                                tvsnickname.setVisibility(View.GONE);
                            }
                            // Type "0" shows saddress under the layout's own labels. Type "1"
                            // renames the address and time labels and makes the address tappable
                            // for navigation. Any other type leaves the address text unset.
                            switch (dataobject.type) {
                                case "0":
                                    tvaddress.setText(dataobject.saddress);
                                    break;
                                case "1":
                                    tvaddressshow.setText("上门地址");
                                    tvtimeshow.setText("上门时间");
                                    tvaddress.setText(dataobject.address);
                                    tvaddress.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The toast shows when either coordinate is missing or empty.
                                            // Otherwise the map menu opens.
                                            if (StringUtil.isEmpty(dataobject.longitude) || StringUtil.isEmpty(dataobject.latitude)) {
                                                ToastUtil.show("暂无具体地址");
                                            } else {
                                                // The switch below matches on these exact strings,
                                                // so a menu text changed here must be changed in its
                                                // case label too.
                                                List<String> items = new ArrayList<>();
                                                items.add("高德地图");
                                                items.add("百度地图");
                                                new BottomMenuFra().setItems(items).setOnItemClick(new BottomMenuFra.OnItemClick() {
                                                    @Override
                                                    public void onItemClick(int postion) {
                                                        switch (items.get(postion)) {
                                                            case "高德地图":
                                                                // The first app receives the stored latitude and
                                                                // longitude strings as they are, with the shown
                                                                // address text as the destination name.
                                                                new MapNavigationUtil(mContext).goToGaodeMap(dataobject.latitude, dataobject.longitude, tvaddress.getText().toString());
                                                                break;
                                                            case "百度地图":
                                                                // Both coordinates must parse as decimal numbers
                                                                // here. GCJ2BD is applied to the same point twice,
                                                                // once for each coordinate passed to the second app.
                                                                LatLng sourceLatLng = new LatLng(Double.parseDouble(dataobject.latitude), Double.parseDouble(dataobject.longitude));
                                                                new MapNavigationUtil(mContext).goToBaiduMap(MapNavigationUtil.GCJ2BD(sourceLatLng).latitude + "", MapNavigationUtil.GCJ2BD(sourceLatLng).longitude + "", tvaddress.getText().toString());
                                                                break;
                                                        }
                                                    }
                                                }).show(getChildFragmentManager(), "Menu");
                                            }
                                        }
                                    });
                                    break;
                            }
                            // Date and time parts are joined with one space, so a days value of
                            // "A" and a times value of "B" display as "A B".
                            tvtimes.setText(dataobject.days + " " + dataobject.times);
                            tvallprice.setText(dataobject.allprice);
                            // Each time field is written only when it is non-empty, so an empty
                            // value keeps the layout's text. Whether the row is visible at all is
                            // decided by the state switch above.
                            if (!StringUtil.isEmpty(dataobject.paytime)) {
                                tvpaytime.setText(dataobject.paytime);
                            }
                            if (!StringUtil.isEmpty(dataobject.qxtime)) {
                                tvqxtime.setText(dataobject.qxtime);
                            }
                            if (!StringUtil.isEmpty(dataobject.tksqtime)) {
                                tvtksqtime.setText(dataobject.tksqtime);
                            }
                            if (!StringUtil.isEmpty(dataobject.endtime)) {
                                tvendtime.setText(dataobject.endtime);
                            }
                            if (!StringUtil.isEmpty(dataobject.jdtime)) {
                                tvjdtime.setText(dataobject.jdtime);
                            }
                        }
                        // Each service is appended to llservice. orderDetail runs once per view
                        // creation from initView, so the rows are not duplicated.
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
     * Inflates item_service_order with no parent, so llservice applies its default layout params
     * when the row is added. The details button opens a different request depending on bstype.
     */
    private void addService(DataListBean dataList) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_service_order, null);
        TextView tvname = (TextView) view.findViewById(R.id.tvname);
        TextView tvbsname = (TextView) view.findViewById(R.id.tvbsname);
        TextView tvmedicinename = (TextView) view.findViewById(R.id.tvmedicinename);
        TextView tvprice = (TextView) view.findViewById(R.id.tvprice);
        TextView tvxq = (TextView) view.findViewById(R.id.tvxq);
        tvxq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // bstype "1" and "2" each open their own detail request. Other values do nothing,
                // which matches the switch below, where the button is hidden for "0" and invisible
                // for "3".
                switch (dataList.bstype) {
                    case "1":
                        mybarberservicedetail2(dataList.bsid);
                        break;
                    case "2":
                        mybarberservicedetail3(dataList.bsid);
                        break;
                }
            }
        });
        tvname.setText(dataList.name);
        tvbsname.setText(dataList.bsname);
        // An empty medicine name is set to "" so the row never keeps any text from the item
        // layout.
        if (!StringUtil.isEmpty(dataList.medicinename)) {
            tvmedicinename.setText(dataList.medicinename);
        } else {
            tvmedicinename.setText("");
        }
        tvprice.setText(dataList.price);
        // bstype "0" keeps the medicine name and hides the details button. "1" and "2" hide the
        // medicine name and show the button. "3" hides the medicine name and makes the button
        // INVISIBLE, so it still takes up its space in the row.
        switch (dataList.bstype) {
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
     * Sends detailBean.bid as "uid" with the service id. The single dataobject answer is wrapped
     * into a one-item list holding sname and medicinename, so the same ServiceDetailFra dialog
     * used by mybarberservicedetail3 can show it.
     */
    private void mybarberservicedetail2(String id) {
        //根据服务id得到详情数据
        Map<String, Object> map = new HashMap<>();
        map.put("uid", detailBean.bid);
        map.put("bsid", id);
        mOkHttpHelper.post_json(getContext(), Url.mybarberservicedetail2, map, new SpotsCallBack<ResultBean>(getContext()) {


            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataobject != null) {
                    DataobjectBean dataobject = resultBean.dataobject;
                    List<DataListBean> dataList = new ArrayList<>();
                    DataListBean item = new DataListBean();
                    item.sname = dataobject.sname;
                    item.medicinename = dataobject.medicinename;
                    dataList.add(item);
                    new ServiceDetailFra().setItems(dataList).show(getChildFragmentManager(), "Menu");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Same request shape as mybarberservicedetail2, but this endpoint answers with a dataList,
     * which goes to the dialog unchanged.
     */
    private void mybarberservicedetail3(String id) {
        //根据服务id得到详情数据
        Map<String, Object> map = new HashMap<>();
        map.put("uid", detailBean.bid);
        map.put("bsid", id);
        mOkHttpHelper.post_json(getContext(), Url.mybarberservicedetail3, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataList != null) {
                    new ServiceDetailFra().setItems(resultBean.dataList).show(getChildFragmentManager(), "Menu");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * state "0" accepts and is sent with an empty refusereason. "1" refuses and carries the reason
     * text the barber picked. uid is the logged-in userId from the parent fragment, and the order
     * is identified by orderId.
     */
    private void memberorderagree(final String state, String refusereason) {
        //0同意 1 拒绝
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("ordernum", orderId);
        map.put("refusereason", refusereason);
        map.put("state", state);
        mOkHttpHelper.post_json(getContext(), Url.memberorderagree, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // On success the toast text depends on the state sent. The event is then broadcast
                // so screens registered for EVT_DOORDER are told, and the screen closes.
                if (state.equals("0")) {
                    ToastUtil.showCustomToast(act, 1, "接单成功！");
                } else {
                    ToastUtil.showCustomToast(act, 1, "拒接成功！");
                }
                eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * super runs first so the parent's handling still happens. Only EVT_DOORDER closes this
     * screen.
     */
    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        super.onEvent(event);
        if (event.type.equals(EventCenter.EventType.EVT_DOORDER)) {
            act.finishSelf();
        }
    }
    /**
     * Unbinding after super releases the view references that ButterKnife bound in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    /**
     * Handles the four views registered in initView: the phone icon, the chat button and the two
     * buttons of the accept/refuse bar.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivPhone:
                // An explanation for the CALL_PHONE permission is shown through
                // PermissionNoticeUtil before XXPermissions requests it. When it is granted,
                // pmsSuccess dials; when it is denied, a toast asks the user to grant it by hand.
                if (userphone != null) {
                    PermissionNoticeUtil.show(getActivity(), Manifest.permission.CALL_PHONE,getResources().getString(R.string.phone_permission_title));
                    XXPermissions.with(getContext()).permission(Manifest.permission.CALL_PHONE).request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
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
                if (detailBean != null) { // the barber chats with the member who booked
                    RongUtil.startConversation(mContext, detailBean.uid, detailBean.username, detailBean.usericon, null);
                }
                break;
            case R.id.tvLeft:
                // Five fixed refusal reasons. The chosen text is sent word for word as
                // refusereason, with state "1".
                final List<String> items = new ArrayList<>();
                items.add("您预约的美发师此时已排满哦！");
                items.add("美发店无闲置座椅，爆满啦！");
                items.add("抱歉美发师临时有事啦！");
                items.add("美发店停电、停水了！");
                items.add("其它原因，请您联系美发师重新预约！");
                new SingleChooseFra().setItems(items).setOnItemClick(new SingleChooseFra.OnItemClick() {
                    @Override
                    public void onItemClick(int postion) {
                        memberorderagree("1", items.get(postion));
                    }
                }).show(getActivity().getSupportFragmentManager(), "Menu");
                break;
            case R.id.tvRight:
                // Accepting sends state "0" with an empty reason.
                memberorderagree("0", "");
                break;
        }
    }

    /**
     * Dials userphone through TellUtil, or shows a toast when no number has arrived yet. It is
     * called from the XXPermissions grant callback and from requiresPermission.
     */
    public void pmsSuccess() {
        //单个权限允许
        if (userphone != null) {
            TellUtil.tell(getContext(), userphone);
        } else {
            ToastUtil.show("暂无电话");
        }
    }
    /**
     * 调用系统电话权限
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passing results on to EasyPermissions lets it call the method marked
        // @AfterPermissionGranted(1005) once request 1005 is granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * If CALL_PHONE is already held it dials at once. Otherwise it requests the permission with
     * code 1005; after a grant, EasyPermissions runs this method again, and it then finds the
     * permission and dials.
     */
    @AfterPermissionGranted(1005)
    private void requiresPermission() {
        String[] permissions = {Manifest.permission.CALL_PHONE};
        if (EasyPermissions.hasPermissions(mContext, permissions)) {
            // Already have permission, do the thing
            pmsSuccess();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.phone_permission_title), 1005, permissions);
        }
    }
}
