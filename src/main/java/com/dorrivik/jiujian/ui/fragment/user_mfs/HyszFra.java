/*
 * A screen for entering a shop membership tier: the user picks a badge cell in a grid, picks one
 * image that is compressed and uploaded, types a name, and saves. Picking an image runs through a
 * permission request, then the picture selector, then onActivityResult, then uploadImage, which
 * stores the first server path in image2 and shows it. Saving posts uid, name, image1, image2 and,
 * when the arguments carry it, smid, then closes the host screen on success. Saving is refused
 * with a toast until both a badge cell has been tapped and an upload has succeeded.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.user_mfs.adapter.VipSetAdapter;
import com.dorrivik.jiujian.utils.ListUtil;
import com.dorrivik.jiujian.utils.PermissionNoticeUtil;
import com.dorrivik.jiujian.utils.PicassoUtil;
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

public class HyszFra extends TitleFragment implements View.OnClickListener {

    Unbinder unbinder;
    /**
     * Request code handed to the picture selector in pmsSuccess and matched again in
     * onActivityResult.
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * Read from the arguments in initView; when null it is left out of the save request entirely.
     */
    private String smid;
    /**
     * Grid position of the tapped badge cell as a decimal string, so the third cell gives "2";
     * stays null until a cell is tapped, which blocks saving.
     */
    private String image1;
    /**
     * First path returned by the upload endpoint; stays null until an upload succeeds, which
     * blocks saving.
     */
    private String image2;
    /**
     * Rebuilt from scratch on each picker result; the thumbnail paths of these items are the files
     * compressed and uploaded.
     */
    private ArrayList<ImageItem> imagsPath = new ArrayList<>();
    /**
     * Cropped file paths from the most recent picker result, cleared before each refill.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();

    @BindView(R.id.gvType)
    GridView gvType;
    @BindView(R.id.ivImage2)
    ImageView ivImage2;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvSave)
    TextView tvSave;
    VipSetAdapter vipSetAdapter;

    private int selectType = 0;

    @Override
    public String getTitleName() {
        return "会员设置";
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        rootView = layoutInflater.inflate(R.layout.fra_hysz, viewGroup, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();

        return rootView;
    }

    private void initView() {
        vipSetAdapter = new VipSetAdapter(mContext);
        gvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Moves the adapter's highlight and records the position as a string, so tapping
                // position 3 sets image1 to "3".
                vipSetAdapter.setSelectPosition(position);
                image1 = position + "";
            }
        });
        gvType.setAdapter(vipSetAdapter);
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments bundle; a bundle without "smid" just leaves smid null.
        smid = getArguments().getString("smid");
        tvSave.setOnClickListener(this);
        // The image view shares the fragment's onClick with the save button, which tells them
        // apart by view id.
        ivImage2.setOnClickListener(this::onClick);
    }

    /**
     * Checks run in order, badge first and then image, so only the first missing choice is
     * reported; the name is sent as typed, even when empty.
     */
    private void addmyshopsmember() {
        if (image1 == null) {
            ToastUtil.show("请选择会员标识");
            return;
        }
        if (image2 == null) {
            ToastUtil.show("请选择图片");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        if (smid != null) {
            map.put("smid", smid);
        }
        map.put("name", etName.getText().toString());
        map.put("image1", image1);
        map.put("image2", image2);
        mOkHttpHelper.post_json(getContext(), Url.addmyshopsmember, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The host is closed only on success; the error callback does nothing here, so a
                // failed save leaves the form as it was.
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int errCode, Exception e) {

            }
        });
    }

    /**
     * Luban compression blocks, so it runs on a new thread, and the network call is posted back to
     * the main thread through ivImage2. If compression throws, listfile stays empty, the "file"
     * entry is left out of the map, and the request is still sent.
     */
    private void uploadImage() {
        List<String> list = new ArrayList<>();
        List<File> listfile = new ArrayList<>();
        for (int i = 0; i < imagsPath.size(); i++) {
            list.add(imagsPath.get(i).getThumbnailPath());
        }
        new Thread(() -> {
        try {
            listfile.addAll(Luban.with(mContext).load(list).get());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // View.post runs this block on the main thread, where the view and the callback may be
        // touched.
        ivImage2.post(() -> {
        Map<String, List<File>> map = new HashMap<>();
        if (!ListUtil.isEmpty(listfile)) {
            map.put("file", listfile);
        }
        mOkHttpHelper.post_file(mContext, Url.uploadmanyFile, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Only the first returned path is kept, so image2 always holds one image even if
                // several files were sent.
                if (resultBean.dataarr != null) {
                    image2 = resultBean.dataarr.get(0);
                    PicassoUtil.setImag(mContext, image2, ivImage2);
                }
            }

            @Override
            public void onError(Response response, int errCode, Exception e) {

            }
        });
        });
        }).start();
    }

    /**
     * 相机权限申请成功
     */
    public void pmsSuccess() {
        // Opens the picture selector on the host activity; its result comes back in
        // onActivityResult under REQUEST_IMAGE.
        PicassoUtil.PictureSelector(act, REQUEST_IMAGE);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions lets it rerun the method marked with
        // @AfterPermissionGranted(1003) once every requested permission is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @AfterPermissionGranted(1003)
    private void requiresPermission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            pmsSuccess();
        } else {
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.person_info_permission_title), 1003, perms);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code is ignored, so the earlier image2 and preview
        // stay in place.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            mSelectPath.clear();
            List<LocalMedia> resultList = PictureSelector.obtainSelectorList(data);
            for (int i = 0; i < resultList.size(); i++) {
                // The cropped output path is used, not the original file path.
                mSelectPath.add(resultList.get(i).getCutPath());
            }
            StringBuilder sb = new StringBuilder();
            imagsPath.clear();
            for (String p : mSelectPath) {
                ImageItem imageItem = new ImageItem();
                imageItem.setThumbnailPath(p);
                sb.append(p).append("\n");
                imagsPath.add(imageItem);
            }

            // Starts compression and upload for every path just collected.
            uploadImage();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivImage1:
                selectType = 0;
                // Shows the permission notice first, then asks for camera and the storage group;
                // onGranted calls pmsSuccess whatever the all flag says, and a denial only shows a
                // toast asking the user to grant access by hand.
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
            case R.id.ivImage2:
                selectType = 1;
                // Same permission flow as the case above, leading to the same picker and the same
                // image2 upload.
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
            case R.id.tvSave:
                // Runs the checks in addmyshopsmember before anything is posted.
                addmyshopsmember();
                break;
        }
    }
}
