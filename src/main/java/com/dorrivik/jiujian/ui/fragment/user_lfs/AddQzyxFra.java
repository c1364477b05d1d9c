/*
 * Collects a job-intention entry (position, salary range, work area and a board-and-lodging flag)
 * and posts it as a QzyxEvent before closing its screen. On view creation it registers with
 * EventBus, starts fetching position names from the server into items, and wires the three pickers
 * and the save button. Position and salary come from SingleChooseFra dialogs. The work area
 * arrives later through onSelectAddress after SelectProvinceFra is opened, and the flag comes from
 * the radio group. Save checks the four values in a fixed order and posts only when all are set.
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

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.BaseListBean;
import com.dorrivik.jiujian.bean.WtitleListBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.event.QzyxEvent;
import com.dorrivik.jiujian.event.SelectAddressEvent;
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.dialog.SingleChooseFra;
import com.dorrivik.jiujian.ui.fragment.login.SelectProvinceFra;
import com.dorrivik.jiujian.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddQzyxFra extends TitleFragment implements View.OnClickListener {


    @BindView(R.id.tvtechnical)
    TextView tvtechnical;
    @BindView(R.id.llQwzw)
    LinearLayout llQwzw;
    @BindView(R.id.tvsalary)
    TextView tvsalary;
    @BindView(R.id.llQwxz)
    LinearLayout llQwxz;
    @BindView(R.id.tvworkarea)
    TextView tvworkarea;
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
     * Position names for the position picker. wtitleList fills this list asynchronously, so it
     * holds only the names that have arrived by the time the picker opens.
     */
    List<String> items;
    /**
     * Each of these four stays null until the user makes the matching choice; the save handler
     * reads null as "not chosen yet".
     */
    private String technical;
    private String salary;
    private String workarea;
    private String eatlive;

    @Override
    public String getTitleName() {
        return "求职意向";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_qzyx_add, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Registering here lets onSelectAddress receive SelectAddressEvent; it happens before any
        // picker can be opened.
        EventBus.getDefault().register(this);

        items = new ArrayList<>();
        wtitleList();
        llQwzw.setOnClickListener(this);
        llQwxz.setOnClickListener(this);
        llGzqy.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rBtnN stores "1" and rBtnY stores "0"; any other checked id leaves eatlive
                // unchanged.
                switch (checkedId) {
                    case R.id.rBtnN://不包吃不包住
                        eatlive = "1";
                        break;
                    case R.id.rBtnY://包吃包住
                        eatlive = "0";
                        break;
                }
            }
        });
    }

    /**
     * 获取期望工作职位
     */
    private void wtitleList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        // Sends only the user id. On success each returned item's name is appended in order, so
        // items mirrors the server list. Errors are ignored and leave items as it was.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectAddress(SelectAddressEvent addressEvent) {
        // The three parts are joined with single spaces: province A, city B and area C give "A B
        // C". The same string is shown here and later posted on save.
        workarea = addressEvent.province + " " + addressEvent.city + " " + addressEvent.area;
        tvworkarea.setText(workarea);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llQwzw://期望职位
                // pos is mapped back through the same items list given to the dialog, so technical
                // is the exact name that was displayed.
                new SingleChooseFra().setItems(items).setOnItemClick(new SingleChooseFra.OnItemClick() {
                    @Override
                    public void onItemClick(int pos) {
                        technical = items.get(pos);
                        tvtechnical.setText(technical);
                    }
                }).show(getActivity().getSupportFragmentManager(), "Menu");

                break;
            case R.id.llQwxz://期望薪资
                // The salary options are rebuilt on every click. The chosen label text itself, not
                // its index, is stored and posted.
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
                new SingleChooseFra().setItems(itemsXz).setOnItemClick(new SingleChooseFra.OnItemClick() {
                    @Override
                    public void onItemClick(int pos) {
                        salary = itemsXz.get(pos);
                        tvsalary.setText(salary);
                    }
                }).show(getActivity().getSupportFragmentManager(), "Menu");
                break;
            case R.id.llGzqy://工作区域
                // No value comes back from this call; the chosen address returns later through
                // onSelectAddress.
                ActivitySwitcher.startFragment(act, SelectProvinceFra.class);
                break;
            case R.id.tvSave://保存
                // The checks run in this order and stop at the first missing value, so each tap
                // shows at most one toast.
                if (technical == null) {
                    ToastUtil.show("请选择期望职位");
                    return;
                }
                if (salary == null) {
                    ToastUtil.show("请选择期望薪资");
                    return;
                }
                if (workarea == null) {
                    ToastUtil.show("请选择工作区域");
                    return;
                }
                if (eatlive == null) {
                    ToastUtil.show("请选择是否包吃住");
                    return;
                }
                // Posts the four chosen strings to any QzyxEvent subscriber, then closes this
                // screen through the host activity.
                QzyxEvent event = new QzyxEvent(technical, salary, workarea, eatlive);
                EventBus.getDefault().post(event);
                act.finishSelf();
                break;
        }
    }
}
