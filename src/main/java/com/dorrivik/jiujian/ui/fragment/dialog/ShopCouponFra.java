/*
 * Shows a bottom-docked dialog that lists one shop's coupons and lets the user claim them.
 * onCreateView inflates and binds the layout and reads the shop id from the arguments, so the
 * fragment must be created with a "shopId" string argument. onResume styles the window and then
 * calls initData, which wires the list to its adapter and posts a JSON request for the shop's
 * coupons. Tapping a row's claim view posts a second request carrying the stored user id and that
 * row's coupon id. listBeans is shared by the adapter and the fetch callback, which fills it in
 * place.
 */
package com.dorrivik.jiujian.ui.fragment.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.activity.adapter.ShopCouponAdapter;
import com.dorrivik.jiujian.utils.AppUtil;
import com.dorrivik.jiujian.utils.SharePrefUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.widget.MaxHeightRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class ShopCouponFra extends DialogFragment implements View.OnClickListener {
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.recyclerView)
    MaxHeightRecyclerView rv;
    View frView;
    Unbinder unbinder;
    Window window;
    private String shopId;
    /**
     * Backing list handed to the adapter; initData replaces it on each run, and the fetch callback
     * appends to whichever instance the field holds when the response arrives.
     */
    List<DataListBean> listBeans;
    ShopCouponAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features have to be requested before the dialog receives its content view, so
        // this is done first; it drops the title strip so only the inflated layout shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with a null parent, so the root's XML layout params are not applied; the window
        // width is set in onResume instead.
        frView = inflater.inflate(R.layout.dialog_fra_coupon, null);
        unbinder = ButterKnife.bind(this, frView);
        ivClose.setOnClickListener(this);
        // getArguments() must not be null here; if the "shopId" key is absent, getString returns
        // null and that null is sent as the shop id.
        shopId = getArguments().getString("shopId");
        return frView;
    }

    /**
     * Called from onResume, so it runs on every resume: each run creates a new list and adapter
     * and fetches the coupons again.
     */
    private void initData() {
        listBeans = new ArrayList<>();
        adapter = new ShopCouponAdapter(R.layout.item_coupon_shop, listBeans);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        // Only taps on the tvLq child view reach the listener below; taps elsewhere on a row do
        // nothing.
        adapter.addChildClickViewIds(R.id.tvLq);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.tvLq:
                        // The position indexes listBeans, the same list the adapter displays, so
                        // the tapped row and the coupon id sent always match.
                        addCoupon(listBeans.get(position).couponId);
                        break;
                }
            }
        });
        shopCouponList();
    }

    /**
     * Sends the shop id as JSON; on success the returned dataList is appended to listBeans and the
     * whole adapter is redrawn. A null dataList, a failure or an error leave the list as it was,
     * and no message is shown.
     */
    private void shopCouponList() {
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        OkHttpHelper.getInstance().post_json(getContext(), Url.shopCouponList, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Sends the user id read from shared preferences, falling back to an empty string, together
     * with the coupon id. The coupon list is not reloaded after a claim.
     */
    private void addCoupon(String couponId) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        map.put("couponId", couponId);
        OkHttpHelper.getInstance().post_json(getContext(), Url.addCoupon, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtil.show("领取失败！");
            }

            // Success, failures and errors each give feedback.
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("领取成功！");
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Uses the same message as onFailure, so the user cannot tell a network failure
                // from a server error.
                ToastUtil.show("领取失败！");
            }

            @Override
            public void onResponse(Response response) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The transparent background lets the layout's own shape show; the bottom gravity, the
        // slide animation style and the full screen width make the dialog act as a bottom sheet.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.ani_bottom);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = AppUtil.getScreenWidth(getContext());
        window.setAttributes(attributes);
        // Runs after the window is sized, and only once the views bound in onCreateView exist.
        initData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView; bound views must not be used
        // after this.
        unbinder.unbind();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
        }
    }


}
