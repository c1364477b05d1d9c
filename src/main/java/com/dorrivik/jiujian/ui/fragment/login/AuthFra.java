/*
 * Shared base for the authentication forms: a subclass supplies layoutId and initView, calls
 * initImages with its single-image views and an optional grid, and uses getList, chooseBrand and
 * submit. A pick runs choose, then the permission request, the picker, onActivityResult and
 * uploadImage, which compresses on a worker thread and uploads from the main thread. When the form
 * is submitted, the subclass reads imgs, images, brandid and the region fields, which it fills in
 * its own EventBus handler.
 */
package com.dorrivik.jiujian.ui.fragment.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.adapter.GridImgAdapter;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ImageItem;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.utils.ListUtil;
import com.dorrivik.jiujian.utils.PermissionNoticeUtil;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.view.FeedBackGridView;
import com.dorrivik.jiujian.view.SingleChooseDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;

/**
 * 认证页（理发师、店铺、实名）共用：页面收 EventBus 的地址事件；点单张图片 ivs 选图（先要相机、存储权限），
 * 压缩上传后地址放入 imgs 的同一位置并显示；有网格时（最多 9 张）网格图片的地址放入 images，没有网格时
 * 每次只传一张（uploadoneFile）。另有品牌列表、单选品牌和提交后等待审核。
 */
public abstract class AuthFra extends TitleFragment {
    /**
     * Request code passed to the picker and matched again in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 2;
    private Unbinder unbinder;
    protected String province, city, area, longitude, latitude, brandid;//所选地区，未选时为 null
    /**
     * One uploaded address per single-image view, by the same index as ivs; an entry stays null
     * until its upload succeeds, which the subclasses test before submitting.
     */
    protected String[] imgs;
    private ImageView[] ivs;
    /**
     * Grid addresses in the same order as imgSelectPath; the two grow together on upload and
     * shrink together on delete, so one index refers to one picture in both.
     */
    protected List<String> images = new ArrayList<>();
    protected List<DataListBean> brands = new ArrayList<>();
    protected List<String> brandsNames = new ArrayList<>();
    /**
     * Grid items, each with its uploaded address set as the thumbnail.
     */
    private ArrayList<ImageItem> imgSelectPath = new ArrayList<>();
    private GridImgAdapter imgAdapter;
    private int chooseType;//ivs 的位置，ivs.length 为网格

    protected abstract int layoutId();

    protected abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before initView, because subclasses use them there. EventBus register
        // throws if the concrete class has no @Subscribe method; both forms here declare one.
        rootView = inflater.inflate(layoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        initView();
        return rootView;
    }

    /**
     * 单张图片 ivs 点击选图；gv 不为 null 时是最多 9 张的网格。
     */
    protected void initImages(FeedBackGridView gv, ImageView... views) {
        // Slot i is view i, and the grid takes the slot just past them: with three views, slots 0
        // to 2 are views and 3 is the grid.
        ivs = views;
        imgs = new String[views.length];
        for (int i = 0; i < views.length; i++) {
            final int type = i;
            views[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(type);
                }
            });
        }
        // Without a grid imgAdapter stays null, and uploadImage uses that null to choose the
        // single-file upload and reply format.
        if (gv == null) {
            return;
        }
        imgAdapter = new GridImgAdapter(act, imgSelectPath, -1);
        // Caps the grid at nine pictures, the same cap choose uses to work out how many the picker
        // may return.
        imgAdapter.setMaxSize(9);
        gv.setAdapter(imgAdapter);
        imgAdapter.setAddImageListencer(new GridImgAdapter.AddImageListencer() {
            @Override
            public void addImageClicked(GridImgAdapter adapter) {
                // The grid's add button uses slot ivs.length, which onGranted and onSuccess treat
                // as the grid.
                choose(ivs.length);
            }

            @Override
            public void itemClicked(int position) {
            }
        });
        imgAdapter.setDelImageListencer(new GridImgAdapter.DelImageListencer() {
            @Override
            public void delImageAtPostion(int postion, GridImgAdapter adapter) {
                // Removes the same index from both lists so they stay in step.
                images.remove(postion);
                imgSelectPath.remove(postion);
                imgAdapter.notifyDataSetChanged();
            }
        });
    }

    private void choose(int type) {
        // Kept in a field because the permission callback and the activity result arrive after
        // this method returns.
        chooseType = type;
        PermissionNoticeUtil.show(getActivity(), Manifest.permission.CAMERA, getResources().getString(R.string.person_info_permission_title));
        XXPermissions.with(getActivity()).permission(Manifest.permission.CAMERA)
                .permission(Permission.Group.STORAGE).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // For the grid the picker may return only the free places, for example 4 pictures
                // already gives up to 9 - 4 = 5 more; a single view uses the picker's default
                // count.
                if (chooseType == ivs.length) {
                    PicassoUtil.PictureSelector(act, 9 - imgSelectPath.size(), REQUEST_IMAGE);
                } else {
                    PicassoUtil.PictureSelector(act, REQUEST_IMAGE);
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                ToastUtil.show("权限已被拒绝，请手动获取");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for this request is handled; a cancelled pick does nothing.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            List<String> paths = new ArrayList<>();
            for (LocalMedia media : PictureSelector.obtainSelectorList(data)) {
                // The cropped file is preferred, then the compressed one; an item with neither is
                // skipped, so paths can end up empty.
                if (media.getCutPath() != null) {
                    paths.add(media.getCutPath());
                } else if (media.getCompressPath() != null) {
                    paths.add(media.getCompressPath());
                }
            }
            uploadImage(paths);
        }
    }

    /** 上传图片，返回的地址放入 chooseType 对应的位置 */
    private void uploadImage(List<String> paths) {
        // The slot is copied now, so a later choose call during compression or upload does not
        // move this result to another slot.
        final int type = chooseType;
        List<File> files = new ArrayList<>();
        // Luban's get returns the compressed files directly and can throw IOException, so it runs
        // on a new thread; the toast and the upload are posted back to the main thread through
        // rootView.
        new Thread(() -> {
        try {
            files.addAll(Luban.with(mContext).load(paths).get());
        } catch (IOException e) {
            e.printStackTrace();
            rootView.post(() -> ToastUtil.show("图片压缩失败，请重新选择"));
            return;
        }
        rootView.post(() -> {
        Map<String, List<File>> fileMap = new HashMap<>();
        // When no files came back, the map has no "file" entry.
        if (!ListUtil.isEmpty(files)) {
            fileMap.put("file", files);
        }
        // Having a grid switches every upload of the form, single views included, to
        // uploadmanyFile.
        mOkHttpHelper.post_file(mContext, imgAdapter == null ? Url.uploadoneFile : Url.uploadmanyFile, fileMap, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The single-file reply holds its address in datastr and the multi-file reply
                // holds its addresses in dataarr; wrapping datastr lets both go through one path.
                List<String> urls = imgAdapter == null ? Collections.singletonList(resultBean.datastr) : resultBean.dataarr;
                if (ListUtil.isEmpty(urls)) {
                    return;
                }
                // A single-view slot takes the first address only, for example type 1 sets imgs[1]
                // and shows it in ivs[1]; any other slot is the grid, whose addresses are
                // appended.
                if (type < ivs.length) {
                    imgs[type] = urls.get(0);
                    PicassoUtil.setImag(mContext, imgs[type], ivs[type]);
                    return;
                }
                images.addAll(urls);
                for (String url : urls) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.setThumbnailPath(url);
                    imgSelectPath.add(imageItem);
                }
                imgAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
        });
        }).start();
    }

    /**
     * 品牌、分类列表：名称供单选弹框使用。
     */
    protected void getList(String url, List<DataListBean> beans, List<String> names) {
        mOkHttpHelper.post_json(getContext(), url, new HashMap<String, Object>(), new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A reply without dataList leaves both lists unchanged; otherwise beans and names
                // grow together, so position n in names is bean n, which the choice dialogs rely
                // on.
                if (resultBean.dataList != null) {
                    beans.addAll(resultBean.dataList);
                    for (DataListBean bean : resultBean.dataList) {
                        names.add(bean.name);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Relies on brandsNames and brands being filled in step by getList; until that reply arrives,
     * brandsNames is empty.
     */
    protected void chooseBrand(final TextView tvBrandid) {
        new SingleChooseDialog(mContext, "选择品牌", brandsNames, new SingleChooseDialog.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                tvBrandid.setText(brandsNames.get(position));
                // brandid stays null until a brand is picked, and the subclasses test for that
                // null.
                brandid = brands.get(position).brandid;
            }
        }).show();
    }

    /**
     * 提交认证资料，成功后等待审核。
     */
    protected void submit(String url, Map<String, Object> map) {
        mOkHttpHelper.post_json(getContext(), url, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("提交成功，请等待审核");
                // Only success closes the page; on error the form stays with its input.
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes onCreateView: the views are unbound and the fragment leaves EventBus, so no
        // further event reaches the destroyed views.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
