/*
 * Shows one recruitment entry, keyed by the "rid" argument, and lets a user with userType "1"
 * apply for it, cancel the application or ask to end the contract. getcityrecruitsdetail fills the
 * views and stores sid, snickname, simage, phone and isapply, and the click handlers read those
 * fields later, so they hold null until that request succeeds. The application state lives only in
 * the tvSqzw label: the detail, apply and cancel callbacks write it, and onClick dispatches on its
 * text to pick the next request. Every response callback checks a bound view for null first,
 * because unbinding in onDestroyView clears the views while a request can still be running.
 */
package com.dorrivik.jiujian.ui.fragment.samecity;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.actlink.NaviRightListener;
import com.dorrivik.jiujian.bean.DataobjectBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.rong.RongUtil;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.shop.ShopDetailFra;
import com.dorrivik.jiujian.utils.PermissionNoticeUtil;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.TellUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.view.NormalDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Handles clicks for four views itself and supplies the right-hand title action, which opens the
 * report screen.
 */
public class ZwDetailFra extends TitleFragment implements View.OnClickListener, NaviRightListener {
    @BindView(R.id.tvJl)
    TextView tvJl;
    @BindView(R.id.tvSqzw)
    TextView tvSqzw;
    @BindView(R.id.tvtechnical)
    TextView tvtechnical;
    @BindView(R.id.tvsalary)
    TextView tvsalary;
    @BindView(R.id.tvaddress)
    TextView tvaddress;
    @BindView(R.id.tvadtime)
    TextView tvadtime;
    @BindView(R.id.tvdescribes)
    TextView tvdescribes;
    @BindView(R.id.flowLayout)
    TagFlowLayout flowLayout;
    @BindView(R.id.tvqualifications)
    TextView tvqualifications;
    @BindView(R.id.tveducation)
    TextView tveducation;
    @BindView(R.id.tvbrandproduct)
    TextView tvbrandproduct;
    @BindView(R.id.ivsimage)
    RoundedImageView ivsimage;
    @BindView(R.id.ivPhone)
    ImageView ivPhone;

    /**
     * Recruitment id from the arguments; it is sent with the detail, apply and cancel requests.
     */
    private String rid;
    Unbinder unbinder;
    /**
     * Application state from the server. It is read only once, to set the first label, and later
     * changes go only to the label.
     */
    private String isapply;
    private String sid;
    private String snickname;
    private String simage;
    /**
     * When the "type" argument is non-null, the label is forced to the contract-ending label
     * whatever isapply says.
     */
    private String type;
    private String phone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_zw_detail, container, false);
        // Binding must happen before initView, which sets listeners on the bound views and would
        // otherwise hit null fields.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "";
    }

    private void initView() {
        ivPhone.setOnClickListener(this);

        tvJl.setOnClickListener(this::onClick);
        tvSqzw.setOnClickListener(this::onClick);
        ivsimage.setOnClickListener(this::onClick);
        rid = getArguments().getString("rid");
        type = getArguments().getString("type");
        getcityrecruitsdetail();

        // Only userType "1" is made to show the apply button here. Other types keep the layout's
        // own visibility, and onClick also rejects them.
        switch (userType) {
            case "1":
                tvSqzw.setVisibility(View.VISIBLE);
                break;
        }

    }

    private void getcityrecruitsdetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);//用户类型
        map.put("rid", rid);
        mOkHttpHelper.post_json(getContext(), Url.getcityrecruitsdetail, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // After onDestroyView the binding has nulled the views, so a late response stops
                // here instead of writing to views that are gone.
                if (tvaddress == null) {
                    return;
                }
                if (resultBean.dataobject != null) {
                    DataobjectBean bean = resultBean.dataobject;
                    isapply = bean.isapply;
                    sid = bean.sid;
                    snickname = bean.snickname;
                    simage = bean.simage;
                    // The two parts are joined with one space; a null part shows as the text
                    // "null".
                    tvaddress.setText(bean.city + " " + bean.area);
                    tvadtime.setText(bean.adtime);
                    tvsalary.setText(bean.salary);
                    tvtechnical.setText(bean.technical);
                    tvdescribes.setText(bean.describes);
                    tvqualifications.setText(bean.qualifications);
                    tvbrandproduct.setText(bean.brandproduct);
                    tveducation.setText(bean.education);
                    // Stored for the phone icon. Until this response arrives, onClick ignores taps
                    // on that icon.
                    phone = bean.sphone;
                    PicassoUtil.setImag(mContext, bean.simage, ivsimage);
                    if (bean.welfare != null) {
                        // Comma-separated tags become one tag each: "a,b,c" gives three tags. An
                        // empty string gives one empty tag.
                        String[] ss = bean.welfare.split(",");
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < ss.length; i++) {
                            list.add(ss[i]);
                        }
                        setTag(flowLayout, list);
                    }
                    if (isapply != null) {
                        // "0" maps to the cancel label and "1" to the contract-ending label. Any
                        // other value leaves the label unchanged.
                        switch (bean.isapply) {
                            case "0":
                                tvSqzw.setText("取消申请");
                                break;
                            case "1":
                                tvSqzw.setText("申请解约");
                                break;
                        }
                    }
                    // Runs after the isapply switch, so a non-null type always wins.
                    if (type != null) {
                        tvSqzw.setText("申请解约");
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void applyrecruits() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);//用户类型
        map.put("rid", rid);
        mOkHttpHelper.post_json(getContext(), Url.applyrecruits, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("申请成功");
                if (tvSqzw == null) {
                    return;
                }
                // The label is the only record of application state: onClick dispatches on this
                // exact text. Every label set here and in the other callbacks must match a case
                // string there character for character.
                tvSqzw.setText("取消申请");
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    private void deleteapplyrecruits() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);//用户类型
        map.put("rid", rid);
        mOkHttpHelper.post_json(getContext(), Url.deleteapplyrecruits, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("取消成功");
                if (tvSqzw == null) {
                    return;
                }
                tvSqzw.setText("申请职位");
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void barberbackshops() {
        Map<String, Object> map = new HashMap<>();
        map.put("sid", sid);
        map.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.barberbackshops, map, new SpotsCallBack<String>(getContext()) {
            @Override
            public void onSuccess(Response response, String resultBean) {
                // This request is typed as String and parsed by hand; a "0" result closes the
                // whole host screen, and any other result shows the server's resultNote.
                ResultBean result = new Gson().fromJson(resultBean, ResultBean.class);
                if (result.result.equals("0")) {
                    act.finishSelf();
                    ToastUtil.show("申请成功");
                } else {
                    ToastUtil.showCustomToast(act, 1, result.resultNote);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /*
    设置标签
     */
    private void setTag(TagFlowLayout flowLayout, final List<String> Tag) {
        // Each call installs a new adapter, so the new tag list replaces the old tags instead of
        // adding to them.
        flowLayout.setAdapter(new TagAdapter<String>(Tag) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated without a parent, so the flow layout applies its own layout parameters
                // when it adds the tag.
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv_tag_zp, null, false);
                tv.setText(s);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // Returning true consumes the tap, so tags act only as labels.
                return true;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Relays the result to EasyPermissions, which reruns the method marked with the matching
        // request code once the permission is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 请求权限
     */
    @AfterPermissionGranted(1003)
    private void requiresPermission() {
        // On request code 1003 this dials straight away if the permission is held; otherwise it
        // asks through a confirm dialog first.
        String[] perms = {Manifest.permission.CALL_PHONE};
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            TellUtil.tell(getContext(), phone);
        } else {
            new NormalDialog(mContext, "使用此功能需要电话权限，是否同意申请?", "拒绝", "同意", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                @Override
                public void OnRightClick() {
                    EasyPermissions.requestPermissions(ZwDetailFra.this, getResources().getString(R.string.phone_permission_title), 1003, perms);
                }

                @Override
                public void OnLeftClick() {
                }
            }).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivPhone:
                if (phone != null) {
                    // Shows a notice explaining the permission before the system request.
                    // XXPermissions then calls back with granted or denied.
                    PermissionNoticeUtil.show(getActivity(),
                            Manifest.permission.CALL_PHONE,
                            getResources().getString(R.string.phone_permission_title));
                    XXPermissions.with(getContext())
                            .permission(Manifest.permission.CALL_PHONE)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    TellUtil.tell(getContext(), phone);
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    ToastUtil.show("权限已被拒绝，请手动获取");
                                }
                            });
                }
                break;
            case R.id.ivsimage:
                Bundle bundle = new Bundle();
                // sid comes from the detail response, so a tap before it loads passes null.
                bundle.putString("sid", sid);
                ActivitySwitcher.startFragment(getActivity(), ShopDetailFra.class, bundle);
                break;
            case R.id.tvJl:
                RongUtil.startConversation(mContext, sid, snickname, simage, null);
                break;
            case R.id.tvSqzw:
                // A user who is not "1" gets only a toast, even if the button is visible.
                if (userType.equals("1")) {
                    // Matches the exact label text. A label that equals no case does nothing, so
                    // every label the callbacks write must appear here. Both destructive actions
                    // ask for confirmation first, but applying is sent at once.
                    switch (tvSqzw.getText().toString()) {
                        case "取消申请":
                            new NormalDialog(mContext, "确定取消申请该职位？", "取消", "确定", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                @Override
                                public void OnRightClick() {
                                    deleteapplyrecruits();
                                }

                                @Override
                                public void OnLeftClick() {
                                }
                            }).show();

                            break;
                        case "申请解约":
                            new NormalDialog(mContext, "确定与该理发店解约？", "取消", "确定", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                @Override
                                public void OnRightClick() {
                                    barberbackshops();
                                }

                                @Override
                                public void OnLeftClick() {
                                }
                            }).show();
                            break;
                        case "申请职位":
                            applyrecruits();
                            break;
                    }
                } else {
                    ToastUtil.show("只有理发师才能申请！");
                }
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all bound views; the callbacks' null checks rely on this.
        unbinder.unbind();
    }

    @Override
    public int rightText() {
        return R.string.report;
    }

    @Override
    public void onRightClicked(View v) {
        ActivitySwitcher.startFragment(getActivity(), ReportFra.class);
    }
}
