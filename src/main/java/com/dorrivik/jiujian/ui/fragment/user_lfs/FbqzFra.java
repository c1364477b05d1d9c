/*
 * Posts a job-wanted entry built from a form. The position names are fetched from Url.wtitleList
 * when the view is built, and the work region arrives as a SelectAddressEvent after
 * SelectProvinceFra is opened. The other choices come from radio groups and single-choice dialogs,
 * each stored in a String field that stays null until picked. Saving checks those fields in a
 * fixed order, asks for confirmation of the AppConsts.needJb cost, and compares it with
 * AppConsts.integrals before addjobwanted sends the form and closes the screen. EventBus
 * registration is opened in initView and closed in onDestroyView.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.bean.WtitleListBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.event.SelectAddressEvent;
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.dialog.SingleChooseFra;
import com.dorrivik.jiujian.ui.fragment.login.SelectProvinceFra;
import com.dorrivik.jiujian.utils.BigDecimalUtils;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.view.NormalDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FbqzFra extends TitleFragment implements View.OnClickListener{
    @BindView(R.id.rbQz)
    RadioButton rbQz;
    @BindView(R.id.rbJz)
    RadioButton rbJz;
    @BindView(R.id.rbXt)
    RadioButton rbXt;
    @BindView(R.id.rGQwlx)
    RadioGroup rGQwlx;
    @BindView(R.id.tvtechnical)
    TextView tvtechnical;
    @BindView(R.id.llQwzw)
    LinearLayout llQwzw;
    @BindView(R.id.tvsalary)
    TextView tvsalary;
    @BindView(R.id.llQwxz)
    LinearLayout llQwxz;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.llGzqy)
    LinearLayout llGzqy;
    @BindView(R.id.rBtnY)
    RadioButton rBtnY;
    @BindView(R.id.rBtnN)
    RadioButton rBtnN;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.tvSave)
    TextView tvSave;
    Unbinder unbinder;
    /**
     * Post type code taken from rGQwlx: "0" for rbQz, "1" for rbJz, "2" for rbXt; null until a
     * button is checked.
     */
    private String type;
    /**
     * Holds the chosen position name itself, copied from items, not its index.
     */
    private String technical;
    private String salary;
    /**
     * Set to "0" for rBtnY or "1" for rBtnN by radioGroup.
     */
    private String eatlive;

    /**
     * province, city and area are only ever set together, by onSelectAddress.
     */
    private String province;
    private String city;
    private String area;

    public FbqzFra() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are bound before initView because initView sets listeners on the bound fields.
        rootView = inflater.inflate(R.layout.fra_fbqz_lfs, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initView; every new view registers again, and EventBus
        // rejects a subscriber that is already registered.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Filled asynchronously by wtitleList, so until the reply arrives the position chooser has
     * nothing to list.
     */
    List<String> items = null;
    private void initView() {
        EventBus.getDefault().register(this);
        items = new ArrayList<>();

        wtitleList();

        tvSave.setOnClickListener(this);
        llQwzw.setOnClickListener(this);
        llGzqy.setOnClickListener(this);
        llQwxz.setOnClickListener(this);


        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rBtnY:
                        eatlive = "0";
                        break;
                    case R.id.rBtnN:
                        eatlive = "1";
                        break;
                }
            }
        });
        rGQwlx.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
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
    }
    /**
     * Sends every stored choice under fixed keys with the inherited userId; on success it shows a
     * toast and finishes the hosting activity, and on error nothing happens.
     */
    private void addjobwanted() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", type);
        map.put("technical", technical);
        map.put("salary", salary);
        map.put("province", province);
        map.put("city", city);
        map.put("area", area);
        map.put("eatlive", eatlive);

        mOkHttpHelper.post_json(getContext(), Url.addjobwanted, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("成功！");
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    /**
     * Delivered on the main thread so the TextView can be updated directly; for province A, city B
     * and area C the label reads "A B C".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectAddress(SelectAddressEvent addressEvent) {
        province = addressEvent.province;
        city = addressEvent.city;
        area = addressEvent.area;
        tvArea.setText(province + " " + city + " " + area);
    }

    @Override
    public String getTitleName() {
        return "发布求职";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llQwzw:
                SingleChooseFra singleChooseFra = new SingleChooseFra();
                singleChooseFra.setItems(items)
                        .setOnItemClick(new SingleChooseFra.OnItemClick() {
                            @Override
                            public void onItemClick(int position) {
                                // position indexes the same items list the chooser was given, so
                                // the stored value is the displayed name.
                                technical = items.get(position);
                                tvtechnical.setText(technical);
                            }
                        })
                        .show(getActivity().getSupportFragmentManager(), "Menu");
                break;
            case R.id.llGzqy:
                ActivitySwitcher.startFragment(act, SelectProvinceFra.class);
                break;
            case R.id.llQwxz:
                // Ten salary labels are built on each click, and the chosen label text, for
                // example "3k-5k", is what gets sent as salary.
                List<String> itemsXz = new ArrayList<>();
                itemsXz.add("面议");
                itemsXz.add("1k以下");
                itemsXz.add("1k-2k");
                itemsXz.add("2k-3k");
                itemsXz.add("3k-5k");
                itemsXz.add("5k-8k");
                itemsXz.add("8k-12k");
                itemsXz.add("12k-20k");
                itemsXz.add("20k-25k");
                itemsXz.add("25k以上");
                SingleChooseFra singleChooseFraXz = new SingleChooseFra();
                singleChooseFraXz.setItems(itemsXz)
                        .setOnItemClick(new SingleChooseFra.OnItemClick() {
                            @Override
                            public void onItemClick(int position) {
                                salary = itemsXz.get(position);
                                tvsalary.setText(salary);
                            }
                        })
                        .show(getActivity().getSupportFragmentManager(), "Menu");
                break;
            case R.id.tvSave:
                // Checks run in the order type, position, salary, meals flag and region, and only
                // the first missing one is reported. Checking province alone covers the region,
                // because all three region fields are set together.
                if (type == null) {
                    ToastUtil.show("请选择职位类型");
                    return;
                }
                if (technical == null) {
                    ToastUtil.show("请选择求职职位");
                    return;
                }
                if (salary == null) {
                    ToastUtil.show("请选择期望薪资");
                    return;
                }
                if (eatlive == null) {
                    ToastUtil.show("请选择是否包吃住");
                    return;
                }
                if (province == null) {
                    ToastUtil.show("请选择工作区域");
                    return;
                }

                NormalDialog normalDialog = new NormalDialog(mContext,
                        "发布此信息需要扣除"+ AppConsts.needJb+"个剪贝，确定发布吗？",
                        "取消", "确定",
                        true);
                normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        // The post is made only when the balance compares at or above the cost;
                        // for a balance of 5 and a cost of 10 the compare is negative, so a toast
                        // is shown and no request is sent.
                        if(BigDecimalUtils.compare(AppConsts.integrals,AppConsts.needJb)<0){
                            ToastUtil.show("剪贝不足！");
                            return;
                        }
                        addjobwanted();
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                }).show();
                break;
        }
    }
    private void wtitleList(){
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        OkHttpHelper.getInstance().post_json(getContext(), Url.wtitleList, map, new SpotsCallBack<BaseListBean<WtitleListBean>>(getContext()) {

            @Override
            public void onSuccess(Response response, BaseListBean<WtitleListBean> resultBean) {
                // Appends each returned name in server order onto the shared items list, which the
                // position chooser reads.
                for (int i = 0; i < resultBean.getDataList().size(); i++) {
                    items.add(resultBean.getDataList().get(i).name);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
