package com.dorrivik.jiujian.ui.fragment.user_lfs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.event.SelectAddressEvent;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.activity.RzcgAct;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.login.SelectProvinceFra;
import com.dorrivik.jiujian.utils.ListUtil;
import com.dorrivik.jiujian.utils.PermissionNoticeUtil;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;

/**
 * 实名认证：真实姓名、身份证号、所在地区和身份证正面、反面、手持照片，提交到 memberauth，成功后打开认证成功页。
 */
public class SmrzFra extends TitleFragment implements View.OnClickListener {
    Unbinder unbinder;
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

    private static final int REQUEST_IMAGE = 2;
    private String province, city, area;
    private String[] cardImgs = new String[3];//身份证正面、反面、手持
    private int chooseType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_smrz, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        EventBus.getDefault().register(this);
        tvprovince.setOnClickListener(this);
        tvcity.setOnClickListener(this);
        tvarea.setOnClickListener(this);
        ividcardimg1.setOnClickListener(this);
        ividcardimg2.setOnClickListener(this);
        ividcardimg3.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectAddress(SelectAddressEvent event) {
        province = event.province;
        city = event.city;
        area = event.area;
        tvprovince.setText(province);
        tvcity.setText(city);
        tvarea.setText(area);
    }

    private void choose(int type) {
        chooseType = type;
        PermissionNoticeUtil.show(getActivity(), Manifest.permission.CAMERA, getResources().getString(R.string.person_info_permission_title));
        XXPermissions.with(getActivity()).permission(Manifest.permission.CAMERA)
                .permission(Permission.Group.STORAGE).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                PicassoUtil.PictureSelector(act, REQUEST_IMAGE);
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                ToastUtil.show("权限已被拒绝，请手动获取");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            List<String> paths = new ArrayList<>();
            for (LocalMedia media : PictureSelector.obtainSelectorList(data)) {
                if (media.getCutPath() != null) {
                    paths.add(media.getCutPath());
                } else if (media.getCompressPath() != null) {
                    paths.add(media.getCompressPath());
                }
            }
            uploadImage(paths);
        }
    }

    /** 上传图片，返回的地址放入 chooseType 对应的位置 */
    private void uploadImage(List<String> paths) {
        final int type = chooseType;
        List<File> files = new ArrayList<>();
        try {
            files.addAll(Luban.with(getContext()).load(paths).get());
        } catch (IOException e) {
            e.printStackTrace();
        }
        Map<String, List<File>> filesMap = new HashMap<>();
        if (!ListUtil.isEmpty(files)) {
            filesMap.put("file", files);
        }
        mOkHttpHelper.post_file(mContext, Url.uploadoneFile, filesMap, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                cardImgs[type] = resultBean.datastr;
                ImageView[] ivs = {ividcardimg1, ividcardimg2, ividcardimg3};
                PicassoUtil.setImag(mContext, cardImgs[type], ivs[type]);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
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
        if (province == null) {
            ToastUtil.show("请选择所在地区");
            return;
        }
        if (cardImgs[0] == null || cardImgs[1] == null || cardImgs[2] == null) {
            ToastUtil.show("请上传身份证照片");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        map.put("realname", etrealname.getText().toString());
        map.put("idcard", etidcard.getText().toString());
        map.put("province", province);
        map.put("city", city);
        map.put("area", area);
        map.put("idcardimg1", cardImgs[0]);
        map.put("idcardimg2", cardImgs[1]);
        map.put("idcardimg3", cardImgs[2]);
        mOkHttpHelper.post_json(getContext(), Url.memberauth, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                ActivitySwitcher.start(act, RzcgAct.class, bundle);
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
                ActivitySwitcher.startFragment(act, SelectProvinceFra.class);
                break;
            case R.id.ividcardimg1:
                choose(0);
                break;
            case R.id.ividcardimg2:
                choose(1);
                break;
            case R.id.ividcardimg3:
                choose(2);
                break;
            case R.id.tvSubmit:
                memberauth();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getTitleName() {
        return "实名认证";
    }
}
