package com.dorrivik.jiujian.ui.fragment.login;

import android.Manifest;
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
import com.dorrivik.jiujian.event.AddressEvent;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.map.SelectAddressFra;
import com.dorrivik.jiujian.utils.ListUtil;
import com.dorrivik.jiujian.utils.PermissionNoticeUtil;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.view.FeedBackGridView;
import com.dorrivik.jiujian.view.SingleChooseDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;

/**
 * 理发师认证：登录时技师账户未认证（或认证失败）进入，参数 "uid"。提交后等待审核。
 */
public class BarberauthFra extends TitleFragment implements View.OnClickListener {
    Unbinder unbinder;
    @BindView(R.id.etNickname)
    EditText etNickname;
    @BindView(R.id.etTechnical)
    EditText etTechnical;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.tvBrandid)
    TextView tvBrandid;
    @BindView(R.id.tvClassiid)
    TextView tvClassiid;
    @BindView(R.id.ivCardZ)
    ImageView ivCardZ;
    @BindView(R.id.ivCardF)
    ImageView ivCardF;
    @BindView(R.id.ivCardSc)
    ImageView ivCardSc;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.etIdcard)
    EditText etIdcard;
    @BindView(R.id.gvImage)
    FeedBackGridView gvImage;

    private static final int REQUEST_IMAGE = 2;
    private String uid;
    private String province, city, area, longitude, latitude, brandid, classiid;
    private String[] cardImgs = new String[3];//身份证正面、反面、手持
    private List<String> images = new ArrayList<>();
    private ArrayList<ImageItem> imgSelectPath = new ArrayList<>();
    private GridImgAdapter imgAdapter;
    private List<DataListBean> brands = new ArrayList<>();
    private List<String> brandsNames = new ArrayList<>();
    private List<DataListBean> classifys = new ArrayList<>();
    private List<String> classifyNames = new ArrayList<>();
    private int chooseType;//0、1、2身份证照片 3作品图片

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_barberauth, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        EventBus.getDefault().register(this);
        uid = getArguments().getString("uid");
        tvAddress.setOnClickListener(this);
        tvBrandid.setOnClickListener(this);
        tvClassiid.setOnClickListener(this);
        ivCardZ.setOnClickListener(this);
        ivCardF.setOnClickListener(this);
        ivCardSc.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        imgAdapter = new GridImgAdapter(act, imgSelectPath, -1);
        imgAdapter.setMaxSize(9);
        gvImage.setAdapter(imgAdapter);
        imgAdapter.setAddImageListencer(new GridImgAdapter.AddImageListencer() {
            @Override
            public void addImageClicked(GridImgAdapter adapter) {
                choose(3);
            }

            @Override
            public void itemClicked(int position) {
            }
        });
        imgAdapter.setDelImageListencer(new GridImgAdapter.DelImageListencer() {
            @Override
            public void delImageAtPostion(int postion, GridImgAdapter adapter) {
                images.remove(postion);
                imgSelectPath.remove(postion);
                imgAdapter.notifyDataSetChanged();
            }
        });
        getList(Url.getbarberbrandlist, brands, brandsNames);
        getList(Url.getbarberclassilist, classifys, classifyNames);
    }

    /**
     * 品牌、分类列表：名称供单选弹框使用。
     */
    private void getList(String url, List<DataListBean> beans, List<String> names) {
        mOkHttpHelper.post_json(getContext(), url, new HashMap<String, Object>(), new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addressEvent(AddressEvent addressEvent) {
        province = addressEvent.province;
        city = addressEvent.city;
        area = addressEvent.district;
        longitude = addressEvent.lon;
        latitude = addressEvent.lat;
        tvAddress.setText(province + city + area);
        etAddress.setText(addressEvent.address);
    }

    private void choose(int type) {
        chooseType = type;
        PermissionNoticeUtil.show(getActivity(), Manifest.permission.CAMERA, getResources().getString(R.string.person_info_permission_title));
        XXPermissions.with(getActivity()).permission(Manifest.permission.CAMERA)
                .permission(Permission.Group.STORAGE).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (chooseType == 3) {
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
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            List<String> paths = new ArrayList<>();
            for (LocalMedia media : PictureSelector.obtainSelectorList(data)) {
                if (media.getCutPath() != null) {
                    paths.add(media.getCutPath());
                } else if (media.getCompressPath() != null) {
                    paths.add(media.getCompressPath());
                }
            }
            uploadImage(paths);
        }
    }

    private void uploadImage(List<String> paths) {
        List<File> files = new ArrayList<>();
        try {
            files.addAll(Luban.with(getContext()).load(paths).get());
        } catch (IOException e) {
            e.printStackTrace();
        }
        Map<String, List<File>> fileMap = new HashMap<>();
        if (!ListUtil.isEmpty(files)) {
            fileMap.put("file", files);
        }
        mOkHttpHelper.post_file(mContext, Url.uploadmanyFile, fileMap, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (ListUtil.isEmpty(resultBean.dataarr)) {
                    return;
                }
                if (chooseType == 3) {
                    images.addAll(resultBean.dataarr);
                    for (String url : resultBean.dataarr) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.setThumbnailPath(url);
                        imgSelectPath.add(imageItem);
                    }
                    imgAdapter.notifyDataSetChanged();
                } else {
                    cardImgs[chooseType] = resultBean.dataarr.get(0);
                    ImageView[] ivs = {ivCardZ, ivCardF, ivCardSc};
                    PicassoUtil.setImag(mContext, cardImgs[chooseType], ivs[chooseType]);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private void barberauth() {
        if (TextUtils.isEmpty(etNickname.getText())) {
            ToastUtil.show("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(etIdcard.getText())) {
            ToastUtil.show("请输入身份证号");
            return;
        }
        if (TextUtils.isEmpty(etTechnical.getText())) {
            ToastUtil.show("请输入擅长技术");
            return;
        }
        if (province == null) {
            ToastUtil.show("请选择所在地区");
            return;
        }
        if (brandid == null) {
            ToastUtil.show("请选择品牌");
            return;
        }
        if (classiid == null) {
            ToastUtil.show("请选择分类");
            return;
        }
        if (cardImgs[0] == null || cardImgs[1] == null || cardImgs[2] == null) {
            ToastUtil.show("请上传身份证照片");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("nickname", etNickname.getText().toString());
        map.put("idcard", etIdcard.getText().toString());
        map.put("technical", etTechnical.getText().toString());
        map.put("province", province);
        map.put("city", city);
        map.put("area", area);
        map.put("address", etAddress.getText().toString());
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("brandid", brandid);
        map.put("classiid", classiid);
        map.put("idcardimg1", cardImgs[0]);
        map.put("idcardimg2", cardImgs[1]);
        map.put("idcardimg3", cardImgs[2]);
        map.put("images", images);
        mOkHttpHelper.post_json(getContext(), Url.barberauth, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("提交成功，请等待审核");
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAddress:
                ActivitySwitcher.startFragment(act, SelectAddressFra.class);
                break;
            case R.id.tvBrandid:
                new SingleChooseDialog(mContext, "选择品牌", brandsNames, new SingleChooseDialog.OnItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        tvBrandid.setText(brandsNames.get(position));
                        brandid = brands.get(position).brandid;
                    }
                }).show();
                break;
            case R.id.tvClassiid:
                new SingleChooseDialog(mContext, "选择分类", classifyNames, new SingleChooseDialog.OnItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        tvClassiid.setText(classifyNames.get(position));
                        classiid = classifys.get(position).bcid;
                    }
                }).show();
                break;
            case R.id.ivCardZ:
                choose(0);
                break;
            case R.id.ivCardF:
                choose(1);
                break;
            case R.id.ivCardSc:
                choose(2);
                break;
            case R.id.tvSubmit:
                barberauth();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getTitleName() {
        return "理发师认证";
    }
}
