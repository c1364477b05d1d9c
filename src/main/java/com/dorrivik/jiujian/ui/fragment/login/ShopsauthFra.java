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
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;

/**
 * 店铺认证：登录时商家账户未认证（或认证失败）进入，参数 "uid"。提交后等待审核。
 * 是否共享店铺：是 shoptype "1"，否 shoptype "2"。
 */
public class ShopsauthFra extends TitleFragment implements View.OnClickListener {
    Unbinder unbinder;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.etXydm)
    EditText etXydm;
    @BindView(R.id.tvBrandid)
    TextView tvBrandid;
    @BindView(R.id.etCreditnum)
    EditText etCreditnum;
    @BindView(R.id.ivBusinesslicense)
    ImageView ivBusinesslicense;
    @BindView(R.id.gvPics)
    FeedBackGridView gvPics;
    @BindView(R.id.ividcardimg1)
    ImageView ividcardimg1;
    @BindView(R.id.ividcardimg2)
    ImageView ividcardimg2;
    @BindView(R.id.ividcardimg3)
    ImageView ividcardimg3;
    @BindView(R.id.ivMtz)
    ImageView ivMtz;
    @BindView(R.id.ivImg2)
    ImageView ivImg2;
    @BindView(R.id.ivImg3)
    ImageView ivImg3;
    @BindView(R.id.rBtnY)
    RadioButton rBtnY;
    @BindView(R.id.rBtnN)
    RadioButton rBtnN;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.etShopName)
    EditText etShopName;
    @BindView(R.id.etNickname)
    EditText etNickname;
    @BindView(R.id.etIdcard)
    EditText etIdcard;

    private static final int REQUEST_IMAGE = 2;
    private String uid;
    private String province, city, area, address, longitude, latitude, brandid, shoptype;
    /**
     * 单张图片：0-2 身份证正面、反面、手持，3 营业执照，4-6 门头照和两张店铺照片。
     */
    private String[] imgs = new String[7];
    private ImageView[] ivs;
    private List<String> pics = new ArrayList<>();//店内环境
    private ArrayList<ImageItem> picSelectPath = new ArrayList<>();
    private GridImgAdapter picAdapter;
    private List<DataListBean> brands = new ArrayList<>();
    private List<String> brandsNames = new ArrayList<>();
    private int chooseType;//0-6 单张图片 7环境图片

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_shopsauth, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        EventBus.getDefault().register(this);
        uid = getArguments().getString("uid");
        ivs = new ImageView[]{ividcardimg1, ividcardimg2, ividcardimg3, ivBusinesslicense, ivMtz, ivImg2, ivImg3};
        for (ImageView iv : ivs) {
            iv.setOnClickListener(this);
        }
        tvAddress.setOnClickListener(this);
        tvBrandid.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                shoptype = checkedId == R.id.rBtnY ? "1" : "2";
            }
        });

        picAdapter = new GridImgAdapter(act, picSelectPath, -1);
        picAdapter.setMaxSize(9);
        gvPics.setAdapter(picAdapter);
        picAdapter.setAddImageListencer(new GridImgAdapter.AddImageListencer() {
            @Override
            public void addImageClicked(GridImgAdapter adapter) {
                choose(7);
            }

            @Override
            public void itemClicked(int position) {
            }
        });
        picAdapter.setDelImageListencer(new GridImgAdapter.DelImageListencer() {
            @Override
            public void delImageAtPostion(int postion, GridImgAdapter adapter) {
                pics.remove(postion);
                picSelectPath.remove(postion);
                picAdapter.notifyDataSetChanged();
            }
        });
        getshopsbrandlist();
    }

    //店铺品牌列表
    private void getshopsbrandlist() {
        mOkHttpHelper.post_json(getContext(), Url.getshopsbrandlist, new HashMap<String, Object>(), new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataList != null) {
                    brands.addAll(resultBean.dataList);
                    for (DataListBean bean : resultBean.dataList) {
                        brandsNames.add(bean.name);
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
        address = addressEvent.address;
        tvAddress.setText(province + city + area + address);
    }

    private void choose(int type) {
        chooseType = type;
        PermissionNoticeUtil.show(getActivity(), Manifest.permission.CAMERA, getResources().getString(R.string.person_info_permission_title));
        XXPermissions.with(getActivity()).permission(Manifest.permission.CAMERA)
                .permission(Permission.Group.STORAGE).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (chooseType == 7) {
                    PicassoUtil.PictureSelector(act, 9 - picSelectPath.size(), REQUEST_IMAGE);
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
                if (chooseType == 7) {
                    pics.addAll(resultBean.dataarr);
                    for (String url : resultBean.dataarr) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.setThumbnailPath(url);
                        picSelectPath.add(imageItem);
                    }
                    picAdapter.notifyDataSetChanged();
                } else {
                    imgs[chooseType] = resultBean.dataarr.get(0);
                    PicassoUtil.setImag(mContext, imgs[chooseType], ivs[chooseType]);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private void shopsauth() {
        if (TextUtils.isEmpty(etShopName.getText())) {
            ToastUtil.show("请输入店铺名称");
            return;
        }
        if (TextUtils.isEmpty(etNickname.getText())) {
            ToastUtil.show("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(etIdcard.getText())) {
            ToastUtil.show("请输入身份证号");
            return;
        }
        if (province == null) {
            ToastUtil.show("请选择店铺地址");
            return;
        }
        if (brandid == null) {
            ToastUtil.show("请选择品牌");
            return;
        }
        if (TextUtils.isEmpty(etXydm.getText())) {
            ToastUtil.show("请输入统一社会信用代码");
            return;
        }
        if (shoptype == null) {
            ToastUtil.show("请选择是否共享店铺");
            return;
        }
        for (String img : imgs) {
            if (img == null) {
                ToastUtil.show("请上传身份证、营业执照和店铺照片");
                return;
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("shopname", etShopName.getText().toString());
        map.put("nickname", etNickname.getText().toString());
        map.put("idcard", etIdcard.getText().toString());
        map.put("province", province);
        map.put("city", city);
        map.put("area", area);
        map.put("address", address);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("brandid", brandid);
        map.put("xydm", etXydm.getText().toString());
        map.put("creditnum", etCreditnum.getText().toString());
        map.put("shoptype", shoptype);
        map.put("idcardimg1", imgs[0]);
        map.put("idcardimg2", imgs[1]);
        map.put("idcardimg3", imgs[2]);
        map.put("businesslicense", imgs[3]);
        map.put("images1", Arrays.asList(imgs[4], imgs[5], imgs[6]));
        map.put("images2", pics);
        mOkHttpHelper.post_json(getContext(), Url.shopsauth, map, new SpotsCallBack<ResultBean>(getContext()) {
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
            case R.id.tvSubmit:
                shopsauth();
                break;
            default:
                for (int i = 0; i < ivs.length; i++) {
                    if (v == ivs[i]) {
                        choose(i);
                    }
                }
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
        return "店铺认证";
    }
}
