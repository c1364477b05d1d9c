/*
 * Builds a form for posting a job and sends it to the server. initView fills the fixed option
 * lists, wires the click and radio listeners, and starts two requests: one fills the job-title
 * options and one fills the brand lists. Each dialog callback in onClick stores the picked text in
 * a field and shows it on screen. The save button runs addmyshopsrecruits, which checks the form,
 * asks for confirmation showing the cost AppConsts.needJb, compares that cost with
 * AppConsts.integrals, then posts the form and closes the screen on success.
 */
package com.dorrivik.jiujian.ui.fragment.user_mfs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.BaseListBean;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.bean.WtitleListBean;
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.dialog.MultipleChoiceDialog;
import com.dorrivik.jiujian.ui.fragment.dialog.SingleChooseFra;
import com.dorrivik.jiujian.utils.BigDecimalUtils;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.view.NormalDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class FbzwFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.rbQz)
    RadioButton rbQz;
    @BindView(R.id.rbJz)
    RadioButton rbJz;
    @BindView(R.id.rbXt)
    RadioButton rbXt;
    @BindView(R.id.rGZwlx)
    RadioGroup rGZwlx;
    @BindView(R.id.llZwmc)
    LinearLayout llZwmc;
    @BindView(R.id.llXz)
    LinearLayout llXz;
    @BindView(R.id.llFldy)
    LinearLayout llFldy;
    @BindView(R.id.llZzyq)
    LinearLayout llZzyq;
    @BindView(R.id.llPpcp)
    LinearLayout llPpcp;
    @BindView(R.id.llXlyq)
    LinearLayout llXlyq;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.tvtechnical)
    TextView tvtechnical;
    @BindView(R.id.tvsalary)
    TextView tvsalary;
    @BindView(R.id.tvwelfare)
    TextView tvwelfare;
    @BindView(R.id.tvqualifications)
    TextView tvqualifications;
    @BindView(R.id.tveducation)
    TextView tveducation;
    @BindView(R.id.etDescribes)
    EditText etDescribes;
    @BindView(R.id.etbrandproduct)
    EditText etbrandproduct;

    /**
     * Options for the job-title dialog. The list starts empty and is filled by the wtitleList
     * response, so the dialog shows only the names received by the time it opens.
     */
    List<String> items;

    private String type = "0";//职务类型0全职1兼职2学徒
    /**
     * Each of these stays null until its dialog reports a pick, and addmyshopsrecruits treats null
     * as "not chosen yet". brandproduct is never assigned; the request reads the brand text from
     * etbrandproduct instead.
     */
    private String technical;//职位名称
    private String salary;//薪资
    private String welfare;//福利待遇
    private String qualifications;//资质要求
    private String brandproduct;//品牌产品
    private String education;//学历要求
    List<String> xzItems;//薪资选择
    List<String> flItems;//福利待遇选择
    /**
     * Passed with flItems to the multiple-choice dialog as its default selection. It is created
     * empty in initView and is not changed anywhere in this class.
     */
    List<String> flItemsSelect;//福利待遇默认选择
    List<String> xlItems;//学历选择
    List<String> zzItems;//资质选择

    /**
     * Filled by getshopsbrandlist; brandsNames holds the name of the entry at the same index in
     * brands.
     */
    List<DataListBean> brands = new ArrayList<>();
    List<String> brandsNames = new ArrayList<>();

    /**
     * Holds the ButterKnife binding created in onCreateView.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_fbzw, container, false);
        // The views must be bound before initView runs, because initView sets listeners on the
        // bound fields at once.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        llZwmc.setOnClickListener(this);
        llXz.setOnClickListener(this);
        llFldy.setOnClickListener(this);
        llZzyq.setOnClickListener(this);
        llXlyq.setOnClickListener(this);
        tvSave.setOnClickListener(this);

        // Salary options in display order. The chosen string itself is sent as salary, not its
        // index.
        xzItems = new ArrayList<>();
        xzItems.add("面议");
        xzItems.add("1k以下");
        xzItems.add("1k-2k");
        xzItems.add("2k-3k");
        xzItems.add("3k-5k");
        xzItems.add("5k-8k");
        xzItems.add("8k-12k");
        xzItems.add("12k-20k");
        xzItems.add("20k-25k");
        xzItems.add("25k以上");

        items = new ArrayList<>();
        // Runs before the other lists are built. Its response arrives later and appends to items.
        wtitleList();
        xlItems = new ArrayList<>();
        xlItems.add("不限");
        xlItems.add("高中");
        xlItems.add("技校");
        xlItems.add("中专");
        xlItems.add("大专");
        xlItems.add("本科");
        xlItems.add("硕士");


        flItemsSelect = new ArrayList<>();

        flItems = new ArrayList<>();
        flItems.add("房补");
        flItems.add("饭补");
        flItems.add("加班补助");
        flItems.add("周末双休");
        flItems.add("交通补助");
        flItems.add("五险一金");


        zzItems = new ArrayList<>();
        zzItems.add("一年以下");
        zzItems.add("1-3年");
        zzItems.add("3-5年");
        zzItems.add("5-7年");
        zzItems.add("7-10年");
        zzItems.add("10年以上");

        // Maps each radio button id to the type code. An id not listed here leaves type unchanged,
        // and if the user never changes the selection type keeps its starting value "0".
        rGZwlx.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbQz:
                        type = "0";
                        break;
                    case R.id.rbJz:
                        type = "1";
                        break;
                    case R.id.rbXt:
                        type = "2";
                        break;
                }
            }
        });

        // Started last, after all the option lists exist.
        getshopsbrandlist();
    }

    //获取职位
    private void wtitleList() {
        // Sends only uid. On success it appends the name of each returned entry to items, in
        // server order. Errors are ignored, so the title dialog keeps whatever items already
        // holds.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        OkHttpHelper.getInstance().post_json(getContext(), Url.wtitleList, map, new SpotsCallBack<BaseListBean<WtitleListBean>>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseListBean<WtitleListBean> resultBean) {

                for (int i = 0; i < resultBean.getDataList().size(); i++) {
                    items.add(resultBean.getDataList().get(i).name);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Posts an empty body. When dataList is present, it appends every entry to brands, then
     * appends each entry's name to brandsNames. A null list or an error leaves both lists
     * unchanged.
     */
    private void getshopsbrandlist() {
        HashMap<String, Object> map = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.getshopsbrandlist, map, new SpotsCallBack<ResultBean>(mContext) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataList != null) {
                    brands.addAll(resultBean.dataList);
                    for (int i = 0; i < brands.size(); i++) {
                        brandsNames.add(brands.get(i).name);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * The checks run in form order and stop at the first missing value with a toast, so each tap
     * shows at most one message. The text fields count as missing only when empty, so text made of
     * spaces passes.
     */
    private void addmyshopsrecruits() {
        if (technical == null) {
            ToastUtil.show("请选择职位名称");
            return;
        }
        if (salary == null) {
            ToastUtil.show("请选择薪资");
            return;
        }
        if (welfare == null) {
            ToastUtil.show("请选择福利待遇");
            return;
        }
        if (qualifications == null) {
            ToastUtil.show("请选择资质要求");
            return;
        }
        if (education == null) {
            ToastUtil.show("请选择学历要求");
            return;
        }
        if (TextUtils.isEmpty(etbrandproduct.getText())) {
            ToastUtil.show("请输入店内品牌产品");
            return;
        }
        if (TextUtils.isEmpty(etDescribes.getText())) {
            ToastUtil.show("请输入职位描述");
            return;
        }


        // The request is built only when the right-hand button is pressed, so the field values are
        // read at confirmation time, not when save was tapped.
        NormalDialog normalDialog = new NormalDialog(mContext, "发布此信息需要扣除" + AppConsts.needJb + "个剪贝，确定发布吗？", "取消", "确定", true);
        normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
            @Override
            public void OnRightClick() {
                // A negative comparison of integrals against needJb stops the post with a toast,
                // for example 3 against 5. Any other result goes on to the request.
                if (BigDecimalUtils.compare(AppConsts.integrals, AppConsts.needJb) < 0) {
                    ToastUtil.show("剪贝不足！");
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("uid", userId);
                map.put("type", type);
                map.put("technical", technical);
                map.put("salary", salary);
                map.put("welfare", welfare);
                map.put("qualifications", qualifications);
                // The brand text is taken straight from the text field at send time.
                map.put("brandproduct", etbrandproduct.getText().toString());
                map.put("education", education);
                map.put("describes", etDescribes.getText().toString());
                mOkHttpHelper.post_json(getContext(), Url.addmyshopsrecruits, map, new SpotsCallBack<ResultBean>(mContext) {

                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        // On success a toast shows and the hosting activity closes this screen.
                        // Errors leave the form open with all its values kept.
                        ToastUtil.show("成功");
                        act.finishSelf();
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                });
            }

            @Override
            public void OnLeftClick() {

            }
        }).show();


    }

    @Override
    public void onClick(View v) {
        // Each row opens a dialog tagged "Menu" on the activity's fragment manager. The callback
        // index i is looked up in the same list that was passed to the dialog, so the stored value
        // is exactly the text that was shown.
        switch (v.getId()) {
            case R.id.llZwmc:
                SingleChooseFra singleChooseFra = new SingleChooseFra();
                singleChooseFra.setItems(items).setOnItemClick(new SingleChooseFra.OnItemClick() {
                    @Override
                    public void onItemClick(int i) {
                        technical = items.get(i);
                        tvtechnical.setText(technical);
                    }
                }).show(getActivity().getSupportFragmentManager(), "Menu");
                break;
            case R.id.llXz:
                singleChooseFra = new SingleChooseFra();
                singleChooseFra.setItems(xzItems).setOnItemClick(new SingleChooseFra.OnItemClick() {
                    @Override
                    public void onItemClick(int i) {
                        salary = xzItems.get(i);
                        tvsalary.setText(salary);
                    }
                }).show(getActivity().getSupportFragmentManager(), "Menu");
                break;
            case R.id.llZzyq:
                singleChooseFra = new SingleChooseFra();
                singleChooseFra.setItems(zzItems).setOnItemClick(new SingleChooseFra.OnItemClick() {
                    @Override
                    public void onItemClick(int i) {
                        qualifications = zzItems.get(i);
                        tvqualifications.setText(qualifications);
                    }
                }).show(getActivity().getSupportFragmentManager(), "Menu");
                break;
            case R.id.llFldy:
                MultipleChoiceDialog multipleChoiceDialog = new MultipleChoiceDialog();
                multipleChoiceDialog.setItems(flItems, flItemsSelect).setOnItemClick(new MultipleChoiceDialog.OnItemClick() {
                    @Override
                    public void onItemClick(List<String> items) {
                        // Joins the selected names with commas and then cuts off the final comma.
                        // For example, [房补, 饭补] becomes "房补,饭补", which is both shown and sent as
                        // welfare.
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int i = 0; i < items.size(); i++) {
                            stringBuffer.append(items.get(i) + ",");
                        }
                        welfare = stringBuffer.substring(0, stringBuffer.length() - 1);
                        tvwelfare.setText(welfare);
                    }
                }).show(getActivity().getSupportFragmentManager(), "Menu");
                break;
            case R.id.llXlyq:
                singleChooseFra = new SingleChooseFra();
                singleChooseFra.setItems(xlItems).setOnItemClick(new SingleChooseFra.OnItemClick() {
                    @Override
                    public void onItemClick(int i) {
                        education = xlItems.get(i);
                        tveducation.setText(education);
                    }
                }).show(getActivity().getSupportFragmentManager(), "Menu");
                break;
            case R.id.tvSave:
                // Submits only after the checks and the confirmation dialog inside
                // addmyshopsrecruits.
                addmyshopsrecruits();
                break;
        }
    }


    @Override
    public String getTitleName() {
        // Supplies the title text for the TitleFragment base.
        return "发布招聘";
    }
}
