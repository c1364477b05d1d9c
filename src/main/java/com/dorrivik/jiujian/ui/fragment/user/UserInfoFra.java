/*
 * Shows and edits the user's profile: nickname, id, age, avatar and sex. Each onResume posts the
 * uid to Url.memberinfo and fills the views. Edits go back through updateUserInfo, which posts the
 * non-null fields to Url.editmemberInfo. Sex changes come from the radio group. The nickname comes
 * back from ChangeNameFra under request code 0, and the avatar from the picker under
 * REQUEST_IMAGE, followed by compression and upload; the address the upload returns is stored in
 * icon before the update. The isCheck flag keeps the server refill from being posted back as an
 * edit.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataobjectBean;
import com.dorrivik.jiujian.bean.ImageItem;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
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

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;

public class UserInfoFra extends TitleFragment implements View.OnClickListener {


    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.tvId)
    TextView tvId;
    @BindView(R.id.ivIcon)
    CircleImageView ivIcon;
    @BindView(R.id.rBtnNan)
    RadioButton rBtnNan;
    @BindView(R.id.rBtnNv)
    RadioButton rBtnNv;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.llSex)
    LinearLayout llSex;
    @BindView(R.id.llAge)
    LinearLayout llAge;
    @BindView(R.id.tvAge)
    TextView tvAge;
    Unbinder unbinder;

    /**
     * Request code for the image picker, kept apart from 0, which onActivityResult treats as the
     * nickname result.
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * Picked images wrapped as ImageItem; rebuilt by onActivityResult and read by uploadImage.
     */
    private ArrayList<ImageItem> imagsPath = new ArrayList<>();
    /**
     * Cropped paths from the last picker result, cleared before each refill.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();

    private ResultBean user;
    /**
     * icon holds the address returned by the upload and is sent with every later update; sex is
     * set by the radio group; nickname is read again from tvNickName at each update.
     */
    private String icon, sex, age, nickname;
    private String province, city, district, content, wx;
    private List<String> ages;
    /**
     * Cleared while getUserInfo checks a button, so that change only records sex and does not
     * post an update; every other checked-change event posts one.
     */
    private boolean isCheck = false;
    private boolean isEdit = true;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_userinfo, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        ages = new ArrayList<>();
        // Fills ages with the strings "12" through "120", 109 entries in all.
        for (int i = 12; i <= 120; i++) {
            ages.add(i + "");
        }
        llName.setOnClickListener(this);
        llSex.setOnClickListener(this);
        llAge.setOnClickListener(this::onClick);
        ivIcon.setOnClickListener(this::onClick);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // An id other than the two buttons leaves sex as it was, but the update below is
                // still posted when isCheck is set.
                switch (checkedId){
                    case R.id.rBtnNan:
                        sex = "男";
                        break;
                    case R.id.rBtnNv:
                        sex = "女";
                        break;
                    default:
                        break;
                }
                if (isCheck) {
                    updateUserInfo();
                }
                isCheck = true;
            }
        });
    }
    @Override
    public void onResume() {
        // Fetches the profile again on each resume, so the views show the server's values after
        // returning from ChangeNameFra or the picker.
        super.onResume();
        isEdit = true;
        getUserInfo();
    }

    /**
     * Posts the uid to Url.memberinfo and copies nickname, age, uid and icon into the views on
     * success; a null dataobject leaves the views unchanged.
     */
    private void getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid",userId);
        mOkHttpHelper.post_json(getContext(), Url.memberinfo, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean userInfo) {
                if (userInfo.dataobject != null) {
                    DataobjectBean d=userInfo.dataobject;
                    tvNickName.setText(d.nickname);
                    tvAge.setText(d.age);
                    tvId.setText(d.uid);
                    PicassoUtil.setImag(mContext, d.icon, ivIcon);
                    // A null d.sex is switched on as an empty string, because a switch on a null
                    // String throws. Any other value leaves the radio group as it is. Checking a
                    // button here fires onCheckedChanged, and isCheck decides whether that posts
                    // an update.
                    isCheck = false;
                    switch (d.sex == null ? "" : d.sex){
                        case "男":
                            rBtnNan.setChecked(true);
                            break;
                        case "女":
                            rBtnNv.setChecked(true);
                            break;
                    }
                    isCheck = true;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view fields, which are null from here on.
        unbinder.unbind();
    }
    @Override
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.ll_name:
                bundle = new Bundle();
                // Passes the current nickname as "content"; ChangeNameFra's answer returns through
                // onActivityResult with request code 0.
                bundle.putString("content", tvNickName.getText().toString());
                ActivitySwitcher.startFrgForResult(act, ChangeNameFra.class, bundle, 0);
                break;
            case R.id.ivIcon://头像
                // The camera notice is shown first, then camera and the storage group are
                // requested together.
                PermissionNoticeUtil.show(getActivity(),
                        Manifest.permission.CAMERA,
                        getResources().getString(R.string.person_info_permission_title));
                // onGranted opens the picker without looking at the all flag, so a partial grant
                // still reaches pmsSuccess.
                XXPermissions.with(this)
                        .permission(Permission.CAMERA)
                        .permission(Permission.Group.STORAGE)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                pmsSuccess();
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // Any denial, permanent or not, only shows this toast and opens
                                // nothing.
                                ToastUtil.show("权限已被拒绝，请手动获取");
                            }
                        });


                break;
        }
    }

    /**
     * Sends uid plus whichever of icon, sex, age and nickname are non-null, so null fields are
     * left out rather than sent empty. For example, with only sex set to 男 and the nickname view
     * showing "A", the map holds uid, sex and nickname. The nickname is read from tvNickName
     * first, so it is sent whenever that view has text.
     */
    private void updateUserInfo() {
        nickname=tvNickName.getText().toString();
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        if (icon != null) {
            map.put("icon", icon);
        }
        if (sex != null) {
            map.put("sex", sex);
        }
        if (age != null) {
            map.put("age", age);
        }
        if (nickname != null) {
            map.put("nickname", nickname);
        }
        mOkHttpHelper.post_json(mContext, Url.editmemberInfo, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean userInfo) {
                ToastUtil.show("修改成功");
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * Compresses the picked images with Luban, then uploads them. If compression throws, a toast
     * is shown and no request goes out.
     */
    private void uploadImage() {
        List<String> files = new ArrayList<String>();
        List<File> zipFiles = new ArrayList<File>();
        for (int i = 0; i < imagsPath.size(); i++) {
            files.add(imagsPath.get(i).getThumbnailPath());//set图片路径
        }
        // Luban's get() compresses on the calling thread, so it runs on a new thread; the toast
        // and the upload are posted back through ivIcon so that they run on the UI thread.
        new Thread(() -> {
        try {
            zipFiles.addAll(Luban.with(mContext).load(files).get());//压缩图片，set压缩后的路径
        } catch (IOException e) {
            e.printStackTrace();
            ivIcon.post(() -> ToastUtil.show("图片压缩失败"));
            return;
        }
        ivIcon.post(() -> {
        Map<String, List<File>> fileMap = new HashMap<String, List<File>>();
        // An empty compression result leaves fileMap without a "file" key, and the request is
        // still sent.
        if (!ListUtil.isEmpty(zipFiles)) {
            fileMap.put("file", zipFiles);
        }
        mOkHttpHelper.post_file(mContext, Url.uploadoneFile, fileMap, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Only a non-null datastr is used: it becomes icon, is loaded into ivIcon with
                // Glide and is then sent with the other fields by updateUserInfo.
                if (resultBean.datastr != null) {
                    Log.e("Url.uploadoneFile", resultBean.datastr);
                    icon = resultBean.datastr;
                    (Glide.with(getActivity()).asBitmap().load(icon).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                            .into(new BitmapImageViewTarget(ivIcon) {
                                @Override
                                protected void setResource(Bitmap resource) {
                                    if (resource != null) {
                                        ivIcon.setImageBitmap(resource);
                                    }
                                }
                            });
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

    /**
     * Opens the picker through the activity with REQUEST_IMAGE; the picks come back in
     * onActivityResult.
     */
    public void pmsSuccess() {
        //相册
        PicassoUtil.PictureSelector(act,REQUEST_IMAGE);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls the method annotated for request 1003
        // again once all of its permissions are granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @AfterPermissionGranted(1003)
    private void requiresPermission() {
        //权限检查
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // Opens the picker only if storage read, storage write and camera are all held; otherwise
        // it asks for them under 1003 with the rationale string, and the annotation runs this
        // method again after they are granted.
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            pmsSuccess();
        } else {
            //第二个参数是被拒绝后再次申请该权限的解释
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.person_info_permission_title), 1003, perms);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For a successful picker result, each item's cropped path becomes one ImageItem before
        // the upload starts. For example, two picks give two ImageItems, and both are compressed
        // and sent under "file".
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            mSelectPath.clear();
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            for (int i = 0; i < selectList.size(); i++) {
                mSelectPath.add(selectList.get(i).getCutPath());
            }

            StringBuilder sb = new StringBuilder();
            imagsPath.clear();
            for (String p : mSelectPath) {
                ImageItem item = new ImageItem();
                item.setThumbnailPath(p);
                sb.append(p);
                sb.append("\n");
                imagsPath.add(item);
            }
            uploadImage();
        }
        // Only request code 0 with data replaces the nickname and posts the update.
        if (data != null) {
            if (requestCode == 0) {
                nickname = data.getStringExtra("content");
                tvNickName.setText(nickname);
                updateUserInfo();
            }
        }
    }

    @Override
    public String getTitleName() {
        return "个人资料";
    }
}
