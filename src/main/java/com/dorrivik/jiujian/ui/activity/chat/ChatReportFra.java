/*
 * Lets the user report a group chat (kind "1", with a GroupInfo argument) or a friend (any other
 * kind, with an "id" argument). It loads the report reasons for that kind into a single-choice
 * list and lets the user attach up to 9 images. Submitting posts the reason id, remark, uploaded
 * image URLs and target id to the group or friend endpoint. Picked images appear in the grid at
 * once, are compressed on a worker thread, then uploaded. imgSelectPath holds what the grid shows
 * and imagesUrl the returned server URLs; a failed batch is removed from the grid again so the two
 * stay aligned.
 */
package com.dorrivik.jiujian.ui.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.adapter.GridImgAdapter;
import com.dorrivik.jiujian.bean.BaseBean;
import com.dorrivik.jiujian.bean.BaseListBean;
import com.dorrivik.jiujian.bean.ImageItem;
import com.dorrivik.jiujian.bean.NoticeListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.activity.adapter.ChatReportAdapter;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.utils.ListUtil;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.view.FeedBackGridView;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import top.zibin.luban.Luban;

/***
 * 聊天举报
 */
public class ChatReportFra extends TitleFragment {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.gvPics)
    FeedBackGridView gvPics;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    Unbinder unbinder;
    private ChatReportAdapter adapter;
    private RadioButton lastView;
    private String keyId;

    private GridImgAdapter imgAdapter;
    /**
     * Reset on each delete from adapter.getNumber(); a delete only proceeds when that value is -1.
     */
    private int currentImage = -2;
    /**
     * Grid items, in display order; each successful upload adds the same number of entries to
     * imagesUrl.
     */
    private ArrayList<ImageItem> imgSelectPath = new ArrayList<>();
    /**
     * Paths of the latest selection only; cleared on every picker result and read by uploadImage
     * to size the batch.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    private List<String> imagesUrl = new ArrayList<>();

    /**
     * Request code passed to the picture selector and matched in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 2;
    private String kind;// 1、群聊举报
    private GroupInfo groupInfo;
    private String friendId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_chatreport, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initView() {
        // The arguments bundle must be present and carry "kind"; it decides which target id is
        // read.
        kind = getArguments().getString("kind");
        if (TextUtils.equals("1", kind)) {
            groupInfo = (GroupInfo) getArguments().getSerializable("groupInfo");
        } else {
            friendId = getArguments().getString("id");
        }

        adapter = new ChatReportAdapter(getContext());
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setStringLi(new ChatReportAdapter.StringListener() {
            @Override
            public void msg(RadioButton view, NoticeListBean bean) {
                // Unchecking the previously tapped button keeps a single reason selected; keyId
                // always holds the last tapped reason's id.
                if (lastView != null) {
                    lastView.setChecked(false);
                }
                view.setChecked(true);
                lastView = view;
                keyId = bean.id;
            }
        });
        imgAdapter = new GridImgAdapter(act, imgSelectPath, -1);
        gvPics.setAdapter(imgAdapter);
        // Caps the grid at 9 images, which matches the remaining count requested in
        // pmsSuccess.
        imgAdapter.setMaxSize(9);
        imgAdapter.setAddImageListencer(new GridImgAdapter.AddImageListencer() {
            @Override
            public void addImageClicked(GridImgAdapter adapter) {
                pmsSuccess();
            }

            @Override
            public void itemClicked(int position) {
            }
        });

        imgAdapter.setDelImageListencer(new GridImgAdapter.DelImageListencer() {
            @Override
            public void delImageAtPostion(int postion, GridImgAdapter adapter) {
                currentImage = adapter.getNumber();
                if (currentImage == -1) {
                    // During an upload, imagesUrl is shorter than the grid (for example 3 shown, 2
                    // uploaded), so the same index would not match in both lists; deletion waits
                    // until the counts agree.
                    if (imagesUrl.size() != imgSelectPath.size()) {
                        ToastUtil.show("图片上传中，请稍后");
                        return;
                    }
                    // Removing the same position from both lists keeps each URL paired with its
                    // grid image.
                    imagesUrl.remove(postion);
                    imgSelectPath.remove(postion);
                    imgAdapter.notifyDataSetChanged();
                }
            }
        });

        reportKeyList(); // 举报原因

        tvSubmit.setOnClickListener(new View.OnClickListener() { // 提交
            @Override
            public void onClick(View v) {
                report();
            }
        });
    }

    //举报原因拿数据
    private void reportKeyList() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("type", userType);
        // kind is sent so the server returns reasons for either group or friend reports.
        params.put("kind", kind);
        OkHttpHelper.getInstance().post_json(getContext(), Url.reportKeyList, params, new SpotsCallBack<BaseListBean<NoticeListBean>>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseListBean<NoticeListBean> resultBean) {
                if (TextUtils.equals("0", resultBean.result)) {
                    adapter.setList(resultBean.getDataList());
                } else {
                    ToastUtil.show(resultBean.resultNote);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void report() {
        // A reason is required; remark and images may be empty.
        if (TextUtils.isEmpty(keyId)) {
            ToastUtil.show("请选择举报原因");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("type", userType);
        params.put("keyId", keyId);
        params.put("content", remark.getText().toString());
        params.put("images", imagesUrl);
        String url = "";
        // Kind "1" reports the group by its id; anything else reports the friend id from the
        // arguments.
        if (TextUtils.equals("1", kind)) {
            params.put("qunId", groupInfo.getId());
            url = Url.reportQun;
        } else {
            params.put("friendId", friendId);
            url = Url.reportFriend;
        }
        OkHttpHelper.getInstance().post_json(getContext(), url, params, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean resultBean) {
                if (TextUtils.equals("0", resultBean.result)) {
                    // The server's note is toasted in both outcomes; only result "0" closes the
                    // screen.
                    act.finishSelf();
                }
                ToastUtil.show(resultBean.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "举报投诉";
    }

    /**
     * 获取相机返回图片
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {// 选择图片
            case REQUEST_IMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    mSelectPath.clear();
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    // Paths are taken from the selector's compressed output for each picked file.
                    for (int i = 0; i < selectList.size(); i++) {
                        mSelectPath.add(selectList.get(i).getCompressPath());
                    }

                    StringBuilder builder = new StringBuilder();
                    for (String media : mSelectPath) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.setThumbnailPath(media);
                        builder.append(media).append("\n");
                        imgSelectPath.add(imageItem);
                    }
                    imgAdapter.notifyDataSetChanged();
                    uploadImage();
                }
                break;
            default:
                break;
        }
    }

    public void pmsSuccess() { // 选图事件
        // The selector limit is the room left, e.g. with 4 images already shown it allows 9 - 4 =
        // 5.
        PicassoUtil.PictureSelector(act, 9 - imgSelectPath.size(), REQUEST_IMAGE);
    }

    /**
     * 上传图片
     */
    private void uploadImage() {
        // Captured before the thread starts, so each failure path removes exactly as many trailing
        // grid entries as this batch added.
        final int batchSize = mSelectPath.size();
        // A copy, so the worker thread does not read mSelectPath, which the next picker result
        // clears.
        List<String> mList = new ArrayList<>();
        List<File> imgs = new ArrayList<>();
        for (int i = 0; i < mSelectPath.size(); i++) {
            mList.add(mSelectPath.get(i));
        }
        new Thread(() -> {
        try {
            // Compresses synchronously on the calling thread, so it runs on a worker thread here.
            // After an IOException, the batch is removed from the grid and nothing is posted.
            imgs.addAll(Luban.with(mContext).load(mList).get());
        } catch (IOException e) {
            e.printStackTrace();
            gvPics.post(() -> dropLastImages(batchSize));
            gvPics.post(() -> ToastUtil.show("图片上传失败"));
            return;
        }
        // Posting to the grid's view runs the upload setup on the main thread. fileMap stays empty
        // if compression produced no files.
        gvPics.post(() -> {

        Map<String, List<File>> fileMap = new HashMap<>();
        if (!ListUtil.isEmpty(imgs)) {
            fileMap.put("file", imgs);
        }

        mOkHttpHelper.post_file(mContext, Url.uploadmanyFile, fileMap, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // On success the returned URLs are appended in order. With no URL list, the batch
                // is dropped, e.g. 5 shown after adding 3 to 2 uploaded goes back to 2.
                if (resultBean.dataarr != null) {
                    imagesUrl.addAll(resultBean.dataarr);
                } else {
                    dropLastImages(batchSize);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                dropLastImages(batchSize);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                dropLastImages(batchSize);
            }

        });
        });
        }).start();
    }

    private void dropLastImages(int count) {
        // The loop stops early if the grid empties, so a count larger than the list is harmless.
        for (int i = 0; i < count && !imgSelectPath.isEmpty(); i++) {
            imgSelectPath.remove(imgSelectPath.size() - 1);
        }
        imgAdapter.notifyDataSetChanged();
    }
}
