/*
 * Shows one order's details to the member who placed it and offers the actions that fit the
 * order's current state. initView registers for the order-changed event, reads the order number
 * from the arguments and fetches the detail. The success callback stores the bean in detailBean,
 * fills the header, time and price rows, sets the bottom button labels by state, and appends one
 * row per service item. A tap on either bottom button is routed by the button's displayed label
 * through onClickEvent, which starts the payment, evaluation, cancel, refund or confirm flow.
 * Cancel, refund and confirm post to the server, broadcast EVT_DOORDER and close the page.
 */
package com.dorrivik.jiujian.ui.fragment.order;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.DataobjectBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.biz.EventCenter;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.rong.RongUtil;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.dialog.ServiceDetailFra;
import com.dorrivik.jiujian.ui.fragment.dialog.SingleChooseFra;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.PermissionNoticeUtil;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.TellUtil;
import com.dorrivik.jiujian.utils.TimeUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.view.NormalDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * Implements the click listener so that both bottom buttons and the phone icon end in the same
 * onClick.
 */
public class OrderDetailFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.ivbicon)
    CircleImageView ivbicon;
    @BindView(R.id.tvbtechnical)
    TextView tvbtechnical;
    @BindView(R.id.ivPhone)
    ImageView ivPhone;
    @BindView(R.id.tvbphone)
    TextView tvbphone;
    @BindView(R.id.tvaddressshow)
    TextView tvaddressshow;
    @BindView(R.id.tvaddress)
    TextView tvaddress;
    @BindView(R.id.tvtimeshow)
    TextView tvtimeshow;
    @BindView(R.id.tvadtime)
    TextView tvadtime;
    @BindView(R.id.tvsnickname)
    TextView tvsnickname;
    @BindView(R.id.tvsnicknameShow)
    TextView tvsnicknameShow;
    @BindView(R.id.llservice)
    LinearLayout llservice;
    @BindView(R.id.tvordernum)
    TextView tvordernum;
    @BindView(R.id.tvtimes)
    TextView tvtimes;
    @BindView(R.id.tvallprice)
    TextView tvallprice;
    @BindView(R.id.tvStateTop)
    TextView tvStateTop;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    /**
     * Order number read from the "orderNum" argument; it is sent as ordernum in the order requests
     * and passed on to the payment and evaluation screens.
     */
    private String orderId;
    /**
     * Both are filled from the detail response: payMoney is the order total handed to the payment
     * screen and bphone is the technician's phone number. They stay null until the detail request
     * succeeds, which is why the phone click checks bphone first.
     */
    private String payMoney,bphone;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvReasonShow)
    TextView tvReasonShow;
    @BindView(R.id.llPayTime)
    LinearLayout llPayTime;
    @BindView(R.id.tvpaytime)
    TextView tvpaytime;
    @BindView(R.id.llqxtime)
    LinearLayout llqxtime;
    @BindView(R.id.tvqxtime)
    TextView tvqxtime;
    @BindView(R.id.lltksqtime)
    LinearLayout lltksqtime;
    @BindView(R.id.tvtksqtime)
    TextView tvtksqtime;
    @BindView(R.id.llendtime)
    LinearLayout llendtime;
    @BindView(R.id.tvendtime)
    TextView tvendtime;
    @BindView(R.id.tvjdtime)
    TextView tvjdtime;
    @BindView(R.id.llJdTime)
    LinearLayout llJdTime;
    @BindView(R.id.tvdkmoney)
    TextView tvdkmoney;
    @BindView(R.id.tvPoints)
    TextView tvPoints;
    @BindView(R.id.llDk)
    LinearLayout llDk;
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView unbinds it.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_order_detail,container,false);
        // Binding must happen before initView, because initView and the request callbacks write to
        // the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // With this registration, an EVT_DOORDER broadcast closes the page in onEvent, including
        // the one this page sends after a cancel, refund or confirm.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_DOORDER);
        // The fragment must be started with an arguments bundle that holds the order number under
        // the key "orderNum".
        orderId = getArguments().getString("orderNum");
        tvLeft.setOnClickListener(this);
        // Unlike tvLeft, these two listeners are lambdas that call onClick with the same view, so
        // all three taps still go through the id switch in onClick.
        tvRight.setOnClickListener(v -> onClick(tvRight));
        ivPhone.setOnClickListener(v->onClick(ivPhone));
        // Fetches the detail once. The labels set in its response decide what the bottom buttons
        // do.
        orderDetail();


    }

    /**
     * Posts the order number and, on success, renders the whole page from one ResultBean:
     * dataobject carries the order header and dataList carries the service lines.
     */
    private void orderDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("ordernum", orderId);
        mOkHttpHelper.post_json(getContext(), Url.getmemberorderdetail, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataobject!=null){
                    DataobjectBean data = resultBean.dataobject;
                    // Kept in detailBean for the later click handlers: evaluation, refund timing,
                    // chat and the service detail requests.
                    detailBean = data;
                    bphone = data.bphone;
                    payMoney = data.allprice;

                    // An empty deduction amount, or the exact string "0", hides the deduction row.
                    // A value such as "0.00" is not equal to "0", so it shows the row.
                    if (StringUtil.isEmpty(data.dkmoney) || data.dkmoney.equals("0")){
                        llDk.setVisibility(View.GONE);
                    }else {
                        llDk.setVisibility(View.VISIBLE);
                        tvdkmoney.setText(data.dkmoney);
                        tvPoints.setText(data.points);
                    }

                    // Each state sets the status caption, the bottom button labels and which time
                    // rows are hidden. The labels also act as commands, because onClickEvent
                    // matches the tapped button's text, so a caption written here must match a
                    // case there. A row this switch does not touch keeps its layout visibility.
                    switch (data.state){
                        // Awaiting payment: the right button pays, the left one cancels, and every
                        // time row is hidden.
                        case "0":
                            tvStateTop.setText("待付款");
                            tvRight.setText("立即支付");
                            tvLeft.setText("取消订单");
                            llPayTime.setVisibility(View.GONE);
                            llendtime.setVisibility(View.GONE);
                            llqxtime.setVisibility(View.GONE);
                            lltksqtime.setVisibility(View.GONE);
                            llJdTime.setVisibility(View.GONE);
                            break;
                        // Awaiting acceptance: only the left button is shown, and it is labelled
                        // for a refund.
                        case "1":
                            tvStateTop.setText("待接单");
                            llBottom.setVisibility(View.VISIBLE);
                            tvRight.setVisibility(View.GONE);
                            tvLeft.setText("退款");
                            llendtime.setVisibility(View.GONE);
                            llqxtime.setVisibility(View.GONE);
                            lltksqtime.setVisibility(View.GONE);
                            llJdTime.setVisibility(View.GONE);
                            break;
                        // Awaiting confirmation: refund on the left, confirm on the right. The
                        // accept-time row stays, and the refund path times its 10-minute rule from
                        // jdtime.
                        case "2":
                            tvStateTop.setText("待确认");
                            llBottom.setVisibility(View.VISIBLE);
                            tvLeft.setText("退款");
                            tvRight.setText("确认");
                            llendtime.setVisibility(View.GONE);
                            llqxtime.setVisibility(View.GONE);
                            lltksqtime.setVisibility(View.GONE);
                            break;
                        // Awaiting evaluation: only the right button is shown, and it opens the
                        // evaluation page.
                        case "3":
                            tvStateTop.setText("待评价");
                            llBottom.setVisibility(View.VISIBLE);
                            tvLeft.setVisibility(View.GONE);
                            tvRight.setText("去评价");
                            llendtime.setVisibility(View.GONE);
                            llqxtime.setVisibility(View.GONE);
                            lltksqtime.setVisibility(View.GONE);
                            break;
                        // Refund in progress: no buttons. The refund-request time row is shown,
                        // and the reason row shows backreason under the refund caption.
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
                        // Refunded: no buttons. The refund reason is shown under the refund
                        // caption.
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
                        // Completed: no buttons, and the end-time row stays.
                        case "6":
                            tvStateTop.setText("已完成");
                            llBottom.setVisibility(View.GONE);
                            llqxtime.setVisibility(View.GONE);
                            lltksqtime.setVisibility(View.GONE);
                            break;
                        // Cancelled: no buttons. Only the cancel-time row is forced visible, and
                        // the reason row shows cancelreason under the cancel caption.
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
                        // Rejected: no buttons, and most of the time rows are hidden.
                        case "8":
                            tvStateTop.setText("拒绝接单");
                            llBottom.setVisibility(View.GONE);
                            llendtime.setVisibility(View.GONE);
                            lltksqtime.setVisibility(View.GONE);
                            llqxtime.setVisibility(View.GONE);
                            llJdTime.setVisibility(View.GONE);
                            break;
                        // An unknown state leaves the caption, buttons and rows as inflated.
                        default:
                            break;

                    }

                    payMoney = data.allprice;
                    tvordernum.setText(data.ordernum);
                    tvadtime.setText(data.adtime);
                    tvbtechnical.setText(data.bnickname);
                    tvbphone.setText(data.bphone);
                    PicassoUtil.setImag(mContext, data.bicon, ivbicon);
                    // Type "0" shows the shop address under the layout's own captions. Type "1"
                    // relabels the address and time captions for a home visit and shows the
                    // member's address. Any other type leaves the address row unset.
                    switch (data.type){
                        case "0":
                            tvaddress.setText(data.saddress);
                            break;
                        case "1":
                            tvaddressshow.setText("上门地址");
                            tvtimeshow.setText("上门时间");
                            tvaddress.setText(data.address);
                            break;
                    }
                    
                    // The name row and its caption are hidden or shown together, depending on
                    // whether snickname came back.
                    if (StringUtil.isEmpty(data.snickname)){
                        tvsnicknameShow.setVisibility(View.GONE);
                        tvsnickname.setVisibility(View.GONE);
                    }else {
                        tvsnicknameShow.setVisibility(View.VISIBLE);
                        tvsnickname.setVisibility(View.VISIBLE);
                        tvsnickname.setText(data.snickname);
                    }
                    
                    // The day and the time slot are joined with a single space, so days "A" and
                    // times "B" show as "A B".
                    tvtimes.setText(data.days+" "+data.times);
                    tvallprice.setText(data.allprice);

                    // Each time value is written only when present; otherwise the TextView keeps
                    // its current text. Row visibility was already settled by the state switch
                    // above.
                    if (!StringUtil.isEmpty(data.paytime)){
                        tvpaytime.setText(data.paytime);
                    }
                    if (!StringUtil.isEmpty(data.qxtime)){
                        tvqxtime.setText(data.qxtime);
                    }
                    if (!StringUtil.isEmpty(data.tksqtime)){
                        tvtksqtime.setText(data.tksqtime);
                    }
                    if (!StringUtil.isEmpty(data.endtime)){
                        tvendtime.setText(data.endtime);
                    }
                    if (!StringUtil.isEmpty(data.jdtime)){
                        tvjdtime.setText(data.jdtime);
                    }
                }

                // Service lines are appended in response order, whether or not dataobject was
                // present.
                if (resultBean.dataList!=null){
                    for (int i = 0; i < resultBean.dataList.size(); i++) {
                        addService(resultBean.dataList.get(i));
                    }
                }
            }

            // This override does nothing, so a failed load leaves the page unfilled.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Inflates one service row, fills it from the item and appends it to llservice. bstype decides
     * both what the detail link does and which fields are shown.
     */
    private void addService(DataListBean dataListBean) {
        // Inflated without a parent, so the root's layout attributes are not applied; llservice
        // supplies default params in addView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_service_order, null);
        TextView tvName = view.findViewById(R.id.tvname);
        TextView tvBsName = view.findViewById(R.id.tvbsname);
        TextView tvMedicineName = view.findViewById(R.id.tvmedicinename);
        TextView tvPrice = view.findViewById(R.id.tvprice);
        TextView tvXq = view.findViewById(R.id.tvxq);
        // The detail link asks the server about this item: bstype "1" fetches a single object and
        // "2" fetches a list. Tapping the link for any other type does nothing.
        tvXq.setOnClickListener(v->{
            switch (dataListBean.bstype){
                case "1":
                    mybarberservicedetail2(dataListBean.bsid);

                    break;
                case "2":
                    mybarberservicedetail3(dataListBean.bsid);
                    break;

            }
        });
        tvName.setText(dataListBean.name);
        tvBsName.setText(dataListBean.bsname);
        // Set to empty text explicitly, so that an empty or null medicine name shows as blank.
        if (!StringUtil.isEmpty(dataListBean.medicinename)){
            tvMedicineName.setText(dataListBean.medicinename);
        }else {
            tvMedicineName.setText("");
        }

        tvPrice.setText(dataListBean.price);

        // Type "0" hides the detail link. Type "1" has no break and falls into "2", so both hide
        // the medicine name and show the link. Type "3" hides the medicine name and makes the link
        // invisible while keeping its space.
        switch (dataListBean.bstype){

            case "0":
                tvXq.setVisibility(View.GONE);
                break;
            case "1":
                tvMedicineName.setVisibility(View.GONE);

            case "2":
                tvMedicineName.setVisibility(View.GONE);

                tvXq.setVisibility(View.VISIBLE);
                break;
            case "3":
                tvMedicineName.setVisibility(View.GONE);

                tvXq.setVisibility(View.INVISIBLE);
                break;
        }


        // Rows accumulate in llservice, so calling this again for the same data would list the
        // services twice.
        llservice.addView(view);
    }

    /**
     * Requests detail for a bstype "1" item, keyed by the technician id from detailBean and the
     * item id, and shows the result in a ServiceDetailFra dialog. Because the dialog takes a list,
     * the single returned object is wrapped in a one-element list, with only sname and
     * medicinename copied over.
     */
    private void mybarberservicedetail2(String bsid) {
        Map<String,Object> map = new HashMap<>();
        map.put("uid",detailBean.bid);
        map.put("bsid",bsid);
        mOkHttpHelper.post_json(getContext(), Url.mybarberservicedetail2, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataobject!=null){
                    DataobjectBean dataobjectBean = resultBean.dataobject;
                    List<DataListBean> dataListBeans = new ArrayList<>();
                    DataListBean dataListBean = new DataListBean();
                    dataListBean.sname = dataobjectBean.sname;
                    dataListBean.medicinename = dataobjectBean.medicinename;
                    dataListBeans.add(dataListBean);
                    new ServiceDetailFra().setItems(dataListBeans).show(getChildFragmentManager(),"Menu");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
    /**
     * Works like mybarberservicedetail2 but for bstype "2", and hands the response list straight
     * to the dialog. A response without dataList shows nothing.
     */
    private void mybarberservicedetail3(String bsid) {
        Map<String,Object> map = new HashMap<>();
        map.put("uid",detailBean.bid);
        map.put("bsid",bsid);
        mOkHttpHelper.post_json(getContext(), Url.mybarberservicedetail3, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataList!=null){
                    new ServiceDetailFra().setItems(resultBean.dataList).show(getChildFragmentManager(),"Menu");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Cancels the order with the chosen reason text. On success it shows a toast, broadcasts
     * EVT_DOORDER and closes this page.
     */
    private void memberordercancel(String cancelreason) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("ordernum", orderId);
        map.put("cancelreason", cancelreason);
        mOkHttpHelper.post_json(getContext(), Url.memberordercancel, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("订单已取消");
                // This page is registered for the same event, so onEvent also reaches finishSelf.
                eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Requests a refund with the chosen reason. On success it broadcasts EVT_DOORDER and closes
     * the page, without a toast.
     */
    private void memberorderback(String backreason) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("ordernum", orderId);
        map.put("backreason", backreason);
        mOkHttpHelper.post_json(getContext(), Url.memberorderback, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Confirms that the service is done for the given order number, then broadcasts EVT_DOORDER,
     * shows a success toast and closes the page.
     */
    private void memberorderconfirm(String ordernum) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("ordernum", ordernum);
        mOkHttpHelper.post_json(getContext(), Url.memberorderconfirm, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
                ToastUtil.showCustomToast(act, 1, "订单确认成功！");
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Dispatches on the label text of the tapped bottom button, which orderDetail set from the
     * order state. A label with no case here does nothing.
     */
    private void onClickEvent(String str) {
        Bundle bundle = new Bundle();
        // Every target screen receives the order number under "orderId". The payment screen also
        // gets it under "orderNum".
        bundle.putString("orderId",orderId);
        switch (str){
            case "取消订单":
                List<String> cancelItems = new ArrayList<>();
                cancelItems.add("美发师订单堆积");
                cancelItems.add("美发店无闲置座椅，爆满啦！");
                cancelItems.add("美发师用餐时间！");
                cancelItems.add("美发师临时有事啦！");
                cancelItems.add("美发店停电、停水了！");
                cancelItems.add("本人临时有事！");
                cancelItems.add("堵车，不能及时到达！");
                cancelItems.add("其它原因");
                // The chosen position indexes back into cancelItems, so the reason sent is exactly
                // the text that was displayed.
                new SingleChooseFra().setItems(cancelItems).setOnItemClick(position -> {
                    memberordercancel(cancelItems.get(position));
                }).show(getActivity().getSupportFragmentManager(),"Menu");
                break;
            // Payment uses the total saved from the detail response.
            case "立即支付":
                bundle.putString("money",payMoney);
                bundle.putString("orderNum",orderId);
                ActivitySwitcher.startFragment(getActivity(), PayOrderFra.class, bundle);
                break;
            // The evaluation screen also receives the technician's avatar and nickname from
            // detailBean.
            case "去评价":
                bundle.putString("orderId",orderId);
                bundle.putString("bicon",detailBean.bicon);
                bundle.putString("bnickname",detailBean.bnickname);
                ActivitySwitcher.startFragment(getActivity(), EvaluateOrderFra.class, bundle);
                break;
            // Only the awaiting-confirmation state is timed; every other state goes straight to
            // the reason picker.
            case "退款":
                if (detailBean.state.equals("2")){
                    try {
                        Log.e("time", "currentTime"+ System.currentTimeMillis()/1000);
                        Log.e("time", "jdTime"+ Long.parseLong(TimeUtil.dateToStamp(detailBean.jdtime))/1000);

                        // Both times are reduced to whole seconds before subtracting, and the
                        // stamp string from TimeUtil.dateToStamp is parsed as milliseconds.
                        // Example: acceptance 900 seconds ago gives 900 > 600, so the penalty
                        // warning appears first, and only its right button leads on to the picker.
                        // At 300 seconds the picker opens directly.
                        if (System.currentTimeMillis()/1000-Long.parseLong(TimeUtil.dateToStamp(detailBean.jdtime))/1000>10*60L){
                            new NormalDialog(mContext, "您预约的订单已经超过10分钟，取消订单将扣除订单金额5%的违约金，您确定取消订单吗?",
                                    "取消", "确定", false).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                @Override
                                public void OnLeftClick() {

                                }

                                @Override
                                public void OnRightClick() {
                                    showTkDialog();
                                }
                            }).show();
                        }else {
                            showTkDialog();
                        }

                    } catch (ParseException e) {
                        // If jdtime cannot be parsed, the exception is only printed and no dialog
                        // appears.
                        e.printStackTrace();
                    }
                }else {
                    showTkDialog();
                }

                break;
            // Asks for a second confirmation before posting; only the dialog's right button sends
            // the request.
            case "确认":
                new NormalDialog(getContext(), "确认已完成理发？", "取消", "确认", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        memberorderconfirm(orderId);
                    }
                }).show();
                break;
            // Opens a chat with the technician, but only once the detail has loaded.
            case "剪聊":
                if (detailBean!=null)
                RongUtil.startConversation(mContext,detailBean.bid,detailBean.bnickname,detailBean.bicon,null);
                break;
        }
    }

    /**
     * Offers a fixed list of refund reasons and posts the chosen one through memberorderback.
     */
    private void showTkDialog() {
        List<String> items = new ArrayList<>();
        items.add("临时有事");
        items.add("地址信息不详不能服务");
        items.add("距理发店太远");
        items.add("我要换个理发师");
        items.add("理发师取消订单");
        items.add("服务价格太贵");
        items.add("头发烫坏了");
        items.add("其它");
        // The position indexes back into items, so the reason posted matches the row the user
        // tapped.
        new SingleChooseFra().setItems(items).setOnItemClick(position -> {
            memberorderback(items.get(position));
        }).show(getActivity().getSupportFragmentManager(),"Menu");
    }

    /**
     * Order detail from the latest successful orderDetail response; it is null before that.
     */
    DataobjectBean detailBean;

    /**
     * Any EVT_DOORDER event, whether sent from this page or another, closes this page.
     */
    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        super.onEvent(event);
        if (event.type.equals(EventCenter.EventType.EVT_DOORDER)) {
            act.finishSelf();
        }
    }

    /**
     * Title text shown by TitleFragment.
     */
    @Override
    public String getTitleName() {
        return "订单详情";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding releases the ButterKnife view references, so the bound fields must not be used
        // after this.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // tvLeft and tvRight pass their current label to onClickEvent; ivPhone starts the
        // call-permission flow.
        switch (v.getId()) {
            case R.id.tvLeft:
                onClickEvent(tvLeft.getText().toString());
                break;
            case R.id.tvRight:
                onClickEvent(tvRight.getText().toString());
                break;
            case R.id.ivPhone:
                // Without a loaded phone number, the tap does nothing.
                if (bphone!=null){
                    // A notice explaining the call permission is shown first, then XXPermissions
                    // requests CALL_PHONE. A grant leads to pmsSuccess; a refusal shows a toast
                    // asking the user to grant it manually.
                    PermissionNoticeUtil.show(getActivity(), Permission.CALL_PHONE, getResources().getString(R.string.phone_permission_title));
                    XXPermissions.with(getContext())
                            .permission(Permission.CALL_PHONE)
                            .request(new OnPermissionCallback() {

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
        }
    }

    /**
     * ================================================一旦权限申请成功，则跳转到这里============================================
     **/
    public void pmsSuccess() {
        // Dials the technician's number after the call permission is granted. With no number
        // loaded, it only shows a no-phone toast.
        if (bphone!=null){
            TellUtil.tell(getContext(), bphone);
        }else {
            ToastUtil.show("暂无电话");
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, so that a method annotated with
        // AfterPermissionGranted, such as requiresPermission with code 1005, runs again once the
        // user grants the permission.
        pub.devrel.easypermissions.EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    //----------------------------------------动态申请拨打电话权限
    @pub.devrel.easypermissions.AfterPermissionGranted(1005)
    private void requiresPermission() {
        //检查权限（NEED_PERMISSION）是否已经被授权
        String[] perms = {Permission.CALL_PHONE};
        // If CALL_PHONE is already held, this dials at once. Otherwise it requests the permission
        // with code 1005, and on grant the annotation calls this method again, which then takes
        // the first branch.
        if (pub.devrel.easypermissions.EasyPermissions.hasPermissions(mContext, perms)) {//已经允许过该权限,可以执行业务逻辑了
            pmsSuccess();
        } else {//尚未授予该权限
            pub.devrel.easypermissions.EasyPermissions.requestPermissions(this, getResources().getString(R.string.person_info_permission_title),
                    1005, perms);
        }
    }


}
