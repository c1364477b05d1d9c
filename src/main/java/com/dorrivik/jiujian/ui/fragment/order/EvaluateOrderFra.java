/*
 * Lets the user rate an order on five star bars, write a review and attach up to nine pictures,
 * then posts everything as one JSON request. The header shows the name and icon passed in the
 * arguments, and the order id from the same arguments goes into the request. Adding a picture runs
 * a permission request, then the picture selector, then onActivityResult, where each picture is
 * compressed on a worker thread and uploaded in its own request. The grid entries, their local
 * paths, the finished server paths and the images list are shared state that removePicture and
 * syncImages keep in step. On a successful submit an event is sent and a dialog offers to close
 * the host activity.
 */
package com.dorrivik.jiujian.ui.fragment.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cc.shinichi.library.ImagePreview;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.adapter.GridImgAdapter;
import com.dorrivik.jiujian.bean.ImageItem;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.EventCenter;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.utils.ListUtil;
import com.dorrivik.jiujian.utils.PermissionNoticeUtil;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.view.FeedBackGridView;
import com.dorrivik.jiujian.view.PjSuccessDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import okhttp3.Request;
import okhttp3.Response;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;

public class EvaluateOrderFra extends TitleFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivImage)
    CircleImageView ivImage;
    @BindView(R.id.star1)
    MaterialRatingBar star1;
    @BindView(R.id.star2)
    MaterialRatingBar star2;
    @BindView(R.id.star3)
    MaterialRatingBar star3;
    @BindView(R.id.star4)
    MaterialRatingBar star4;
    @BindView(R.id.star5)
    MaterialRatingBar star5;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.submitTv)
    TextView submitTv;
    /**
     * Set in onCreateView and released in onDestroyView, after which the bound view fields can no
     * longer be used.
     */
    Unbinder unbinder;
    @BindView(R.id.gvPic)
    FeedBackGridView gvPic;

    /**
     * Built in initView over reasonSelectPath, and each change to that list here is followed by
     * notifyDataSetChanged so the grid shows it.
     */
    GridImgAdapter reasonAdapter;
    /**
     * The grid shows the local picture entries held here, while images holds the server paths from
     * finished uploads. Deleting an entry also drops its server path from images.
     */
    private ArrayList<ImageItem> reasonSelectPath = new ArrayList<>();
    /**
     * Holds the compressed paths of the latest picker result only, because it is cleared before
     * each batch is read.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    private static final int REQUEST_IMAGE = 2;

    /**
     * Server paths sent with the review. syncImages rebuilds this list in grid order from
     * uploadedPaths, and nothing else adds to it.
     */
    List<String> images = new ArrayList<>();
    /**
     * Local paths of the grid entries, kept at the same indexes as reasonSelectPath.
     */
    private final List<String> localPaths = new ArrayList<>();
    /**
     * Server path of each grid entry whose upload has finished.
     */
    private final Map<ImageItem, String> uploadedPaths = new IdentityHashMap<>();

    /**
     * Inflates the layout and binds the annotated views first, because initView reads those views.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_order_evaluate, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * Filled from the fragment arguments in initView, and orderId is sent as ordernum when the
     * review is submitted.
     */
    private String bicon;
    private String bnickname;
    private String orderId;

    /**
     * Expects the fragment to have been given arguments holding bicon, bnickname and orderId
     * before its view is created.
     */
    private void initView() {
        bicon = getArguments().getString("bicon");
        bnickname = getArguments().getString("bnickname");
        tvTitle.setText(bnickname);
        PicassoUtil.setImag(mContext, bicon, ivImage);
        orderId = getArguments().getString("orderId");


        // The grid adapter is built over reasonSelectPath, so the grid shows whatever that list
        // holds at its next refresh.
        reasonAdapter = new GridImgAdapter(act, reasonSelectPath, -1);
        gvPic.setAdapter(reasonAdapter);

        // Caps the grid at nine pictures, the same nine that pmsExternalStorageSuccess subtracts
        // the current count from.
        reasonAdapter.setMaxSize(9);
        reasonAdapter.setAddImageListencer(new GridImgAdapter.AddImageListencer() {
            @Override
            public void addImageClicked(GridImgAdapter adapter) {

                // A notice with the permission title is shown, then camera and the storage group
                // are requested together in one call.
                PermissionNoticeUtil.show(getActivity(), Manifest.permission.CAMERA, getResources().getString(R.string.person_info_permission_title));
                XXPermissions.with(getActivity())
                        .permission(Manifest.permission.CAMERA)
                        .permission(Permission.Group.STORAGE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // Opens the picker with room for only the pictures the grid can
                                // still take.
                                pmsExternalStorageSuccess();
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // On denial only a toast appears and the picker does not open.
                                ToastUtil.show("权限已被拒绝，请手动获取");
                            }
                        });

            }

            @Override
            public void itemClicked(int position) {
                // The preview reads the local paths, which share the grid position as the index.
                ImagePreview.getInstance()
                        .setContext(act)
                        .setIndex(position)
                        .setImageList(localPaths)
                        .start();
            }
        });
        reasonAdapter.setDelImageListencer(new GridImgAdapter.DelImageListencer() {
            @Override
            public void delImageAtPostion(int i, GridImgAdapter adapter) {
                // The entry's local path and any uploaded server path are dropped with it.
                removePicture(reasonSelectPath.get(i));
            }
        });

        // Each text change runs isDone again to set the submit button's background. Only its look
        // changes: the button stays clickable, and orderevaluate repeats the checks on every tap.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isDone()) {
                    submitTv.setBackgroundResource(R.drawable.btn_main_rect_50dp);
                } else {
                    submitTv.setBackgroundResource(R.drawable.bg_rect_999999_50dp);
                }
            }
        });
        // The five rating listeners run the same isDone check as the text watcher, so a change to
        // any one rating updates the button.
        star1.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                if (isDone()) {
                    submitTv.setBackgroundResource(R.drawable.btn_main_rect_50dp);
                } else {
                    submitTv.setBackgroundResource(R.drawable.bg_rect_999999_50dp);
                }
            }
        });
        star2.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                if (isDone()) {
                    submitTv.setBackgroundResource(R.drawable.btn_main_rect_50dp);
                } else {
                    submitTv.setBackgroundResource(R.drawable.bg_rect_999999_50dp);
                }
            }
        });
        star3.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                if (isDone()) {
                    submitTv.setBackgroundResource(R.drawable.btn_main_rect_50dp);
                } else {
                    submitTv.setBackgroundResource(R.drawable.bg_rect_999999_50dp);
                }
            }
        });
        star4.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                if (isDone()) {
                    submitTv.setBackgroundResource(R.drawable.btn_main_rect_50dp);
                } else {
                    submitTv.setBackgroundResource(R.drawable.bg_rect_999999_50dp);
                }
            }
        });
        star5.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                if (isDone()) {
                    submitTv.setBackgroundResource(R.drawable.btn_main_rect_50dp);
                } else {
                    submitTv.setBackgroundResource(R.drawable.bg_rect_999999_50dp);
                }
            }
        });

        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderevaluate();
            }
        });
    }

    /**
     * True only when all five ratings are above zero and the review has at least one character.
     * TextUtils.isEmpty treats text made only of spaces as not empty.
     */
    private boolean isDone() {
        return star1.getRating() != 0 && star2.getRating() != 0 && star3.getRating() != 0 &&
                star4.getRating() != 0 && star5.getRating() != 0 && !TextUtils.isEmpty(etContent.getText());
    }

    /**
     * Checks the five ratings in order and stops at the first zero with a toast for that rating,
     * so one tap shows at most one message.
     */
    private void orderevaluate() {
        if (star1.getRating() == 0) {
            ToastUtil.show("请给理发师打分");
            return;
        }
        if (star2.getRating() == 0) {
            ToastUtil.show("请给环境打分");
            return;
        }
        if (star3.getRating() == 0) {
            ToastUtil.show("请给服务打分");
            return;
        }
        if (star4.getRating() == 0) {
            ToastUtil.show("请给技术打分");
            return;
        }
        if (star5.getRating() == 0) {
            ToastUtil.show("请给形象打分");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("ordernum", orderId);
        // Each rating is cast to int before it becomes a string, which drops any fraction: a
        // rating of 4.5 is sent as "4".
        map.put("star1", ((int) star1.getRating()) + "");
        map.put("star2", ((int) star2.getRating()) + "");
        map.put("star3", ((int) star3.getRating()) + "");
        map.put("star4", ((int) star4.getRating()) + "");
        map.put("star5", ((int) star5.getRating()) + "");
        // images holds only the server paths of uploads finished so far, so pictures still
        // uploading are not sent.
        map.put("images", images);
        // The text check comes after the map is built but before any request, so empty text still
        // stops the submit.
        if (TextUtils.isEmpty(etContent.getText())) {
            ToastUtil.show("请输入您此次服务的感受！");
            return;
        }
        map.put("content", etContent.getText().toString());
        mOkHttpHelper.post_json(getContext(), Url.memberorderevaluate, map, new SpotsCallBack<ResultBean>(getContext()) {


            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // EVT_DOORDER goes out before the dialog appears. The activity closes only when
                // the dialog's button is tapped.
                eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
                new PjSuccessDialog(mContext, false).setOnButtonClickListener(new PjSuccessDialog.OnButtonClick() {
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
     * The picker limit is nine minus the pictures in the grid. For example, with 3 grid entries the
     * picker allows 6.
     */
    public void pmsExternalStorageSuccess() {
        PicassoUtil.PictureSelector(act, 9 - reasonSelectPath.size(), REQUEST_IMAGE);
    }


    /**
     * Forwards the result so EasyPermissions can call the method marked with request code 1003
     * once all of its permissions are granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Opens the picker at once if all three permissions are held, and otherwise asks for them with
     * request code 1003. The annotation makes EasyPermissions call this method again after they
     * are granted.
     */
    @AfterPermissionGranted(1003)
    private void requiresPermission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            // Already have permission, do the thing
            pmsExternalStorageSuccess();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.person_info_permission_title),
                    1003, perms);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results with other request codes, and cancelled picks, are ignored.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            // Clearing first limits the upload loop below to this batch, since earlier pictures
            // are already in the grid and were uploaded before.
            mSelectPath.clear();
            List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
            for (int i = 0; i < result.size(); i++) {
                // The selector's compressed path is stored, not the original file path.
                mSelectPath.add(result.get(i).getCompressPath());
            }
            StringBuilder buffer = new StringBuilder();
            for (String path : mSelectPath) {
                ImageItem entry = new ImageItem();
                entry.setThumbnailPath(path);
                buffer.append(path).append("\n");
                // Entries go into reasonSelectPath and localPaths together, so the same index
                // names the same picture in both lists.
                reasonSelectPath.add(entry);
                localPaths.add(path);
            }
            reasonAdapter.notifyDataSetChanged();
            // Uploads start only after the grid shows the new entries, and each picture gets its
            // own thread and request: three picked pictures make three requests.
            for (int i = 0; i < mSelectPath.size(); i++) {
                uploadImage(mSelectPath.get(i));
            }

        }
    }

    /**
     * Luban's get() compresses on the calling thread, so it runs on a worker thread here. If it
     * throws an IOException, the picture is removed from the grid and no request is sent.
     */
    private void uploadImage(String img) {
        // Looks up the grid entry by local path on the main thread, before the worker starts. When
        // a path occurs more than once, lastIndexOf returns its last occurrence.
        final ImageItem entry = reasonSelectPath.get(localPaths.lastIndexOf(img));
        List<String> strings = new ArrayList<>();
        List<File> files = new ArrayList<>();
        strings.add(img);
        new Thread(() -> {
        try {
            files.addAll(Luban.with(mContext).load(strings).get());
        } catch (IOException e) {
            e.printStackTrace();
            // The toast and the removal are both posted to the grid view so that they run on the
            // main thread.
            gvPic.post(() -> ToastUtil.show("图片上传失败"));
            gvPic.post(() -> removePicture(entry));
            return;
        }
        // The upload request is built and sent on the main thread, reached through the grid view's
        // post.
        gvPic.post(() -> {
        Map<String, List<File>> map = new HashMap<>();
        // If compression returned no files, the map is sent without a file key.
        if (!ListUtil.isEmpty(files)) {
            map.put("file", files);
        }
        mOkHttpHelper.post_file(mContext, Url.uploadmanyFile, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataarr != null && indexOfPicture(entry) >= 0) {
                    // Each request carries one file, so only the first returned path is kept.
                    // The path is kept only while the picture is still in the grid.
                    uploadedPaths.put(entry, resultBean.dataarr.get(0));
                    // Rebuilding the list from scratch keeps images in grid order, whatever order
                    // the uploads finish in.
                    syncImages();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                // A network failure runs the base class handling first, then removes the picture
                // from the grid just as a server error does.
                removePicture(entry);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtil.show("图片上传失败");
                removePicture(entry);
            }
        });
        });
        }).start();
    }

    /**
     * Compares by reference, matching the IdentityHashMap keys, so two entries with the same
     * thumbnail path stay distinct. Returns -1 once the entry has been removed.
     */
    private int indexOfPicture(ImageItem entry) {
        for (int i = 0; i < reasonSelectPath.size(); i++) {
            if (reasonSelectPath.get(i) == entry) {
                return i;
            }
        }
        return -1;
    }

    /**
     * If the entry is no longer in the grid, both lists stay as they are. Its uploaded path is
     * still dropped and images is rebuilt, so a late upload failure cannot leave its path behind.
     */
    private void removePicture(ImageItem entry) {
        int i = indexOfPicture(entry);
        if (i >= 0) {
            reasonSelectPath.remove(i);
            localPaths.remove(i);
        }
        uploadedPaths.remove(entry);
        syncImages();
        reasonAdapter.notifyDataSetChanged();
    }

    /**
     * Walks the grid in order and collects each entry's server path, skipping entries still
     * uploading. For example, with three entries where only the first and third have finished,
     * images becomes those two paths in that order.
     */
    private void syncImages() {
        images.clear();
        for (ImageItem item : reasonSelectPath) {
            String path = uploadedPaths.get(item);
            if (path != null) {
                images.add(path);
            }
        }
    }

    /**
     * Releases the view bindings after the base class has torn down the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "评价";
    }
}
