/*
 * Collects seven images for an application and submits them, together with a payment password, to
 * Url.getapplyareaagent. Tapping an image tile records the slot in selectType and, for four of the
 * tiles, asks for permissions before opening the picture selector. onActivityResult gathers the
 * cropped paths and hands them to uploadImage. uploadImage compresses them on a background thread
 * and then uploads them on the main thread. The returned value is stored in the field for whatever
 * slot selectType names when the response arrives. submit requires all seven values, then chains a
 * confirmation dialog and a password dialog before getapplyareaagent posts everything along with
 * the region arguments.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.luck.picture.lib.utils.DoubleUtils;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.ImageItem;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.dialog.CancelMarketDialog;
import com.dorrivik.jiujian.ui.fragment.dialog.CustomHintDialog;
import com.dorrivik.jiujian.ui.fragment.dialog.InputPswDialogFra;
import com.dorrivik.jiujian.utils.ListUtil;
import com.dorrivik.jiujian.utils.PermissionNoticeUtil;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.ToastUtil;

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

/**
 * 上传凭证
 */
public class ScpzFra extends TitleFragment implements View.OnClickListener {

    /**
     * integral is read from the arguments and shown in the confirmation dialog as the amount that
     * the application consumes.
     */
    private String integral, month;

    /**
     * Region values come from the arguments and are sent unchanged in the application request.
     */
    private String province, city, area;

    /**
     * Slot that the next upload fills: 0 payment voucher, 1 ID front, 2 ID back, 3 handheld ID, 4
     * business licence, 5 store photo, 6 in-store image. It is set in onClick but read only when
     * the upload response arrives.
     */
    private int selectType = 0;
    /**
     * Rebuilt from mSelectPath after every picker result; uploadImage reads the thumbnail path of
     * each entry.
     */
    private ArrayList<ImageItem> imagsPath = new ArrayList<>();
    /**
     * Cleared and refilled with the crop paths of each new selection.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();//图片存放路径

    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.ivCardZ)
    ImageView ivCardZ;
    @BindView(R.id.ivCardF)
    ImageView ivCardF;
    @BindView(R.id.ivCardSc)
    ImageView ivCardSc;
    @BindView(R.id.ivZf)
    ImageView ivZf;
    @BindView(R.id.ivMtz)
    ImageView ivMtz;
    @BindView(R.id.ivImg2)
    ImageView ivImg2;
    @BindView(R.id.ivImg3)
    ImageView ivImg3;
    /**
     * Server values (resultBean.datastr) for each slot. Each stays null until its upload succeeds,
     * and submit refuses to proceed while any is missing.
     */
    private String cardZ;
    private String cardF;
    private String cardSc;
    private String mtzSc;
    private String image4;
    private String img2Sc;
    private String img3Sc;
    /**
     * Request code handed to the picker and matched in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 2;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_scpz_sqqd, container, false);//加载内部视图
        // Binding must happen before initView, because initView sets listeners on the bound views,
        // which are null until then.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /** 初始化 */
    private void initView() {
        // Requires arguments to be set on this fragment; a missing key simply yields a null value
        // that is later sent as-is.
        province = getArguments().getString("province");
        city = getArguments().getString("city");
        area = getArguments().getString("area");
        integral = getArguments().getString("integral");
        month = getArguments().getString("month");

        tvSubmit.setOnClickListener(this);
        // All tiles share onClick, which dispatches on the view id.
        ivCardZ.setOnClickListener(this::onClick);
        ivCardF.setOnClickListener(this::onClick);
        ivCardSc.setOnClickListener(this::onClick);
        ivZf.setOnClickListener(this::onClick);
        ivImg2.setOnClickListener(this::onClick);
        ivImg3.setOnClickListener(this::onClick);
        ivMtz.setOnClickListener(this::onClick);
    }

    /**
     * 申请区管
     */
    private void getapplyareaagent( String payWord) {
        // Image keys follow the slot, not the tap order: image1 to image3 are the ID photos,
        // image4 the payment voucher (selectType 0), and image5 to image7 are slots 4 to 6.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        map.put("province", province);
        map.put("city", city);
        map.put("area", area);
        map.put("image1", cardZ);
        map.put("image2", cardF);
        map.put("image3", cardSc);
        map.put("image4", image4);
        map.put("image5", mtzSc);
        map.put("image6", img2Sc);
        map.put("image7", img3Sc);
        map.put("paypassword", payWord);

        // A result of "0" shows a hint dialog whose dismissal closes the host through
        // act.finishSelf(); any other result toasts resultNote.
        mOkHttpHelper.post_json(getContext(), Url.getapplyareaagent, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (TextUtils.equals("0", resultBean.result)) {
                    CustomHintDialog dialog = new CustomHintDialog(requireContext(), "温馨提示", "已成功申请区管，等待审核。", "我知道了");
                    dialog.show();
                    // The listener is attached after show(), and the screen closes only once the
                    // user dismisses the dialog.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            act.finishSelf();
                        }
                    });
                } else {
                    ToastUtil.show(resultBean.resultNote);
                }
            }

            // onError does nothing, so a failed request leaves every field in place and the user
            // can submit again.
            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });

    }

    /** 上传图片 */
    private void uploadImage() {
        // Paths keep the selection order of imagsPath.
        List<String> paths = new ArrayList<>();
        List<File> files = new ArrayList<>();

        for (int i = 0; i < imagsPath.size(); i++) {
            paths.add(imagsPath.get(i).getThumbnailPath());
        }

        // 压缩图片
        new Thread(() -> {
        try {
            // Luban's get() compresses synchronously, which is why it runs on its own thread. If
            // it throws, nothing is added, files stays empty, and the request is still sent
            // without a "file" entry.
            files.addAll(Luban.with(mContext).load(paths).get());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Posting through tvSubmit moves the upload and its callback back onto the main thread,
        // where views and fields are touched.
        tvSubmit.post(() -> {

        Map<String, List<File>> filesMap = new HashMap<>();
        if (!ListUtil.isEmpty(files)) {
            filesMap.put("file", files);
        }

        // Each response carries a single datastr, so only one value is stored per upload, whatever
        // the number of picked files.
        mOkHttpHelper.post_file(mContext, Url.uploadoneFile, filesMap, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Because selectType is read here rather than at pick time, tapping the ID-front
                // tile (1) and then the licence tile (4) before the response arrives stores the
                // value in mtzSc.
                switch (selectType) {

                    case 0://支付凭证
                        image4 = resultBean.datastr;
                        // Loads the returned value into the tile so the user sees which slot is
                        // filled.
                        PicassoUtil.setImag(mContext, image4, ivZf);
                        break;

                    case 1://身份证正面
                        cardZ = resultBean.datastr;
                        PicassoUtil.setImag(mContext, cardZ, ivCardZ);
                        break;

                    case 2://身份证反面
                        cardF = resultBean.datastr;
                        PicassoUtil.setImag(mContext, cardF, ivCardF);
                        break;

                    case 3://手持身份证
                        cardSc = resultBean.datastr;
                        PicassoUtil.setImag(mContext, cardSc, ivCardSc);
                        break;

                    case 4://营业执照
                        mtzSc = resultBean.datastr;
                        PicassoUtil.setImag(mContext, mtzSc, ivMtz);
                        break;

                    case 5://门店照片
                        img2Sc = resultBean.datastr;
                        PicassoUtil.setImag(mContext, img2Sc, ivImg2);
                        break;

                    case 6://店内图片
                        img3Sc = resultBean.datastr;
                        PicassoUtil.setImag(mContext, img3Sc, ivImg3);
                        break;
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
        });
        }).start();
    }

    /** 权限申请成功 */
    public void pmsSuccess() {
        // The chosen images come back to onActivityResult under REQUEST_IMAGE.
        PicassoUtil.PictureSelector(act, REQUEST_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions re-run the method annotated with request code 1003 once
        // every permission in it is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @AfterPermissionGranted(1003)
    private void requiresPermission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            pmsSuccess();
        } else {
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.person_info_permission_title), 1003, perms);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with REQUEST_IMAGE proceeds; a cancelled picker leaves the
        // earlier paths and slot values untouched.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            mSelectPath.clear();
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            for (int i = 0; i < selectList.size(); i++) {
                // The cropped file path is used, not the original.
                mSelectPath.add(selectList.get(i).getCutPath());
            }
            StringBuilder sb = new StringBuilder();
            // Rebuilding the list each time makes only the latest selection get uploaded.
            imagsPath.clear();
            for (String p : mSelectPath) {
                ImageItem imageItem = new ImageItem();
                imageItem.setThumbnailPath(p);
                sb.append(p);
                sb.append("\n");
                imagsPath.add(imageItem);
            }
            // Uploading starts as soon as a selection returns; there is no separate upload step.
            uploadImage();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSubmit://提交

                // A second tap in quick succession is dropped so the confirmation dialogs are not
                // stacked.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }

                submit();

                break;
            case R.id.ivCardZ://身份证正面
                // The ID and payment tiles show a notice first and then request the camera and the
                // storage group; a grant opens the picker, and a denial shows a toast asking the
                // user to grant permission manually.
                selectType = 1;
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

            case R.id.ivCardF://身份证反面
                selectType = 2;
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

            case R.id.ivCardSc://手持身份证
                selectType = 3;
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

            case R.id.ivZf://支付凭证
                selectType = 0;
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

            case R.id.ivMtz://营业执照
                // The licence and store-photo tiles open the picker directly, without a permission
                // request.
                selectType = 4;
                pmsSuccess();
                break;

            case R.id.ivImg2://门店照片
                selectType = 5;
                pmsSuccess();
                break;

            case R.id.ivImg3://店内图片
                selectType = 6;
                pmsSuccess();
                break;
        }
    }

    /**
     * 提交
     */
    private void submit() {
        // The first missing slot is reported and stops submission. The first four are checked only
        // against null, the last three through StringUtil.isEmpty.
        if (cardZ == null) {
            ToastUtil.show("请上传身份证正面");
            return;
        }

        if (cardF == null) {
            ToastUtil.show("请上传身份证反面");
            return;
        }

        if (cardSc == null) {
            ToastUtil.show("请上传手持身份证照片");
            return;
        }

        if (image4 == null) {
            ToastUtil.show("请上传支付凭证");
            return;
        }

        if (StringUtil.isEmpty(mtzSc)) {
            ToastUtil.show("请上传营业执照");
            return;
        }

        if (StringUtil.isEmpty(img2Sc)) {
            ToastUtil.show("请上传门店照片");
            return;
        }

        if (StringUtil.isEmpty(img3Sc)) {
            ToastUtil.show("请上传店内图片");
            return;
        }

        // Confirming this dialog opens InputPswDialogFra, and the password entered there is what
        // getapplyareaagent sends as paypassword.
        CancelMarketDialog dialog = new CancelMarketDialog(requireContext(), "温馨提示", "该申请需要销毁" + integral + "个剪贝", "确定");
        dialog.setNumChanngeLi(new CancelMarketDialog.NumChanngeLi() {
            @Override
            public void channgeNum(String num) {
                new InputPswDialogFra().setOnSuccessListener(new InputPswDialogFra.OnSuccessListener() {
                    @Override
                    public void onSuccess(String payWord) {

                        getapplyareaagent(payWord);

                    }
                }).show(getActivity().getSupportFragmentManager(), "Menu");
            }
        });
        dialog.show();
    }

    @Override
    public String getTitleName() {
        // Text this screen supplies as its title.
        return "上传凭证";
    }

}
