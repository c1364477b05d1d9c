/*
 * Shows one filtered, page-by-page list of the user's prop orders and handles the actions on each
 * row. initView reads the state filter from the arguments, wires pull-to-refresh and load-more to
 * getList, and starts the first refresh; getList tracks page and totalPage and either replaces or
 * appends adapter rows. Row actions open dialogs: cancel and deliver post through cancelAdPackage,
 * while proof upload runs a permission check, a gallery pick with crop, compression and a file
 * upload into pzImg before addPropOrderImages sends it. Each successful action broadcasts
 * EVT_DOADDBAO, which this fragment also listens for and answers by refreshing, so the list
 * reloads after its own actions. The event is registered in initView and unregistered in
 * onDestroy.
 */
package com.dorrivik.jiujian.ui.fragment.prop;

import android.Manifest;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.BaseBean;
import com.dorrivik.jiujian.bean.BaseListBean;
import com.dorrivik.jiujian.bean.ImageItem;
import com.dorrivik.jiujian.bean.PropOrderBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.EventCenter;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.imageloader.GlideEngine;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
import com.dorrivik.jiujian.ui.fragment.dialog.PropOrderDialog;
import com.dorrivik.jiujian.ui.fragment.dialog.UpPzDialog;
import com.dorrivik.jiujian.ui.fragment.prop.adapter.PropOrderAdapter;
import com.dorrivik.jiujian.utils.ListUtil;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;

/**
 * @描述 道具订单
 */
public class PropOrderListFra extends CachableFrg {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    PropOrderAdapter adapter;
    Unbinder unbinder;
    /**
     * Order-state filter taken from the "state" argument and sent unchanged with every list
     * request.
     */
    private String state = "";
    /**
     * Page last requested, counted from 1; onRefresh resets it to 1, onLoadMore increments it, and
     * a failed request past page 1 decrements it again.
     */
    private int page = 1;

    /**
     * Page count from the last successful list response; it stays at 1 until a response carries
     * one, so load-more requests nothing before then.
     */
    private int totalPage = 1;
    PropOrderDialog propOrderDialog;

private static final int REQUEST_IMAGE = 2;
    /**
     * imagsPath and mSelectPath are rebuilt on each gallery result and hold the cropped paths that
     * uploadImage compresses.
     */
    private ArrayList<ImageItem> imagsPath = new ArrayList<>();
    private ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * URL of the uploaded proof image returned by the upload call; it is cleared each time the
     * proof dialog opens, and the submit step refuses to send while it is empty.
     */
    private String pzImg;
    UpPzDialog upPzDialog;
    @Override
    protected int rootLayout() {
        return R.layout.layout_marketlist;
    }

    @Override
    protected void initView() {
        // Registered before the first refresh so that broadcasts from this fragment's own actions
        // reach onEvent; onDestroy removes it.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_DOADDBAO);
        state=getArguments().getString("state");
        adapter = new PropOrderAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and page 3, load-more only marks the list as having no
                // more data and sends no request.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes onSuccess replace the adapter contents instead of
                // appending, and clearing the no-more flag lets load-more work again after an
                // earlier last page.
                page = 1;
                getList();
                refreshLayout.setNoMoreData(false);
            }
        });
        recyclerView.setAdapter(adapter);
        // Triggers onRefresh, which makes the first getList call.
        refreshLayout.autoRefresh();

        adapter.setNumChanngeLi(new PropOrderAdapter.NumChanngeLi() {
            @Override
            public void channgeNum(String pos, PropOrderBean bean) {
                if (TextUtils.equals("1", pos) || TextUtils.equals("6", pos)) {//取消或发货
                    propOrderDialog = new PropOrderDialog(getContext(), bean, pos);
                    // The confirmation dialog's callback only runs the request; the endpoint
                    // depends on the row action code captured from the adapter, with "1" posting
                    // to cancelPropOrder and "6" to deliverPropOrder.
                    propOrderDialog.setNumChanngeLi(new PropOrderDialog.NumChanngeLi() {
                        @Override
                        public void channgeNum(String num) {
                            if (TextUtils.equals("1", pos)) {
                                cancelAdPackage(Url.cancelPropOrder, bean.getId());
                            } else if (TextUtils.equals("6", pos)) {
                                cancelAdPackage(Url.deliverPropOrder, bean.getId());
                            }
                        }
                    });
                    propOrderDialog.show();
                } else if (TextUtils.equals("3", pos)) {//上传凭证

                    pzImg = null;
                    upPzDialog = new UpPzDialog(getContext());
                    upPzDialog.setNumChanngeLi(new UpPzDialog.NumChanngeLi() {
                        @Override
                        public void channgeNum(String pos) {
                            if (TextUtils.equals("1", pos)) {
                                // On API 23 and above, storage and camera permissions are granted
                                // at runtime, so they are checked first; older versions go
                                // straight to the picker.
                                if (Build.VERSION.SDK_INT >= 23) {
                                    requiresPermission();
                                } else {
                                    pmsSuccess();
                                }
                            }else {
                                // Any other dialog code is the submit step, which needs an
                                // uploaded image URL in pzImg.
                                if (TextUtils.isEmpty(pzImg)) {
                                    ToastUtil.show("请上传支付凭证");
                                } else {
                                    addPropOrderImages(bean.getId());
                                }
                            }
                        }
                    });
                    upPzDialog.show();

                }
            }
        });
    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        map.put("state", state);
        // The page number is sent as a string.
        map.put("nowPage", page + "");
        mOkHttpHelper.post_json(getContext(), Url.myPropOrderList, map, new BaseCallback<BaseListBean<PropOrderBean>>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // The spinners are stopped and the list stays as it was. A failed load-more gives
                // its page back so the next load-more asks for it again.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, BaseListBean<PropOrderBean> resultBean) {
                // An empty totalPage leaves the previous value in place.
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the rows, so a refresh drops stale orders; later pages append.
                if (page == 1) {
                    adapter.setList(resultBean.getDataList());
                } else {
                    adapter.addList(resultBean.getDataList());
                }
                // The empty view is chosen from the adapter's total count, so an empty later page
                // does not hide rows already shown.
                if (adapter.getItemCount() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Same rollback and spinner stop as onFailure, for the error path that carries a
                // response and a code.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * The second argument is the order's getId() value and goes out as "id"; callers pick the
     * cancel or deliver endpoint through url.
     */
    private void cancelAdPackage(String url, String ordernum) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        map.put("id", ordernum);
        mOkHttpHelper.post_json(getContext(), url, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean resultBean) {
                // A result of "0" counts as success and broadcasts EVT_DOADDBAO, which makes
                // onEvent refresh this list; the server note is shown in both cases.
                if (TextUtils.equals("0", resultBean.result)) {
                    eventCenter.sendType(EventCenter.EventType.EVT_DOADDBAO);
                }
                ToastUtil.show(resultBean.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void addPropOrderImages(String id) {
        // The endpoint takes an array, here holding only the one proof URL.
        String[] images={pzImg};
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        map.put("id", id);
        map.put("images", images);
        mOkHttpHelper.post_json(getContext(), Url.addPropOrderImages, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean resultBean) {
                if (TextUtils.equals("0", resultBean.result)) {
                    eventCenter.sendType(EventCenter.EventType.EVT_DOADDBAO);
                }
                ToastUtil.show(resultBean.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_DOADDBAO);

    }

    @Override
    public void onEvent(EventCenter.HcbEvent e) {
        // An EVT_DOADDBAO from any sender reloads the list from page 1 through autoRefresh.
        switch (e.type) {
            case EVT_DOADDBAO:
                refreshLayout.autoRefresh();
                break;

        }
    }

    //同意权限成功
    public void pmsSuccess() {
        // Opens the gallery for a single image with a camera option, sends the pick through uCrop,
        // and passes the result to uploadImage.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCropEngine(new CropFileEngine() {
                    @Override
                    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
                        UCrop.of(srcUri, destinationUri, dataSource)
                                .start(fragment.getActivity(), fragment, requestCode);

                    }

                })
                .setMaxSelectNum(1)
                .setImageSpanCount(3)
                .isDisplayCamera(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        mSelectPath.clear();
                        for (int i = 0; i < result.size(); i++) {
                            // getCutPath gives the cropped file, so the upload uses the cropped
                            // image rather than the original.
                            mSelectPath.add(result.get(i).getCutPath());
                        }
                        StringBuilder sb = new StringBuilder();
                        imagsPath.clear();
                        for (String p : mSelectPath) {
                            ImageItem item = new ImageItem();
                            item.setThumbnailPath(p);
                            sb.append(p).append("\n");
                            imagsPath.add(item);
                        }

                        // Runs once per gallery result, after imagsPath holds the chosen paths.
                        uploadImage();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call the @AfterPermissionGranted(1003) method
        // again once all requested permissions are granted.
        EasyPermissions.onRequestPermissionsResult(
                requestCode, permissions, grantResults, this);
    }

    /**
     * Called from the proof dialog and again by EasyPermissions after a grant for request code
     * 1003; either way it reaches pmsSuccess only when all three permissions are held.
     */
    @AfterPermissionGranted(1003)
    private void requiresPermission() {
        // 将要申请的权限放置在一个String数组当中
        String[] perms = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};

        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            // 已经获取权限了，执行操作
            pmsSuccess();
        } else {
            // 未的获取权限需要申请权限
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.person_info_permission_title),
                    1003, perms);
        }
    }
    /**
     * Luban's get() compresses synchronously, so it runs on a new thread; the upload is then
     * posted back to the UI thread through recyclerView.post because it touches views and the
     * dialog.
     */
    private void uploadImage() {
        List<String> filesPath = new ArrayList<>();
        List<File> files = new ArrayList<>();
        for (int i = 0; i < imagsPath.size(); i++) {
            filesPath.add(imagsPath.get(i).getThumbnailPath());
        }

        new Thread(() -> {
        try {
            files.addAll(Luban.with(mContext).load(filesPath).get());
        } catch (IOException e) {
            e.printStackTrace();
        }
        recyclerView.post(() -> {

        Map<String, List<File>> map = new HashMap<>();

        // If compression threw, files stays empty and the request goes out without a "file" entry.
        if (!ListUtil.isEmpty(files)) {
            map.put("file", files);
        }
        mOkHttpHelper.post_file(getContext(), Url.uploadoneFile, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The returned URL is kept for addPropOrderImages and previewed in the proof
                // dialog's image view, with the upload icon as placeholder and error image.
                pzImg = resultBean.datastr;
                Glide.with(getContext()).load(resultBean.datastr)
                        .apply(new RequestOptions().error(R.mipmap.icon_upimg)
                                .placeholder(R.mipmap.icon_upimg)).into( upPzDialog.getGgbImg());
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
        });
        }).start();
    }
}
