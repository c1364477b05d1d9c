/*
 * Creates a live room. The user picks a cover image, types a title and topic text, chooses a
 * category from a dialog and toggles recording, then submits. On start the fragment requests the
 * category list and an access token; the category list fills two parallel lists that the dialog
 * uses. The cover follows the path picker result, onActivityResult, uploadImage, and a successful
 * upload sets image and swaps the placeholder text for the picture. addRoom checks that image,
 * title, categoryId and topic are all set, posts them with uid and record, and closes the host
 * activity on success.
 */
package com.dorrivik.jiujian.ui.fragment.living;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ImageItem;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.system.WebFra;
import com.dorrivik.jiujian.utils.ListUtil;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.view.SingleChooseDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import top.zibin.luban.Luban;

/**
 * Describe: 创建直播间
 */
public class CreateRoomFra extends TitleFragment implements View.OnClickListener {


    /**
     * Request code passed to the picker and matched again in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 2;
    @BindView(R.id.ivClose)

    ImageView ivClose;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvSelectImage)
    TextView tvSelectImage;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.tvCategoryId)
    TextView tvCategoryId;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.switchBtn)
    Switch switchBtn;
    @BindView(R.id.tvCreate)
    TextView tvCreate;
    @BindView(R.id.tvXy)
    TextView tvXy;
    Unbinder unbinder;

    /**
     * Token stored by getAccessToken; it is filled asynchronously and stays null until that
     * request succeeds.
     */
    private String accessToken;
    /**
     * Cover URL from a successful upload; it stays null until then, which blocks addRoom.
     */
    private String image;
    /**
     * Id chosen in the category dialog; it stays null until the user picks an entry.
     */
    private String categoryId;
    /**
     * Recording flag sent as the string "0" or "1" and kept in step with switchBtn; it starts at
     * "0", so an untouched switch sends off.
     */
    private String record = "0";
    /**
     * Display names for the category dialog. Index i matches categoryList index i, which is how a
     * dialog position is turned into a categoryId.
     */
    private List<String> categorys;
    private List<DataListBean> categoryList;


    private ArrayList<ImageItem> imagsPath = new ArrayList<>();
    private ArrayList<String> mSelectPath = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_create_room, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        act.hindNaviBar();
        initView();
        return rootView;
    }

    private void initView() {

        // Both lists are created before the category request is sent, so a dialog opened before
        // the response arrives shows an empty list instead of failing.
        categorys = new ArrayList<>();
        categoryList = new ArrayList<>();
        act.hindNaviBar();
        ivClose.setOnClickListener(this);
        ivImage.setOnClickListener(this::onClick);
        tvSelectImage.setOnClickListener(this::onClick);
        tvCategoryId.setOnClickListener(this::onClick);
        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    record = "1";
                } else {
                    record = "0";
                }
            }
        });
        tvCreate.setOnClickListener(this::onClick);
        tvXy.setOnClickListener(this::onClick);
        // The two requests are independent, and their responses may arrive in either order.
        roomCategoryList();
        getAccessToken();

    }

    private void addRoom() {
        // Checks run in the order cover, title, category, topic. The first missing item is toasted
        // and nothing is posted.
        if (image == null) {
            ToastUtil.show("请上传封面");
            return;
        }
        if (TextUtils.isEmpty(etTitle.getText())) {
            ToastUtil.show("请填写标题");
            return;
        }

        if (categoryId == null) {
            ToastUtil.show("请选择直播分类");
            return;
        }

        if (TextUtils.isEmpty(etContent.getText())) {
            ToastUtil.show("请输入话题标签");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("image", image);
        params.put("categoryId", categoryId);
        params.put("title", etTitle.getText().toString());
        params.put("content", etContent.getText().toString());
        params.put("record", record);
        mOkHttpHelper.post_json(mContext, Url.addRoom, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                Bundle bundle = new Bundle();
                bundle.putString("roomNum", resultBean.roomId);
                bundle.putString("anchorId", userId);
                bundle.putString("accessToken", accessToken);
                // On success the host activity is closed.
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    private void getAccessToken() {
        HashMap<String, Object> params = new HashMap<>();
        // Uses a plain BaseCallback rather than SpotsCallBack. Only onSuccess acts, storing the
        // token; every other outcome leaves accessToken unchanged.
        mOkHttpHelper.post_json(mContext, Url.getAccessToken, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean data) {
                accessToken = data.accessToken;
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }


    /**
     * Compresses the picked cover with Luban on a worker thread and posts it as "file". If
     * compression throws, no request is sent.
     */
    private void uploadImage() {
        List<String> list = new ArrayList<>();
        List<File> files = new ArrayList<>();

        for (int i = 0; i < imagsPath.size(); i++) {
            list.add(imagsPath.get(i).getThumbnailPath());
        }
        new Thread(() -> {
        try {
            files.addAll(Luban.with(mContext).load(list).get());
        } catch (IOException e) {
            e.printStackTrace();
            // The toast is posted to the cover view so that it runs on the main thread rather than
            // on the worker.
            ivImage.post(() -> ToastUtil.show("封面处理失败，请重新选择"));
            return;
        }
        // The upload starts on the main thread via post(), after compression has filled files.
        ivImage.post(() -> {
        Map<String, List<File>> fileParams = new HashMap<>();
        if (!ListUtil.isEmpty(files)) {
            fileParams.put("file", files);
        }
        mOkHttpHelper.post_file(mContext, Url.uploadFile, fileParams, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // The cover is applied only when the response carries a url; a success with a null
                // url leaves the previous cover in place.
                if (resultBean.url != null) {
                    image = resultBean.url;
                    PicassoUtil.setImag(mContext, image, ivImage);
                    // Once a cover exists the placeholder text is hidden, so further taps reach
                    // ivImage, which opens the same picker.
                    ivImage.setVisibility(View.VISIBLE);
                    tvSelectImage.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
        });
        }).start();
    }


    private void roomCategoryList() {
        HashMap<String, Object> params = new HashMap<>();
        mOkHttpHelper.post_json(mContext, Url.roomCategoryList, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (!ListUtil.isEmpty(resultBean.dataList)) {
                    // Names are copied in the same order as the items, so the two lists stay
                    // index-aligned. Example: a response of [A, B] gives categorys [A's name, B's
                    // name], and a pick at position 1 sets categoryId to B's id.
                    categoryList.addAll(resultBean.dataList);
                    for (int i = 0; i < categoryList.size(); i++) {
                        categorys.add(categoryList.get(i).categoryName);
                    }

                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                act.finishSelf();
                break;
            case R.id.ivImage:
            case R.id.tvSelectImage:
                // Both the cover and the placeholder open the picker with REQUEST_IMAGE, so either
                // path ends in onActivityResult.
                PicassoUtil.PictureSelector(act, REQUEST_IMAGE);
                break;
            case R.id.tvCategoryId:
                final SingleChooseDialog singleChooseDialog =
                        new SingleChooseDialog(mContext, "直播分类", categorys,
                                new SingleChooseDialog.OnItemClick() {
                                    @Override
                                    public void onItemClick(int position) {

                                        tvCategoryId.setText(categorys.get(position));
                                        // The dialog position indexes both lists, which relies on
                                        // them being aligned.
                                        categoryId = categoryList.get(position).categoryId;
                                    }
                                });
                singleChooseDialog.show();
                break;
            case R.id.tvCreate:
                addRoom();

                break;

            case R.id.tvXy:

                Bundle bundle = new Bundle();
                bundle.putString("title", "平台协议");
                // Opens the agreement page in WebFra, passing only a title.
                ActivitySwitcher.startFragment(act, WebFra.class, bundle);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            mSelectPath.clear();
            List<LocalMedia> mImageList = PictureSelector.obtainSelectorList(data);
            for (int i = 0; i < mImageList.size(); i++) {
                // Each picked item contributes its cropped path.
                mSelectPath.add(mImageList.get(i).getCutPath());
            }
            StringBuilder sb = new StringBuilder();
            imagsPath.clear();
            for (String p : mSelectPath) {
                ImageItem imageItem = new ImageItem();
                imageItem.setThumbnailPath(p);
                sb.append(p).append("\n");
                imagsPath.add(imageItem);
            }
            // Starts compression and upload for the new selection; image changes only if that
            // upload succeeds.
            uploadImage();
        }
    }
}
