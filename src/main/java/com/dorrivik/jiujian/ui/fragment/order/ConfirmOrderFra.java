/*
 * Confirms an order before payment, in one of two modes chosen by whether the "bid" argument is
 * present. Booking mode hides the goods views and shows ConfirmMdfwOrderFra in a ViewPager, plus
 * ConfirmSmfwOrderFra when "issi" is "1"; each page is handed this fragment's arguments. Goods
 * mode keeps the selected cart lines per shop in shops, loads the receiving address on every
 * resume, lets each shop pick a coupon through UserCouponFra and recomputes total. submit posts
 * either one buy-now order or the whole cart, then opens PayOrderFra with the returned order
 * number and that total.
 */
package com.dorrivik.jiujian.ui.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.adapter.PagerAdapter;
import com.dorrivik.jiujian.bean.CartListBean;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.bean.SubmitCartShopsBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.biz.EventCenter;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.address.AddressListFra;
import com.dorrivik.jiujian.ui.fragment.order.adapter.ConfirmOrderAdapter;
import com.dorrivik.jiujian.ui.fragment.user.UserCouponFra;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.google.android.material.tabs.TabLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 确认订单, opened two ways:
 * - with goods: "bean" (a ResultBean whose dataList has one row per shop with its cartList lines),
 *   "type" ("1" goods, "2" tier-priced goods), and "tag" when bought straight from the goods page
 *   (with "groupId"/"shareId" for a group or shared buy); without "tag" the lines come from the
 *   purchase list and only its checked lines are ordered. The order goes to the receiving address,
 *   the shops' coupons and remarks, and is paid on PayOrderFra.
 * - with a barber ("bid", "sid", "issi"): booking his in-store service, and his at-home service
 *   when "issi" is "1", each on its own tab.
 */
public class ConfirmOrderFra extends TitleFragment implements View.OnClickListener {

    /**
     * Request code for UserCouponFra; onActivityResult checks it before reading a coupon.
     */
    private static final int REQUEST_COUPON = 1;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.llGoods)
    NestedScrollView llGoods;
    @BindView(R.id.llAddress)
    LinearLayout llAddress;
    @BindView(R.id.tvAddressName)
    TextView tvAddressName;
    @BindView(R.id.tvAddressDetail)
    TextView tvAddressDetail;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    Unbinder unbinder;

    /**
     * The shops that still have selected lines after initGoods; a position here matches an adapter
     * row, couponShop, and shops.get(0) in buy-now submit.
     */
    private final List<DataListBean> shops = new ArrayList<>();
    private ConfirmOrderAdapter adapter;
    private String type, groupId, shareId, addressId, total;
    /**
     * isBooking picks the mode once in onCreateView; isBuyNow picks the submit endpoint and
     * whether the cart event is sent.
     */
    private boolean isBooking, isBuyNow;
    /**
     * Row index of the shop whose coupon button was last tapped, read back when UserCouponFra
     * returns.
     */
    private int couponShop;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_confirm_order, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Only the presence of "bid" is tested; its value is not used in this class.
        isBooking = getArguments().getString("bid") != null;
        if (isBooking) {
            initBooking();
        } else {
            initGoods();
        }
        return rootView;
    }

    private void initBooking() {
        llGoods.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        Fragment mdfw = new ConfirmMdfwOrderFra();
        // Both pages are given the same Bundle, so each sees "bid", "sid" and "issi".
        mdfw.setArguments(getArguments());
        fragments.add(mdfw);
        titles.add("到店服务");
        if ("1".equals(getArguments().getString("issi"))) {
            Fragment smfw = new ConfirmSmfwOrderFra();
            smfw.setArguments(getArguments());
            fragments.add(smfw);
            titles.add("上门服务");
        }
        viewPager.setAdapter(new PagerAdapter(getChildFragmentManager(), fragments));
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager builds the tabs from the pager adapter, so the titles are set on
        // those tabs afterwards; with only the in-store page the tab strip is hidden.
        for (int i = 0; i < titles.size(); i++) {
            tabLayout.getTabAt(i).setText(titles.get(i));
        }
        tabLayout.setVisibility(fragments.size() > 1 ? View.VISIBLE : View.GONE);
    }

    private void initGoods() {
        ResultBean bean = (ResultBean) getArguments().getSerializable("bean");
        type = getArguments().getString("type");
        groupId = getArguments().getString("groupId");
        shareId = getArguments().getString("shareId");
        isBuyNow = getArguments().getSerializable("tag") != null;
        // Lines with isSelect false are dropped, and a shop left without lines is skipped. For
        // example, a shop with A checked and B unchecked keeps only A, and a shop with nothing
        // checked does not appear. The kept list replaces cartList on the passed bean itself.
        for (DataListBean shop : bean.dataList) {
            List<CartListBean> lines = new ArrayList<>();
            for (CartListBean line : shop.cartList) {
                if (line.isSelect) {
                    lines.add(line);
                }
            }
            if (!lines.isEmpty()) {
                shop.cartList = lines;
                shops.add(shop);
            }
        }
        adapter = new ConfirmOrderAdapter(mContext, shops);
        adapter.setOnCouponClickListener(new ConfirmOrderAdapter.OnCouponClickListener() {
            @Override
            public void OnCouponClick(int position) {
                couponShop = position;
                Bundle bundle = new Bundle();
                bundle.putString("shopId", shops.get(position).shopId);
                // The coupon screen gets this shop's goods sum, before freight and coupons, as a
                // plain decimal string.
                bundle.putString("amount", goodsMoney(shops.get(position)).toPlainString());
                ActivitySwitcher.startFrgForResult(act, UserCouponFra.class, bundle, REQUEST_COUPON);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        llAddress.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        // The first total is shown before any coupon or address is loaded.
        refreshTotal();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loaded on every return, so an address added or made default in the address list shows.
        if (!isBooking) {
            addressList();
        }
    }

    private void addressList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        mOkHttpHelper.post_json(mContext, Url.addressList, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                DataListBean address = null;
                if (resultBean.dataList != null) {
                    for (DataListBean item : resultBean.dataList) {
                        // The first address is taken, and any entry with isDefault "1" replaces
                        // it, so with several defaults the last one wins. For example, [A, B
                        // default, C] gives B, and [A, B] with no default gives A.
                        if (address == null || "1".equals(item.isDefault)) {
                            address = item;
                        }
                    }
                }
                // An empty or missing list clears addressId, which makes submit stop with a toast.
                if (address == null) {
                    addressId = null;
                    tvAddressName.setText("请添加收货地址");
                    tvAddressDetail.setText("");
                } else {
                    addressId = address.addressId;
                    tvAddressName.setText(address.name + "  " + address.phone);
                    tvAddressDetail.setText(address.province + address.city + address.district + address.address);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Sums price times qty over the shop's lines in BigDecimal, so 12.50 × 2 plus 8.00 × 1 gives
     * exactly 33.00 with no binary rounding; an empty line list gives 0.
     */
    private static BigDecimal goodsMoney(DataListBean shop) {
        BigDecimal money = BigDecimal.ZERO;
        for (CartListBean line : shop.cartList) {
            money = money.add(new BigDecimal(line.price).multiply(new BigDecimal(line.qty)));
        }
        return money;
    }

    /**
     * The goods of every shop, plus its freight, less its coupon.
     */
    private void refreshTotal() {
        // Example: goods of 33.00, freight "5" and couponMoney "10" make 28.00; a null freight or
        // coupon adds or takes nothing.
        BigDecimal money = BigDecimal.ZERO;
        for (DataListBean shop : shops) {
            money = money.add(goodsMoney(shop));
            if (shop.freight != null) {
                money = money.add(new BigDecimal(shop.freight));
            }
            if (shop.couponMoney != null) {
                money = money.subtract(new BigDecimal(shop.couponMoney));
            }
        }
        // total is kept as the string later sent to PayOrderFra, so the payment amount is the one
        // last shown.
        total = money.toPlainString();
        tvTotal.setText("合计：¥" + total);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 1 with data is the coupon screen's pick; any other result leaves the coupons
        // as they were. The coupon id and money go onto the shop at couponShop, then the rows and
        // the total are redrawn.
        if (requestCode == REQUEST_COUPON && resultCode == 1 && data != null) {
            DataListBean coupon = (DataListBean) data.getSerializableExtra("bean");
            shops.get(couponShop).couponId = coupon.couponId;
            shops.get(couponShop).couponMoney = coupon.money;
            adapter.notifyDataSetChanged();
            refreshTotal();
        }
    }

    private void submit() {
        // No request is made until addressList has found an address.
        if (addressId == null) {
            ToastUtil.show("请选择收货地址");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", type);
        map.put("addressId", addressId);
        String url;
        if (isBuyNow) {
            // Straight from the goods page: one shop, whose lines name product, SKU and quantity.
            DataListBean shop = shops.get(0);
            url = Url.addOrder;
            map.put("shopId", shop.shopId);
            map.put("couponId", shop.couponId);
            map.put("remarks", shop.remarks);
            map.put("cartList", shop.cartList);
            // groupId and shareId are sent only when the goods page passed them.
            if (groupId != null) {
                map.put("groupId", groupId);
            }
            if (shareId != null) {
                map.put("shareId", shareId);
            }
        } else {
            // Cart mode sends one entry per shop with its coupon, its remarks and the cart ids of
            // its kept lines, instead of the lines themselves.
            url = Url.submitCart;
            List<SubmitCartShopsBean> list = new ArrayList<>();
            for (DataListBean shop : shops) {
                SubmitCartShopsBean item = new SubmitCartShopsBean();
                item.shopId = shop.shopId;
                item.couponId = shop.couponId;
                item.remarks = shop.remarks;
                item.cartIds = new ArrayList<>();
                for (CartListBean line : shop.cartList) {
                    item.cartIds.add(line.cartId);
                }
                list.add(item);
            }
            map.put("shops", list);
        }
        mOkHttpHelper.post_json(mContext, url, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (!isBuyNow) {
                    // The ordered lines have left the purchase list.
                    eventCenter.sendType(EventCenter.EventType.EVT_CARTSUBMIT);
                }
                // The payment screen gets the server's order number and the locally computed
                // total, then this screen closes.
                Bundle bundle = new Bundle();
                bundle.putString("orderNum", resultBean.ordernum);
                bundle.putString("money", total);
                ActivitySwitcher.startFragment(act, PayOrderFra.class, bundle);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llAddress:
                ActivitySwitcher.startFragment(act, AddressListFra.class);
                break;
            case R.id.tvSubmit:
                submit();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        // Repeats the "bid" test from onCreateView to title the screen 预约 for bookings and 确认订单
        // for goods.
        return getArguments() != null && getArguments().getString("bid") != null ? "预约" : "确认订单";
    }
}
