/*
 * Shows and edits the user's profile, sending each change straight to the server. onResume fetches
 * the profile and shows the avatar and sex. Later changes come from three places: a sex change, an
 * address chosen through an EventBus event, or text returned through onActivityResult. Each one
 * triggers updateUserInfo, which posts every cached field that is not null, not just the changed
 * one. For the avatar, a camera and storage permission request leads to a picture selector; its
 * cropped paths are compressed off the main thread and uploaded, and the returned url is saved as
 * the icon.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.dorrivik.jiujian.bean.ImageItem;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.event.SelectAddressEvent;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.address.AddressListFra;
import com.dorrivik.jiujian.ui.fragment.user.ChangeNameFra;
import com.dorrivik.jiujian.utils.ListUtil;
import com.dorrivik.jiujian.utils.PermissionNoticeUtil;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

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

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;

/**
 * 个人资料
 */

public class LfsUserInfoFra extends TitleFragment implements View.OnClickListener {

    Unbinder unbinder;
    @BindView(R.id.ivIcon)
    CircleImageView ivIcon;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.rBtnNan)
    RadioButton rBtnNan;
    @BindView(R.id.rBtnNv)
    RadioButton rBtnNv;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.etAddressDetail)
    EditText etAddressDetail;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.llSex)
    LinearLayout llSex;
    @BindView(R.id.llAge)
    LinearLayout llAge;
    @BindView(R.id.llQm)
    LinearLayout llQm;

    @BindView(R.id.rBtnYes)
    RadioButton rBtnYes;
    @BindView(R.id.rBtnNo)
    RadioButton rBtnNo;
    @BindView(R.id.llAddress)
    LinearLayout llAddress;
    @BindView(R.id.tvnickname)
    TextView tvnickname;
    @BindView(R.id.tvautograph)
    TextView tvautograph;
    @BindView(R.id.tvaddress)
    TextView tvaddress;
    private List<String> ages;


    /**
     * Picked images as ImageItem entries holding the cropped paths. uploadImage reads their
     * thumbnail paths.
     */
    private ArrayList<ImageItem> imagsPath = new ArrayList<>();
    /**
     * Scratch list of cropped paths, cleared and refilled on each picture result.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();

    /**
     * Request code passed to the picture selector and matched in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * Cached profile fields. Once a field is non-null it is included in every edit request, so a
     * value set once keeps being resent.
     */
    private String icon;
    private String sex;
    private String age;
    private String wx;
    private String nickname;
    private String content;
    /**
     * False while getUserInfo restores the saved sex, so that the restore does not trigger an
     * edit; every other checked change is sent to the server.
     */
    private boolean isCheck = true;

    private ResultBean user;
    @BindView(R.id.radioGroupDz)
    RadioGroup radioGroupDz;
    @BindView(R.id.llPp)
    LinearLayout llPp;
    @BindView(R.id.tvbrandname)
    TextView tvbrandname;
    @BindView(R.id.llJl)
    LinearLayout llJl;
    @BindView(R.id.tvclassiname)
    TextView tvclassiname;
    @BindView(R.id.llFl)
    LinearLayout llFl;

    @BindView(R.id.llTx)
    LinearLayout llTx;
    @BindView(R.id.tvtechnical)
    TextView tvtechnical;
    @BindView(R.id.llxxz)
    LinearLayout llxxz;

    /**
     * Address parts are set only from a SelectAddressEvent. They are then sent with every later
     * edit.
     */
    private String province;
    private String city;
    private String district;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_userinfo_lfs, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * True while address events should be applied. onResume sets it, and the address-row click
     * clears it before opening the address list.
     */
    private boolean isEdit = true;

    public void initView() {
        // This registration is paired with the unregister in onDestroyView, so each created view
        // must also pass through that teardown.
        EventBus.getDefault().register(this);
        ages = new ArrayList<>();
        // Fills ages with the strings "16" through "120", 105 entries in all.
        for (int i = 16; i <= 120; i++) {
            ages.add(i + "");
        }
        ivIcon.setOnClickListener(this);
        llName.setOnClickListener(this);
        llSex.setOnClickListener(this);
        llAge.setOnClickListener(this);
        llJl.setOnClickListener(this);
        llQm.setOnClickListener(this);
        llAddress.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {

                    case R.id.rBtnNan:
                        // rBtnNan maps to "1" and rBtnNv to "0", the same codes getUserInfo reads
                        // back.
                        sex = "1";

                        break;
                    case R.id.rBtnNv:
                        sex = "0";
                        break;

                }
                if (isCheck) {
                    updateUserInfo();
                }
                // Resetting here means a suppressed callback skips only one update. The next user
                // tap posts again.
                isCheck = true;
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        isEdit = true;
        getUserInfo();
    }

    private void getUserInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.userInfo, params, new SpotsCallBack<ResultBean>(mContext) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                PicassoUtil.setImag(mContext, resultBean.icon, ivIcon);
                isCheck = false;
                // A missing sex is switched on as an empty string, as a switch on a null String
                // throws. Any value other than "0" or "1" leaves the group unchanged.
                switch (resultBean.sex == null ? "" : resultBean.sex) {
                    case "0":
                        rBtnNv.setChecked(true);
                        break;
                    case "1":
                        rBtnNan.setChecked(true);
                        break;
                }
                // If the matching button is already checked, setChecked fires no callback, so this
                // reset is what restores isCheck in that case.
                isCheck = true;
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectAddress(SelectAddressEvent addressEvent) {
        // Events are ignored while isEdit is false, that is, between the address-row click and the
        // next onResume.
        if (isEdit) {
            province = addressEvent.province;
            city = addressEvent.city;
            district = addressEvent.area;
            // The three parts are shown joined by single spaces, then saved at once with the other
            // cached fields.
            tvaddress.setText(province + " " + city + " " + district);
            updateUserInfo();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before the unbind stops address events from reaching views that are being
        // released.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ivIcon:
                // A notice about the camera permission is shown before XXPermissions asks for
                // camera and storage. The picker opens only from onGranted.
                PermissionNoticeUtil.show(getActivity(), Manifest.permission.CAMERA, getResources().getString(R.string.person_info_permission_title));
                XXPermissions.with(this)
                        .permission(Manifest.permission.CAMERA)
                        .permission(Permission.Group.STORAGE)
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
                break;
            case R.id.llAddress:
                isEdit = false;
                ActivitySwitcher.startFragment(act, AddressListFra.class);

                break;
            case R.id.llQm:
                bundle.putString("content", tvautograph.getText().toString());
                // Request code 3 routes the returned text into content in onActivityResult. The
                // current signature is passed as the starting text.
                ActivitySwitcher.startFrgForResult(act, ChangeNameFra.class, bundle, 3);
                break;
        }


    }


    /**
     * Sends the uid plus each cached field that is not null, so one changed field goes out
     * together with all earlier ones. For example, after choosing sex "1" and then an address,
     * both are in every later request.
     */
    private void updateUserInfo() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", userId);
        if (icon != null) {
            params.put("icon", icon);
        }
        if (sex != null) {
            params.put("sex", sex);
        }

        if (age != null) {
            params.put("age", age);
        }
        if (wx != null) {
            params.put("wx", wx);
        }
        if (content != null) {
            params.put("content", content);
        }

        if (nickname != null) {
            params.put("nickname", nickname);
        }
        if (province != null) {
            params.put("province", province);
        }
        if (city != null) {
            params.put("city", city);
        }
        if (district != null) {
            params.put("district", district);
        }
        mOkHttpHelper.post_json(mContext, Url.editUser, params, new SpotsCallBack<ResultBean>(mContext) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("修改成功");
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }


    private void uploadImage() {

        // Thumbnail paths are copied before the worker starts, so later changes to imagsPath do
        // not affect this upload.
        List<String> imagsPaths = new ArrayList<>();
        List<File> imags = new ArrayList<>();
        for (int i = 0; i < imagsPath.size(); i++) {
            imagsPaths.add(imagsPath.get(i).getThumbnailPath());
        }
        new Thread(() -> {
        try {
            // Compression runs on the calling thread, here a worker thread. On IOException the
            // list stays empty, and the upload below is still posted, without a "file" entry.
            imags.addAll(Luban.with(mContext).load(imagsPaths).get());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The upload is posted back to the view's thread, so the request and its SpotsCallBack
        // start on the main thread after compression ends.
        ivIcon.post(() -> {

        Map<String, List<File>> param = new HashMap<String, List<File>>();
        if (!ListUtil.isEmpty(imags)) {
            param.put("file", imags);
        }

        mOkHttpHelper.post_file(mContext, Url.uploadFile, param, new SpotsCallBack<ResultBean>(mContext) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Only a non-null url replaces the icon. The new icon is then shown and sent along
                // with the rest of the cached fields.
                if (resultBean.url != null) {
                    icon = resultBean.url;
                    PicassoUtil.setImag(mContext, icon, ivIcon);
                    updateUserInfo();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
        });
        }).start();
    }


    public void pmsSuccess() {
        // Opens the picture selector under REQUEST_IMAGE. Its result comes back in
        // onActivityResult.
        PicassoUtil.PictureSelector(act, REQUEST_IMAGE);

    }

    /**
     * 权限授权回调
     *
     * @param requestCode  请求码
     * @param permissions  权限数组
     * @param grantResults 成功或者失败结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions lets it call methods marked @AfterPermissionGranted for
        // the matching request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Opens the picker if storage and camera are already granted. Otherwise it asks for them under
     * code 1003, and EasyPermissions calls this method again once all are granted.
     */
    @AfterPermissionGranted(1003)
    private void requiresPermission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            pmsSuccess();
        } else {
            EasyPermissions.requestPermissions(this,
                    getResources().getString(R.string.person_info_permission_title),
                    1003,
                    perms);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            mSelectPath.clear();
            // Only each item's crop output path is kept, so the upload uses the cropped files.
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            for (int i = 0; i < selectList.size(); i++) {
                mSelectPath.add(selectList.get(i).getCutPath());
            }
            StringBuilder sb = new StringBuilder();
            imagsPath.clear();
            for (String p : mSelectPath) {
                ImageItem image = new ImageItem();
                image.setThumbnailPath(p);
                sb.append(p);
                sb.append("\n");
                imagsPath.add(image);
            }
            uploadImage();
        }
        // This runs for any result that carries data, including a picture result, and posts an
        // edit with the cached fields each time. Codes 0, 1 and 3 first store the returned text as
        // nickname, wx or content.
        if (data != null) {
            if (requestCode == 0) {
                nickname = data.getStringExtra("content");
            } else if (requestCode == 1) {
                wx = data.getStringExtra("content");
            } else if (requestCode == 3) {
                content = data.getStringExtra("content");
            }
            updateUserInfo();
        }

    }

    @Override
    public String getTitleName() {
        return "个人资料";
    }
}
