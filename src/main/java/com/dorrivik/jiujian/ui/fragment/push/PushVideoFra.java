/*
 * Lets the user build a post holding either one video or a set of images, with a title, content
 * and label, and then save it as a draft or publish it. Picked or recorded media come back through
 * onActivityResult. Images are compressed and uploaded in batches. A video is compressed when
 * needed, a cover frame is saved, and then both the video and the cover are uploaded. The returned
 * addresses land in imageList, videoUrl and videoImageUrl, which addVideo reads when it builds the
 * post request, so posting depends on those uploads having returned. When a did argument is
 * present, the existing post is loaded first and the form is filled for editing.
 */
package com.dorrivik.jiujian.ui.fragment.push;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.iceteck.silicompressorr.SiliCompressor;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.adapter.GridImgAdapter;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.DataobjectBean;
import com.dorrivik.jiujian.bean.ImageItem;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.imageloader.GlideEngine;
import com.dorrivik.jiujian.ui.activity.CameraActivity;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.utils.BitmapUtil;
import com.dorrivik.jiujian.utils.FileSizeUtil;
import com.dorrivik.jiujian.utils.ListUtil;
import com.dorrivik.jiujian.utils.PermissionNoticeUtil;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.utils.VideoUtil;
import com.dorrivik.jiujian.view.FeedBackGridView;
import com.dorrivik.jiujian.view.SingleChooseDialog;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import sakura.bottommenulibrary.bottompopfragmentmenu.BottomMenuFragment;
import sakura.bottommenulibrary.bottompopfragmentmenu.MenuItem;

import top.zibin.luban.Luban;

/**
 * Its fields are the form state shared by the picker results, mHandler and the network callbacks;
 * each of them reads or rewrites the media fields below.
 */
public class PushVideoFra extends TitleFragment implements View.OnClickListener{

    Unbinder unbinder;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.tvLabel)
    TextView tvLabel;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.gv_pics)
    FeedBackGridView gvPics;
    @BindView(R.id.flCcg)
    FrameLayout flCcg;
    @BindView(R.id.flFb)
    FrameLayout flFb;
    @BindView(R.id.fl_vedio)
    FrameLayout flVedio;
    @BindView(R.id.iv_delete_vedio)
    ImageView ivDeleteVedio;
    @BindView(R.id.iv_vedio)
    ImageView ivVedio;
    @BindView(R.id.llAddress)
    LinearLayout llAddress;
    @BindView(R.id.llLabel)
    LinearLayout llLabel;
    //选中的地址位置信息
    private String address;
    /**
     * Id of the post being edited, or null for a new post; when set it triggers getdynamicdetail
     * and is sent back with the post in addVideo.
     */
    private String did;
    /**
     * Every image tile in the grid, including tiles whose upload has not returned yet; the first
     * imageList.size() entries line up with imageList, which the delete listener relies on.
     */
    private ArrayList<ImageItem> imagsPath = new ArrayList<>();
    /**
     * Holds only the batch from the latest pick or photo; upLoad copies it before compressing, so
     * a later pick cannot change a batch already in flight.
     */
    private ArrayList<ImageItem> selectImgsPath = new ArrayList<>();
    private GridImgAdapter addImgAdapter;
    private List<String> labelNames;
    private String image;
    private ProgressDialog loadingDialog;
    /**
     * Local path of the chosen video, or the remote address when editing a video post; null means
     * image mode, which upLoad, upLoadVideo and addVideo all test.
     */
    private String video;
    /**
     * Address returned by upLoadVideo; it stays null while that upload is pending, and addVideo
     * refuses to post a local video until it is set.
     */
    private String videoUrl;
    /**
     * File path of the saved cover bitmap, which upLoad sends in video mode.
     */
    private String videoImage;
    /**
     * Cover address returned by upLoad in video mode, or taken from the loaded post; sent as image
     * for video posts.
     */
    private String videoImageUrl;

    /**
     * Id of the chosen label, set by the label dialog or by getdynamicdetail; addVideo will not
     * post without it.
     */
    private String labelid;
    /**
     * Kept at the same indexes as labelNames, so a dialog position picks the matching label.
     */
    private List<DataListBean> labels;
    /**
     * Server addresses of uploaded images, appended as upload responses arrive; addVideo sends
     * this list as images.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * Last list returned by the gallery picker.
     */
    List<LocalMedia> localMedia = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_push_video, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // The fragment must be created with an arguments Bundle; if getArguments() returns null,
        // this call throws.
        did=getArguments().getString("did");
        if (did!=null){
            getdynamicdetail();
        }
        labelNames=new ArrayList<>();
        labels=new ArrayList<>();
        // Shown by compcompressVideo and dismissed when the handler receives message 1; the user
        // may cancel it.
        loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setMessage("处理中，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);
        ivDeleteVedio.setOnClickListener(this);
        llLabel.setOnClickListener(this);
        llAddress.setOnClickListener(this);
        flCcg.setOnClickListener(this);
        flFb.setOnClickListener(this);
        addImgAdapter = new GridImgAdapter(getActivity(), imagsPath,-1);
        gvPics.setAdapter(addImgAdapter);
        // Caps the grid at nine image tiles.
        addImgAdapter.setMaxSize(9);
        addImgAdapter.setDelImageListencer(new GridImgAdapter.DelImageListencer() {
            @Override
            public void delImageAtPostion(int postion, GridImgAdapter adapter) {
                // A position past the end of imageList is a tile whose upload has not returned, so
                // it cannot be removed yet. Example: three uploaded and one pending gives
                // imageList size 3, and tapping delete at position 3 only shows a wait message.
                if (postion >= imageList.size()) {
                    ToastUtil.show("图片上传中，请稍候");
                    return;
                }
                // Both lists lose the same index so they stay aligned.
                imagsPath.remove(postion);
                imageList.remove(postion);
                addImgAdapter.notifyDataSetChanged();
            }
        });

        addImgAdapter.setAddImageListencer(new GridImgAdapter.AddImageListencer() {
            @Override
            public void addImageClicked(GridImgAdapter adapter) {
                // The notice is shown first, then camera, storage and audio are requested
                // together; only a full grant path reaches pmsSuccess.
                PermissionNoticeUtil.show(getActivity(), Manifest.permission.CAMERA,getResources().getString(R.string.person_info_permission_title));
                XXPermissions.with((getActivity()))
                        .permission(Permission.CAMERA)
                        .permission(Permission.Group.STORAGE)
                        .permission(Permission.RECORD_AUDIO)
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

        // A second click listener replaces the fragment-wide one set above, so this body is what
        // runs on tap: it drops both video fields and shows the image grid again.
        ivDeleteVedio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                video=null;
                videoUrl=null;
                flVedio.setVisibility(View.GONE);
                gvPics.setVisibility(View.VISIBLE);
            }
        });
        // Loads the label choices that the label dialog offers.
        getdynamiclabellist();
    }

    /**
     * With no images yet, the user may still choose between a video and images, so a menu offers
     * shooting or picking any media. Once images exist, only more images can be added, through an
     * image-only gallery.
     */
    public void pmsSuccess() {
        if (imagsPath.size() == 0) {
            new BottomMenuFragment(act)
                    .addMenuItems(new MenuItem("拍摄"))
                    .addMenuItems(new MenuItem("从相册中选择"))
                    .setOnItemClickListener(new BottomMenuFragment.OnItemClickListener() {
                        @Override
                        public void onItemClick(TextView menu_item, int position) {
                            // Position 0 is the first menu item, shooting; any other position
                            // opens the gallery.
                            if (position==0){
                                Intent intent = new Intent(act, CameraActivity.class);
                                // CameraActivity answers with RESULT_CAMERA, which
                                // onActivityResult checks together with request code 1.
                                ActivitySwitcher.startForResult(act, intent, 1);
                            }else {
                                // Results come back with request code 0. One item is picked per
                                // trip, and the video limit shrinks with imageList: four uploaded
                                // images give 9 - 4 = 5. Videos longer than 35 seconds are
                                // filtered out.
                                PictureSelector.create(act)
                                        .openGallery(SelectMimeType.ofAll())
                                        .setImageEngine(GlideEngine.createGlideEngine())
                                        .setMaxSelectNum(1)
                                        .setMaxVideoSelectNum(9-imageList.size())
                                        .setImageSpanCount(3)
                                        .isDisplayCamera(true) // 显示拍照按钮
                                        .isPreviewVideo(true)
                                        .setFilterVideoMaxSecond(35)
                                        .forResult(0);
                            }
                        }
                    })
                    .show();
        } else {

            // Same request code 0 as above, but limited to images, because the post already holds
            // images.
            PictureSelector.create(act)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setMaxSelectNum(1)
                    .setMaxVideoSelectNum(9-imageList.size())
                    .setImageSpanCount(3)
                    .isDisplayCamera(true) // 显示拍照按钮
                    .isPreviewVideo(true)
                    .setFilterVideoMaxSecond(35)
                    .forResult(0);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * EasyPermissions calls this again once request code 1003 is granted. If the storage, audio
     * and camera permissions are all held, it goes straight to pmsSuccess; otherwise it asks for
     * them with that code.
     */
    @AfterPermissionGranted(1003)
    private void requiresPermission() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(mContext, permissions)) {
            pmsSuccess();
        } else {
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.person_info_permission_title),
                    1003, permissions);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent carries no selection, so nothing in the form changes.
        if (data == null) {
            return;
        }
      if (requestCode == 0) {
            List<LocalMedia> list = PictureSelector.obtainSelectorList(data);
            localMedia=list;

          Log.e("size1111", ""+localMedia);


          // Exactly one picked item with a path and a MIME type without image/ is treated as a
          // video. Anything else, including a single image, goes to the image branch below.
          if (list.size()==1&&!StringUtil.isEmpty(list.get(0).getPath())&&!list.get(0).getMimeType().contains("image/")){
              flVedio.setVisibility(View.VISIBLE);
              gvPics.setVisibility(View.GONE);
              video = list.get(0).getRealPath();
              // Files under 3 MB skip compression and go straight to the handler as message 1, the
              // same message compcompressVideo sends when it finishes. Example: 2.4 MB goes
              // straight through, while 12 MB is compressed first.
              double mb=FileSizeUtil.getFileOrFilesSize(video , FileSizeUtil.SIZETYPE_MB);
              Log.e("size2222", ""+mb);
              if (mb<3){
                  Message message = mHandler.obtainMessage();
                  message.what = 1;
                  Bundle bundle = new Bundle();        //传值
                  bundle.putString("path", video);
                  message.setData(bundle);
                  mHandler.sendMessage(message);
              }else {
                  compcompressVideo(video);
              }

          }else {
              // selectImgsPath is reset to hold just this pick while imagsPath keeps earlier
              // tiles, so upLoad sends only the new images.
              selectImgsPath.clear();
              for (int i = 0; i < list.size(); i++) {
                  ImageItem imageItem = new ImageItem();
                  // Items without a real path are still added as tiles, just with no thumbnail
                  // path.
                  if (list.get(i).getRealPath() != null) {
                      imageItem.setThumbnailPath(list.get(i).getRealPath());
                  }
                  imagsPath.add(imageItem);
                  selectImgsPath.add(imageItem);
              }
              addImgAdapter.notifyDataSetChanged();
              flVedio.setVisibility(View.GONE);
              gvPics.setVisibility(View.VISIBLE);
              // Clearing video puts upLoad and addVideo into image mode.
              video=null;
              //上传图片
              upLoad();
          }
        }
        // Both the request code and the camera's own result code must match before the extras are
        // read.
        if (requestCode == 1 && resultCode == CameraActivity.RESULT_CAMERA) {
            String picPath = data.getStringExtra("image");
            // A videoPath extra means a recorded video. All image state is cleared so the post
            // holds only the video, and a recording is always compressed, unlike picked videos
            // under 3 MB.
            if (data.getStringExtra("videoPath")!=null){

                flVedio.setVisibility(View.VISIBLE);
                gvPics.setVisibility(View.GONE);

                selectImgsPath.clear();
                imagsPath.clear();
                imageList.clear();
                addImgAdapter.notifyDataSetChanged();
                compcompressVideo(data.getStringExtra("videoPath"));
            }else {
                // A photo becomes a one-item batch and is uploaded right away, like a gallery
                // pick.
                ImageItem imageItem = new ImageItem();
                imageItem.setThumbnailPath(picPath);
                imagsPath.add(imageItem);
                selectImgsPath.clear();
                selectImgsPath.add(imageItem);
                addImgAdapter.notifyDataSetChanged();
                flVedio.setVisibility(View.GONE);
                gvPics.setVisibility(View.VISIBLE);
                video=null;
                //上传图片
                upLoad();
            }


        }}

    /**
     * Compresses on a background thread into the app's video folder on external storage. It then
     * hands the resulting path to mHandler as message 1, which continues on the handler's thread
     * and dismisses the dialog shown here.
     */
    private void compcompressVideo(final String videoPath) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.dorrivik.jiujian/video/";
        File dir = new File(path);
        // The output folder is created first so the compressor has somewhere to write.
        if (!dir.exists())
            dir.mkdirs();
        loadingDialog.show();
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    String compressedFilePath = SiliCompressor.with(getActivity()).compressVideo(videoPath, path);
                    Message message = mHandler.obtainMessage();
                    message.what = 1;
                    Bundle bundle = new Bundle();        //传值
                    bundle.putString("path", compressedFilePath);
                    message.setData(bundle);
                    mHandler.sendMessage(message);
                    Log.e("path", compressedFilePath);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                    Message message = mHandler.obtainMessage();
                    message.what = 1;
                    Bundle bundle = new Bundle();        //传值
                    bundle.putString("path", videoPath);
                    message.setData(bundle);
                    mHandler.sendMessage(message);
                }
            }
        }.start();
    }

    /**
     * Built without an explicit Looper, so it binds to the Looper of the thread that constructs
     * the fragment; messages sent from the worker threads are handled there.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Message 1 carries the final video path, compressed or not. It records that path
                // in video, closes the dialog and queues message 111.
                case 1:

                    flVedio.setVisibility(View.VISIBLE);
                    video = msg.getData().getString("path");

                    loadingDialog.dismiss();
                    Message message = mHandler.obtainMessage();
                    message.what = 111;
                    Bundle bundle = new Bundle();        //传值
                    bundle.putString("path", video);
                    message.setData(bundle);
                    mHandler.sendMessage(message);
                    break;
                // Message 111 grabs a frame as the cover, shows it and saves it to a file. It then
                // starts both uploads: upLoadVideo for the video and upLoad, which in video mode
                // sends the saved cover.
                case 111:
                    //显示封面
                    Bitmap bitmap = VideoUtil.getVideoThumb(video);
                    ivVedio.setImageBitmap(bitmap);
                    videoImage=BitmapUtil.saveBitmap(mContext,bitmap);
                    upLoadVideo();
                    upLoad();
                    break;
            }
            return true;
        }
    });

    /**
     * Checks the form and sends the post. The state is "0" from the draft button and "1" from the
     * publish button, as onClick shows, and the success message depends on it. The checks stop at
     * the first failure, in this order: media present, video upload done, title, content, label.
     */
    public void addVideo(String state){
        if (video==null&& imageList.size()==0){
            ToastUtil.show("请上传视频或图片");
            return;
        }
        // A local video with no videoUrl yet is still uploading.
        if (video!=null&&videoUrl==null){
            ToastUtil.show("视频上传中，请稍候");
            return;
        }
        if (TextUtils.isEmpty(etTitle.getText())) {
            ToastUtil.show("请填写主题！");
            return;
        }
        if (TextUtils.isEmpty(etContent.getText())) {
            ToastUtil.show("请输入动态内容");
            return;
        }
        if (labelid==null) {
            ToastUtil.show("请选择标签");
            return;
        }
        Map<String, Object> params =new HashMap<>();
        params.put("uid",userId);
        if (did!=null){
            params.put("did",did);
        }
        // The post type follows videoUrl, the uploaded address, not the local path. Until the
        // video upload returns, a post with a local video is held back above.
        if (videoUrl!=null){
            params.put("type","1");
            params.put("videos",videoUrl);
            params.put("image",videoImageUrl);
        }else {
            params.put("type","0");
            // Only addresses already returned by upLoad are in imageList, so only uploaded images
            // are sent.
            params.put("images",imageList);
        }

        params.put("state",state);
        params.put("labelid",labelid);
        params.put("title", etTitle.getText().toString());
        params.put("content", etContent.getText().toString());
        mOkHttpHelper.post_json(getContext(), Url.adddynamic, params, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (state.equals("0")){
                    ToastUtil.show("保存草稿成功！");
                }else {
                    ToastUtil.show("发布成功！");
                }
                // The screen closes only after the server accepts the post; on error the form
                // stays as it is.
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Appends each label and its name at the same index, so a position picked in the label dialog
     * maps straight to labels.get(position).dlid.
     */
    public void getdynamiclabellist() {
        HashMap<String, Object> params = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.getdynamiclabellist, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataList!=null){
                    labels.addAll(resultBean.dataList);
                    for (int i = 0; i < labels.size(); i++) {
                        labelNames.add(labels.get(i).name);
                    }
                }
            }
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * In video mode this uploads the saved cover frame. Otherwise it compresses the newly picked
     * images with Luban and uploads them. If compression throws, the original files are
     * uploaded instead.
     */
    private void upLoad() {
        Map<String, List<File>> files =new HashMap<>();
        // The batch is copied here, before the thread starts, because the next pick clears
        // selectImgsPath. In video mode the copy is empty, so a failed cover upload removes no
        // grid tiles.
        final List<ImageItem> uploading = video==null ? new ArrayList<ImageItem>(selectImgsPath) : new ArrayList<ImageItem>();
        Log.e("双法防",videoImage+"双法防");
        // File work runs off the main thread; the request itself is posted back to mHandler once
        // files is filled.
        new Thread(() -> {
        if (video!=null){
            List<File> file = new ArrayList<>();
            // The cover file saved by message 111 is the only file sent in video mode.
            file.add(new File(videoImage));
            if (!ListUtil.isEmpty(file)) {
                files.put("file", file);
            }
        }else {
            List<String> file = new ArrayList<>();
            List<File> files2 = new ArrayList<>();
            for (int i = 0; i < uploading.size(); i++) {
                file.add(uploading.get(i).getThumbnailPath());
            }
            try {
                files2.addAll(Luban.with(mContext).load(file).get());
            } catch (Exception e) {
                e.printStackTrace();
                // In this fallback, null paths are skipped so no File is built from null.
                for (String p : file) {
                    if (p != null) {
                        files2.add(new File(p));
                    }
                }
            }
            if (!ListUtil.isEmpty(files2)) {
                files.put("file", files2);
            }
        }
        // Posting to mHandler makes the request start on the handler's thread, after the worker
        // has finished filling files.
        mHandler.post(() -> {
        HashMap<String, Object> params = new HashMap<>();
        mOkHttpHelper.post_json_file(getContext(), Url.uploadmanyFile, params, files, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataarr!=null){
                    // video is read again when the response arrives. In video mode the first
                    // address becomes the cover; otherwise all addresses are appended to
                    // imageList.
                    if (video!=null){
                        videoImageUrl=resultBean.dataarr.get(0);
                    }else {
                        // Appending in arrival order keeps imageList aligned with imagsPath as
                        // long as each batch returns before the next one is sent.
                        imageList.addAll(resultBean.dataarr);
                    }

                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Only this batch's tiles, found through the snapshot, are removed, so images
                // uploaded earlier stay in the grid.
                if (!uploading.isEmpty()){
                    imagsPath.removeAll(uploading);
                    addImgAdapter.notifyDataSetChanged();
                    ToastUtil.show("图片上传失败");
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                // A transport failure goes through the same cleanup as a server error, with code
                // 0.
                onError(null, 0, e);
            }
        });
        });
        }).start();
    }
    /**
     * Sends the single video file to uploadoneFile and stores the returned address in videoUrl,
     * which lets addVideo go ahead.
     */
    private void upLoadVideo() {
        Map<String, List<File>> files =new HashMap<>();
        if (video!=null){
            Log.e("封面upLoadVideo",video);
            List<File> file = new ArrayList<>();
            file.add(new File(video));
            if (!ListUtil.isEmpty(file)) {
                files.put("file", file);
            }
        }

        HashMap<String, Object> params = new HashMap<>();
        mOkHttpHelper.post_json_file(getContext(), Url.uploadoneFile, params, files, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (!StringUtil.isEmpty(resultBean.datastr)){
                    // If the video was deleted before the response came back, video is null and
                    // the address is dropped.
                    if (video!=null){
                        videoUrl=resultBean.datastr;
                    }

                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtil.show("视频上传失败，请删除后重新选择");
            }
        });
    }
    /**
     * Loads the post named by did and fills the title, content, label and media for editing.
     */
    private void getdynamicdetail() {
        Map<String, Object> params =new HashMap<>();
        params.put("did",did);
        mOkHttpHelper.post_json(getContext(), Url.getdynamicdetail, params, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataobject!=null){
                    DataobjectBean dataobject=resultBean.dataobject;
                    tvLabel.setText(dataobject.labelname);
                    etContent.setText(dataobject.content);
                    etTitle.setText(dataobject.title);
                    labelid=dataobject.labeid;
                    switch (dataobject.type){
                        case "0"://图文
                           // imageList takes the server list, and a tile is built from each
                           // address, so both lists start aligned and every tile counts as already
                           // uploaded.
                           imageList=dataobject.images;

                            flVedio.setVisibility(View.GONE);
                            gvPics.setVisibility(View.VISIBLE);
                            for (int i = 0; i < imageList.size(); i++) {
                                ImageItem imageItem = new ImageItem();
                                imageItem.setThumbnailPath(imageList.get(i));
                                imagsPath.add(imageItem);
                            }
                            addImgAdapter.notifyDataSetChanged();
                                break;
                        case "1"://视频
                            // video and videoUrl both get the remote address, so addVideo treats
                            // the video as already uploaded and sends it back unchanged with the
                            // stored cover address.
                            video=videoUrl=dataobject.videos;
                            videoImageUrl=dataobject.image;
                            // The preview is loaded by Glide straight from the video address.
                            Glide.with(getActivity()).load(videoUrl).into(ivVedio);
                            flVedio.setVisibility(View.VISIBLE);
                            gvPics.setVisibility(View.GONE);
                                break;
                    }

                        }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_delete_vedio:
                video=null;
                videoUrl=null;
                flVedio.setVisibility(View.GONE);
                break;
            case R.id.llLabel:
                // The dialog lists labelNames; the chosen position also indexes labels to get the
                // id.
                new SingleChooseDialog(mContext, "选择标签", labelNames, new SingleChooseDialog.OnItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        tvLabel.setText(labelNames.get(position));
                        labelid=labels.get(position).dlid;
                    }
                }).show();
                break;
            // flCcg saves a draft with state "0".
            case R.id.flCcg:
                addVideo("0");
                break;
            // flFb publishes with state "1".
            case R.id.flFb:
                addVideo("1");
                break;
        }
    }




    @Override
    public String getTitleName() {
        return "发布视频";
    }
}
