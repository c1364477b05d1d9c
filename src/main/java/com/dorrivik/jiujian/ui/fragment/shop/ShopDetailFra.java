/*
 * Shows one barber shop's detail page for the shop whose id arrives as the "sid" argument. It
 * fetches the detail from the server with the user's location and fills the header views, then
 * builds a tabbed pager of child pages. The set of tabs and buttons depends on the inherited
 * userType. The right-hand action button's label acts as the page's state: doClick picks the
 * request to send from the label text, and each request's success handler rewrites the label. The
 * optional "type" argument changes what the cancel label means. Phone, map navigation and the
 * toolbar share icon use values stored from the detail response.
 */
package com.dorrivik.jiujian.ui.fragment.shop;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.amap.api.maps.model.LatLng;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.adapter.MFragmentStatePagerAdapter;
import com.dorrivik.jiujian.bean.DataobjectBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.rong.RongUtil;
import com.dorrivik.jiujian.ui.activity.NaviActivity;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.dialog.ShareFra;
import com.dorrivik.jiujian.ui.fragment.user_lfs.SmrzFra;
import com.dorrivik.jiujian.utils.DistanceUtil;
import com.dorrivik.jiujian.utils.MapNavigationUtil;
import com.dorrivik.jiujian.utils.PermissionNoticeUtil;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.TellUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.view.BottomMenuFra;
import com.dorrivik.jiujian.view.HintDialog;
import com.dorrivik.jiujian.view.NormalDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import okhttp3.Request;
import okhttp3.Response;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 描述: 理发店详情
 */
public class ShopDetailFra extends TitleFragment implements View.OnClickListener, NaviActivity.NaviRigthImageListener {

    Unbinder unbinder;
    @BindView(R.id.tvNickname)
    TextView tvNickname;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvGx)
    TextView tvGx;
    @BindView(R.id.star)
    MaterialRatingBar star;
    @BindView(R.id.tvAvgstar5)
    TextView tvAvgstar5;
    @BindView(R.id.tvavgstar2)
    TextView tvavgstar2;
    @BindView(R.id.tvavgstar3)
    TextView tvavgstar3;
    @BindView(R.id.tvavgstar4)
    TextView tvavgstar4;
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.llCollect)
    LinearLayout llCollect;
    @BindView(R.id.ivCollect)
    ImageView ivCollect;
    @BindView(R.id.tvCollect)
    TextView tvCollect;
    @BindView(R.id.tvcollcount)
    TextView tvcollcount;
    @BindView(R.id.tvordercount)
    TextView tvordercount;
    @BindView(R.id.tvchairnum)
    TextView tvchairnum;
    @BindView(R.id.tvsharenum)
    TextView tvsharenum;
    @BindView(R.id.tvdistance)
    TextView tvdistance;
    @BindView(R.id.tvsetvicetime1)
    TextView tvsetvicetime1;
    @BindView(R.id.tvsetvicetime2)
    TextView tvsetvicetime2;
    @BindView(R.id.tvaddress)
    TextView tvaddress;
    @BindView(R.id.ivPhone)
    ImageView ivPhone;
    @BindView(R.id.llAddress)
    LinearLayout llAddress;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.activity_main)
    CoordinatorLayout activityMain;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout collapsing;

    /**
     * Child pages in tab order; they must line up one-to-one with the titles array passed to the
     * pager adapter.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * type is the optional state passed in the arguments, and barberbackshops also sets it. phone,
     * shopLat and shopLng stay null until the detail request succeeds, and the click handlers
     * check for that.
     */
    private String type, sid, phone, shopLat, shopLng;

    ResultBean detailBean;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_detail_shop, container, false);
        // Binding must happen before initView, because initView reads and wires the bound views at
        // once.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * getArguments() must be non-null and carry "sid", which every request in this class sends.
     * "type" may be missing and is null-checked where it is used.
     */
    private void initView() {
        sid = getArguments().getString("sid");
        type = getArguments().getString("type");
        // The detail request is asynchronous, so its callback fills views that initView and
        // initData finish setting up first, including the banner adapter.
        getshopsdetail();
        tvLeft.setOnClickListener(this::onClick);
        llCollect.setOnClickListener(this::onClick);
        ivPhone.setOnClickListener(this::onClick);
        llAddress.setOnClickListener(this::onClick);
        tvRight.setOnClickListener(this::onClick);
        initData();
        banner.setAdapter(bannerAdapter);
    }

    /**
     * Builds the tab titles and pages, then sets the initial visibility of the two action buttons
     * from userType.
     */
    private void initData() {
        String[] mTitles;
        // userType "2" gets five tabs and any other value gets six; the sixth page is added only
        // in the same case, so titles and pages stay the same length.
        if (userType.equals("2")) {
            mTitles = new String[]{"动态", "服务范围", "匠人", "环境浏览", "评价"};

        } else {
            mTitles = new String[]{"动态", "服务范围", "匠人", "环境浏览", "评价", "会员"};
        }
        // All six pages share this one Bundle, so each of them receives the same sid.
        Bundle bundle = new Bundle();
        bundle.putString("sid", sid);
        ShopDtFra shopDtFra = new ShopDtFra();
        shopDtFra.setArguments(bundle);
        ShopFwfwFra shopFwfwFra = new ShopFwfwFra();
        shopFwfwFra.setArguments(bundle);
        ShopLfsFra shopLfsFra = new ShopLfsFra();
        shopLfsFra.setArguments(bundle);
        ShopHjFra shopHjFra = new ShopHjFra();
        shopHjFra.setArguments(bundle);
        ShopPjFra shopPjFra = new ShopPjFra();
        shopPjFra.setArguments(bundle);
        ShopHyFra shopHyFra = new ShopHyFra();
        shopHyFra.setArguments(bundle);
        fragments.add(shopDtFra);
        fragments.add(shopFwfwFra);
        fragments.add(shopLfsFra);
        fragments.add(shopHjFra);
        fragments.add(shopPjFra);
        if (!userType.equals("2")) {
            fragments.add(shopHyFra);
        }
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, mTitles));
        tabLayout.setViewPager(viewPager);
        // "0" shows only the right button, labelled as booking. "1" and "2" hide both buttons,
        // though for "1" the detail response can show the right one again. Any other value leaves
        // both buttons as the layout defines them.
        switch (userType) {
            case "0":
                tvLeft.setVisibility(View.GONE);
                tvRight.setText("预约");
                break;
            case "1":
                tvLeft.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
                break;
            case "2":
                tvLeft.setVisibility(View.GONE);
                tvLeft.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Each banner model is taken to be an image URL String and is loaded into the item view, which
     * is cast to ImageView.
     */
    private BGABanner.Adapter bannerAdapter = new BGABanner.Adapter() {
        @Override
        public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
            PicassoUtil.setImag(getContext(), (String) model, (ImageView) itemView);
        }
    };

    /**
     * Posts sid, the user's coordinates, user id and user type. On success it fills the header and
     * stores phone and coordinates for later clicks. onError is empty, so a failed request leaves
     * the views and stored fields unchanged.
     */
    private void getshopsdetail() {
        Map<String, Object> params = new HashMap();
        params.put("sid", sid);
        params.put("longitude", lng);
        params.put("latitude", lat);
        params.put("uid", userId);
        params.put("type", userType);
        mOkHttpHelper.post_json(getContext(), Url.getshopsdetail, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataobject != null) {
                    DataobjectBean result = resultBean.dataobject;
                    if (result.images2 != null) {
                        // images2 feeds the banner carousel. The first entry of images1 goes into
                        // static AppConsts.SHAREIMAGE, which the chat action later reads as the
                        // shop's image.
                        banner.setData(result.images2, null);
                    }
                    if (result.images1 != null && !result.images1.isEmpty()) {
                        AppConsts.SHAREIMAGE = result.images1.get(0);
                    }
                    tvNickname.setText(result.nickname);
                    act.titleTv.setText(result.nickname);
                    // Only shoptype "1" shows the share-number line, and only that branch sets the
                    // right button from isruzhu and type.
                    if (result.shoptype.equals("1")) {
                        tvGx.setVisibility(View.VISIBLE);
                        tvGx.setText("共享编号：" + sid);
                        // For userType "1" the server's isruzhu code picks the label. "0" means an
                        // application is pending and offers to cancel it, "1" offers termination,
                        // and "2" or "3" offer to apply to join. Any other code leaves the button
                        // as initData set it, which is hidden.
                        if (userType.equals("1")) {
                            switch (result.isruzhu) {
                                case "0":
                                    tvRight.setVisibility(View.VISIBLE);
                                    tvRight.setText("取消申请");
                                    break;
                                case "1":
                                    tvRight.setText("申请解约");
                                    tvRight.setVisibility(View.VISIBLE);
                                    break;
                                case "2":
                                case "3":
                                    tvRight.setVisibility(View.VISIBLE);
                                    tvRight.setText("申请入驻");
                                    break;
                            }
                        }
                        // This runs after the isruzhu switch, so the argument overrides it. For
                        // example, isruzhu "1" sets 申请解约, but type "1" then changes it to 取消申请,
                        // which doClick treats as withdrawing a termination request.
                        if (type != null) {
                            switch (type) {
                                case "0":
                                    tvRight.setText("申请解约");
                                    tvRight.setVisibility(View.VISIBLE);
                                    break;
                                case "1":
                                    tvRight.setText("取消申请");
                                    tvRight.setVisibility(View.VISIBLE);
                                    break;
                                case "2":
                                    // Type "2" tells the user the termination request was rejected
                                    // and reports this through dismissalrefuse. It then offers
                                    // termination again.
                                    new HintDialog(mContext, "您的解约申请已被拒绝，可重新提交。", "提示", "确定", false).show();
                                    dismissalrefuse();
                                    tvRight.setText("申请解约");
                                    tvRight.setVisibility(View.VISIBLE);
                                    break;
                            }
                        }
                    } else {
                        tvGx.setVisibility(View.GONE);
                    }
                    // avgstar5 must be a numeric string here, because Float.parseFloat throws on
                    // null or non-numeric text before the remaining fields are filled.
                    star.setRating(Float.parseFloat(result.avgstar5));
                    tvAvgstar5.setText(result.avgstar5);
                    tvavgstar2.setText(result.avgstar2);
                    tvavgstar3.setText(result.avgstar3);
                    tvavgstar4.setText(result.avgstar4);

                    // The server's iscoll "1" marks the shop as collected. The label set here is
                    // what addshopscoll later reads to decide which way to toggle.
                    if (result.iscoll.equals("1")) {
                        ivCollect.setImageResource(R.drawable.ic_collect_dt);
                        tvCollect.setText("已收藏");
                    } else {
                        ivCollect.setImageResource(R.drawable.ic_uncollect_dt);
                        tvCollect.setText("收藏");
                    }
                    tvcollcount.setText(result.collcount);
                    tvordercount.setText(result.ordercount);
                    tvchairnum.setText(result.chairnum);
                    tvsharenum.setText(result.sharenum);
                    tvdistance.setText(result.distance);
                    // The formatted distance replaces the raw value set on the line above.
                    tvdistance.setText(DistanceUtil.formatDistance(result.distance));
                    tvsetvicetime1.setText(result.setvicetime1);
                    tvsetvicetime2.setText(result.setvicetime2);
                    tvaddress.setText(result.address);
                    // Kept as strings; the Baidu route parses them to double, and the Amap route
                    // passes them on unchanged.
                    shopLat = result.latitude;
                    shopLng = result.longitude;
                    phone = result.phone;


                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Sends sid and user id through a plain BaseCallback whose handlers are all empty, so the
     * response is ignored and the page does not change.
     */
    private void dismissalrefuse() {
        Map<String, Object> params = new HashMap();
        params.put("sid", sid);
        params.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.dismissalrefuse, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Sends the collect request. On success the UI flips based on the current label rather than on
     * the response body, so the label must be exactly one of the two strings set in this class.
     */
    private void addshopscoll() {
        Map<String, Object> params = new HashMap();
        params.put("sid", sid);
        params.put("type", userType);
        params.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.addshopscoll, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // For example, "收藏" becomes "已收藏" with the filled icon; any other text, including
                // "已收藏", goes back to "收藏".
                if (tvCollect.getText().toString().equals("收藏")) {
                    tvCollect.setText("已收藏");
                    ivCollect.setImageResource(R.drawable.ic_collect_dt);
                } else {
                    tvCollect.setText("收藏");
                    ivCollect.setImageResource(R.drawable.ic_uncollect_dt);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Submits an application to join this shop. On success the button switches to the cancel
     * label.
     */
    private void addsettlement() {
        Map<String, Object> params = new HashMap();
        params.put("sid", sid);
        params.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.addsettlement, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("申请成功");
                // type is not changed here, so tapping the cancel label next goes to
                // deletesettlement unless type already holds "1".
                tvRight.setText("取消申请");
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Submits a termination request. The callback receives the raw body as a String and parses it
     * itself, so the server's result code can be checked.
     */
    private void barberbackshops() {
        Map<String, Object> params = new HashMap();
        params.put("sid", sid);
        params.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.barberbackshops, params, new SpotsCallBack<String>(getContext()) {
            @Override
            public void onSuccess(Response response, String resultBean) {
                // result "0" counts as success; any other value shows resultNote in a custom toast
                // and leaves the button and type as they were.
                ResultBean bean = new Gson().fromJson(resultBean, ResultBean.class);
                if (bean.result.equals("0")) {
                    ToastUtil.show("申请成功");
                    tvRight.setText("取消申请");
                    type = "1"; // the page now holds a termination request, which 取消申请 withdraws
                } else {
                    ToastUtil.showCustomToast(act, 1, bean.resultNote);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Withdraws a pending join application and restores the apply-to-join label on success.
     */
    private void deletesettlement() {
        Map<String, Object> params = new HashMap();
        params.put("sid", sid);
        params.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.deletesettlement, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("撤销成功");
                tvRight.setText("申请入驻");
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Withdraws a pending termination request and restores the termination label on success.
     */
    private void revokedismissal() {
        Map<String, Object> params = new HashMap();
        params.put("sid", sid);
        params.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.revokedismissal, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("撤销成功");
                tvRight.setText("申请解约");
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }


    /**
     * Both action buttons go through doClick with their current label text, so each label decides
     * the action, not the view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvLeft:
                doClick(tvLeft.getText().toString());
                break;
            case R.id.tvRight:
                doClick(tvRight.getText().toString());
                break;
            case R.id.llCollect:
                addshopscoll();
                break;
            case R.id.ivPhone:
                // phone is set only by a successful detail response, so before that the tap does
                // nothing. A notice about the permission is shown first, then XXPermissions
                // requests CALL_PHONE and dials on grant.
                if (phone != null) {
                    PermissionNoticeUtil.show(getActivity(), Manifest.permission.CALL_PHONE,
                            getResources().getString(R.string.phone_permission_title));
                    XXPermissions.with(getContext())
                            .permission(Manifest.permission.CALL_PHONE)
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    TellUtil.tell(getContext(), phone);
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    ToastUtil.show("权限已被拒绝，请手动获取");
                                }
                            });
                }
                break;
            case R.id.llAddress:
                // The menu opens if either coordinate is set; it bails out only when both are
                // null.
                if (shopLat == null && shopLng == null) {
                    ToastUtil.show("暂无具体地址");
                    return;
                }
                List<String> items = new ArrayList<>();
                items.add("高德地图");
                items.add("百度地图");
                new BottomMenuFra()
                        .setItems(items)
                        .setOnItemClick(new BottomMenuFra.OnItemClick() {
                                            @Override
                                            public void onItemClick(final int pos) {
                                                // The choice is matched by label text, so the
                                                // strings here must match the two items added above.
                                                switch (items.get(pos)) {
                                                    case "高德地图":
                                                        if (shopLat != null && shopLng != null)
                                                            new MapNavigationUtil(mContext).goToGaodeMap(shopLat, shopLng, tvaddress.getText().toString());

                                                        break;
                                                    case "百度地图":
                                                        // The stored coordinates are passed through
                                                        // MapNavigationUtil.GCJ2BD before they go to the
                                                        // Baidu launcher. Parsing throws if a coordinate is
                                                        // null or not numeric.
                                                        LatLng longLat = new LatLng(Double.parseDouble(shopLat), Double.parseDouble(shopLng));
                                                        new MapNavigationUtil(mContext).goToBaiduMap(MapNavigationUtil.GCJ2BD(longLat).latitude + "", MapNavigationUtil.GCJ2BD(longLat).longitude + "", tvaddress.getText().toString());
                                                        break;
                                                }
                                            }


                                        }
                        )
                        .show(getChildFragmentManager(), "Menu");
                break;
        }
    }

    /**
     * Dispatches on the tapped button's label. A label that matches no case does nothing.
     */
    private void doClick(String text) {
        switch (text) {
            case "预约":
                // Booking requires AppConsts.isauth to be "2". Otherwise a hint offers the
                // real-name verification page and the booking page is not opened.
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
                Bundle bundle = new Bundle();
                bundle.putString("sid", sid);
                ActivitySwitcher.startFragment(act, SelectLfsFra.class, bundle);
                break;
            // The termination request is sent only after the user confirms with the right-hand
            // dialog button.
            case "申请解约":
                new NormalDialog(mContext, "确定与该理发店解约？", "取消", "确定", true)
                        .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {

                            }

                            @Override
                            public void OnRightClick() {
                                barberbackshops();
                            }
                        })
                        .show();
                break;
            case "申请入驻":
                addsettlement();
                break;
            // type "1" means the pending request is a termination, so it is revoked. Any other
            // type, including null, treats it as a join application and deletes it.
            case "取消申请":
                if (type != null && type.equals("1")) {
                    new NormalDialog(mContext, "确定取消申请解约该理发店？", "取消", "确定", true)
                            .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                @Override
                                public void OnLeftClick() {

                                }

                                @Override
                                public void OnRightClick() {
                                    revokedismissal();
                                }
                            })
                            .show();
                } else {
                    new NormalDialog(mContext, "确定取消申请入驻该理发店？", "取消", "确定", true)
                            .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                @Override
                                public void OnLeftClick() {

                                }

                                @Override
                                public void OnRightClick() {
                                    deletesettlement();
                                }
                            })
                            .show();
                }
                break;
            // Runs when the label reads 剪聊. It opens a conversation using sid as the target id,
            // the shown shop name, and the image cached in AppConsts.SHAREIMAGE.
            case "剪聊":
                RongUtil.startConversation(mContext, sid, tvNickname.getText().toString(), AppConsts.SHAREIMAGE, null);
                break;
        }
    }

    /**
     * Forwarding to EasyPermissions lets it call the method annotated with request code 1003 once
     * that permission is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * If CALL_PHONE is already granted it dials phone at once. Otherwise it asks first in a
     * dialog, then requests with code 1003, so a grant runs this method again and dials.
     */
    @AfterPermissionGranted(1003)
    private void requiresPermission() {
        String[] perms = {Manifest.permission.CALL_PHONE};
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            TellUtil.tell(getContext(), phone);
        } else {
            // Ask for one permission
            new NormalDialog(mContext, "使用此功能需要电话权限，是否同意申请?", "拒绝", "同意", true)
                    .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {

                        }

                        @Override
                        public void OnRightClick() {
                            EasyPermissions.requestPermissions(ShopDetailFra.this, getResources().getString(R.string.phone_permission_title), 1003, perms);
                        }
                    })
                    .show();

        }
    }

    /**
     * Supplies the toolbar's right icon for NaviActivity; tapping it calls onRightClicked.
     */
    @Override
    public int rightImg() {
        return R.drawable.ic_share_bar;
    }

    @Override
    public void onRightClicked(View v) {
        // Builds the share link by appending sid and query parameters to the base URL. For
        // example, sid "12", lng "116.3" and lat "39.9" give SHAREURLSHOP +
        // "12&longitude=116.3&latitude=39.9&invite=" + the invitation code.
        new ShareFra().setShareUrl(AppConsts.SHAREURLSHOP + sid + "&longitude=" + lng + "&latitude=" + lat+"&invite="+AppConsts.invitationcode).show(getChildFragmentManager(), "Menu");
    }

    /**
     * A fixed initial title that the detail response replaces with the shop's nickname on the
     * activity's title view.
     */
    @Override
    public String getTitleName() {
        return "理发店名称";
    }
}
