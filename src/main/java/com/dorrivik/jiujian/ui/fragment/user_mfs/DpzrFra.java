/*
 * Edits a shop-transfer listing and publishes it. With argument "type" 0, initView loads the
 * user's saved listing through shopstransfer and fills every field; with any other type the form
 * starts blank. The address comes back as an AddressEvent from SelectAddressFra. Picked photos run
 * permission, then picker, then onActivityResult, then uploadImage, and the server URLs collect in
 * imagesUrl while imgSelectPath holds the thumbnails the grid shows. tvFb and the title's right
 * button send the form through updateshopstransfer, the right button only after a balance check,
 * and tvSXj sends stid to ushelfshopstransfer.
 */
package com.dorrivik.jiujian.ui.fragment.user_mfs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.actlink.NaviRightListener;
import com.dorrivik.jiujian.adapter.GridImgAdapter;
import com.dorrivik.jiujian.bean.DataobjectBean;
import com.dorrivik.jiujian.bean.ImageItem;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.event.AddressEvent;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.dialog.MultipleChoiceDialog;
import com.dorrivik.jiujian.ui.fragment.dialog.SingleChooseFra;
import com.dorrivik.jiujian.ui.fragment.map.SelectAddressFra;
import com.dorrivik.jiujian.ui.fragment.user_mfs.adapter.SpptAdapter;
import com.dorrivik.jiujian.utils.BigDecimalUtils;
import com.dorrivik.jiujian.utils.ListUtil;
import com.dorrivik.jiujian.utils.PermissionNoticeUtil;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.view.FeedBackGridView;
import com.dorrivik.jiujian.view.MyGridView;
import com.dorrivik.jiujian.view.NormalDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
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
 * Describe:店铺转让
 */

public class DpzrFra extends TitleFragment implements View.OnClickListener, NaviRightListener {

    Unbinder unbinder;
    @BindView(R.id.etshopname)
    EditText etshopname;
    @BindView(R.id.etrentmoney)
    EditText etrentmoney;
    @BindView(R.id.ettransfermoney)
    EditText ettransfermoney;
    @BindView(R.id.etphone)
    EditText etphone;
    @BindView(R.id.gvPics)
    FeedBackGridView gvPics;
    @BindView(R.id.tvaddress)
    TextView tvaddress;
    @BindView(R.id.etAddressDetail)
    EditText etAddressDetail;
    @BindView(R.id.etfloors)
    EditText etfloors;
    @BindView(R.id.etbuildarea)
    EditText etbuildarea;
    @BindView(R.id.etusearea)
    EditText etusearea;
    @BindView(R.id.etequipment)
    EditText etequipment;
    @BindView(R.id.etname)
    EditText etname;
    @BindView(R.id.tvshoptype)
    TextView tvshoptype;
    @BindView(R.id.tvcrowd)
    TextView tvcrowd;
    @BindView(R.id.tvmatching)
    TextView tvmatching;
    @BindView(R.id.gvmatching)
    MyGridView gvmatching;
    @BindView(R.id.rBtnY)
    RadioButton rBtnY;
    @BindView(R.id.rBtnN)
    RadioButton rBtnN;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.rbYyz)
    RadioButton rbYyz;
    @BindView(R.id.rbKzz)
    RadioButton rbKzz;
    @BindView(R.id.radioGroupYyzt)
    RadioGroup radioGroupYyzt;

    @BindView(R.id.tvFb)
    TextView tvFb;
    @BindView(R.id.tvSXj)
    TextView tvSXj;

    /**
     * Compressed local paths of the latest picker batch only; onActivityResult clears it before
     * refilling, so uploadImage must read it before the next pick.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * Server URLs of the listing's images, sent as "environmentimage"; entries come from the
     * loaded listing or from each successful upload's dataarr.
     */
    private List<String> imagesUrl = new ArrayList<>();//上传图片
    private static final int REQUEST_IMAGE = 2;
    private GridImgAdapter imgAdapter;//图片集合适配器
    /**
     * Thumbnails shown by imgAdapter; delete removes the same position here and in imagesUrl, so
     * both lists are expected to stay index-aligned.
     */
    private ArrayList<ImageItem> imgSelectPath = new ArrayList<ImageItem>();
    /**
     * Updated from the adapter's getNumber() on every delete; the starting -2 does not equal the
     * -1 the delete path checks for.
     */
    private int currentImage = -2;

    private String province;//省
    private String city;//市
    private String area;//区
    private String longitude;//经度
    private String latitude;//纬度
    private String isstreet;//是否为临街
    private String managestate;//经营状态

    List<String> shoptypes = new ArrayList<>();//店铺类型
    List<String> crowds = new ArrayList<String>();//目标人群
    List<String> matchings = new ArrayList<String>();//附属配套
    /**
     * The same list instance is handed to SpptAdapter and to every MultipleChoiceDialog, and the
     * loaded listing's items are added to it, so the grid draws whatever this list holds when
     * notified.
     */
    List<String> matchingSelect = new ArrayList<String>();
    /**
     * Comma-joined form of the chosen facilities, e.g. "停车位,暖气", sent as "matching" and split back
     * on "," when a listing loads.
     */
    private String matching;
    private String crowd;
    private String shoptype;
    /**
     * Listing id from the loaded listing; it stays null when type is not 0 or the server returns
     * no dataobject, and ushelfshopstransfer sends it as is.
     */
    private String stid;
    SpptAdapter spptAdapter;
    /**
     * Read once from the arguments: 0 loads the saved listing and shows the facility grid, any
     * other value starts blank with the tvmatching picker shown.
     */
    private int type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_dpzr, container, false);
        // Binding has to run before initView, which sets listeners and adapters on the bound
        // views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();

        return rootView;
    }


    private void initView() {
        // getArguments() must be non-null here, and a missing "type" key reads as 0, which takes
        // the loading path.
        type = getArguments().getInt("type");

        // Registration lets addressEvent receive the AddressEvent posted after the user picks a
        // location in SelectAddressFra.
        EventBus.getDefault().register(this);
        shoptypes.add("商业街");
        shoptypes.add("写字楼");
        shoptypes.add("社区底商");
        shoptypes.add("临街门面");
        shoptypes.add("购物百货中心");
        shoptypes.add("其他");

        crowds.add("学生人群");
        crowds.add("居民人群");
        crowds.add("旅游人群");
        crowds.add("其他");

        matchings.add("中央空调");
        matchings.add("停车位");
        matchings.add("天然气");
        matchings.add("电话/网络");
        matchings.add("暖气");
        matchings.add("扶梯");
        matchings.add("上水");
        matchings.add("下水");
        matchings.add("排烟");
        matchings.add("可明火");

        tvaddress.setOnClickListener(this);
        tvshoptype.setOnClickListener(this::onClick);
        tvcrowd.setOnClickListener(this::onClick);
        tvmatching.setOnClickListener(this::onClick);
        tvFb.setOnClickListener(this::onClick);
        tvSXj.setOnClickListener(this::onClick);
        // The street and business-state buttons give what the transfer lists read: "1" 临街 / 营业中, else "0".
        rBtnY.setOnClickListener(v -> isstreet = "1");
        rBtnN.setOnClickListener(v -> isstreet = "0");
        rbYyz.setOnClickListener(v -> managestate = "1");
        rbKzz.setOnClickListener(v -> managestate = "0");

        // Both adapters wrap the lists held by this fragment, so later changes to those lists
        // reach the grids only through notifyDataSetChanged.
        spptAdapter = new SpptAdapter(mContext, matchingSelect);
        gvmatching.setAdapter(spptAdapter);
        imgAdapter = new GridImgAdapter(act, imgSelectPath, -1);
        gvPics.setAdapter(imgAdapter);
        // This limit of 9 must match the 9 used in pmsSuccess, or the picker could offer
        // more images than the grid accepts.
        imgAdapter.setMaxSize(9);
        imgAdapter.setAddImageListencer(new GridImgAdapter.AddImageListencer() {
            @Override
            public void addImageClicked(GridImgAdapter adapter) {
                // The notice appears before the XXPermissions request, and only onGranted opens
                // the picker; a denial just shows a toast.
                PermissionNoticeUtil.show(getActivity(), Permission.CAMERA, getResources().getString(R.string.person_info_permission_title));
                XXPermissions.with(DpzrFra.this.getActivity())
                        // 申请多个权限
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
            }

            @Override
            public void itemClicked(int position) {
            }
        });
        imgAdapter.setDelImageListencer(new GridImgAdapter.DelImageListencer() {
            @Override
            public void delImageAtPostion(int postion, GridImgAdapter adapter) {
                // Only when getNumber() returns -1 is the tapped position removed from both
                // imagesUrl and imgSelectPath; any other value leaves both lists untouched.
                currentImage = adapter.getNumber();
                if (currentImage == -1) {
                    imagesUrl.remove(postion);
                    imgSelectPath.remove(postion);
                    imgAdapter.notifyDataSetChanged();
                }
            }
        });
        gvmatching.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same handler as the tvmatching case in onClick, minus the visibility switch,
                // because the grid is already visible here.
                new MultipleChoiceDialog().setItems(matchings, matchingSelect).setOnItemClick(new MultipleChoiceDialog.OnItemClick() {
                    @Override
                    public void onItemClick(List<String> selects) {
                        StringBuffer buffer = new StringBuffer();
                        for (int i = 0; i < selects.size(); i++) {
                            buffer.append(selects.get(i) + ",");
                        }
                        // Drops the trailing comma left by the loop: ["停车位","暖气"] builds "停车位,暖气,"
                        // and is cut to "停车位,暖气".
                        matching = buffer.substring(0, buffer.length() - 1);
                        spptAdapter.notifyDataSetChanged();
                    }
                }).show(DpzrFra.this.getActivity().getSupportFragmentManager(), "Menu");
            }
        });
        // Only type 0 fetches the saved listing; the blank form for other types leaves stid,
        // province, city, area and the coordinates null until the user sets them.
        if (type == 0) {
            shopstransfer();
            tvmatching.setVisibility(View.GONE);
            gvmatching.setVisibility(View.VISIBLE);
        } else {
            tvmatching.setVisibility(View.VISIBLE);
            gvmatching.setVisibility(View.GONE);
        }
    }

    /**
     * 转让信息
     */
    private void shopstransfer() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", userId);
        // Posts only the user id; onError is empty, so a failed load leaves the form blank with no
        // message.
        mOkHttpHelper.post_json(mContext, Url.shopstransfer, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A response without dataobject changes nothing on screen.
                if (resultBean.dataobject != null) {
                    DataobjectBean dataobjectBean = resultBean.dataobject;
                    // Kept so the shelf action can name this listing later.
                    stid = dataobjectBean.stid;
                    etshopname.setText(dataobjectBean.shopname);
                    etrentmoney.setText(dataobjectBean.rentmoney);
                    ettransfermoney.setText(dataobjectBean.transfermoney);
                    province = dataobjectBean.province;
                    city = dataobjectBean.city;
                    area = dataobjectBean.area;
                    latitude = dataobjectBean.latitude;
                    longitude = dataobjectBean.longitude;
                    tvaddress.setText(dataobjectBean.province + dataobjectBean.city + dataobjectBean.area);
                    etAddressDetail.setText(dataobjectBean.address);
                    etfloors.setText(dataobjectBean.floors);
                    etbuildarea.setText(dataobjectBean.buildarea);
                    etusearea.setText(dataobjectBean.usearea);
                    shoptype = dataobjectBean.shoptype;
                    tvshoptype.setText(dataobjectBean.shoptype);
                    // The field is set along with the radio button, so the value is sent on
                    // publish even if the user never taps a button.
                    isstreet = dataobjectBean.isstreet;
                    // Any value other than "1" (临街) checks the non-street button.
                    if (dataobjectBean.isstreet.equals("1")) {
                        rBtnY.setChecked(true);
                    } else {
                        rBtnN.setChecked(true);
                    }

                    managestate = dataobjectBean.managestate;
                    // Any value other than "1" (营业中) checks rbKzz.
                    if (dataobjectBean.managestate.equals("1")) {
                        rbYyz.setChecked(true);
                    } else {
                        rbKzz.setChecked(true);
                    }

                    crowd = dataobjectBean.crowd;
                    tvcrowd.setText(dataobjectBean.crowd);
                    etequipment.setText(dataobjectBean.equipment);
                    matching = dataobjectBean.matching;
                    tvmatching.setText(dataobjectBean.matching);
                    // Rebuilds the grid's selection from the saved string, e.g. "停车位,暖气" adds two
                    // entries to matchingSelect.
                    if (!StringUtil.isEmpty(dataobjectBean.matching)) {
                        String[] split = dataobjectBean.matching.split(",");
                        matchingSelect.addAll(Arrays.asList(split));
                        spptAdapter.notifyDataSetChanged();
                    }
                    etname.setText(dataobjectBean.name);
                    etphone.setText(dataobjectBean.phone);
                    // URLs go into imagesUrl and a matching thumbnail into imgSelectPath in the
                    // same order, which keeps the two lists aligned for the delete handler.
                    if (dataobjectBean.environmentimage != null) {
                        imagesUrl.addAll(dataobjectBean.environmentimage);
                        for (int i = 0; i < dataobjectBean.environmentimage.size(); i++) {
                            ImageItem item = new ImageItem();
                            item.setThumbnailPath(dataobjectBean.environmentimage.get(i));
                            imgSelectPath.add(item);
                        }
                        imgAdapter.notifyDataSetChanged();
                    }
                    // Maps "0", "1" and "2" to ints and anything else to -1; only 1 changes the
                    // shelf button, to "下架" when state is "0" and to "上架" otherwise.
                    int authState;
                    switch (dataobjectBean.authstate) {
                        case "0":
                            authState = 0;
                            break;
                        case "1":
                            authState = 1;
                            break;
                        case "2":
                            authState = 2;
                            break;
                        default:
                            authState = -1;
                            break;
                    }
                    if (authState == 1) {
                        if (dataobjectBean.state.equals("0")) {
                            tvSXj.setText("下架");
                        } else {
                            tvSXj.setText("上架");
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * 更新转让信息并发布
     */
    private void updateshopstransfer() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", userId);
        map.put("shopname", etshopname.getText().toString());
        map.put("rentmoney", etrentmoney.getText().toString());

        map.put("transfermoney", ettransfermoney.getText().toString());
        map.put("phone", etphone.getText().toString());
        // Sends the uploaded server URLs, not the local thumbnail paths in imgSelectPath.
        map.put("environmentimage", imagesUrl);

        map.put("province", province);
        map.put("city", city);
        map.put("area", area);
        map.put("address", etAddressDetail.getText().toString());
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("floors", etfloors.getText().toString());
        map.put("buildarea", etbuildarea.getText().toString());
        map.put("usearea", etusearea.getText().toString());
        map.put("shoptype", shoptype);
        map.put("isstreet", isstreet);

        map.put("managestate", managestate);
        map.put("crowd", crowd);
        map.put("equipment", etequipment.getText().toString());
        map.put("matching", matching);
        map.put("name", etname.getText().toString());
        map.put("phone", etphone.getText().toString());
        // stid is not in this payload, so the server tells listings apart only by uid. On success
        // the screen closes through finishSelf, and onError is empty.
        mOkHttpHelper.post_json(mContext, Url.updateshopstransfer, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("成功");
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    private void ushelfshopstransfer() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", userId);
        // Identifies the loaded listing; the call succeeds or fails the same way whether the
        // toggle label read "上架" or "下架".
        map.put("stid", stid);
        mOkHttpHelper.post_json(mContext, Url.ushelfshopstransfer, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("成功");
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * luban多图片压缩
     */
    private void uploadImage() {
        List<String> paths = new ArrayList<>();
        List<File> files = new ArrayList<>();
        // The newest mSelectPath.size() thumbnails are the ones onActivityResult just appended,
        // e.g. 3 old plus 2 new gives subList(3, 5). The copy keeps them valid after later changes
        // to imgSelectPath.
        final List<ImageItem> added = new ArrayList<>(imgSelectPath.subList(imgSelectPath.size() - mSelectPath.size(), imgSelectPath.size()));
        // Copies the paths so the worker thread does not read mSelectPath, which the next pick
        // clears.
        for (int i = 0; i < mSelectPath.size(); i++) {
            paths.add(mSelectPath.get(i));
        }
        // Luban's get() compresses synchronously, so it runs off the main thread, and each step
        // back into views or the HTTP helper goes through gvPics.post.
        new Thread(() -> {
        try {
            // If Luban throws, the thumbnails of this batch are removed and nothing is sent.
            files.addAll(Luban.with(mContext)
                    .load(paths)
                    .get());
        } catch (IOException e) {
            e.printStackTrace();
            gvPics.post(() -> removeThumbnails(added));
            return;
        }
        // Back on the main thread the compressed files go out as one multipart request under the
        // "file" key.
        gvPics.post(() -> {
        Map<String, List<File>> imgmap = new HashMap<String, List<File>>();
        // With no compressed files the map stays empty and no "file" part is sent.
        if (!ListUtil.isEmpty(files)) {
            imgmap.put("file", files);
        }
        mOkHttpHelper.post_file(mContext, Url.uploadmanyFile, imgmap, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Returned URLs are appended in the order the server lists them; a null dataarr
                // adds nothing.
                if (resultBean.dataarr != null) {
                    imagesUrl.addAll(resultBean.dataarr);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                // A failed or rejected upload removes this batch's thumbnails, so the grid does
                // not show images that have no server URL.
                removeThumbnails(added);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeThumbnails(added);
            }
        });
        });
        }).start();
    }

    /**
     * Matches by reference, not by path, so only the exact ImageItem objects of one batch are
     * removed even if another item has the same path.
     */
    private void removeThumbnails(List<ImageItem> items) {
        for (ImageItem item : items) {
            // Searches from the end, where a batch was appended, and removes one match per item.
            for (int i = imgSelectPath.size() - 1; i >= 0; i--) {
                if (imgSelectPath.get(i) == item) {
                    imgSelectPath.remove(i);
                    break;
                }
            }
        }
        imgAdapter.notifyDataSetChanged();
    }


    /**
     * 打开图片选择
     */
    public void pmsSuccess() {
        // Caps the pick at the remaining slots, e.g. 4 thumbnails shown lets the picker allow 5
        // more.
        PicassoUtil.PictureSelector(act, 9 - imgSelectPath.size(), REQUEST_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what lets it call the @AfterPermissionGranted method
        // once request 1003 is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * EasyPermissions runs this method again after every permission in request 1003 has been
     * granted, so a grant leads straight to pmsSuccess.
     */
    @AfterPermissionGranted(1003)
    private void requiresPermission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            pmsSuccess();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.person_info_permission_title),
                    1003, perms);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            // Each result replaces the previous batch, which uploadImage relies on to find the new
            // thumbnails at the end of imgSelectPath.
            mSelectPath.clear();
            List<LocalMedia> media = PictureSelector.obtainSelectorList(data);
            for (int i = 0; i < media.size(); i++) {
                // Uses the picker's compressed path; Luban compresses these files once more in
                // uploadImage.
                mSelectPath.add(media.get(i).getCompressPath());
            }
            StringBuilder sb = new StringBuilder();
            for (String p : mSelectPath) {
                ImageItem item = new ImageItem();
                item.setThumbnailPath(p);
                sb.append(p);
                sb.append("\n");
                // Thumbnails are shown at once, before upload; uploadImage removes them again if
                // compression or the upload fails.
                imgSelectPath.add(item);
            }
            imgAdapter.notifyDataSetChanged();
            // Must follow the appends above, because uploadImage takes the last mSelectPath.size()
            // items of imgSelectPath as this batch.
            uploadImage();
        }
    }

    /**
     * Delivered on the main thread, so the views can be set directly; the district fills area, and
     * the coordinates are kept for the publish payload.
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
        return "转让详情";
    }

    @Override
    public int rightText() {
        return R.string.cxfb;
    }

    @Override
    public void onRightClicked(View v) {
        new NormalDialog(mContext, "发布此信息需要扣除" + AppConsts.needJb + "个剪贝，确定发布吗？", "取消", "确定", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
            @Override
            public void OnRightClick() {
                // Compares the held 剪贝 with the cost; if the balance is lower, the request is not
                // sent. Only this path checks the balance, since tvFb calls updateshopstransfer
                // directly.
                if (BigDecimalUtils.compare(AppConsts.integrals, AppConsts.needJb) < 0) {
                    ToastUtil.show("剪贝不足！");
                    return;
                }
                // Runs only after the user confirms with the right-hand button; the left button
                // does nothing.
                updateshopstransfer();
            }

            @Override
            public void OnLeftClick() {

            }
        }).show();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //选择地址
            case R.id.tvaddress:
                // The chosen address comes back through the AddressEvent handled in addressEvent,
                // not as a result of this call.
                ActivitySwitcher.startFragment(act, SelectAddressFra.class);
                break;
            case R.id.tvshoptype:
                new SingleChooseFra().setItems(shoptypes).setOnItemClick(new SingleChooseFra.OnItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        // Label and field both take the item at the same index, so what is shown
                        // is what gets sent.
                        tvshoptype.setText(shoptypes.get(position));
                        shoptype = shoptypes.get(position);
                    }
                }).show(getFragmentManager(), "tag");
                break;
            case R.id.tvcrowd:
                new SingleChooseFra().setItems(crowds).setOnItemClick(new SingleChooseFra.OnItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        tvcrowd.setText(crowds.get(position));
                        crowd = crowds.get(position);
                    }
                }).show(getFragmentManager(), "tag");
                break;
            case R.id.tvmatching:
                new MultipleChoiceDialog().setItems(matchings, matchingSelect).setOnItemClick(new MultipleChoiceDialog.OnItemClick() {
                    @Override
                    public void onItemClick(List<String> selects) {
                        StringBuffer buffer = new StringBuffer();
                        for (int i = 0; i < selects.size(); i++) {
                            buffer.append(selects.get(i) + ",");
                        }
                        // Joins the selection like the grid handler does, e.g. ["暖气","扶梯"] gives
                        // "暖气,扶梯".
                        matching = buffer.substring(0, buffer.length() - 1);
                        spptAdapter.notifyDataSetChanged();
                        // After the first choice the form swaps the text picker for the grid, the
                        // same layout type 0 shows from the start.
                        tvmatching.setVisibility(View.GONE);
                        gvmatching.setVisibility(View.VISIBLE);
                    }
                }).show(getActivity().getSupportFragmentManager(), "Menu");
                break;
            case R.id.tvFb:
                // Publishes without the confirmation dialog and balance check that onRightClicked
                // applies.
                updateshopstransfer();
                break;
            case R.id.tvSXj:
                ushelfshopstransfer();
                break;
        }
    }
}
