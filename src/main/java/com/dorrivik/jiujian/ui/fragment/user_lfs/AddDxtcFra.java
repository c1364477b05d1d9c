/*
 * Shows a form for a service package linked to one entry of a service library, and posts the form
 * to the server on save. On creation it requests the library list that fills the chooser. When the
 * arguments carry a bsid, it also loads that record and prefills the form, so the same screen both
 * creates and edits. Saving checks the inputs in a fixed order, sends the form as JSON, posts a
 * DoServiceEvent on EventBus and then calls act.finishSelf.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs;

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

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.DataobjectBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.event.DoServiceEvent;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.dialog.SingleChooseFra;
import com.dorrivik.jiujian.utils.BigDecimalUtils;
import com.dorrivik.jiujian.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class AddDxtcFra extends TitleFragment {

    @BindView(R.id.tvServiceName)
    TextView tvServiceName;
    @BindView(R.id.llChooseService)
    LinearLayout llChooseService;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etMedicinename)
    EditText etMedicinename;
    @BindView(R.id.etPrice1)
    EditText etPrice1;
    @BindView(R.id.etPrice2)
    EditText etPrice2;
    @BindView(R.id.etPrice3)
    EditText etPrice3;
    @BindView(R.id.rbNvShi)
    RadioButton rbNvShi;
    @BindView(R.id.rbNanShi)
    RadioButton rbNanShi;
    @BindView(R.id.rbEt)
    RadioButton rbEt;
    @BindView(R.id.rbLr)
    RadioButton rbLr;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.tvSave)
    TextView tvSave;
    Unbinder unbinder;

    /**
     * fwList and fwNames are parallel lists: the name at index i in the chooser belongs to the
     * entry at index i, whose slid becomes sid when picked.
     */
    private List<DataListBean> fwList;
    private List<String> fwNames;
    /**
     * sid is the linked service id sent on save. It stays null until a chooser pick or a loaded
     * record sets it, and save refuses to run while it is null.
     */
    private String sid;
    private String htype;
    /**
     * A non-null bsid means edit mode: it triggers the detail load and is sent with the save.
     * htype is passed through to the save unchanged.
     */
    private String bsid;

    DataListBean bean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_add_dxtc, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "服务设置";
    }

    private void initView() {
        fwNames = new ArrayList<>();
        fwList = new ArrayList<>();

        // getArguments must not be null here, so the fragment needs an arguments Bundle even for a
        // new entry.
        bsid = getArguments().getString("bsid");
        htype = getArguments().getString("htype");
        if (bsid != null) {
            mybarberservicedetail2();
        }

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addbarberservice2();

            }
        });

        llChooseService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser is built from fwNames at tap time, so it has no items until the
                // library list has arrived.
                new SingleChooseFra().setItems(fwNames).setOnItemClick(new SingleChooseFra.OnItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        // Only the id is stored on a pick. The displayed name is read from fwNames
                        // at the same index.
                        sid = fwList.get(position).slid;
                        tvServiceName.setText(fwNames.get(position));
                    }
                }).show(getChildFragmentManager(), "");
            }
        });

        servicelibrarylist();
    }

    /**
     * The checks stop at the first failure with a toast, so each tap shows at most one message,
     * starting with the missing service.
     */
    private void addbarberservice2() {
        if (sid == null) {
            ToastUtil.showCustomToast(act, 0, "请完善关联服务");
            return;
        }

        if (TextUtils.isEmpty(etName.getText())) {
            ToastUtil.show("请输入套餐名称");
            return;
        }

        if (TextUtils.isEmpty(etMedicinename.getText())) {
            ToastUtil.show("请输入药水名称");
            return;
        }

        if (TextUtils.isEmpty(etPrice1.getText())) {
            ToastUtil.show("请输入原价");
            return;
        }

        if (TextUtils.isEmpty(etPrice2.getText())) {
            ToastUtil.show("请输入现价");
            return;
        }

        // 现价不能比原价大
        if (BigDecimalUtils.compare(etPrice1.getText().toString(), etPrice2.getText().toString()) < 0) {
            // Reached when comparing price1 against price2 gives a negative result.
            ToastUtil.show("现价不能超过原价");
            return;
        }

        // uid comes from the base fragment. bsid is added only in edit mode, so a new entry is
        // posted without it.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        if (bsid != null) {
            map.put("bsid", bsid);
        }
        map.put("sid", sid);
        map.put("name", etName.getText().toString());
        map.put("htype", htype);
        map.put("medicinename", etMedicinename.getText().toString());
        map.put("price1", etPrice1.getText().toString());
        map.put("price2", etPrice2.getText().toString());
        // price3 is always posted as the fixed string "0", whatever etPrice3 shows.
        map.put("price3","0");

        mOkHttpHelper.post_json(getContext(), Url.addbarberservice2, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The event lets subscribers on the default EventBus react to the saved change
                // before this screen closes.
                EventBus.getDefault().post(new DoServiceEvent(0));
                ToastUtil.show("成功");
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void mybarberservicedetail2() {
        Map<String, Object> map = new HashMap<>();
        map.put("bsid", bsid);
        map.put("uid", userId);

        mOkHttpHelper.post_json(getContext(), Url.mybarberservicedetail2, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // When dataobject is absent, the form stays as it is. The loaded sid comes from
                // the record's sid field, while a chooser pick uses slid.
                DataobjectBean b = resultBean.dataobject;
                if (b != null) {
                    sid = b.sid;
                    etName.setText(b.name);
                    etPrice1.setText(b.price1);
                    etPrice2.setText(b.price2);
                    etPrice3.setText(b.price3);
                    etMedicinename.setText(b.medicinename);
                    tvServiceName.setText(b.sname);

                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 查看关联服务列表
     */
    private void servicelibrarylist() {// 获取关联服务列表
        // The request is sent with an empty parameter map.
        HashMap<String, Object> map = new HashMap<>();

        mOkHttpHelper.post_json(getContext(), Url.servicelibrarylist, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean obj) {

                if (obj.dataList != null) {
                    // Results are appended, and each name is added at the same index as its entry,
                    // which keeps the two lists aligned for the chooser.
                    fwList.addAll(obj.dataList);

                    for (int i = 0; i < fwList.size(); i++) {
                        fwNames.add(fwList.get(i).name);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


}
