/*
 * Edits a shop profile screen: avatar, nickname, brand, region and detailed address, one shop
 * image, environment photos and videos. On creation it requests the service tags, the brand list
 * and the saved profile, then fills the views and the URL lists imagesUrl, imagesHj and videos.
 * Every edit ends in updateUserInfo, which posts the whole current state, not just the changed
 * field. For media, an add click sets chooseType and asks for permission, pmsSuccess opens a
 * picker, and onActivityResult sends images to compression and upload, or sends a video through a
 * size check, optional compression and upload; the upload callbacks append the returned URLs and
 * save again.
 */
package com.dorrivik.jiujian.ui.fragment.user_mfs;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.iceteck.silicompressorr.SiliCompressor;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.adapter.GridImgAdapter;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.DataobjectBean;
import com.dorrivik.jiujian.bean.ImageItem;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.event.AddressEvent;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.dialog.SingleChooseFra;
import com.dorrivik.jiujian.ui.fragment.map.SelectAddressFra;
import com.dorrivik.jiujian.ui.fragment.user.ChangeNameFra;
import com.dorrivik.jiujian.utils.FileSizeUtil;
import com.dorrivik.jiujian.utils.ListUtil;
import com.dorrivik.jiujian.utils.PermissionNoticeUtil;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.view.FeedBackGridView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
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
 * Implements OnClickListener so that one switch in onClick handles the name, brand, address,
 * avatar and service range clicks registered in initView.
 */
public class UserInfoMfdFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.ivIcon)
    CircleImageView ivIcon;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    Unbinder unbinder;
    @BindView(R.id.tvnickname)
    TextView tvnickname;
    @BindView(R.id.tvbrandname)
    TextView tvbrandname;
    @BindView(R.id.tvaddress)
    TextView tvaddress;
    @BindView(R.id.gvImages)
    FeedBackGridView gvImages;
    @BindView(R.id.flowLayout)
    TagFlowLayout flowLayout;
    @BindView(R.id.llFwfw)
    LinearLayout llFwfw;
    @BindView(R.id.gvHjImages)
    FeedBackGridView gvHjImages;
    @BindView(R.id.gvVideos)
    FeedBackGridView gvVideos;
    @BindView(R.id.llPp)
    LinearLayout llPp;
    @BindView(R.id.llAddress)
    LinearLayout llAddress;
    @BindView(R.id.etAddressDetail)
    EditText etAddressDetail;
    /**
     * The three grids share one adapter class. Each grid is backed by its own ImageItem list
     * below, and that list is also what the adapter displays.
     */
    private GridImgAdapter imgAdapter, imgHjAdapter, videoAdapter;
    /**
     * One request code for every picker launch; onActivityResult tells avatar, image, video and
     * environment results apart by chooseType, not by this code.
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * Local paths staged for the next uploadImage call; cleared and rebuilt from each image picker
     * result.
     */
    private ArrayList<ImageItem> imagsPath = new ArrayList<>();
    /**
     * Intermediate list of picked paths, cleared at the start of each image result before being
     * copied into imagsPath.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * These URL lists are sent in updateUserInfo as images1 and images2, with videos sent as
     * videoss. They stay index-aligned with the matching ImageItem lists, so one delete position
     * removes the same entry from both.
     */
    private List<String> imagesUrl;
    private List<String> imagesHj;
    /**
     * Set by each add click, then read again in pmsSuccess, onActivityResult and both upload
     * callbacks, so the value from the latest add click decides where a result lands.
     */
    private int chooseType; //0头像 1图片 2视频 3环境
    private ResultBean user;
    /**
     * Receives the adapter's getNumber value on each delete; a delete goes ahead only when it is
     * -1.
     */
    private int currentImage = -2;
    private ArrayList<ImageItem> videoSelectPath = new ArrayList<>();
    private ArrayList<ImageItem> imgSelectPath = new ArrayList<>();
    private ArrayList<ImageItem> imgHjSelectPath = new ArrayList<>();
    /**
     * Shown only while a large video is being compressed; the handler dismisses it when the path
     * message arrives.
     */
    private ProgressDialog loadingDialog;
    /**
     * icon and brandid stay null until an avatar is uploaded or a brand is picked on this screen,
     * and updateUserInfo leaves null fields out of the body.
     */
    private String icon, image, nickname, brandid;
    /**
     * brands and brandsNames are parallel: name i belongs to brand i, which lets a chooser
     * position select the matching sbid.
     */
    private List<DataListBean> brands;
    private List<String> brandsNames;
    private List<String> videos;
    /**
     * Region and coordinates are set only in addressEvent; a non-null province is what makes
     * updateUserInfo send the whole group.
     */
    private String province, city, area, longitude, latitude,  address;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Binding has to follow the inflate and come before initView, because initView uses the
        // bound views at once.
        rootView = inflater.inflate(R.layout.fra_userinfo_mfd, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();
        return rootView;
    }

    private void initView() {
        loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setMessage("处理中，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);
        // Registers this fragment so that addressEvent receives AddressEvent posts, delivered on
        // the main thread as its @Subscribe mode asks.
        EventBus.getDefault().register(this);


        brands = new ArrayList<>();
        brandsNames = new ArrayList<>();
        // llName passes this while the others pass a method reference; both routes end in the same
        // onClick.
        llName.setOnClickListener(this);
        llPp.setOnClickListener(this::onClick);
        llAddress.setOnClickListener(this::onClick);
        ivIcon.setOnClickListener(this::onClick);
        llFwfw.setOnClickListener(this::onClick);

        imagesUrl = new ArrayList<>();
        videos = new ArrayList<>();
        imagesHj = new ArrayList<>();

        // Shop image grid capped at one item. Changing imgSelectPath and calling
        // notifyDataSetChanged is how the grid is updated.
        imgAdapter = new GridImgAdapter(act, imgSelectPath, -1);
        gvImages.setAdapter(imgAdapter);
        imgAdapter.setMaxSize(1);
        imgAdapter.setAddImageListencer(new GridImgAdapter.AddImageListencer() {
            @Override
            public void addImageClicked(GridImgAdapter adapter) {
                chooseType = 1;
                PermissionNoticeUtil.show(getActivity(), Manifest.permission.CAMERA, getResources().getString(R.string.person_info_permission_title));
                // The all flag of onGranted is not checked, so any onGranted call opens the
                // picker; onDenied only shows a toast.
                XXPermissions.with(getActivity()).permission(Manifest.permission.CAMERA)
                        .permission(Permission.Group.STORAGE).request(new OnPermissionCallback() {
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
                // Unlike the environment and video grids, this grid lets the last image go,
                // because the check is size greater than 0. Both lists lose the same position
                // before the save.
                currentImage = adapter.getNumber();
                if (currentImage == -1) {
                    if (imagesUrl.size() > 0) {
                        imagesUrl.remove(postion);
                        imgSelectPath.remove(postion);
                        imgAdapter.notifyDataSetChanged();
                        updateUserInfo();
                    }

                }
            }
        });
        // Any change to the detail text, whether typed or set from code, posts a full save. Typing
        // a ten-character address therefore sends ten requests.
        etAddressDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateUserInfo();
            }
        });

        //环境
        imgHjAdapter = new GridImgAdapter(act, imgHjSelectPath, -1);
        // Environment grid, capped at nine. The newest chooseType value, 3, routes the picker
        // result and the upload URLs back to this grid.
        gvHjImages.setAdapter(imgHjAdapter);
        imgHjAdapter.setMaxSize(9);
        imgHjAdapter.setAddImageListencer(new GridImgAdapter.AddImageListencer() {
            @Override
            public void addImageClicked(GridImgAdapter adapter) {
                chooseType = 3;
                PermissionNoticeUtil.show(getActivity(), Manifest.permission.CAMERA, getResources().getString(R.string.person_info_permission_title));
                XXPermissions.with(getActivity()).permission(Manifest.permission.CAMERA)
                        .permission(Permission.Group.STORAGE).request(new OnPermissionCallback() {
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
        imgHjAdapter.setDelImageListencer(new GridImgAdapter.DelImageListencer() {
            @Override
            public void delImageAtPostion(int postion, GridImgAdapter adapter) {
                currentImage = adapter.getNumber();
                if (currentImage == -1) {
                    // At least one photo must stay. With two photos, deleting one leaves one; with
                    // one left, the toast shows and both lists stay unchanged.
                    if (imagesHj.size() > 1) {
                        imagesHj.remove(postion);
                        imgHjSelectPath.remove(postion);
                        imgHjAdapter.notifyDataSetChanged();
                        updateUserInfo();
                    } else {
                        ToastUtil.show("至少保留一张照片不能删除");
                    }

                }
            }
        });

        // Video grid. Its picks do not go through uploadImage; they go through the size check in
        // onActivityResult and then upLoadVideo, and deletes keep at least one video.
        videoAdapter = new GridImgAdapter(act, videoSelectPath, -1);
        gvVideos.setAdapter(videoAdapter);
        videoAdapter.setMaxSize(9);
        videoAdapter.setAddImageListencer(new GridImgAdapter.AddImageListencer() {
            @Override
            public void addImageClicked(GridImgAdapter adapter) {
                chooseType = 2;
                PermissionNoticeUtil.show(getActivity(), Manifest.permission.CAMERA, getResources().getString(R.string.person_info_permission_title));
                XXPermissions.with(getActivity()).permission(Manifest.permission.CAMERA)
                        .permission(Permission.Group.STORAGE).request(new OnPermissionCallback() {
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
        videoAdapter.setDelImageListencer(new GridImgAdapter.DelImageListencer() {
            @Override
            public void delImageAtPostion(int postion, GridImgAdapter adapter) {
                currentImage = adapter.getNumber();
                if (currentImage == -1) {
                    if (videos.size() > 1) {
                        videos.remove(postion);
                        videoSelectPath.remove(postion);
                        videoAdapter.notifyDataSetChanged();
                        updateUserInfo();
                    } else {
                        ToastUtil.show("至少保留一条视频不能删除");
                    }
                }
            }
        });
        // Three independent requests whose callbacks may arrive in any order. brandsNames stays
        // empty until getbarberbrandlist returns.
        myshopsservicelist();
        getbarberbrandlist();
        getUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Fetches the saved profile for userId and rebuilds the labels and all three grids from it.
     */
    private void getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.shopsinfo, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Without dataobject nothing is shown, and the lists keep the empty values set in
                // initView.
                if (resultBean.dataobject != null) {
                    DataobjectBean data = resultBean.dataobject;
                    tvnickname.setText(data.nickname);
                    PicassoUtil.setImag(mContext, data.icon, ivIcon);
                    if (!StringUtil.isEmpty(data.brandname)){
                        tvbrandname.setText(data.brandname);
                    }
                    if(!StringUtil.isEmpty(data.province)){
                        // The region label is province, city and area joined with no separator.
                        // The province, city and area fields are not filled here, so saves leave
                        // the region out until addressEvent runs.
                        tvaddress.setText(data.province + data.city + data.area);
                    }

                    imgSelectPath.clear();
                    // The field now refers to the list from the response, and each URL becomes one
                    // ImageItem whose thumbnail path is the URL itself.
                    imagesUrl = data.images1;
                    for (int j = 0; j < imagesUrl.size(); j++) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.setThumbnailPath(imagesUrl.get(j));
                        imgSelectPath.add(imageItem);
                    }
                    imgAdapter.notifyDataSetChanged();

                    //环境
                    imgHjSelectPath.clear();
                    imagesHj = data.images2;
                    for (int j = 0; j < imagesHj.size(); j++) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.setThumbnailPath(imagesHj.get(j));
                        imgHjSelectPath.add(imageItem);
                    }
                    imgHjAdapter.notifyDataSetChanged();


                    //视频
                    videoSelectPath.clear();
                    videos = data.videoss;
                    for (int j = 0; j < videos.size(); j++) {
                        ImageItem imageItem = new ImageItem();
                        // Grid items use the URL with Url.videoEnd appended as their thumbnail
                        // path, while videos keeps the bare URL that updateUserInfo sends.
                        imageItem.setThumbnailPath(videos.get(j) + Url.videoEnd);
                        videoSelectPath.add(imageItem);
                    }
                    videoAdapter.notifyDataSetChanged();
                    // Last: setting the address saves the profile (its watcher), lists included.
                    if (!StringUtil.isEmpty(data.address)){
                        etAddressDetail.setText(data.address);
                    }

                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Posts an empty body and collects every brand along with its display name for the brand
     * chooser.
     */
    private void getbarberbrandlist() {
        HashMap<String, Object> map = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.getshopsbrandlist, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataList != null) {
                    // brands starts empty and this runs once, from initView, so the loop leaves
                    // exactly one name per brand at the same index.
                    brands.addAll(resultBean.dataList);
                    for(int i = 0;i < brands.size();i++){
                        brandsNames.add(brands.get(i).name);
                    }

                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Loads the names of the shop's services and hands them to setTag for display.
     */
    private void myshopsservicelist() {// 店铺服务列表
        Map<String, Object> params = new HashMap<>();
        params.put("uid",userId);
        mOkHttpHelper.post_json(getContext(), Url.myshopsservicelist, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataList != null) {
                    List<String> tags = new ArrayList<>();
                    for (int i = 0; i < resultBean.dataList.size(); i++) {
                        tags.add(resultBean.dataList.get(i).name);
                    }
                    setTag(tags);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Each tag is a tv_tag_zp TextView showing one name; selecting a tag opens FwfwEditFra, the
     * same screen as the llFwfw row.
     */
    private void setTag(List<String> tags) {
        TagAdapter adapter = new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv_tag_zp, null, false);
                tv.setText(s);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);

                ActivitySwitcher.startFragment(act, FwfwEditFra.class);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
            }
        };
        flowLayout.setAdapter(adapter);
        // The click listener only returns true; opening the editor happens in onSelected.
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });
    }


    /**
     * Stores the picked region and coordinates before setting the detail text. Setting that text
     * fires the watcher's save, so the explicit call at the end posts a second save with the same
     * data.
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
        updateUserInfo();
    }

    /**
     * A new Bundle is made per click; only the name row fills it.
     */
    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ivIcon:
                chooseType = 0;
                PermissionNoticeUtil.show(getActivity(), Manifest.permission.CAMERA, getResources().getString(R.string.person_info_permission_title));
                XXPermissions.with(this).permission(Manifest.permission.CAMERA).permission(Permission.Group.STORAGE).request(new OnPermissionCallback() {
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
                ActivitySwitcher.startFragment(act, SelectAddressFra.class);
                break;
            case R.id.ll_name:
                // The current name goes out as content. ChangeNameFra's result comes back to
                // onActivityResult under request code 0.
                bundle.putString("content", tvnickname.getText().toString());
                ActivitySwitcher.startFrgForResult(act, ChangeNameFra.class, bundle, 0);
                break;
            case R.id.llPp: //品牌
                // The chooser shares brandsNames, so a position picks both the label and the sbid
                // from brands. If the list has not loaded yet, the chooser opens with no items.
                new SingleChooseFra().setItems(brandsNames).setOnItemClick(new SingleChooseFra.OnItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        tvbrandname.setText(brandsNames.get(position));
                        brandid = brands.get(position).sbid;
                        updateUserInfo();
                    }
                }).show(getFragmentManager(), "Menu");

                break;
            case R.id.llFwfw: //服务范围
                ActivitySwitcher.startFragment(act, FwfwEditFra.class);


                break;
        }
    }

    /**
     * Builds the body from the current fields and views and posts it to editshopsInfo; neither
     * callback reads the response.
     */
    private void updateUserInfo() {

        // Read from the label, so it holds either the loaded name or the one returned by
        // ChangeNameFra.
        nickname = tvnickname.getText().toString();

        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);

        if (icon != null) {
            map.put("icon", icon);
        }
        if (image != null) {
            map.put("image", image);
        }
        if (nickname != null) {
            map.put("nickname", nickname);
        }
        if (brandid != null) {
            map.put("brandid", brandid);
        }
        // The detail address is always sent, even when empty.
        map.put("address",etAddressDetail.getText().toString());
        // When province is set, city, area and the coordinates go with it as one group, whatever
        // their own values.
        if (province != null) {
            map.put("province", province);
            map.put("city", city);
            map.put("area", area);
            map.put("longitude", longitude);
            map.put("latitude", latitude);
        }
        // The three URL lists are sent whole each time, so the body always carries every entry the
        // grids show.
        map.put("images1", imagesUrl);
        map.put("images2", imagesHj);
        map.put("videoss", videos);
        mOkHttpHelper.post_json(mContext, Url.editshopsInfo, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
            }
        });
    }

    /**
     * Compresses the staged images and uploads them in one multipart request to uploadmanyFile.
     */
    private void uploadImage() {
        List<String> paths = new ArrayList<>();
        List<File> photos = new ArrayList<>();
        for (int i = 0; i < imagsPath.size(); i++) {
            paths.add(imagsPath.get(i).getThumbnailPath());
        }
        new Thread(() -> {
        try {
            // Luban's get() compresses synchronously on the calling thread, so it runs on a worker
            // thread here. On IOException, photos stays empty.
            photos.addAll(Luban.with(mContext).load(paths).get());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Posting through mHandler moves the request and the later grid updates back onto the
        // handler's thread.
        mHandler.post(() -> {
        Map<String, List<File>> files = new HashMap<>();
        // If compression failed, files stays empty and the request is still sent without a file
        // part.
        if (!ListUtil.isEmpty(photos)) {
            files.put("file", photos);
        }
        mOkHttpHelper.post_file(mContext, Url.uploadmanyFile, files, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The URLs land according to chooseType at the time the response arrives: 0 makes
                // the first URL the avatar, while 1 and 3 append every URL to their list and grid.
                // With two environment photos returned, imagesHj and its grid each grow by two.
                if (resultBean.dataarr != null) {

                    if (chooseType == 0) {
                        icon = resultBean.dataarr.get(0);
                        PicassoUtil.setImag(mContext, icon, ivIcon);
                    } else if (chooseType == 1) {
                        imagesUrl.addAll(resultBean.dataarr);
                        for (int j = 0; j < resultBean.dataarr.size(); j++) {
                            ImageItem imageItem = new ImageItem();
                            imageItem.setThumbnailPath(resultBean.dataarr.get(j));
                            imgSelectPath.add(imageItem);
                        }
                        imgAdapter.notifyDataSetChanged();
                    } else if (chooseType == 3) {
                        imagesHj.addAll(resultBean.dataarr);
                        for (int j = 0; j < resultBean.dataarr.size(); j++) {
                            ImageItem imageItem = new ImageItem();
                            imageItem.setThumbnailPath(resultBean.dataarr.get(j));
                            imgHjSelectPath.add(imageItem);
                        }
                        imgHjAdapter.notifyDataSetChanged();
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
     * 权限同意后执行打开上传图片（ 头像 图片 视频 环境）
     */

    public void pmsSuccess() {

        // Opens the picker that matches chooseType. Image pickers are limited to the slots left
        // in their grid: one for shop images, nine for environment photos. For example, 3
        // environment photos shown allows up to 6 more.
        if (chooseType == 0) {
            // The avatar picker gets no count; its result is read from getCutPath in
            // onActivityResult.
            PicassoUtil.PictureSelector(act, REQUEST_IMAGE);
        } else if (chooseType == 1) {
            PicassoUtil.PictureSelector(act, 1 - imgSelectPath.size(), REQUEST_IMAGE);
        } else if (chooseType == 2) {
            PicassoUtil.PictureSelectorVideo(act, 1, 31, REQUEST_IMAGE);
        } else if (chooseType == 3) {
            PicassoUtil.PictureSelector(act, 9 - imgHjSelectPath.size(), REQUEST_IMAGE); //环境

        }

    }

    /**
     * 请求权限之后回调
     *
     * @param requestCode  请求码
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding to EasyPermissions is what lets it call the @AfterPermissionGranted(1003)
        // method after a grant.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 检查照相机权限
     */
    @AfterPermissionGranted(1003)  //申请成功的话 就指定方法
    private void requiresPermission() {
        // 准备方法的参数
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

        // Needs write, read and camera together. If all are held, it opens the picker; otherwise
        // EasyPermissions requests them with code 1003 and runs this method again on grant.
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            // 已经允许该权限
            pmsSuccess();
        } else {
            // 没有申请过权限，现在去申请，rationale 是权限说明
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.person_info_permission_title), 1003, perms);
        }

    }


    // 图片选择、拍照或视频选择后的回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Every picker result uses REQUEST_IMAGE and only RESULT_OK is handled; the branch comes
        // from chooseType.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            if (chooseType == 2) {
                // The next check accepts exactly one selected item with a non-empty path whose
                // MIME type does not contain image/; any other selection is dropped.
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                //视频
                if (selectList.size() == 1 && !StringUtil.isEmpty(selectList.get(0).getPath()) && !selectList.get(0).getMimeType().contains("image/")) {
                    String videoPath1 = selectList.get(0).getPath();
                    double fileOrFilesSize = FileSizeUtil.getFileOrFilesSize(videoPath1, FileSizeUtil.SIZETYPE_MB);

                    // Under 3 MB, the file goes out unchanged through the same handler message the
                    // compressor sends. A 2.5 MB clip goes straight to upLoadVideo; a 10 MB clip
                    // is compressed first.
                    if (fileOrFilesSize < 3) {
                        Message message = mHandler.obtainMessage();
                        message.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("path", videoPath1);
                        message.setData(bundle);
                        mHandler.sendMessage(message);
                    } else {
                        compcompressVideo(videoPath1);

                    }

                }
            } else if (chooseType == 0) {
                // 在选择照片和拍照的时候已经获取到资源
                mSelectPath.clear();
                // The avatar takes only each item's cropped path, since its picker is launched for
                // cropping.
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                for (int i = 0; i < selectList.size(); i++) {
                    mSelectPath.add(selectList.get(i).getCutPath());
                }
                StringBuilder sb = new StringBuilder();
                imagsPath.clear();
                for (String pp : mSelectPath) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.setThumbnailPath(pp);
                    sb.append(pp).append("\n");
                    imagsPath.add(imageItem);
                }
                uploadImage();
            } else if (chooseType == 1) {
                // 在选择照片和拍照的时候已经获取到资源
                mSelectPath.clear();
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                for (int i = 0; i < selectList.size(); i++) {
                    // Prefers the cropped path, falls back to the compressed path, and skips items
                    // that have neither.
                    if (selectList.get(i).getCutPath() != null) {
                        mSelectPath.add(selectList.get(i).getCutPath());
                    } else if (selectList.get(i).getCompressPath() != null) {
                        mSelectPath.add(selectList.get(i).getCompressPath());
                    }
                }
                StringBuilder sb = new StringBuilder();
                imagsPath.clear();
                for (String pp : mSelectPath) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.setThumbnailPath(pp);
                    sb.append(pp).append("\n");
                    imagsPath.add(imageItem);
                }
                uploadImage();
            } else if (chooseType == 3) {
                // 在选择照片和拍照的时候已经获取到资源
                mSelectPath.clear();
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                for (int i = 0; i < selectList.size(); i++) {
                    if (selectList.get(i).getCutPath() != null) {
                        mSelectPath.add(selectList.get(i).getCutPath());
                    } else if (selectList.get(i).getCompressPath() != null) {
                        mSelectPath.add(selectList.get(i).getCompressPath());
                    }
                }
                StringBuilder sb = new StringBuilder();
                imagsPath.clear();
                for (String pp : mSelectPath) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.setThumbnailPath(pp);
                    sb.append(pp).append("\n");
                    imagsPath.add(imageItem);
                }
                uploadImage();
            }

        }

        // Runs for any result that carries data, not only the name editor, so a picker result also
        // posts one save here before its upload finishes.
        if (data != null) {
            switch (requestCode) {
                case 0:
                    // Request code 0 is the ChangeNameFra launch from onClick.
                    nickname = data.getStringExtra("content");
                    tvnickname.setText(nickname);
                    break;
            }
            updateUserInfo();
        }
    }


    /**
     * Writes into a fixed directory under external storage, creating it when absent, and shows the
     * loading dialog before compression starts on a plain thread.
     */
    private void compcompressVideo(final String videoPath) {

        final String outPutPath = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.dorrivik.bbs/video/";
        File file = new File(outPutPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        loadingDialog.show();
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // SiliCompressor returns the output path, which is posted as what 1, just like
                    // the uncompressed case. On URISyntaxException only the stack trace is printed
                    // and no message is sent.
                    String compressVideo = SiliCompressor.with(getActivity()).compressVideo(videoPath, outPutPath);
                    Message message = mHandler.obtainMessage();
                    message.what = 1;
                    Bundle bundle = new Bundle();
                    bundle.putString("path", compressVideo);
                    message.setData(bundle);
                    mHandler.sendMessage(message);

                    Log.e("path", compressVideo);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    /**
     * Bound to the looper of the thread that creates the fragment. Message 1 carries a video path
     * under the key path, from either the size check or the compressor; the handler also runs the
     * runnable that uploadImage posts.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String path = msg.getData().getString("path");
                    loadingDialog.dismiss();

                    upLoadVideo(path);
                    break;
            }
            return true;
        }
    });

    /**
     * A null path leaves files empty, and the request is still posted with no file part.
     */
    private void upLoadVideo(String videoPath) {
        HashMap<String, Object> param = new HashMap<>();
        Map<String, List<File>> files = new HashMap<>();

        List<File> files1 = null;
        if (videoPath != null) {
            files1 = new ArrayList<>();
            files1.add(new File(videoPath));
            if (!ListUtil.isEmpty(files1)) {
                files.put("file", files1);
            }
        }
        mOkHttpHelper.post_json_file(getContext(), Url.uploadmanyFile, param, files, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Only a type 2 response with URLs appends to videos and its grid; the grid
                // refresh and the save run either way.
                if (resultBean.dataarr != null && chooseType == 2) {
                    String videoUrl = resultBean.dataarr.get(0);
                    videos.add(videoUrl);
                    ImageItem imageItem = new ImageItem();
                    imageItem.setThumbnailPath(videoUrl + Url.videoEnd);
                    videoSelectPath.add(imageItem);
                }
                videoAdapter.notifyDataSetChanged();
                //更新信息
                updateUserInfo();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Title text that TitleFragment shows for this screen.
     */
    @Override
    public String getTitleName() {
        return "个人资料";
    }
}
