/*
 * Runs a shop-application form for a retailer or a purchasing shop, chosen by the "type" argument,
 * and then submits it to the server. After the views are bound, initView wires the clicks,
 * registers on EventBus and loads the category list. Each image tap sets selectType and asks for
 * permissions, then opens the picker. onActivityResult gathers the cropped paths, and uploadImage
 * compresses them on a worker thread and uploads them on the main thread. The returned URL goes
 * into the field that selectType names at that moment. An AddressEvent fills the region and
 * coordinates, and addShop checks every required value before posting and opening SuccessFra.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ImageItem;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.event.AddressEvent;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.map.SelectAddressFra;
import com.dorrivik.jiujian.ui.fragment.system.WebFra;
import com.dorrivik.jiujian.utils.ListUtil;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.utils.PermissionNoticeUtil;
import com.dorrivik.jiujian.view.SingleChooseDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;

/**
 * 零售商入驻
 */
public class ApplyLsShopFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.tvCategory)
    TextView tvCategory;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etInviteCode)
    EditText etInviteCode;
    @BindView(R.id.ivCardZ)
    ImageView ivCardZ;
    @BindView(R.id.ivCardF)
    ImageView ivCardF;
    @BindView(R.id.ivCardSc)
    ImageView ivCardSc;
    @BindView(R.id.ivLicense)
    ImageView ivLicense;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.tvAgreement)
    TextView tvAgreement;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it after the
     * views are gone.
     */
    Unbinder unbinder;

    /**
     * Server URL of the uploaded logo, set only by a successful upload while selectType is 0;
     * addShop refuses to submit while it is empty.
     */
    private String logo;
    /**
     * Id of the category picked in the dialog, taken from categorys at the same position as the
     * chosen name.
     */
    private String categoryId;
    /**
     * Display names shown by the category dialog, kept index-aligned with categorys so one
     * position picks both name and id.
     */
    private List<String> categoryList;
    private List<DataListBean> categorys;
    /**
     * Filled together from an AddressEvent; only province is checked on submit, and lon/lat are
     * sent as they are, possibly null.
     */
    private String province, city, district, lon, lat;
    /**
     * Uploaded URLs for the ID front, ID back, handheld ID and business license, each set by the
     * upload whose selectType is 1 to 4.
     */
    private String cardZ, cardF, cardSc, license;
    /**
     * "1" for retailer or "2" for purchasing shop, read from the arguments and sent unchanged as
     * the "type" form field.
     */
    private String type;

    /**
     * Mirrors the agreement checkbox through its change listener; it starts true, so the agreement
     * check passes until the box is unchecked.
     */
    private boolean isAgree = true;
    /**
     * Says which slot the next upload fills: 0 logo, 1 ID front, 2 ID back, 3 handheld ID, 4
     * license. It is read when the upload succeeds, so the last image tap before that decides the
     * slot.
     */
    private int selectType = 0;// 图片选择类型
    /**
     * Rebuilt on each picker result from the cropped paths; uploadImage reads the thumbnail paths
     * from it.
     */
    private ArrayList<ImageItem> imagsPath = new ArrayList<>();
    private ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * Built in addShop from the three ID image URLs joined with "|", for example
     * "a.jpg|b.jpg|c.jpg".
     */
    private String cardImages;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_cwlss, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();

        return rootView;
    }

    private void initView() {
        // Arguments must be present and hold "type": switching on a null String throws
        // NullPointerException. Any value other than "1" or "2" leaves the title unchanged.
        type = getArguments().getString("type");// 1成为零售商，2成为采购商
        switch (type) {
            case "1":
                act.titleTv.setText("成为零售商");
                break;
            case "2":
                act.titleTv.setText("成为采购店铺");
                break;
        }

        categorys = new ArrayList<>();
        categoryList = new ArrayList<>();
        // Registered here and unregistered in onDestroyView, so address events arrive only while
        // the view exists.
        EventBus.getDefault().register(this);
        ivLogo.setOnClickListener(this);
        tvCategory.setOnClickListener(ApplyLsShopFra.this::onClick);
        tvCity.setOnClickListener(ApplyLsShopFra.this::onClick);
        ivCardZ.setOnClickListener(ApplyLsShopFra.this::onClick);
        ivCardF.setOnClickListener(ApplyLsShopFra.this::onClick);
        ivCardSc.setOnClickListener(ApplyLsShopFra.this::onClick);
        ivLicense.setOnClickListener(ApplyLsShopFra.this::onClick);
        tvAgreement.setOnClickListener(ApplyLsShopFra.this::onClick);
        tvSubmit.setOnClickListener(ApplyLsShopFra.this::onClick);

        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isAgree = b;
            }
        });

        // Started once per view creation, so the category lists begin empty and hold no
        // duplicates.
        productCategoryList();
    }

    private void productCategoryList() {
        // No parameters are sent; the whole category list is requested.
        Map<String, Object> map = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.productCategoryList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Appends the server list and copies each name into categoryList in the same
                // order. If the request fails or dataList is null, both lists stay empty, the
                // dialog offers nothing and categoryId stays unset, which blocks submission.
                if (resultBean.dataList != null) {
                    categorys.addAll(resultBean.dataList);
                    for (int i = 0; i < categorys.size(); i++) {
                        categoryList.add(categorys.get(i).categoryName);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * 申请入驻
     */
    private void addShop() {
        // Checks run in form order; the first missing value shows its toast and stops, so only one
        // problem is reported per tap.
        if (StringUtil.isEmpty(logo)) {
            ToastUtil.show("请上传店铺Logo");
            return;
        }

        if (TextUtils.isEmpty(etTitle.getText())) {
            ToastUtil.show("请输入您的店名");
            return;
        }

        if (StringUtil.isEmpty(categoryId)) {
            ToastUtil.show("请选择主营类目");
            return;
        }

        if (TextUtils.isEmpty(etUserName.getText())) {
            ToastUtil.show("请输入法人的姓名");
            return;
        }

        if (StringUtil.isEmpty(province)) {
            ToastUtil.show("请选择所属区域");
            return;
        }

        if (TextUtils.isEmpty(etAddress.getText())) {
            ToastUtil.show("请输入您的店铺详细地址");
            return;
        }

        if (TextUtils.isEmpty(etPhone.getText())) {
            ToastUtil.show("请输入负责人联系电话");
            return;
        }

        if (StringUtil.isEmpty(cardZ)) {
            ToastUtil.show("请上传身份证正面照");
            return;
        }

        if (StringUtil.isEmpty(cardF)) {
            ToastUtil.show("请上传身份证反面照");
            return;
        }

        if (StringUtil.isEmpty(cardSc)) {
            ToastUtil.show("请上传手持身份证照");
            return;
        }

        if (StringUtil.isEmpty(license)) {
            ToastUtil.show("请上传营业执照");
            return;
        }

        if (!isAgree) {
            ToastUtil.show("请同意入驻协议");
            return;
        }

        // Only the three ID images are joined here; the license URL goes in its own field.
        cardImages = cardZ + "|" + cardF + "|" + cardSc;

        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("logo", logo);
        map.put("title", etTitle.getText().toString());
        map.put("categoryId", categoryId);
        map.put("username", etUserName.getText().toString());
        map.put("province", province);
        map.put("city", city);
        map.put("district", district);
        map.put("address", etAddress.getText().toString());
        map.put("lon", lon);
        map.put("lat", lat);
        map.put("phone", etPhone.getText().toString());

        // The invite code is optional and is left out of the request when blank, rather than sent
        // as an empty string.
        if (!TextUtils.isEmpty(etInviteCode.getText())) {
            map.put("inviteCode", etInviteCode.getText().toString());
        }

        map.put("cardImages", cardImages);
        map.put("license", license);
        map.put("type", type);// 1零售商,2采购商

        mOkHttpHelper.post_json(getContext(), Url.addShop, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // On success, SuccessFra opens with type 0 and the host activity closes, so the
                // form cannot be sent again from this screen. Errors are ignored beyond what
                // SpotsCallBack itself does.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                ActivitySwitcher.startFragment(act, SuccessFra.class, bundle);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    // ================================打开相册==========================================
    public void pmsSuccess() {
        // Passes REQUEST_IMAGE so the picker's result matches the request-code check in
        // onActivityResult.
        PicassoUtil.PictureSelector(act, REQUEST_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding to EasyPermissions lets it match REQUEST_CAMERA and call the
        // @AfterPermissionGranted method once the permission is granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Request code for the image picker, checked in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 2;

    // 请求码常量
    private static final int REQUEST_CAMERA = 1003;

    /**
     * If the permission is held, the picker opens at once; otherwise a request goes out with
     * REQUEST_CAMERA, and EasyPermissions calls this method again after a grant.
     */
    @AfterPermissionGranted(REQUEST_CAMERA)
    private void requiresPermission() {
        // 检查当前是否有拨打电话权限
        String[] perms = {Manifest.permission.CALL_PHONE};

        if (EasyPermissions.hasPermissions(mContext, perms)) {
            pmsSuccess();
        } else {
            // 如果没有权限，调用 EasyPermissions.requestPermissions 方法动态请求权限
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.phone_permission_title),
                    REQUEST_CAMERA, perms);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or unrelated results are ignored, so the selected slot keeps its earlier
        // image.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            // Both lists are cleared so each pick replaces the previous selection instead of
            // adding to it.
            mSelectPath.clear();
            List<LocalMedia> result = PictureSelector.obtainSelectorList(data);

            for (int i = 0; i < result.size(); i++) {
                // The cropped file path is used rather than the original, so what gets uploaded is
                // the cropped image.
                mSelectPath.add(result.get(i).getCutPath());//裁剪后的路径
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

            // Upload starts right away; selectType set by the tap that opened the picker decides
            // where the URL ends up.
            uploadImage();
        }
    }

    /**
     * Delivered on the main thread, so the views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addressEvent(AddressEvent addressEvent) {
        province = addressEvent.province;
        city = addressEvent.city;
        district = addressEvent.district;
        lon = addressEvent.lon;
        lat = addressEvent.lat;
        // Region parts are joined with no separator, for example "省" + "市" + "区" shows as "省市区";
        // the detailed address field is overwritten as well.
        tvCity.setText(province + city + district);
        etAddress.setText(addressEvent.address);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbinding keeps late address events from writing to views that have
        // been released.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        // Fixed title text whichever type was passed; initView sets the type-specific title on the
        // activity.
        return "成为零售商";
    }

    private void uploadImage() {
        List<String> paths = new ArrayList<>();//存放压缩图片路径
        List<File> files = new ArrayList<>();
        for (int i = 0; i < imagsPath.size(); i++) {
            paths.add(imagsPath.get(i).getThumbnailPath());
        }

        // Luban's get() compresses on the calling thread, so it runs here off the main thread;
        // files is filled only by this thread before the upload is posted.
        new Thread(() -> {
        try {
            // get() compresses on the calling thread, so it runs on a worker thread here. If it
            // throws, a toast is shown and no upload is sent.
            files.addAll(Luban.with(mContext).load(paths).get());
        } catch (IOException e) {
            e.printStackTrace();
            // Any toast goes through a view's post so it shows on the main thread; returning here
            // means no upload is sent.
            ivLogo.post(() -> ToastUtil.show("图片处理失败，请重新选择"));
            return;
        }
        // The upload and its callback are set up back on the main thread, so the later image
        // updates touch views on the UI thread.
        ivLogo.post(() -> {

        Map<String, List<File>> params = new HashMap<>();
        // Compressed files are sent under the single key "file"; with no files, an empty parameter
        // map is still posted.
        if (!ListUtil.isEmpty(files))
            params.put("file", files);

        mOkHttpHelper.post_file(mContext,
                Url.uploadFile,
                params,
                new SpotsCallBack<ResultBean>(mContext) {
                    @Override
                    public void onSuccess(Response response,
                                          ResultBean resultBean) {
                        // Only one URL comes back per upload, and it goes to the slot selectType
                        // names now. A value outside 0 to 4 stores nothing.
                        switch (selectType){
                            case 0:
                                logo = resultBean.url;
                                PicassoUtil.setImag(mContext, logo, ivLogo);
                                break;
                            case 1:
                                cardZ = resultBean.url;
                                PicassoUtil.setImag(mContext, cardZ, ivCardZ);
                                break;
                            case 2:
                                cardF = resultBean.url;
                                PicassoUtil.setImag(mContext, cardF, ivCardF);
                                break;
                            case 3:
                                cardSc = resultBean.url;
                                PicassoUtil.setImag(mContext, cardSc, ivCardSc);
                                break;
                            case 4:
                                license = resultBean.url;
                                PicassoUtil.setImag(mContext, license, ivLicense);
                                break;
                        }
                    }

                    @Override
                    public void onError(Response response, int code,
                                        Exception e) {
                    }
                });
        });
        }).start();
    }

    @Override
    public void onClick(View view) {
        // The five image cases differ only in the selectType they set before asking for camera and
        // storage permissions.
        switch (view.getId()) {
            case R.id.ivLogo:
                selectType = 0;
                // The notice explaining the permission is shown before the system request, so the
                // user sees why it is asked.
                PermissionNoticeUtil.show(getActivity(),
                        Manifest.permission.CAMERA,
                        getResources().getString(R.string.person_info_permission_title));
                XXPermissions.with(ApplyLsShopFra.this)
                        .permission(Permission.CAMERA)
                        .permission(Permission.Group.STORAGE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // Opens the picker once the callback reports a grant; on denial
                                // only a toast is shown and selectType keeps its new value.
                                pmsSuccess();
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                ToastUtil.show("权限已被拒绝，请手动获取");
                            }
                        });
                break;
            case R.id.tvCategory:
                // The dialog shows categoryList, and the chosen position indexes categorys too,
                // which relies on the two lists being filled in step.
                new SingleChooseDialog(
                        mContext,
                        "主营类目",
                        categoryList,
                        new SingleChooseDialog.OnItemClick() {
                            @Override
                            public void onItemClick(int position) {
                                tvCategory.setText(categoryList.get(position));
                                categoryId = categorys.get(position).categoryId;
                            }
                        }).show();
                break;
            case R.id.tvCity:
                // The chosen address comes back through addressEvent, not through a return value.
                ActivitySwitcher.startFragment(act, SelectAddressFra.class);
                break;
            case R.id.ivCardZ:
                selectType = 1;
                PermissionNoticeUtil.show(getActivity(),
                        Manifest.permission.CAMERA,
                        getResources().getString(R.string.person_info_permission_title));
                XXPermissions.with(ApplyLsShopFra.this)
                        .permission(Permission.CAMERA)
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
            case R.id.ivCardF:
                selectType = 2;
                PermissionNoticeUtil.show(getActivity(),
                        Manifest.permission.CAMERA,
                        getResources().getString(R.string.person_info_permission_title));
                XXPermissions.with(ApplyLsShopFra.this)
                        .permission(Permission.CAMERA)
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
            case R.id.ivCardSc:
                selectType = 3;
                PermissionNoticeUtil.show(getActivity(),
                        Manifest.permission.CAMERA,
                        getResources().getString(R.string.person_info_permission_title));
                XXPermissions.with(ApplyLsShopFra.this)
                        .permission(Permission.CAMERA)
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
            case R.id.ivLicense:
                selectType = 4;
                PermissionNoticeUtil.show(getActivity(),
                        Manifest.permission.CAMERA,
                        getResources().getString(R.string.person_info_permission_title));
                XXPermissions.with(ApplyLsShopFra.this)
                        .permission(Permission.CAMERA)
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
            case R.id.tvAgreement:
                Bundle bundle = new Bundle();
                // WebFra gets only a title here; no link or page id is passed in this bundle.
                bundle.putString("title", "商家入驻协议");
                ActivitySwitcher.startFragment(act, WebFra.class, bundle);
                break;
            case R.id.tvSubmit:
                // All validation and the network request happen in addShop; this tap only triggers
                // it.
                addShop();
                break;
        }
    }

}
