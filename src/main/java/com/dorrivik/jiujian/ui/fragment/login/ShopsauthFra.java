/*
 * Shop authentication form built on AuthFra. Seven single images and the shop-interior grid are
 * registered with initImages, and the brand list is loaded. The region and street address come
 * from an AddressEvent, and the shared-shop choice comes from the radio group. On submit the
 * fields are checked in order, every single image is required, and the form goes to Url.shopsauth.
 */
package com.dorrivik.jiujian.ui.fragment.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.event.AddressEvent;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.map.SelectAddressFra;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.view.FeedBackGridView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 店铺认证：登录时商家账户未认证（或认证失败）进入，参数 "uid"。提交后等待审核。
 * 是否共享店铺：是 shoptype "1"，否 shoptype "2"。
 */
public class ShopsauthFra extends AuthFra implements View.OnClickListener {
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.etXydm)
    EditText etXydm;
    @BindView(R.id.tvBrandid)
    TextView tvBrandid;
    @BindView(R.id.etCreditnum)
    EditText etCreditnum;
    @BindView(R.id.ivBusinesslicense)
    ImageView ivBusinesslicense;
    @BindView(R.id.gvPics)
    FeedBackGridView gvPics;
    @BindView(R.id.ividcardimg1)
    ImageView ividcardimg1;
    @BindView(R.id.ividcardimg2)
    ImageView ividcardimg2;
    @BindView(R.id.ividcardimg3)
    ImageView ividcardimg3;
    @BindView(R.id.ivMtz)
    ImageView ivMtz;
    @BindView(R.id.ivImg2)
    ImageView ivImg2;
    @BindView(R.id.ivImg3)
    ImageView ivImg3;
    @BindView(R.id.rBtnY)
    RadioButton rBtnY;
    @BindView(R.id.rBtnN)
    RadioButton rBtnN;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.etShopName)
    EditText etShopName;
    @BindView(R.id.etNickname)
    EditText etNickname;
    @BindView(R.id.etIdcard)
    EditText etIdcard;

    private String uid;
    /**
     * address is taken from the event, not from an edit field; shoptype stays null until the radio
     * group reports a change.
     */
    private String address, shoptype;

    @Override
    protected int layoutId() {
        return R.layout.fra_shopsauth;
    }

    @Override
    protected void initView() {
        uid = getArguments().getString("uid");
        tvAddress.setOnClickListener(this);
        tvBrandid.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        // The listener only fires on later changes, so a button checked in the layout beforehand
        // leaves shoptype null until the user changes the choice.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than rBtnY gives "2", including -1 when the check is cleared.
                shoptype = checkedId == R.id.rBtnY ? "1" : "2";
            }
        });
        //单张图片：0-2 身份证正面、反面、手持，3 营业执照，4-6 门头照和两张店铺照片；网格为店内环境
        initImages(gvPics, ividcardimg1, ividcardimg2, ividcardimg3, ivBusinesslicense, ivMtz, ivImg2, ivImg3);
        getList(Url.getshopsbrandlist, brands, brandsNames);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addressEvent(AddressEvent addressEvent) {
        province = addressEvent.province;
        city = addressEvent.city;
        area = addressEvent.district;
        longitude = addressEvent.lon;
        latitude = addressEvent.lat;
        address = addressEvent.address;
        // Region and street address are joined with no separator into one text.
        tvAddress.setText(province + city + area + address);
    }

    private void shopsauth() {
        // The checks run in order and stop at the first failure, with a toast naming the missing
        // field.
        if (TextUtils.isEmpty(etShopName.getText())) {
            ToastUtil.show("请输入店铺名称");
            return;
        }
        if (TextUtils.isEmpty(etNickname.getText())) {
            ToastUtil.show("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(etIdcard.getText())) {
            ToastUtil.show("请输入身份证号");
            return;
        }
        if (province == null) {
            ToastUtil.show("请选择店铺地址");
            return;
        }
        if (brandid == null) {
            ToastUtil.show("请选择品牌");
            return;
        }
        if (TextUtils.isEmpty(etXydm.getText())) {
            ToastUtil.show("请输入统一社会信用代码");
            return;
        }
        if (shoptype == null) {
            ToastUtil.show("请选择是否共享店铺");
            return;
        }
        // Every one of the seven single-image slots must hold an uploaded address; the first null
        // stops the submit.
        for (String img : imgs) {
            if (img == null) {
                ToastUtil.show("请上传身份证、营业执照和店铺照片");
                return;
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("shopname", etShopName.getText().toString());
        map.put("nickname", etNickname.getText().toString());
        map.put("idcard", etIdcard.getText().toString());
        map.put("province", province);
        map.put("city", city);
        map.put("area", area);
        map.put("address", address);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("brandid", brandid);
        map.put("xydm", etXydm.getText().toString());
        // creditnum is not checked and is sent even when empty.
        map.put("creditnum", etCreditnum.getText().toString());
        map.put("shoptype", shoptype);
        map.put("idcardimg1", imgs[0]);
        map.put("idcardimg2", imgs[1]);
        map.put("idcardimg3", imgs[2]);
        map.put("businesslicense", imgs[3]);
        // Slots 4 to 6 go out as a fixed three-element list, the storefront and two shop photos.
        map.put("images1", Arrays.asList(imgs[4], imgs[5], imgs[6]));
        // The interior grid addresses, possibly empty, are sent as the inherited list.
        map.put("images2", images);
        submit(Url.shopsauth, map);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAddress:
                ActivitySwitcher.startFragment(act, SelectAddressFra.class);
                break;
            case R.id.tvBrandid:
                chooseBrand(tvBrandid);
                break;
            case R.id.tvSubmit:
                shopsauth();
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "店铺认证";
    }
}
