/*
 * Collects real-name verification details (name, ID number, region and three ID photos) and posts
 * them as JSON to Url.memberauth. province, city, area, imgs, userId, userType, mOkHttpHelper and
 * act are not declared here and come from the superclass. The region comes back from
 * SelectProvinceFra as a SelectAddressEvent. The photos go through AuthFra, which fills imgs once
 * initImages has wired the three image views. On success the fragment opens RzcgAct with type 1
 * and finishes the hosting activity.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.event.SelectAddressEvent;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.activity.RzcgAct;
import com.dorrivik.jiujian.ui.fragment.login.AuthFra;
import com.dorrivik.jiujian.ui.fragment.login.SelectProvinceFra;
import com.dorrivik.jiujian.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 实名认证：真实姓名、身份证号、所在地区和身份证正面、反面、手持照片，提交到 memberauth，成功后打开认证成功页。
 */
public class SmrzFra extends AuthFra implements View.OnClickListener {
    @BindView(R.id.etrealname)
    EditText etrealname;
    @BindView(R.id.etidcard)
    EditText etidcard;
    @BindView(R.id.tvprovince)
    TextView tvprovince;
    @BindView(R.id.tvcity)
    TextView tvcity;
    @BindView(R.id.tvarea)
    TextView tvarea;
    @BindView(R.id.ividcardimg1)
    ImageView ividcardimg1;
    @BindView(R.id.ividcardimg2)
    ImageView ividcardimg2;
    @BindView(R.id.ividcardimg3)
    ImageView ividcardimg3;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    @Override
    protected int layoutId() {
        return R.layout.fra_smrz;
    }

    @Override
    protected void initView() {
        tvprovince.setOnClickListener(this);
        tvcity.setOnClickListener(this);
        tvarea.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        // memberauth sends imgs[0], imgs[1] and imgs[2] as idcardimg1, idcardimg2 and idcardimg3,
        // so the views are passed in that order.
        initImages(null, ividcardimg1, ividcardimg2, ividcardimg3);//身份证正面、反面、手持
    }

    /**
     * Delivered on the main thread, so the text views can be set directly. All three region parts
     * are replaced together from one event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectAddress(SelectAddressEvent event) {
        province = event.province;
        city = event.city;
        area = event.area;
        tvprovince.setText(province);
        tvcity.setText(city);
        tvarea.setText(area);
    }

    private void memberauth() {
        if (TextUtils.isEmpty(etrealname.getText())) {
            ToastUtil.show("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(etidcard.getText())) {
            ToastUtil.show("请输入身份证号");
            return;
        }
        // Only province is checked; city and area are set from the same event.
        if (province == null) {
            ToastUtil.show("请选择所在地区");
            return;
        }
        // All three photos are required, and any empty slot stops the submit with a single
        // message.
        if (imgs[0] == null || imgs[1] == null || imgs[2] == null) {
            ToastUtil.show("请上传身份证照片");
            return;
        }
        // A name made only of spaces is not empty to TextUtils.isEmpty, so it passes the check and
        // is sent as typed, without trimming.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        map.put("realname", etrealname.getText().toString());
        map.put("idcard", etidcard.getText().toString());
        map.put("province", province);
        map.put("city", city);
        map.put("area", area);
        map.put("idcardimg1", imgs[0]);
        map.put("idcardimg2", imgs[1]);
        map.put("idcardimg3", imgs[2]);
        mOkHttpHelper.post_json(getContext(), Url.memberauth, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                Bundle bundle = new Bundle();
                // RzcgAct receives type 1 in its bundle.
                bundle.putInt("type", 1);
                ActivitySwitcher.start(act, RzcgAct.class, bundle);
                // Finishing the hosting activity after starting the success page takes the form
                // off the back stack.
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
            case R.id.tvprovince:
            case R.id.tvcity:
            case R.id.tvarea:
                // All three region fields open the same picker, and its choice comes back through
                // onSelectAddress.
                ActivitySwitcher.startFragment(act, SelectProvinceFra.class);
                break;
            case R.id.tvSubmit:
                memberauth();
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "实名认证";
    }
}
