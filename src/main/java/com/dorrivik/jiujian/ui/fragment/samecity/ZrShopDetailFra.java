/*
 * Shows one shop-transfer listing, identified by the "stid" argument. initView sets up a
 * five-column equipment grid and an image banner, then posts a JSON request for the details. On
 * success the response fills the text views and stores the listing's phone and sid. The phone icon
 * asks for CALL_PHONE through XXPermissions before dialing, and the avatar opens ShopDetailFra
 * with the stored sid. onDestroyView unbinds and nulls unbinder, and the success callback checks
 * that field so a late response does not touch released views.
 */
package com.dorrivik.jiujian.ui.fragment.samecity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataobjectBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.samecity.adapter.EquipmentAdapter;
import com.dorrivik.jiujian.ui.fragment.shop.ShopDetailFra;
import com.dorrivik.jiujian.utils.PermissionNoticeUtil;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.TellUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.view.NormalDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ZrShopDetailFra extends TitleFragment implements View.OnClickListener{
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.tvshopname)
    TextView tvshopname;
    @BindView(R.id.tvadtime)
    TextView tvadtime;
    @BindView(R.id.tvrentmoney)
    TextView tvrentmoney;
    @BindView(R.id.tvfloors)
    TextView tvfloors;
    @BindView(R.id.tvisstreet)
    TextView tvisstreet;
    @BindView(R.id.tvshoptype)
    TextView tvshoptype;
    @BindView(R.id.tvmanagestate)
    TextView tvmanagestate;
    @BindView(R.id.tvtransfermoney)
    TextView tvtransfermoney;
    @BindView(R.id.tvaddress)
    TextView tvaddress;
    @BindView(R.id.tvarea)
    TextView tvarea;
    @BindView(R.id.tvcrowd)
    TextView tvcrowd;
    @BindView(R.id.tvequipment)
    TextView tvequipment;
    @BindView(R.id.ivsimage)
    CircleImageView ivsimage;
    @BindView(R.id.tvname)
    TextView tvname;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.ivPhone)
    ImageView ivPhone;
    Unbinder unbinder;

    /**
     * Backing list shared with the equipment adapter; it is filled only from the comma-separated
     * matching field of the response.
     */
    List<String> list;
    EquipmentAdapter adapter;
    @BindView(R.id.rvEquipment)
    RecyclerView rvEquipment;
    /**
     * stid comes from the arguments, while phone and sid stay null until the detail request
     * succeeds.
     */
    private String stid;
    private String phone;
    private String sid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_shop_detail_zr, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();
        return rootView;
    }

    private void initView() {
        stid = getArguments().getString("stid");
        list = new ArrayList<>();
        rvEquipment.setLayoutManager(new GridLayoutManager(mContext, 5));
        adapter = new EquipmentAdapter(mContext, list);
        rvEquipment.setAdapter(adapter);
        // The banner adapter is set before any data arrives, so every later setData call renders
        // its items through Picasso.
        banner.setAdapter(bannerAdapter);
        getcityshopstransferdetail();
        ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a response supplies a phone number, taps on the icon do nothing.
                if (phone != null) {
                    // explain the call permission before requesting it
                    PermissionNoticeUtil.show(getActivity(), "android.permission.CALL_PHONE",
                            getResources().getString(R.string.phone_permission_title));
                    // The notice is shown first and the system request follows. On grant the
                    // number read at that moment is dialed; on denial only a toast appears.
                    XXPermissions.with(getContext())
                            .permission("android.permission.CALL_PHONE")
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
            }
        });
        ivsimage.setOnClickListener(this);
    }

    private void getcityshopstransferdetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("stid", stid);
        mOkHttpHelper.post_json(getContext(), Url.getcityshopstransferdetail, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A null dataobject leaves the screen unfilled. A null unbinder means
                // onDestroyView has already run and the bound views are null, so the response is
                // dropped.
                if (resultBean.dataobject != null && unbinder != null) {
                    DataobjectBean bean = resultBean.dataobject;
                    sid = bean.sid;
                    //轮播图
                    if (bean.environmentimage != null) {
                        banner.setData(bean.environmentimage, null);
                    }
                    // City and area are joined by a space, but the address is appended directly:
                    // city "A", area "B" and address "C" give "A BC".
                    tvaddress.setText(bean.city+" "+bean.area+ bean.address);
                    tvadtime.setText(bean.adtime);
                    phone = bean.phone;
                    tvtransfermoney.setText("转让费:¥"+bean.transfermoney);
                    PicassoUtil.setImag(mContext, bean.simage, ivsimage);
                    tvshopname.setText(bean.shopname);
                    // The host title, left empty by getTitleName, is replaced with the shop name
                    // once it is known.
                    act.titleTv.setText(bean.shopname);
                    tvrentmoney.setText(bean.rentmoney);
                    tvfloors.setText(bean.floors+"楼");
                    // Built area and usable area are each followed by ㎡ and separated by a slash,
                    // so values 120 and 100 render both numbers in one line.
                    tvarea.setText("建筑面积"+bean.buildarea+"㎡/使用面积"+bean.usearea+"㎡");
                    tvshoptype.setText(bean.shoptype);
                    // Only the exact value "1" selects the first label; every other value selects
                    // the second. The business-state check below follows the same rule.
                    if (bean.isstreet.equals("1")){
                        tvisstreet.setText("临街");
                    }else {
                        tvisstreet.setText("不临街");
                    }
                    if (bean.managestate.equals("1")) {
                        tvmanagestate.setText("营业中");
                    } else {
                        tvmanagestate.setText("暂停营业");
                    }
                    tvcrowd.setText(bean.crowd);
                    tvcrowd.setText(bean.crowd);
                    if(bean.matching!=null) {
                        // Each comma-separated piece becomes one grid cell: "a,b,c" appends three
                        // items, and then notifyDataSetChanged redraws the grid.
                        String[] s = bean.matching.split(",");
                        for (int i = 0; i < s.length; i++) {
                            list.add(s[i]);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    tvequipment.setText(bean.equipment);
                    tvname.setText(bean.name);
                    tvPhone.setText(bean.phone);
                }
            }
            // Failures are ignored, so the screen keeps its initial empty contents.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Banner models are cast to String image addresses and item views to ImageView. This relies on
     * environmentimage holding strings and on the banner's default item views being images.
     */
    private BGABanner.Adapter bannerAdapter = new BGABanner.Adapter() {
        @Override
        public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
            PicassoUtil.setImag(getContext(), (String) model, (ImageView) view);
        }
    };

    /**
     * Forwarding the result to EasyPermissions lets it re-invoke methods annotated with the
     * matching request code once the permission is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * If the permission is already held, the number is dialed. Otherwise a dialog offers to
     * request it: the left button does nothing, and the right button requests with code 1003. That
     * code matches the annotation, so this method runs again after a grant and then dials.
     */
    @AfterPermissionGranted(1003)
    private void requiresPermission() {
        String[] perms = {"android.permission.CALL_PHONE"};
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            TellUtil.tell(getContext(), phone);
        } else {
            NormalDialog permissionDialog = new NormalDialog(mContext, "使用此功能需要电话权限，是否同意申请?", "拒绝", "同意", true);
            permissionDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                @Override
                public void OnLeftClick() {

                }

                @Override
                public void OnRightClick() {
                    EasyPermissions.requestPermissions(ZrShopDetailFra.this, getResources().getString(R.string.phone_permission_title), 1003, perms);
                }
            }).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling unbinder prevents a second unbind, which would throw, and tells the pending
        // network callback that the views are gone.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public String getTitleName() {
        return "";
    }

    /**
     * Opens the shop page with the sid from the last successful response; before any response,
     * that sid is null.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivsimage:
                Bundle bundle = new Bundle();
                bundle.putString("sid", sid);
                ActivitySwitcher.startFragment(act, ShopDetailFra.class, bundle);
                break;
        }
    }
}
