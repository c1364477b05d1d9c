/*
 * Shows a user's profile and sends edits of it to the server. Each onResume posts the uid to
 * Url.barberinfo and fills the views. initView loads the brand and classification lists once for
 * the choice dialogs. Edits flow into fields that updateUserInfo posts to Url.editbarberInfo:
 * nickname and signature come back from ChangeNameFra, sex and issi come from the radio groups,
 * the address comes from an AddressEvent, and photos go through XXPermissions, the picker, Luban
 * compression and upload. The title, brand and classification dialogs only set fields, which go
 * out with the next update.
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
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.DataobjectBean;
import com.dorrivik.jiujian.bean.ImageItem;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.event.AddressEvent;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.map.SelectAddressFra;
import com.dorrivik.jiujian.ui.fragment.user.ChangeNameFra;
import com.dorrivik.jiujian.utils.ListUtil;
import com.dorrivik.jiujian.utils.PermissionNoticeUtil;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.view.SingleChooseDialog;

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
 * 用户个人资料
 */
public class UserInfoLfsFra extends TitleFragment implements View.OnClickListener {

    /**
     * Filled by getUserInfo as "ID:" followed by the uid.
     */
    @BindView(R.id.tvId)
    TextView tvId;
    @BindView(R.id.ivIcon)
    CircleImageView ivIcon;

    @BindView(R.id.tvnickname)
    TextView tvnickname;
    @BindView(R.id.ll_name)
    LinearLayout llName;

    /**
     * Holds the ButterKnife binding made in onCreateView.
     */
    Unbinder unbinder;

    @BindView(R.id.rBtnNan)
    RadioButton rBtnNan;
    @BindView(R.id.rBtnNv)
    RadioButton rBtnNv;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.llSex)
    LinearLayout llSex;

    /**
     * Holds "12" through "120" as strings, built in initView.
     */
    private List<String> ages;

    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.llAge)
    LinearLayout llAge;

    @BindView(R.id.rBtnNo)
    RadioButton rBtnNo;
    @BindView(R.id.rBtnYes)
    RadioButton rBtnYes;
    @BindView(R.id.radioGroupDz)
    RadioGroup radioGroupDz;

    @BindView(R.id.tvautograph)
    TextView tvautograph;
    @BindView(R.id.tvbrandname)
    TextView tvbrandname;
    @BindView(R.id.tvclassiname)
    TextView tvclassiname;
    @BindView(R.id.tvtechnical)
    TextView tvtechnical;
    @BindView(R.id.tvaddress)
    TextView tvaddress;
    @BindView(R.id.etAddressDetail)
    EditText etAddressDetail;

    @BindView(R.id.llAddress)
    LinearLayout llAddress;
    @BindView(R.id.llFl)
    LinearLayout llFl;
    @BindView(R.id.llJl)
    LinearLayout llJl;
    @BindView(R.id.llPp)
    LinearLayout llPp;
    @BindView(R.id.llQm)
    LinearLayout llQm;
    @BindView(R.id.llTx)
    LinearLayout llTx;
    @BindView(R.id.llxxz)
    LinearLayout llxxz;


    /**
     * A fixed list of six titles; the text at the chosen dialog position is stored as technical
     * and sent as is.
     */
    private List<String> technicals; //头衔

    private List<String> classifyNames; //分类
    /**
     * Kept index-aligned with classifyNames by getbarberclassilist, so dialog position i maps to
     * classifys.get(i).bcid.
     */
    private List<DataListBean> classifys; //分类

    private List<String> brandsNames;
    /**
     * Kept index-aligned with brandsNames, so dialog position i maps to brands.get(i).brandid.
     */
    private List<DataListBean> brands;

    /**
     * Rebuilt from each picker result; every item's thumbnail path is the cropped file path that
     * uploadImage compresses.
     */
    private ArrayList<ImageItem> imagsPath = new ArrayList<>();
    private ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * The request code for the image picker; it differs from 0 and 1, which onActivityResult uses
     * for ChangeNameFra results.
     */
    private static final int REQUEST_IMAGE = 2;

    /**
     * These fields stay null until something in this fragment sets them, and updateUserInfo leaves
     * null fields out of the request.
     */
    private String icon;
    private String sex;
    private String issi;
    private String autograph;//签名
    private String image;//详细展示照片
    private String age;
    private String brandid;
    private String classiid; //分类id
    private String address;
    private String technical;//职称
    private String nickname;
    /**
     * Set only by addressEvent, never by getUserInfo, so an update before an address pick sends no
     * province, city, area or coordinates.
     */
    private String province, city, area, latitude, longitude;


    /**
     * These flags gate the radio listeners so that checking a button while showing loaded data
     * does not post an update.
     */
    private boolean isCheckSex = false;
    private boolean isCheckDz = false;
    private ResultBean user;
    private boolean isEdit = true;
    /**
     * Set when the photo is clicked and before the permission request, because the upload's
     * success callback reads it later to choose between icon and image.
     */
    private int chooseType;//0是修改头像，1是修改详细照片

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before initView runs, since it attaches listeners to them.
        rootView = inflater.inflate(R.layout.fra_userinfo_lfs, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initView (reached from onCreateView), so each view
        // lifetime has one subscription.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    private void initView() {
        // Lets addressEvent receive AddressEvent posts on the main thread while the view exists.
        EventBus.getDefault().register(this);

        brands = new ArrayList<>();
        classifys = new ArrayList<>();
        brandsNames = new ArrayList<>();
        classifyNames = new ArrayList<>();
        ages = new ArrayList<>();
        // Inclusive bounds, so the list has 109 entries: "12", "13", … "120".
        for (int i = 12; i <= 120; i++) {
            ages.add(i + "");
        }

        technicals = new ArrayList<>();
        technicals.add("高级美发师");
        technicals.add("资深美发师");
        technicals.add("首席美发师");
        technicals.add("技术总监");
        technicals.add("店长");
        technicals.add("督导");

        llName.setOnClickListener(this);
        llSex.setOnClickListener(this);
        llAge.setOnClickListener(this);
        llPp.setOnClickListener(this);
        llFl.setOnClickListener(this);
        llTx.setOnClickListener(this);
        llAddress.setOnClickListener(this);
        llJl.setOnClickListener(this);
        llxxz.setOnClickListener(this);
        llQm.setOnClickListener(this);


        ivIcon.setOnClickListener(this);

        // Maps the checked button to sex ("男" or "女"); an update is posted only when isCheckSex is
        // already true.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rBtnNan:
                        sex = "男";
                        break;
                    case R.id.rBtnNv:
                        sex = "女";
                        break;
                }

                // 首次回显选中时不提交
                if (isCheckSex) {
                    updateUserInfo();
                }
                // getUserInfo clears the flag while it shows the saved value and sets it again
                // afterwards, so only changes made by the user are sent. Calling
                // setChecked on a button that is already checked fires no change, so a repeat load
                // with the same value sends nothing.
                isCheckSex = true;
            }
        });
        // Maps rBtnNo to issi "0" and rBtnYes to issi "1".
        radioGroupDz.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rBtnNo:
                        issi = "0";
                        break;
                    case R.id.rBtnYes:
                        issi = "1";
                        break;
                }

                if (isCheckDz) {
                    updateUserInfo();
                }
                // One-shot rule: the first change is taken as the load from getUserInfo (issi is
                // always "0" or "1") and only later changes call updateUserInfo.
                isCheckDz = true;
            }
        });
        // Both lists start empty above and fill when their replies arrive; a dialog opened before
        // that shows fewer items or none.
        getbarberbrandlist();
        getbarberclassilist();
    }

    /**
     * The profile is fetched again every time the fragment resumes, so the views show the server's
     * current data after returning from another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        isEdit = true;
        getUserInfo();
    }

    //获取个人资料
    private void getUserInfo() {
        // The only request parameter is the uid.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.barberinfo, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean barberinfo) {

                // If dataobject is null, every view keeps its current content.
                if (barberinfo.dataobject != null) {
                    DataobjectBean barber = barberinfo.dataobject;

                    tvnickname.setText(barber.nickname);

                    // Only the view is set; the age field stays null, so updates built from this
                    // load send no age.
                    tvAge.setText(barber.age);
                    tvId.setText("ID:" + barber.uid);


                    //头像
                    PicassoUtil.setImag(mContext, barber.icon, ivIcon);
                    //性别
                    isCheckSex = false;
                    // A null sex is switched as "", and any value other than "男" or "女" leaves
                    // both buttons as they are.
                    switch (barber.sex == null ? "" : barber.sex) {
                        case "男":
                            rBtnNan.setChecked(true);
                            break;
                        case "女":
                            rBtnNv.setChecked(true);
                            break;
                    }
                    // Turned back on so that later taps by the user reach updateUserInfo.
                    isCheckSex = true;
                    // Only "0" and "1" check a button; any other value leaves the group unchanged.
                    switch (barber.issi) {
                        case "0":
                            rBtnNo.setChecked(true);
                            break;
                        case "1":
                            rBtnYes.setChecked(true);
                            break;
                    }


                    // Empty values leave the current text untouched rather than clearing it.
                    if (!StringUtil.isEmpty(barber.autograph)) {
                        tvautograph.setText(barber.autograph);
                    }
                    if (!StringUtil.isEmpty(barber.brandname)) {
                        tvbrandname.setText(barber.brandname);
                    }
                    if (!StringUtil.isEmpty(barber.classiname)) {
                        tvclassiname.setText(barber.classiname);
                    }
                    if (!StringUtil.isEmpty(barber.technical)) {
                        tvtechnical.setText(barber.technical);
                    }
                    if (!StringUtil.isEmpty(barber.province)) {
                        // The three parts are joined with no separator; for example, province "A",
                        // city "B" and area "C" show "ABC".
                        tvaddress.setText(barber.province + barber.city + barber.area);
                    }
                    if (!StringUtil.isEmpty(barber.address)) {
                        etAddressDetail.setText(barber.address);
                    }


                }


            }


            // On failure the screen keeps what it already showed.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    //获取品牌列表
    private void getbarberbrandlist() {
        // The request sends an empty body.
        HashMap<String, Object> params = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.getbarberbrandlist, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataList != null) {
                    // The names loop runs over the whole brands list, so names stay aligned with
                    // brands because both start empty in initView and this reply is handled once.
                    brands.addAll(resultBean.dataList);
                    for (int i = 0; i < brands.size(); i++) {
                        brandsNames.add(brands.get(i).name);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //获取分类列表
    private void getbarberclassilist() {
        HashMap<String, Object> params = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.getbarberclassilist, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataList != null) {
                    classifys.addAll(resultBean.dataList);
                    for (int i = 0; i < classifys.size(); i++) {
                        classifyNames.add(classifys.get(i).name);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Stores the picked region and coordinates, with district kept as area, and shows them at
     * once; nothing is sent until the next updateUserInfo call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addressEvent(AddressEvent addressEvent) {
        province = addressEvent.province;
        city = addressEvent.city;
        area = addressEvent.district;
        longitude = addressEvent.lon;
        latitude = addressEvent.lat;
        tvaddress.setText(province + city + area);
        etAddressDetail.setText(addressEvent.address);
    }

    @Override
    public String getTitleName() {
        return "个人资料";
    }

    @Override
    public void onClick(View v) {
        // One bundle serves every case; only the ChangeNameFra cases put values in it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            //修改昵称
            case R.id.ll_name:
                // The current nickname is passed as the starting text with a limit of 6; request
                // code 0 routes the result back in onActivityResult.
                bundle.putString("content", tvnickname.getText().toString());
                bundle.putInt("max", 6);
                ActivitySwitcher.startFrgForResult(act, ChangeNameFra.class, bundle, 0);
                break;
            //修改签名
            case R.id.llQm:
                // No limit is passed for the signature; request code 1 routes the result back.
                bundle.putString("content", tvautograph.getText().toString());
                ActivitySwitcher.startFrgForResult(act, ChangeNameFra.class, bundle, 1);
                break;

            //修改头像
            case R.id.ivIcon:
                chooseType = 0;

                // The notice is shown before XXPermissions asks for camera and storage access.
                PermissionNoticeUtil.show(getActivity(), Manifest.permission.CAMERA,
                        getResources().getString(R.string.person_info_permission_title));
                // pmsSuccess runs on any onGranted callback, whatever the all flag says; onDenied
                // only shows a toast.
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

            //修改详细照片
            case R.id.llxxz:
                // Marks the upload result to be stored as image instead of icon.
                chooseType = 1;
                PermissionNoticeUtil.show(getActivity(), Manifest.permission.CAMERA,
                        getResources().getString(R.string.person_info_permission_title));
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

            //头衔
            case R.id.llTx:
                // The pick updates the view and technical only; it is sent with the next update.
                SingleChooseDialog singleChooseDialogTx = new SingleChooseDialog(mContext, "选择头衔", technicals, new SingleChooseDialog.OnItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        tvtechnical.setText(technicals.get(position));
                        technical = technicals.get(position);
                    }
                });
                singleChooseDialogTx.show();
                break;
            case R.id.llAddress:
                // The result comes back as an AddressEvent, not through onActivityResult.
                ActivitySwitcher.startFragment(act, SelectAddressFra.class);
                break;

            case R.id.llFl:
                // The position indexes both classifyNames and classifys, which relies on the two
                // being filled together.
                SingleChooseDialog singleChooseDialogFl = new SingleChooseDialog(mContext, "选择分类", classifyNames, new SingleChooseDialog.OnItemClick() {
                    @Override
                    public void onItemClick(int position) {

                        tvclassiname.setText(classifyNames.get(position));
                        classiid = classifys.get(position).bcid;
                    }
                });
                singleChooseDialogFl.show();
                break;

            case R.id.llJl:
                ActivitySwitcher.startFragment(act, EditJLfra.class);
                break;

            case R.id.llPp:
                // As with classifications, the position indexes both brandsNames and brands.
                new SingleChooseDialog(mContext, "选择品牌", brandsNames, new SingleChooseDialog.OnItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        tvbrandname.setText(brandsNames.get(position));
                        brandid = brands.get(position).brandid;
                    }
                }).show();
                break;
        }
    }

    //修改用户资料
    private void updateUserInfo() {
        // The nickname and the detail address are always read from the screen, so they are sent
        // with every update. The other fields go out only once they have been set in this
        // fragment, so unset fields are left out of the request.
        nickname = tvnickname.getText().toString();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        if (icon != null) {
            params.put("icon", icon);
        }
        if (autograph != null) {
            params.put("autograph", autograph);
        }
        if (image != null) {
            params.put("image", image);
        }
        if (sex != null) {
            params.put("sex", sex);
        }
        if (issi != null) {
            params.put("issi", issi);
        }
        if (age != null) {
            params.put("age", age);
        }

        // getText().toString() returns a String, so this check always passes and nickname is sent
        // with every update.
        if (nickname != null) {
            params.put("nickname", nickname);
        }
        if (brandid != null) {
            params.put("brandid", brandid);
        }
        if (classiid != null) {
            params.put("classiid", classiid);
        }
        if (technical != null) {
            params.put("technical", technical);
        }

        if (province != null) {
            params.put("province", province);
        }
        if (city != null) {
            params.put("city", city);
        }
        if (area != null) {
            params.put("area", area);
        }
        address = etAddressDetail.getText().toString();
        if (address != null) {
            params.put("address", address);
        }
        // Coordinates exist only after an AddressEvent.
        if (longitude != null) {
            params.put("longitude", longitude);
        }
        if (latitude != null) {
            params.put("latitude", latitude);
        }

        // On success a toast confirms the save; on failure nothing is shown.
        mOkHttpHelper.post_json(mContext, Url.editbarberInfo, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("修改成功");
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Compresses the picked images and uploads them, then stores the first returned URL according
     * to chooseType and posts the profile.
     */
    private void uploadImage() {

        //图片路径
        List<String> mPath = new ArrayList<>();

        //压缩后的图片文件
        List<File> files = new ArrayList<>();
        // Takes the cropped paths stored as thumbnail paths in onActivityResult.
        for (int i = 0; i < imagsPath.size(); i++) {
            mPath.add(imagsPath.get(i).getThumbnailPath());
        }
        // Luban's get call compresses synchronously, so it runs on a new thread instead of the
        // main thread.
        new Thread(() -> {
        try {
            // If compression throws, the user is told and no request is sent.
            files.addAll(Luban.with(mContext).load(mPath).get());
        } catch (IOException e) {
            e.printStackTrace();
            ivIcon.post(() -> ToastUtil.show("图片处理失败"));
            return;
        }
        // Posting through ivIcon brings the request and any view updates back to the main thread.
        ivIcon.post(() -> {

        Map<String, List<File>> params = new HashMap<>();
        // If compression gives no files, the "file" key is left out and the request is still sent.
        if (!ListUtil.isEmpty(files)) {
            params.put("file", files);
        }
        mOkHttpHelper.post_file(mContext, Url.uploadmanyFile, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Only the first URL is used; for example, with dataarr ["u1"] and chooseType 0,
                // icon becomes "u1", the avatar reloads, and updateUserInfo sends icon along with
                // the other set fields.
                if (resultBean.dataarr != null) {
                    if (chooseType == 0) {
                        icon = resultBean.dataarr.get(0);
                        PicassoUtil.setImag(mContext, icon, ivIcon);
                    } else {
                        image = resultBean.dataarr.get(0);
                    }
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
     * Passes the permission results to EasyPermissions as well, so its callbacks for this fragment
     * are run.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    //请求权限
    @AfterPermissionGranted(1003)
    private void requiresPermission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,};

        if (EasyPermissions.hasPermissions(mContext, perms)) {
            PicassoUtil.PictureSelector(act, REQUEST_IMAGE);
        } else {
            //没有则动态请求
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.person_info_permission_title),
                    1003, perms);
        }
    }

    /**
     * Picker results are handled first; the ChangeNameFra results with request codes 0 and 1 are
     * handled below.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择图片
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {

            // Each result replaces the earlier selection, so only the images from this pick are
            // uploaded.
            mSelectPath.clear();
            List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
            for (int i = 0; i < result.size(); i++) {
                mSelectPath.add(result.get(i).getCutPath());//图片裁切后的地址
            }
            StringBuilder sb = new StringBuilder();
            imagsPath.clear();
            for (String p : mSelectPath) {
                ImageItem imageItem = new ImageItem();
                imageItem.setThumbnailPath(p);
                sb.append(p);
                sb.append("\n");
                imagsPath.add(imageItem);
            }
            uploadImage();

        }

        // A ChangeNameFra screen closed without data returns here with no update.
        if (data == null) {
            return;
        }
        // ChangeNameFra returns the edited text under the extra "content".
        if (requestCode == 0) {
            nickname = data.getStringExtra("content");
            tvnickname.setText(nickname);
        } else if (requestCode == 1) {
            autograph = data.getStringExtra("content");
            tvautograph.setText(autograph);
        } else {
            return;
        }
        // Only codes 0 and 1 post here. A picked image (REQUEST_IMAGE) is posted by uploadImage
        // once its upload returns.
        updateUserInfo();
    }

    /**
     * Opens the picker with REQUEST_IMAGE; a result with that code is handled at the top of
     * onActivityResult.
     */
    public void pmsSuccess() {
        PicassoUtil.PictureSelector(act, REQUEST_IMAGE);
    }
}
