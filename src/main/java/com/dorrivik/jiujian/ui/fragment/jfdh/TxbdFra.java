/*
 * Fills in and submits a redemption form. The caller passes a CategoryBean.InfoBean under
 * "infoBean", and its product list becomes selectable tags. The user enters a code, an optional
 * note and one uploaded screenshot. Selecting a tag writes productId. A picker result flows
 * through onActivityResult into uploadImage, which compresses off the main thread, uploads on it
 * and stores the first returned URL in thumbs. submit reads those two fields and the text boxes,
 * sends nothing until code, product and screenshot are all present, and closes the host activity
 * on success.
 */
package com.dorrivik.jiujian.ui.fragment.jfdh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.CategoryBean;
import com.dorrivik.jiujian.bean.ImageItem;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.bean.UpLoadImageBean;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.utils.ListUtil;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import top.zibin.luban.Luban;

/**
 * Describe: 填写报单
 */
public class TxbdFra extends TitleFragment {

    /**
     * Request code matched in onActivityResult to recognise the image picker's result; any other
     * request code is ignored there.
     */
    private static final int REQUEST_IMAGE = 2;

    @BindView(R.id.etCoupon)

    EditText etCoupon;
    @BindView(R.id.etNote)

    EditText etNote;
    @BindView(R.id.flowLayout)
    TagFlowLayout flowLayout;


    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.ivSf)
    ImageView ivSf;


    @BindView(R.id.ivAddImage)
    ImageView ivAddImage;
    /**
     * Picked images wrapped as ImageItem, rebuilt from scratch on every picker result so that only
     * the latest selection is uploaded.
     */
    private ArrayList<ImageItem> imagsPath = new ArrayList<>();
    private ArrayList<String> mSelectPath = new ArrayList<>();

    /**
     * Id of the currently selected product tag, or null when none is selected; written by the tag
     * adapter's select callbacks and checked by submit.
     */
    private String productId;
    /**
     * URL of the uploaded screenshot, taken from the first entry of the upload response; submit
     * will not proceed while it is empty.
     */
    private String thumbs;


    CategoryBean.InfoBean infoBean;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_txbd, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // getArguments() must be non-null here because it is used without a check; a missing
        // "infoBean" entry only skips building the tag list.
        infoBean = (CategoryBean.InfoBean) getArguments().getSerializable("infoBean");
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        ivAddImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        if (infoBean != null) {
            setSkuList(infoBean.getProduct_list());
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            mSelectPath.clear();
            // getCutPath() is read, so each entry is the cropped file path rather than the
            // original file.
            List<LocalMedia> mImageList = PictureSelector.obtainSelectorList(data);
            for (int i = 0; i < mImageList.size(); i++) {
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
            // The whole current selection is uploaded each time, and its result replaces any
            // earlier screenshot.
            uploadImage();
        }
    }


    private void uploadImage() {
        List<String> list = new ArrayList<>();
        List<File> files = new ArrayList<>();

        for (int i = 0; i < imagsPath.size(); i++) {
            list.add(imagsPath.get(i).getThumbnailPath());
        }
        // Luban's get() compresses synchronously and can block, so it runs on a fresh thread;
        // post() then moves the upload back onto the main thread, where the view and the callback
        // are touched.
        new Thread(() -> {
        try {
            files.addAll(Luban.with(mContext).load(list).get());
        } catch (IOException e) {
            e.printStackTrace();
        }
        ivAddImage.post(() -> {
        Map<String, List<File>> fileParams = new HashMap<>();
        // The "file" key is added only when compression produced files; if compression threw,
        // files stays empty and the map is sent without it.
        if (!ListUtil.isEmpty(files)) {
            fileParams.put("file", files);
        }
        mOkHttpHelper.post_file(mContext, Url.uploadFile, fileParams, new SpotsCallBack<UpLoadImageBean>(mContext) {
            @Override
            public void onSuccess(Response response, UpLoadImageBean resultBean) {

                if (resultBean.dataList != null) {
                    // Only the first URL is kept, so with several picked images the screenshot
                    // refers to the first one; that image is also shown in the add-image view.
                    thumbs = resultBean.dataList.get(0);
                    PicassoUtil.setImag(mContext, thumbs, ivAddImage);

                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
        });
        }).start();
    }


    private void setSkuList(List<CategoryBean.InfoBean.ProductListBean> skuList) {

        // Tags are built from skuList in order, so any position reported by the callbacks indexes
        // straight back into skuList.
        TagAdapter<CategoryBean.InfoBean.ProductListBean> adapter = new TagAdapter<CategoryBean.InfoBean.ProductListBean>(skuList) {
            @Override
            public View getView(FlowLayout parent, int position, CategoryBean.InfoBean.ProductListBean data) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.tv_sku_goods, null, false);
                tv.setText(data.getName());
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                productId = skuList.get(position).getId();
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                // Clears productId only when the deselected tag is the one recorded. Example:
                // select tag 0 (id "a"), then tag 1 (id "b"); unselecting tag 0 leaves productId
                // as "b" because "a" does not match.
                if (productId != null && productId.equals(skuList.get(position).getId())) {
                    productId = null;
                }
            }
        };
        flowLayout.setAdapter(adapter);
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });
    }

    private void submit() {
        // Checks run in a fixed order: code, then product, then screenshot. The first missing item
        // is toasted and nothing is sent.
        if (TextUtils.isEmpty(etCoupon.getText())) {
            ToastUtil.show("请输入兑换码");
            return;
        }
        if (StringUtil.isEmpty(productId)) {
            ToastUtil.show("请选择兑换产品");
            return;
        }
        if (StringUtil.isEmpty(thumbs)) {
            ToastUtil.show("请上传截图");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("product_id", productId);
        params.put("coupon", etCoupon.getText().toString());
        // The note is optional and is sent as whatever text is present, possibly empty.
        params.put("note", etNote.getText().toString());
        params.put("thumbs", thumbs);
        mOkHttpHelper.post_json(getContext(), Url.submit, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("报单成功！");
                // On success the hosting activity is closed, which ends the form.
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
        // Releases the ButterKnife view bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "填写报单";
    }
}
