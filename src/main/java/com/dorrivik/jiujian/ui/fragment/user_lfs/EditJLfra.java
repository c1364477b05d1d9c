/*
 * Shows the user's resume for editing, fills it from the server, and posts the whole resume back
 * when Save is tapped. mybarberresume loads text fields, photo and video URLs, the avatar and the
 * work-experience list into the views and the lists kept in fields. Edits arrive from the views,
 * from single-choice dialogs, and from EventBus events that update those same fields. chooseType
 * (0 avatar, 1 photos, 2 video) is set before the permission request and read again when the
 * picker result and the upload response arrive, so it decides where each upload lands. EventBus
 * registration happens in initView and is undone in onDestroyView.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.iceteck.silicompressorr.SiliCompressor;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.adapter.GridImgAdapter;
import com.dorrivik.jiujian.bean.DataobjectBean;
import com.dorrivik.jiujian.bean.ExperienceListBean;
import com.dorrivik.jiujian.bean.ImageItem;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.event.AddGzjlEvent;
import com.dorrivik.jiujian.event.JybjEvent;
import com.dorrivik.jiujian.event.QzyxEvent;
import com.dorrivik.jiujian.event.SelectAddressEvent;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.dialog.SingleChooseFra;
import com.dorrivik.jiujian.ui.fragment.login.SelectProvinceFra;
import com.dorrivik.jiujian.ui.fragment.user_lfs.adapter.GzjlAdapter;
import com.dorrivik.jiujian.utils.DateUtil;
import com.dorrivik.jiujian.utils.FileSizeUtil;
import com.dorrivik.jiujian.utils.KeyboardUtil;
import com.dorrivik.jiujian.utils.ListUtil;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.PermissionNoticeUtil;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.view.FeedBackGridView;
import com.dorrivik.jiujian.view.HintSuccessDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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

public class EditJLfra extends TitleFragment implements View.OnClickListener {

    /**
     * One request code serves all three picker modes, so onActivityResult tells them apart by
     * chooseType rather than by this value.
     */
    private static final int REQUEST_IMAGE = 2;
    @BindView(R.id.etname)
    EditText etname;
    @BindView(R.id.ivicon)
    CircleImageView ivicon;
    @BindView(R.id.rBtnNan)
    RadioButton rBtnNan;
    @BindView(R.id.rBtnNv)
    RadioButton rBtnNv;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.tvbirthday)
    TextView tvbirthday;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tveducation)
    TextView tveducation;
    @BindView(R.id.tvuniversity)
    TextView tvuniversity;
    @BindView(R.id.tvTechnical)
    TextView tvTechnical;
    @BindView(R.id.tvsalary)
    TextView tvsalary;
    @BindView(R.id.tvworkarea)
    TextView tvworkarea;
    @BindView(R.id.tveatlive)
    TextView tveatlive;
    @BindView(R.id.tvemployment)
    TextView tvemployment;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.ivAddGzjl)
    ImageView ivAddGzjl;
    @BindView(R.id.rvGzjl)
    RecyclerView rvGzjl;
    @BindView(R.id.llHead)
    LinearLayout llHead;
    @BindView(R.id.gvImage)
    FeedBackGridView gvImage;
    @BindView(R.id.gvVideo)
    FeedBackGridView gvVideo;
    @BindView(R.id.etphone)
    EditText etphone;
    @BindView(R.id.llJybj)
    LinearLayout llJybj;
    @BindView(R.id.llQzyx)
    LinearLayout llQzyx;
    @BindView(R.id.llCynx)
    LinearLayout llCynx;

    /**
     * Index in experienceList of the entry being edited in the experience screen; -1 makes the
     * next AddGzjlEvent append a new entry instead of overwriting one.
     */
    private int doPosition = -1;

    private GridImgAdapter imgAdapter;
    private GridImgAdapter videoAdapter;
    /**
     * Server URLs of the photos, sent as "images" on save; entries loaded from the server are
     * added in the same order as imgSelectPath, so a given index refers to the same photo in both
     * lists.
     */
    private List<String> imagesUrl;


    /**
     * Only the batch from the latest photo or avatar pick; it is cleared and refilled on each pick
     * and is what uploadImage compresses and sends.
     */
    private ArrayList<ImageItem> imagsPath = new ArrayList<ImageItem>();
    /**
     * Local file paths read from the picker result, rebuilt on every pick before being wrapped
     * into ImageItems.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * Items shown in the video grid; each thumbnail path is a video URL with Url.videoEnd
     * appended, while the bare URL goes into videos.
     */
    private ArrayList<ImageItem> videoSelectPath = new ArrayList<>();
    /**
     * Items shown in the photo grid, both loaded ones and newly picked ones still uploading.
     */
    private ArrayList<ImageItem> imgSelectPath = new ArrayList<>();

    /**
     * Copy of the adapter's getNumber() taken in each delete callback; the photo and video delete
     * handlers remove items only when it is -1.
     */
    private int currentImage = -2;


    /**
     * Written only by the radio group listener. Checking a button while loading the resume fires
     * that listener, which is how a loaded sex reaches the save request; it stays null if no
     * button is ever checked.
     */
    private String sex;

    Unbinder unbinder;
    /**
     * birthday, address and eatlive are sent on save from these fields, not from the TextViews, so
     * every place that changes the display also has to set the field.
     */
    private String birthday;
    private String address;
    private String employment;//	从业年限
    private String eatlive;
    /**
     * Server URLs of the videos, sent as "videos" on save, kept index-aligned with
     * videoSelectPath.
     */
    private List<String> videos;
    /**
     * 0 means the avatar, 1 the photo grid, 2 the video grid; set by the tap that starts a pick
     * and read later by pmsSuccess, onActivityResult and the upload callbacks.
     */
    private int chooseType;

    GzjlAdapter gzjlAdapter;
    private List<ExperienceListBean> experienceList;
    /**
     * Avatar URL from the loaded resume or from the last avatar upload; saving without picking a
     * new avatar resends the loaded one.
     */
    private String icon;
    /**
     * Shown only while a video is being compressed; the handler dismisses it when the compressed
     * path arrives.
     */
    private ProgressDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_jl_edit, container, false);
        // Binding has to happen before initView, which reads every bound view.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * 初始化
     */
    private void initView() {
        loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setMessage("处理中，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);
        // Registration is paired with the unregister in onDestroyView, so events are received only
        // while the view exists.
        EventBus.getDefault().register(this);
        experienceList = new ArrayList<ExperienceListBean>();
        imagesUrl = new ArrayList<>();
        videos = new ArrayList<String>();
        // The adapter holds the same list object, so adding to or changing entries in
        // experienceList only needs a notify to show up.
        gzjlAdapter = new GzjlAdapter(mContext, experienceList);
        rvGzjl.setLayoutManager(new LinearLayoutManager(mContext));
        rvGzjl.setAdapter(gzjlAdapter);
        gzjlAdapter.setOnItemClickListener(new GzjlAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Remembering the tapped index makes the AddGzjlEvent sent back from the edit
                // screen overwrite this entry rather than add a new one.
                doPosition = position;
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", experienceList.get(position));
                ActivitySwitcher.startFragment(act, AddGzjlFra.class, bundle);
            }
        });
        llCynx.setOnClickListener(this);
        llJybj.setOnClickListener(this);
        llQzyx.setOnClickListener(this);
        ivAddGzjl.setOnClickListener(this);
        tvbirthday.setOnClickListener(this);
        tvAddress.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        llHead.setOnClickListener(this);
        // Sets sex to one of the two labels; the load code checks a button, so this also runs when
        // the resume is filled in.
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
            }
        });
        imgAdapter = new GridImgAdapter(act, imgSelectPath, -1);
        gvImage.setAdapter(imgAdapter);
        // Nine matches the 9 - imgSelectPath.size() limit passed to the picker in
        // pmsSuccess.
        imgAdapter.setMaxSize(9);
        imgAdapter.setAddImageListencer(new GridImgAdapter.AddImageListencer() {
            @Override
            public void addImageClicked(GridImgAdapter adapter) {
                // Set before asking for permissions so that pmsSuccess opens the multi-image
                // picker and the upload result is appended to imagesUrl.
                chooseType = 1;
                // The notice is shown ahead of the system request; pmsSuccess runs from onGranted
                // whatever the value of the all flag.
                PermissionNoticeUtil.show(getActivity(), Permission.CAMERA, getResources().getString(R.string.person_info_permission_title));
                XXPermissions.with(getActivity())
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
                currentImage = adapter.getNumber();
                // Both lists lose the same index. Removing from only one would send URLs that no
                // longer match what is displayed. An image whose upload has not come back has no
                // URL yet, so it stays until then.
                if (currentImage == -1 && postion < imagesUrl.size()) {
                    imagesUrl.remove(postion);
                    imgSelectPath.remove(postion);
                    imgAdapter.notifyDataSetChanged();
                }
            }
        });

        videoAdapter = new GridImgAdapter(act, videoSelectPath, -1);
        gvVideo.setAdapter(videoAdapter);
        // The grid accepts nine items, while pmsSuccess lets the video picker return one video per
        // pick.
        videoAdapter.setMaxSize(9);
        videoAdapter.setAddImageListencer(new GridImgAdapter.AddImageListencer() {
            @Override
            public void addImageClicked(GridImgAdapter adapter) {
                // chooseType 2 sends the pick through the size check and optional compression in
                // onActivityResult before upload.
                chooseType = 2;
                PermissionNoticeUtil.show(getActivity(), Permission.CAMERA, getResources().getString(R.string.person_info_permission_title));
                XXPermissions.with(getActivity())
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
        videoAdapter.setDelImageListencer(new GridImgAdapter.DelImageListencer() {
            @Override
            public void delImageAtPostion(int postion, GridImgAdapter adapter) {
                currentImage = adapter.getNumber();
                // Removing the same index from videos and videoSelectPath keeps the URL list
                // matching the thumbnails.
                if (currentImage == -1) {
                    videos.remove(postion);
                    videoSelectPath.remove(postion);
                    videoAdapter.notifyDataSetChanged();
                }
            }
        });
        // Called last so both grid adapters and the experience adapter exist before the response
        // callback fills them.
        mybarberresume();
    }

    /**
     * 简历详情
     */
    private void mybarberresume() {
        // The resume is requested only by user id.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        mOkHttpHelper.post_json(mContext, Url.mybarberresume, map, new SpotsCallBack<ResultBean>(mContext) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // With no dataobject the form stays empty, but any experienceList in the response
                // is still shown.
                if (resultBean.dataobject != null) {
                    DataobjectBean dataobject = resultBean.dataobject;
                    etname.setText(dataobject.name);
                    etphone.setText(dataobject.phone);
                    if (!ListUtil.isEmpty(dataobject.images)) {
                        // Adding URLs and grid items in one pass, in the same order, sets up the
                        // index pairing the delete handler relies on; for example images [a, b]
                        // give imagesUrl [a, b] and grid items a, b at 0 and 1.
                        imagesUrl.addAll(dataobject.images);
                        for (int i = 0; i < dataobject.images.size(); i++) {
                            ImageItem imageItem = new ImageItem();
                            imageItem.setThumbnailPath(dataobject.images.get(i));
                            imgSelectPath.add(imageItem);
                        }
                    }
                    imgAdapter.notifyDataSetChanged();

                    if (!ListUtil.isEmpty(dataobject.videoss)) {
                        videos.addAll(dataobject.videoss);
                        for (int i = 0; i < dataobject.videoss.size(); i++) {
                            ImageItem imageItem = new ImageItem();
                            // The grid shows the URL plus Url.videoEnd as its thumbnail, while
                            // videos keeps the bare URL for the save request.
                            imageItem.setThumbnailPath(dataobject.videoss.get(i) + Url.videoEnd);
                            videoSelectPath.add(imageItem);
                        }
                    }
                    videoAdapter.notifyDataSetChanged();
                    icon = dataobject.icon;
                    PicassoUtil.setImag(mContext, dataobject.icon, ivicon);
                    // A missing sex is switched on as an empty string, as a switch on a null String
                    // throws. Any value other than the two labels leaves both buttons unchecked.
                    switch (dataobject.sex == null ? "" : dataobject.sex) {
                        case "男":
                            rBtnNan.setChecked(true);
                            break;
                        case "女":
                            rBtnNv.setChecked(true);
                            break;
                    }
                    tvemployment.setText(dataobject.employment);
                    // Kept in fields as well as shown, because the save request reads these
                    // fields.
                    birthday = dataobject.birthday;
                    address = dataobject.address;
                    tvbirthday.setText(dataobject.birthday);
                    tvAddress.setText(dataobject.address);
                    tveducation.setText(dataobject.education);
                    tvuniversity.setText(dataobject.university);
                    tvTechnical.setText(dataobject.technical);
                    tvsalary.setText(dataobject.salary);
                    tvworkarea.setText(dataobject.workarea);
                    // eatlive is kept raw ("0" or another value); the label chosen below is only
                    // for display.
                    employment = dataobject.employment;
                    eatlive = dataobject.eatlive;
                    // "0" means board and lodging are included. equals is called on eatlive, so it
                    // must not be null.
                    if (dataobject.eatlive.equals("0")) {
                        tveatlive.setText("包吃住");
                    } else {
                        tveatlive.setText("不包吃住");
                    }

                }
                if (resultBean.experienceList != null) {
                    // Entries are appended to the list the adapter already holds.
                    experienceList.addAll(resultBean.experienceList);
                    gzjlAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Collects the whole resume into one JSON request. Name, phone, education, university,
     * employment, technical, salary and workarea are read from the views at this moment; icon,
     * sex, birthday, address and eatlive come from fields, and the three lists are passed as
     * objects for post_json to serialize.
     */
    private void editmybarberresume() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("name", etname.getText().toString());
        map.put("icon", icon);
        map.put("sex", sex);
        map.put("phone", etphone.getText().toString());
        map.put("birthday", birthday);
        map.put("address", address);
        map.put("education", tveducation.getText().toString());
        map.put("university", tvuniversity.getText().toString());
        map.put("employment", tvemployment.getText().toString());
        map.put("technical", tvTechnical.getText().toString());
        map.put("salary", tvsalary.getText().toString());
        map.put("workarea", tvworkarea.getText().toString());
        map.put("eatlive", eatlive);
        // imagesUrl holds only URLs that uploads have returned or that were loaded, so photos
        // still uploading are not sent.
        map.put("images", imagesUrl);
        map.put("videos", videos);
        // Sent with every add and in-place edit made through AddGzjlEvent.
        map.put("experienceList", experienceList);
        mOkHttpHelper.post_json(mContext, Url.editmybarberresume, map, new SpotsCallBack<ResultBean>(mContext) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Confirming the success dialog closes the hosting activity through
                // act.finishSelf.
                new HintSuccessDialog(mContext, false, "保存成功！").setOnButtonClickListener(new HintSuccessDialog.OnButtonClick() {
                    @Override
                    public void OnBottomClick() {
                        act.finishSelf();
                    }
                }).show();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * Copies the five event fields into the entry at doPosition, or into a new entry appended when
     * doPosition is -1. doPosition keeps its value after this, until another item tap sets it or
     * the add button resets it to -1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gzjlEvent(AddGzjlEvent event) {
        if (doPosition != -1) {
            ExperienceListBean experienceListBean = experienceList.get(doPosition);
            experienceListBean.time2 = event.time2;
            experienceListBean.time1 = event.time1;
            experienceListBean.content = event.content;
            experienceListBean.shopname = event.shopname;
            experienceListBean.technical = event.technical;
        } else {
            ExperienceListBean experienceListBean = new ExperienceListBean();
            experienceListBean.time2 = event.time2;
            experienceListBean.time1 = event.time1;
            experienceListBean.content = event.content;
            experienceListBean.shopname = event.shopname;
            experienceListBean.technical = event.technical;
            experienceList.add(experienceListBean);
        }
        gzjlAdapter.notifyDataSetChanged();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jybjEvent(JybjEvent event) {
        // Only the TextViews change here; the save request reads education and university back
        // from them.
        tveducation.setText(event.education);
        tvuniversity.setText(event.university);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void qzyxEvent(QzyxEvent event) {
        tvTechnical.setText(event.technical);
        tvsalary.setText(event.salary);
        tvworkarea.setText(event.workarea);
        // eatlive is stored for the save request; equals is called on it, so a null eatlive in the
        // event would throw.
        eatlive = event.eatlive;
        if (eatlive.equals("0")) {
            tveatlive.setText("包吃住");
        } else {
            tveatlive.setText("");
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectAddress(SelectAddressEvent event) {
        // Joined with single spaces, so province A, city B and area C become "A B C", which is
        // both shown and sent on save.
        address = event.province + " " + event.city + " " + event.area;
        tvAddress.setText(address);
    }

    /**
     * Opens a year-month-day picker limited to the last hundred years. Calendar months start at 0,
     * so month 1 is February: with current year Y the earliest selectable day is 1 February of
     * Y-100, and the latest is today.
     */
    private void selectBirthday() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(DateUtil.getYear() - 100, 1, 1);
        // Month and day of today come from fresh Calendar instances, so the end of the range is
        // the current date.
        endDate.set(DateUtil.getYear(), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        KeyboardUtil.hideKeyboard(act);
        TimePickerView pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is stored as yyyy-MM-dd, the same string shown and later sent as
                // birthday.
                birthday = DateUtil.formatDate(date.getTime(), "yyyy-MM-dd");
                tvbirthday.setText(birthday);
            }
        })
                .setCancelColor(R.color.txt_lv1)
                .setRangDate(startDate, endDate)
                .setTextColorCenter(0xFF998CF5)//设置选中项文字颜色
                .setTitleBgColor(0xFFFFFFFF)
                .setSubmitColor(0xFF998CF5)
                .setDate(selectedDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        pvTime.show();
    }


    /**
     * 上传图片
     */
    private void uploadImage() {
        // Paths are gathered before the thread starts, and picked is a copy of imagsPath, so a new
        // pick that clears imagsPath does not change which grid items a failed upload takes off
        // again.
        List<String> filesAll = new ArrayList<>();
        List<File> files = new ArrayList<>();
        List<ImageItem> picked = new ArrayList<>(imagsPath);
        for (int i = 0; i < imagsPath.size(); i++) {
            filesAll.add(imagsPath.get(i).getThumbnailPath());
        }
        new Thread(() -> {
        try {
            // Luban's get() compresses on the calling thread, so it runs on a worker thread here.
            // On IOException files stays empty and the request is posted with no "file" entry.
            files.addAll(Luban.with(mContext)
                    .load(filesAll)
                    .get());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The request and its callbacks are handed back to mHandler's thread, where the views and
        // the lists are touched.
        mHandler.post(() -> {
        Map<String, List<File>> fileMap = new HashMap<>();
        if (!ListUtil.isEmpty(files))
            fileMap.put("file", files);

        mOkHttpHelper.post_file(mContext, Url.uploadmanyFile, fileMap, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The response is routed by chooseType as it is when the response arrives: 0 takes
                // the first URL as the new avatar and shows it, 1 appends every returned URL to
                // imagesUrl in the order returned.
                if (resultBean.dataarr != null) {
                    if (chooseType == 0) {
                        icon = resultBean.dataarr.get(0);
                        PicassoUtil.setImag(mContext, icon, ivicon);
                    } else if (chooseType == 1) {
                        imagesUrl.addAll(resultBean.dataarr);
                    }


                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                // Picked images that got no URL are taken off the grid again.
                imgSelectPath.removeAll(picked);
                imgAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A server error rolls back the picked grid items the same way a failed request
                // does.
                imgSelectPath.removeAll(picked);
                imgAdapter.notifyDataSetChanged();
            }
        });
        });
        }).start();
    }

    /**
     * 视频上传
     *
     * @param videoPath
     */
    private void upLoadVideo(String videoPath) {
        Map<String, List<File>> fileMap = new HashMap<>();

        if (videoPath != null) {
            List<File> files = new ArrayList<>();
            File filePic = new File(videoPath);
            files.add(filePic);
            if (!ListUtil.isEmpty(files))
                fileMap.put("file", files);
        }
        // No form fields accompany the file.
        Map<String, Object> map = new HashMap();

        mOkHttpHelper.post_json_file(getContext(), Url.uploadmanyFile, map, fileMap, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataarr != null) {
                    String s = "";

                    if (chooseType == 2) {
                        s = resultBean.dataarr.get(0);
                        videos.add(s);
                        ImageItem videoItem = new ImageItem();
                        videoItem.setThumbnailPath(s + Url.videoEnd);
                        videoSelectPath.add(videoItem);

                    }
                    videoAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }


        });

    }

    /**
     * Opens the picker that matches chooseType: a single-image picker for the avatar, a
     * multi-image picker for photos, or a video picker for videos, all answering with
     * REQUEST_IMAGE.
     */
    public void pmsSuccess() {
        if (chooseType == 0) {
            PicassoUtil.PictureSelector(act, REQUEST_IMAGE);
        } else if (chooseType == 1) {
            // The picker is limited to the free slots in the grid; with 4 photos shown it allows 9
            // - 4 = 5 more.
            PicassoUtil.PictureSelector(act, 9 - imgSelectPath.size(), REQUEST_IMAGE);
        } else {
            PicassoUtil.PictureSelectorVideo(act, 1, 31, REQUEST_IMAGE);
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions lets a grant for request 1003 run the method annotated
        // with @AfterPermissionGranted(1003).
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
        // Only a successful result for REQUEST_IMAGE is handled; cancelled picks leave every list
        // unchanged.
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                if (chooseType == 2) {
                    List<LocalMedia> mSelect = PictureSelector.obtainSelectorList(data);
                    // A video pick is used only when exactly one item came back, it has a
                    // non-empty real path, and its MIME type does not contain "image/".
                    if (mSelect.size() == 1 && !StringUtil.isEmpty(mSelect.get(0).getRealPath()) && !mSelect.get(0).getMimeType().contains("image/")) {
                        String videoPath = mSelect.get(0).getRealPath();
                        double fileSize = FileSizeUtil.getFileOrFilesSize(videoPath, FileSizeUtil.SIZETYPE_MB);
                        Log.e("videoPath", videoPath);
                        // A file under 3 MB is posted straight to mHandler as message 1; a larger
                        // one is compressed first, and the compression thread posts the same
                        // message with the new path.
                        if (fileSize < 3) {
                            Message message = mHandler.obtainMessage();
                            message.what = 1;
                            Bundle bundle = new Bundle();
                            bundle.putString("path", videoPath);
                            message.setData(bundle);
                            mHandler.sendMessage(message);
                        } else {
                            compcompressVideo(videoPath);
                        }

                    }
                } else if (chooseType == 0) {
                    // The avatar branch uses the picker's cut path, while the photo branch below
                    // uses the compressed path.
                    mSelectPath.clear();
                    List<LocalMedia> select;
                    select = PictureSelector.obtainSelectorList(data);
                    for (int j = 0; j < select.size(); j++) {
                        mSelectPath.add(select.get(j).getCutPath());
                    }
                    StringBuilder sb = new StringBuilder();
                    // imagsPath is reset to just this pick, so uploadImage sends only the newly
                    // chosen files.
                    imagsPath.clear();

                    for (String p : mSelectPath) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.setThumbnailPath(p);
                        sb.append(p).append("\n");
                        imagsPath.add(imageItem);
                    }
                    // Avatar picks are not added to the photo grid; the result only replaces icon
                    // and the avatar image on success.
                    uploadImage();
                } else if (chooseType == 1) {
                    mSelectPath.clear();
                    List<LocalMedia> select;
                    select = PictureSelector.obtainSelectorList(data);
                    for (int j = 0; j < select.size(); j++) {
                        mSelectPath.add(select.get(j).getCompressPath());
                    }
                    StringBuilder sb = new StringBuilder();
                    imagsPath.clear();
                    for (String p : mSelectPath) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.setThumbnailPath(p);
                        sb.append(p).append("\n");
                        imagsPath.add(imageItem);
                        // New photos go into the grid at once so they show while uploading;
                        // uploadImage removes them again if the upload fails.
                        imgSelectPath.add(imageItem);
                    }
                    imgAdapter.notifyDataSetChanged();
                    uploadImage();
                }
            }
        }
    }

    /**
     * Message 1 carries a video path under "path": the loading dialog is dismissed and the video
     * is uploaded. The same path is taken for small files with no dialog showing and for
     * compressed files.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    Bundle data = msg.getData();
                    String val = data.getString("path");
                    loadingDialog.dismiss();
                    upLoadVideo(val);
                    break;
            }

            return true;
        }
    });

    /**
     * Makes sure the output directory exists, shows the loading dialog, then compresses the video
     * on a new thread and sends the resulting path to mHandler as message 1. On URISyntaxException
     * only the stack trace is printed and no upload follows.
     */
    private void compcompressVideo(String videoPath) {
        String outPutPath = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.dorrivik.bbs/video/";
        File vFile = new File(outPutPath);
        if (!vFile.exists()) {
            vFile.mkdirs();
        }
        loadingDialog.show();
        new Thread() {

            @Override
            public void run() {
                super.run();
                try {
                    String path = SiliCompressor.with(getActivity()).compressVideo(videoPath, outPutPath);
                    Message message = mHandler.obtainMessage();
                    message.what = 1;
                    Bundle bundle = new Bundle();
                    bundle.putString("path", path);
                    message.setData(bundle);
                    mHandler.sendMessage(message);
                    Log.e("path", path);

                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void onClick(View v) {
        // The bundle is created for every click but filled and passed only in the education
        // branch.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.llCynx:
                // Six fixed seniority labels; the chosen label text itself is stored and shown.
                final List<String> items = new ArrayList<>();
                items.add("1年以下");
                items.add("1-3年");
                items.add("3-5年");
                items.add("5-7年");
                items.add("7-10年");
                items.add("10年以上");
                SingleChooseFra singleChooseFra1 = new SingleChooseFra();
                singleChooseFra1.setItems(items)
                        .setOnItemClick(new SingleChooseFra.OnItemClick() {
                            @Override
                            public void onItemClick(int position) {
                                employment = items.get(position);
                                tvemployment.setText(employment);
                            }
                        })
                        .show(getActivity().getSupportFragmentManager(), "Menu");
                break;
            case R.id.llHead:
                // chooseType 0 routes the pick to the cropped-image path and the upload result to
                // icon.
                chooseType = 0;
                PermissionNoticeUtil.show(getActivity(), Permission.CAMERA, getResources().getString(R.string.person_info_permission_title));
                XXPermissions.with(getActivity())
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
            case R.id.llJybj:
                bundle.putString("education", tveducation.getText().toString());
                bundle.putString("university", tvuniversity.getText().toString());
                // employment is passed only once it has been loaded or chosen.
                if (employment != null) {
                    bundle.putString("employment", employment);
                }
                ActivitySwitcher.startFragment(act, AddJybjFra.class, bundle);
                break;
            case R.id.llQzyx:
                ActivitySwitcher.startFragment(act, AddQzyxFra.class);
                break;
            case R.id.tvbirthday:
                selectBirthday();
                break;
            case R.id.tvAddress:
                ActivitySwitcher.startFragment(act, SelectProvinceFra.class);
                break;
            case R.id.tvSave:
                editmybarberresume();
                break;
            case R.id.ivAddGzjl:
                // Resetting the index makes the AddGzjlEvent sent back from the add screen append
                // a new entry.
                doPosition = -1;
                ActivitySwitcher.startFragment(act, AddGzjlFra.class);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matches the register call in initView, so no event reaches this
        // fragment after its views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getTitleName() {
        return "个人简历";
    }
}
