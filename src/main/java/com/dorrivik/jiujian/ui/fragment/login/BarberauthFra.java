/*
 * Barber authentication form built on AuthFra. Three ID-card image views and the works grid are
 * registered with initImages, the brand and category lists are loaded, and the region comes from
 * an AddressEvent received after SelectAddressFra is opened. On submit the fields are checked in a
 * fixed order, stopping with a toast at the first one missing, and then everything is sent to
 * Url.barberauth.
 */
package com.dorrivik.jiujian.ui.fragment.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.event.AddressEvent;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.map.SelectAddressFra;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.view.FeedBackGridView;
import com.dorrivik.jiujian.view.SingleChooseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 理发师认证：登录时技师账户未认证（或认证失败）进入，参数 "uid"。提交后等待审核。
 */
public class BarberauthFra extends AuthFra implements View.OnClickListener {
    @BindView(R.id.etNickname)
    EditText etNickname;
    @BindView(R.id.etTechnical)
    EditText etTechnical;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.tvBrandid)
    TextView tvBrandid;
    @BindView(R.id.tvClassiid)
    TextView tvClassiid;
    @BindView(R.id.ivCardZ)
    ImageView ivCardZ;
    @BindView(R.id.ivCardF)
    ImageView ivCardF;
    @BindView(R.id.ivCardSc)
    ImageView ivCardSc;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.etIdcard)
    EditText etIdcard;
    @BindView(R.id.gvImage)
    FeedBackGridView gvImage;

    private String uid;
    /**
     * The chosen category id; it stays null until a category is picked, which barberauth tests.
     */
    private String classiid;
    /**
     * classifys and classifyNames are filled in step by getList, so the same index gives a name
     * and its bean.
     */
    private List<DataListBean> classifys = new ArrayList<>();
    private List<String> classifyNames = new ArrayList<>();

    @Override
    protected int layoutId() {
        return R.layout.fra_barberauth;
    }

    @Override
    protected void initView() {
        // A "uid" argument is required; missing arguments throw NullPointerException here.
        uid = getArguments().getString("uid");
        tvAddress.setOnClickListener(this);
        tvBrandid.setOnClickListener(this);
        tvClassiid.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        initImages(gvImage, ivCardZ, ivCardF, ivCardSc);//0、1、2身份证照片 3作品图片
        // The two requests run on their own, each filling its own pair of lists, so either dialog
        // may open before its list has loaded.
        getList(Url.getbarberbrandlist, brands, brandsNames);
        getList(Url.getbarberclassilist, classifys, classifyNames);
    }

    /**
     * ThreadMode.MAIN lets the handler change views; the region fields are inherited, and a
     * non-null province is what marks a region as chosen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addressEvent(AddressEvent addressEvent) {
        province = addressEvent.province;
        city = addressEvent.city;
        area = addressEvent.district;
        longitude = addressEvent.lon;
        latitude = addressEvent.lat;
        // The three names are joined with no separator, and a null part shows as the text null.
        tvAddress.setText(province + city + area);
        // The detailed address stays editable; what it holds at submit time is what gets sent.
        etAddress.setText(addressEvent.address);
    }

    private void barberauth() {
        // The checks run in order and stop at the first failure, so an empty name and an empty ID
        // number show only the name message.
        if (TextUtils.isEmpty(etNickname.getText())) {
            ToastUtil.show("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(etIdcard.getText())) {
            ToastUtil.show("请输入身份证号");
            return;
        }
        if (TextUtils.isEmpty(etTechnical.getText())) {
            ToastUtil.show("请输入擅长技术");
            return;
        }
        // Only province is tested for the region; city, area and the coordinates are sent as the
        // event set them.
        if (province == null) {
            ToastUtil.show("请选择所在地区");
            return;
        }
        if (brandid == null) {
            ToastUtil.show("请选择品牌");
            return;
        }
        if (classiid == null) {
            ToastUtil.show("请选择分类");
            return;
        }
        // Only the three ID-card images are required; the works grid may be empty, and images is
        // then sent as an empty list.
        if (imgs[0] == null || imgs[1] == null || imgs[2] == null) {
            ToastUtil.show("请上传身份证照片");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("nickname", etNickname.getText().toString());
        map.put("idcard", etIdcard.getText().toString());
        map.put("technical", etTechnical.getText().toString());
        map.put("province", province);
        map.put("city", city);
        map.put("area", area);
        map.put("address", etAddress.getText().toString());
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("brandid", brandid);
        map.put("classiid", classiid);
        map.put("idcardimg1", imgs[0]);
        map.put("idcardimg2", imgs[1]);
        map.put("idcardimg3", imgs[2]);
        // The inherited grid list itself goes into the map.
        map.put("images", images);
        submit(Url.barberauth, map);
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
            case R.id.tvClassiid:
                new SingleChooseDialog(mContext, "选择分类", classifyNames, new SingleChooseDialog.OnItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        tvClassiid.setText(classifyNames.get(position));
                        // bcid from the bean at the same index as the tapped name becomes the
                        // category id.
                        classiid = classifys.get(position).bcid;
                    }
                }).show();
                break;
            case R.id.tvSubmit:
                barberauth();
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "理发师认证";
    }
}
