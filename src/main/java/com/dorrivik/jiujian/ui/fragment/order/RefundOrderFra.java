/*
 * Lets the user file a refund for one order item, with a reason, a written description and up to
 * three photos. initView reads the item and order id from the arguments, fills the header views
 * and wires the photo grid. Picked photos return through onActivityResult and are compressed and
 * uploaded one at a time, and their returned URLs collect in images. The reason comes back from a
 * picker screen under request code 0. refundOrder checks the reason and the description, joins the
 * uploaded URLs with "|" and posts the request. Dismissing the success dialog sends an order event
 * and closes the screen.
 */
package com.dorrivik.jiujian.ui.fragment.order;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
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
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.biz.EventCenter;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.dialog.CustomHintDialog;
import com.dorrivik.jiujian.utils.BigDecimalUtils;
import com.dorrivik.jiujian.utils.ListUtil;
import com.dorrivik.jiujian.utils.PermissionNoticeUtil;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.view.FeedBackGridView;
import com.makeramen.roundedimageview.RoundedImageView;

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

public class RefundOrderFra extends TitleFragment implements View.OnClickListener {

    Unbinder unbinder;
    private DataListBean goods;
    private String orderId;
    private String itemId;
    /**
     * The quantity shown on screen and used for the amount. ivAdd and ivReduce keep it between 0
     * and maxQty.
     */
    private int qty;
    private String discount;
    /**
     * Stays null until the reason picker returns a result. refundOrder refuses to submit while it
     * is null.
     */
    private String reason;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvSkuName)
    TextView tvSkuName;
    @BindView(R.id.tvQty)
    TextView tvQty;
    @BindView(R.id.tvRefundMoney)
    TextView tvRefundMoney;
    @BindView(R.id.ivLogo)
    RoundedImageView ivLogo;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.gvImage)
    FeedBackGridView gvImage;
    private GridImgAdapter reasonAdapter;


    /**
     * The request code under which the photo picker's result reaches onActivityResult.
     */
    private static final int REQUEST_IMAGE = 2;
    @BindView(R.id.submitTv)
    TextView submitTv;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    @BindView(R.id.ivReduce)
    ImageView ivReduce;
    /**
     * The upper bound for qty, fixed to the item's quantity when the item is loaded.
     */
    private int maxQty;

    /**
     * The items the grid adapter displays. This list is cleared and rebuilt from mSelectPath after
     * each pick.
     */
    private ArrayList<ImageItem> reasonSelectPath = new ArrayList<ImageItem>();

    /**
     * Local compressed paths of every chosen photo, in display order. Its indices match
     * reasonSelectPath and images.
     */
    private ArrayList<String> mSelectPath = new ArrayList<String>();

    /**
     * Set from the adapter's getNumber() on each delete request. A photo is removed only when this
     * value is -1.
     */
    private int currentImage = -2;

    private String productId;
    private String backimage;
    /**
     * Uploaded URLs, with one slot per entry of mSelectPath. A slot stays null until its upload
     * succeeds.
     */
    private List<String> images;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_refund_order, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // The arguments must hold the item as a Serializable under "bean" and the order id under
        // "orderId".
        goods = (DataListBean) getArguments().getSerializable("bean");
        if (goods != null) {
            itemId = goods.itemId;
            // The quantity arrives as a string. A non-numeric value throws NumberFormatException
            // here.
            qty = Integer.parseInt(goods.qty);
            maxQty = qty;
            tvPrice.setText("¥" + goods.price);
            PicassoUtil.setImag(mContext, goods.image, ivLogo);
            tvQty.setText(goods.qty);
            tvTitle.setText(goods.title);
            tvSkuName.setText(goods.skuName);
            // The initial refund amount is the full quantity times the unit price, computed by
            // BigDecimalUtils on the two strings.
            tvRefundMoney.setText("¥" + BigDecimalUtils.multiply(goods.qty, goods.price));
        }
        orderId = getArguments().getString("orderId");
        images = new ArrayList<>();

        // The adapter receives reasonSelectPath itself. Changing that list and then calling
        // notifyDataSetChanged is how the grid is updated.
        reasonAdapter = new GridImgAdapter(act, reasonSelectPath, -1);
        gvImage.setAdapter(reasonAdapter);
        // Limits the grid to three photos, the same limit behind the 3 - images.size() count
        // passed to the picker.
        reasonAdapter.setMaxSize(3);
        reasonAdapter.setAddImageListencer(new GridImgAdapter.AddImageListencer() {
            @Override
            public void itemClicked(int position) {
            }

            @Override
            public void addImageClicked(GridImgAdapter adapter) {
                // A notice about camera use is shown first. Then camera and storage access are
                // requested together. If granted, the picker opens through
                // pmsExternalStorageSuccess; if denied, only a toast appears.
                PermissionNoticeUtil.show(getActivity(), Manifest.permission.CAMERA,
                        getResources().getString(R.string.person_info_permission_title));
                XXPermissions.with(getActivity())
                        .permission(Manifest.permission.CAMERA)
                        .permission(Permission.Group.STORAGE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                pmsExternalStorageSuccess();
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                ToastUtil.show("权限已被拒绝，请手动获取");
                            }
                        });
            }
        });
        reasonAdapter.setDelImageListencer(new GridImgAdapter.DelImageListencer() {
            @Override
            public void delImageAtPostion(int postion, GridImgAdapter adapter) {
                // The entry at postion is removed from all three lists so their indices stay
                // aligned. A gap would let a later upload reply write its URL under the wrong
                // photo.
                currentImage = adapter.getNumber();
                if (currentImage == -1) {
                    mSelectPath.remove(postion);
                    images.remove(postion);
                    reasonSelectPath.remove(postion);
                    reasonAdapter.notifyDataSetChanged();
                }
            }
        });

        submitTv.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        ivReduce.setOnClickListener(this);
        tvReason.setOnClickListener(this);
    }

    private void refundOrder() {
        // Checks run in order: reason first, then description. An empty photo list is allowed, and
        // then no "images" parameter is sent.
        if (reason == null) {
            ToastUtil.show("请选择退款原因");
            return;
        }
        StringBuffer sb = new StringBuffer();
        // Null slots, from uploads that failed or are still running, are skipped. For example,
        // URLs a, null and c build "a|c|".
        for (int i = 0; i < images.size(); i++) {
            String img = images.get(i);
            if (img != null)
                sb.append(img + "|");
        }
        String imgIds = "";
        // Trims the trailing separator, so "a|c|" becomes "a|c". With no URLs, sb is empty and
        // imgIds stays "".
        if (sb.length() > 0)
            imgIds = sb.substring(0, sb.length() - 1);
        if (StringUtil.isEmpty(etContent.getText().toString())) {
            ToastUtil.show("请输入详细描述");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("orderId", orderId);
        if (!StringUtil.isEmpty(imgIds))
            params.put("images", imgIds);
        params.put("itemId", itemId);
        params.put("reason", reason);
        params.put("content", etContent.getText().toString());
        mOkHttpHelper.post_json(getContext(), Url.addOrderRefund, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean o) {
                CustomHintDialog customHintDialog = new CustomHintDialog(mContext, "提交成功", "请耐心等待服务商处理", "我知道了");
                customHintDialog.show();
                // The event is sent and the screen closes only after the user dismisses the
                // dialog, not when the reply arrives.
                customHintDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
                        act.finishSelf();
                    }
                });
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * 展示权限为通过
     */
    public void pmsExternalStorageSuccess() {
        // The picker may add only what is left of three; with two selected it allows 1. The result
        // comes back to onActivityResult under REQUEST_IMAGE.
        PicassoUtil.PictureSelector(act, 3 - images.size(), REQUEST_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions so that a granted request 1003 runs the
        // @AfterPermissionGranted(1003) method again.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @AfterPermissionGranted(1003)
    private void requiresPermission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // If all three permissions are already held, the picker opens at once. Otherwise they are
        // requested with code 1003, and the annotation calls this method again once they are
        // granted.
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            pmsExternalStorageSuccess();
        } else {
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.person_info_permission_title),
                    1003, perms);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_IMAGE:
                // A cancelled pick leaves all three lists unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    // This selection is appended to mSelectPath, reasonSelectPath is rebuilt from
                    // it, and images gets one slot per new item that its upload fills in.
                    int start = mSelectPath.size();
                    // 图片、视频、音频选择结果回调
                    List<LocalMedia> selectImages = PictureSelector.obtainSelectorList(data);
                    for (int i = 0; i < selectImages.size(); i++) {
                        mSelectPath.add(selectImages.get(i).getCompressPath());
                    }

                    StringBuilder sb = new StringBuilder();
                    // Rebuilding from mSelectPath keeps the grid in the same order as the path
                    // list.
                    reasonSelectPath.clear();
                    for (String p : mSelectPath) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.setThumbnailPath(p);

                        sb.append(p);
                        sb.append("\n");

                        reasonSelectPath.add(imageItem);
                    }

                    // The new thumbnails appear before their uploads finish.
                    reasonAdapter.notifyDataSetChanged();

                    // Each new file is uploaded separately. Each successful response stores its
                    // URL in images at the position of its path.
                    for (int i = start; i < mSelectPath.size(); i++) {
                        // The null slot is added before the upload starts, so images grows in step
                        // with mSelectPath. The index the upload later finds with indexOf
                        // therefore already exists in images.
                        images.add(null);
                        uploadImage(mSelectPath.get(i));
                    }


                }
                break;
            default:
                // Request code 0 is the one used when tvReason opens the reason picker. Its result
                // carries the chosen text under "reason".
                if (requestCode == 0 && data != null) {
                    reason = data.getStringExtra("reason");
                    tvReason.setText(reason);
                }
                break;
        }
    }

    private void uploadImage(final String path) {
        List<String> files = new ArrayList<>();
        List<File> fileList = new ArrayList<>();
        files.add(path);
        // Compression runs on a new thread because get() works synchronously. The toast and the
        // upload call are posted back to the UI thread through gvImage.post.
        new Thread(() -> {
        try {
            // get() compresses before returning. On IOException the user is told and nothing is
            // uploaded.
            fileList.addAll(Luban.with(mContext).load(files).get());
        } catch (IOException e) {
            e.printStackTrace();
            // The slot in images stays null, so refundOrder leaves this photo out of the submitted
            // list.
            gvImage.post(() -> ToastUtil.show("图片压缩失败"));
            return;
        }
        gvImage.post(() -> {
        Map<String, List<File>> params = new HashMap<>();
        // If compression produced no files, the upload is sent without a "file" part.
        if (!ListUtil.isEmpty(fileList))
            params.put("file", fileList);
        mOkHttpHelper.post_file(mContext, Url.uploadFile, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean o) {
                // The position is looked up by path when the reply arrives. If the photo was
                // deleted in the meantime, indexOf gives -1 and the URL is dropped. If the same
                // path appears twice, the first match receives the URL.
                int index = mSelectPath.indexOf(path);
                if (o.url != null && index != -1)
                    images.set(index, o.url);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
        });
        }).start();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public String getTitleName() {
        return "退款/售后";
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submitTv:
//                提交
                refundOrder();
                break;
            case R.id.ivAdd:
                // Each button moves qty one step within 0 to maxQty. refreshMoney runs even when
                // the bound stops the change.
                if (qty < maxQty)
                    qty++;
                refreshMoney();
                break;
            case R.id.ivReduce:
                if (qty > 0)
                    qty--;
                refreshMoney();
                break;
            case R.id.tvReason:
                Bundle bundle = new Bundle();
                bundle.putString("type", "2");
                // Opens CancelOrderFra with type "2" under request code 0. onActivityResult reads
                // its result as the refund reason.
                ActivitySwitcher.startFrgForResult(act, CancelOrderFra.class, bundle, 0);
                break;
        }
    }

    private void refreshMoney() {
        // The quantity label always updates. The amount needs goods.price, so it is skipped when
        // no item was passed.
        tvQty.setText("" + qty);
        if (goods == null)
            return;
        // The amount is qty times price, minus discount, computed on decimal strings by
        // BigDecimalUtils.
        String multiply = "" + BigDecimalUtils.multiply(qty + "", goods.price);
        String subtract = "" + BigDecimalUtils.subtract(multiply, discount);
        tvRefundMoney.setText("¥" + subtract);
    }
}
