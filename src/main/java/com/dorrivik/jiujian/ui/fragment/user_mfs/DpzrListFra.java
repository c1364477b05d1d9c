/*
 * Shows the user's shop-transfer listing as a single card and sends a shelf request for it.
 * onCreateView inflates the layout, binds the views with ButterKnife and wires the click handlers.
 * Every onResume then posts the user id to the shopstransfer endpoint and fills the card from the
 * returned dataobject, including the stid kept in a field. The button posts that stid with the
 * user id to ushelfshopstransfer and, on success, reloads the card so its label and tags follow
 * the server's data. Tapping the card opens DpzrFra. Failed requests leave the card as it was.
 */
package com.dorrivik.jiujian.ui.fragment.user_mfs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataobjectBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.utils.ListUtil;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class DpzrListFra extends TitleFragment {
    @BindView(R.id.tvshopname)
    TextView tvshopname;
    @BindView(R.id.tvrentmoney)
    TextView tvrentmoney;
    @BindView(R.id.llItems)
    LinearLayout llItems;
    @BindView(R.id.tvaddress)
    TextView tvaddress;
    Unbinder unbinder;
    @BindView(R.id.llItem)
    LinearLayout llItem;
    @BindView(R.id.btnDelete)
    Button btnDelete;
    @BindView(R.id.ivsimage)
    RoundedImageView ivsimage;

    /**
     * The shop id from the latest successful load. It stays null until shopstransfer first returns
     * a dataobject, and ushelfshopstransfer sends it as it stands.
     */
    private String stid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_dpzr_list, container, false);
        // Binding must come before initView, which dereferences btnDelete, llItem and ivsimage.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ushelfshopstransfer();
            }
        });
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivitySwitcher.startFragment(act, DpzrFra.class);
            }
        });
        // Starts the card with the user icon. A later load replaces it with the first environment
        // image when the response has one.
        PicassoUtil.setImag(mContext, AppConsts.userIcon, ivsimage);
    }

    /**
     * Posts uid and the current stid. On success it shows a toast and calls shopstransfer again,
     * so the button label and tags are rebuilt from fresh server data.
     */
    private void ushelfshopstransfer() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("stid", stid);
        mOkHttpHelper.post_json(mContext, Url.ushelfshopstransfer, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("成功");
                shopstransfer();
            }

            // Errors are swallowed here and in shopstransfer, so the card keeps its previous
            // content and stid is unchanged.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Loads the card. It runs on every onResume and after each successful shelf request.
     */
    private void shopstransfer() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        mOkHttpHelper.post_json(mContext, Url.shopstransfer, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A response without dataobject leaves every view and stid untouched.
                if (resultBean.dataobject != null) {
                    DataobjectBean dataobject = resultBean.dataobject;
                    tvshopname.setText(dataobject.shopname);
                    tvrentmoney.setText(dataobject.rentmoney);
                    tvaddress.setText(dataobject.province + dataobject.city + dataobject.area + dataobject.address);
                    stid = dataobject.stid;
                    // Clearing first keeps repeated loads from stacking duplicate tags. For
                    // example, floors "3", isstreet "1", buildarea "120", usearea "100" and
                    // managestate "0" produce the tags 3楼, 临街, 建筑面积:120㎡, 使用面积:100㎡, 暂停营业, in that
                    // order.
                    llItems.removeAllViews();
                    addView(llItems, dataobject.floors + "楼");
                    // Only the exact string "1" counts as street-facing. Every other value, such
                    // as "0", falls to 不临街, and managestate below is handled the same way.
                    if (dataobject.isstreet.equals("1")) {
                        addView(llItems, "临街");
                    } else {
                        addView(llItems, "不临街");
                    }
                    addView(llItems, "建筑面积:" + dataobject.buildarea + "㎡");
                    addView(llItems, "使用面积:" + dataobject.usearea + "㎡");
                    if (dataobject.managestate.equals("1")) {
                        addView(llItems, "营业中");
                    } else {
                        addView(llItems, "暂停营业");
                    }
                    // Only authstate "1" touches the button: state "0" shows 下架 and any other
                    // state shows 上架. For other authstate values the label keeps whatever text it
                    // already had.
                    switch (dataobject.authstate) {
                        case "1":
                            if (dataobject.state.equals("0")) {
                                btnDelete.setText("下架");
                            } else {
                                btnDelete.setText("上架");
                            }
                            break;
                    }
                    // Only the first entry of environmentimage is loaded, and only when ListUtil
                    // reports the list as non-empty. Otherwise the current image stays.
                    if (!ListUtil.isEmpty(dataobject.environmentimage)) {
                        PicassoUtil.setImag(mContext, dataobject.environmentimage.get(0), ivsimage);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * Reloading here refreshes the card whenever the fragment returns to the foreground, for
     * example after DpzrFra, opened from llItem, is closed.
     */
    @Override
    public void onResume() {
        super.onResume();
        shopstransfer();
    }

    /**
     * Inflates one tag view without a parent, sets its text and appends it, so tags appear in the
     * order addView is called.
     */
    private void addView(LinearLayout llItems, String s) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_shop_zr_tag, null, false);
        TextView tvTag = inflate.findViewById(R.id.tv_tag);
        tvTag.setText(s);
        llItems.addView(inflate);
    }

    @Override
    public String getTitleName() {
        return "店铺转让";
    }
}
