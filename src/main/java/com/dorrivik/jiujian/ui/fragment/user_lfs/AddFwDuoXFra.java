/*
 * Screen for creating or editing a package-type service: a name, two prices and a list of detail
 * rows shown in a RecyclerView. The arguments supply htype and, when editing, bsid. When bsid is
 * set, the fragment first loads the existing package and appends its rows to servicedetailBeans.
 * It also fetches the system service library into ysList and ysNames, which feed the tvAdd picker
 * that appends new rows. Saving validates the form and posts the fields and the shared
 * servicedetailBeans list as JSON, then broadcasts DoServiceEvent(0) and closes the host.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.DataobjectBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.bean.ServicedetailBean;
import com.dorrivik.jiujian.event.DoServiceEvent;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.user_lfs.adapter.AddDuoxFwAdapter;
import com.dorrivik.jiujian.utils.BigDecimalUtils;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.view.SingleChooseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 服务设置-套餐
 */
public class AddFwDuoXFra extends TitleFragment implements View.OnClickListener{

    private String htype;
    /**
     * Set only when editing an existing package. Its presence triggers the detail load and adds it
     * to the save payload, and the detail response may replace it with the server's value.
     */
    private String bsid;

    Unbinder unbinder;
    @BindView(R.id.etname)
    EditText etname;
    @BindView(R.id.etPrice1)
    EditText etPrice1;
    @BindView(R.id.etPrice2)
    EditText etPrice2;
    @BindView(R.id.etPrice3)
    EditText etPrice3;

    @BindView(R.id.rvFw)
    RecyclerView rvFw;

    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.tvSave)
    TextView tvSave;

    AddDuoxFwAdapter fwAdapter;
    /**
     * Shared by reference with fwAdapter, which receives it at construction. Additions here appear
     * after notifyDataSetChanged, and save sends this same instance.
     */
    List<ServicedetailBean> servicedetailBeans;

    /**
     * Parallel lists: ysNames[i] is the name of ysList[i], so a position chosen in the picker
     * indexes ysList directly.
     */
    private List<String> ysNames;
    private List<DataListBean> ysList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_fwsz_duox, container, false);
        // Views must be bound before initView, which uses the bound fields.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        ysNames = new ArrayList<>();
        ysList = new ArrayList<>();
        servicedetailBeans = new ArrayList<>();

        // getArguments() must be non-null; a fragment created without a bundle throws here.
        htype = getArguments().getString("htype");
        bsid = getArguments().getString("bsid");
        // Edit mode loads the existing package so the form and rows are pre-filled.
        if (bsid != null)
            mybarberservicedetail3();

        rvFw.setLayoutManager(new LinearLayoutManager(mContext));
        fwAdapter = new AddDuoxFwAdapter(mContext, servicedetailBeans);
        rvFw.setAdapter(fwAdapter);

        tvAdd.setOnClickListener(this);
        // Save has its own listener; onClick below handles only tvAdd.
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addbarberservice3();
            }
        });

        // Until this response arrives, ysNames stays empty, so the tvAdd picker is handed an empty
        // name list.
        servicelibrarylist();
    }

    /**
     * 添加服务
     */
    private void addbarberservice3() {
        // Checks run in order and stop at the first failure, each showing a toast. Only the name,
        // normal price and member price are required; etPrice3 is not checked.
        if (TextUtils.isEmpty(etname.getText())) {
            ToastUtil.show("请输入套餐名称");
            return;
        }
        if (TextUtils.isEmpty(etPrice1.getText())) {
            ToastUtil.show("请输入普通价格");
            return;
        }
        if (TextUtils.isEmpty(etPrice2.getText())) {
            ToastUtil.show("请输入会员价");
            return;
        }
        // Rejects the form when BigDecimalUtils.compare(price1, price2) is negative. The toast
        // says the current price may not exceed the original, so etPrice1 acts as the original and
        // etPrice2 as the current price: 80 against 100 is refused, while 100 against 80 passes.
        if (BigDecimalUtils.compare(etPrice1.getText().toString(), etPrice2.getText().toString()) < 0) {
            ToastUtil.show("现价不能超过原价");
            return;
        }

        // Every row must have a medicinename. Rows added through the tvAdd picker are created in
        // this class without one.
        for (int i = 0; i < servicedetailBeans.size(); i++) {
            if (StringUtil.isEmpty(servicedetailBeans.get(i).medicinename)) {
                ToastUtil.show("药水内容不能为空");
                return;
            }
        }

        Map<String, Object> itemput = new HashMap<>();
        itemput.put("uid", userId);
        if (bsid != null)
            itemput.put("bsid", bsid);
        itemput.put("htype", htype);
        itemput.put("name", etname.getText().toString());
        itemput.put("price1", etPrice1.getText().toString());
        itemput.put("price2", etPrice2.getText().toString());
        // price3 is always sent as "0"; etPrice3 is filled only from the detail response and is
        // not read here.
        itemput.put("price3", "0");
        // The live list is serialised as it stands, including any rows appended by the picker.
        itemput.put("servicedetailList", servicedetailBeans);
        mOkHttpHelper.post_json(getContext(), Url.addbarberservice3, itemput, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Subscribers are told a service changed before act.finishSelf() closes the host.
                EventBus.getDefault().post(new DoServiceEvent(0));
                ToastUtil.show("成功");
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 服务详情
     */
    private void mybarberservicedetail3() {
        Map<String, Object> itemput = new HashMap<>();
        itemput.put("bsid", bsid);
        itemput.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.mybarberservicedetail3, itemput, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // dataobject carries the package header. Its bsid replaces the argument value, so
                // the next save uses the server's id.
                if (resultBean.dataobject != null){
                    DataobjectBean dataobjectBean = resultBean.dataobject;
                    bsid = dataobjectBean.bsid;
                    etname.setText(dataobjectBean.name);
                    etPrice1.setText(dataobjectBean.price1);
                    etPrice2.setText(dataobjectBean.price2);
                    etPrice3.setText(dataobjectBean.price3);
                }
                if (resultBean.dataList != null) {
                    // Rows are appended, not replaced, so any row picked before this response
                    // arrives stays in front.
                    for (int i = 0; i < resultBean.dataList.size(); i++) {
                        ServicedetailBean nDataListBean = new ServicedetailBean();
                        nDataListBean.medicinename = resultBean.dataList.get(i).medicinename;
                        nDataListBean.sid = resultBean.dataList.get(i).sid;
                        nDataListBean.bsdid = resultBean.dataList.get(i).bsdid;
                        nDataListBean.sname = resultBean.dataList.get(i).sname;
                        servicedetailBeans.add(nDataListBean);
                    }
                    fwAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 系统服务列表
     */
    private void servicelibrarylist() {
        // No parameters are sent; the whole library is fetched.
        HashMap<String, Object> urlmap = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.servicelibrarylist, urlmap, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataList != null) {
                    // ysNames is built from the full ysList after addAll. The two stay parallel
                    // because both start empty and this runs once per view.
                    ysList.addAll(resultBean.dataList);
                    for (int i = 0; i < ysList.size(); i++) {
                        ysNames.add(ysList.get(i).name);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAdd:
                // The picker position indexes ysList because ysNames mirrors it. The new row takes
                // the library name as smname and slid as sid, with no prices or medicinename.
                SingleChooseDialog singleChooseDialog = new SingleChooseDialog(mContext, "添加服务", ysNames, new SingleChooseDialog.OnItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        ServicedetailBean nDataListBean = new ServicedetailBean();
                        nDataListBean.smname = ysList.get(position).name;
                        nDataListBean.sid = ysList.get(position).slid;
                        servicedetailBeans.add(nDataListBean);
                        fwAdapter.notifyDataSetChanged();
                    }
                });
                singleChooseDialog.show();
                break;
        }
    }


    @Override
    public String getTitleName() {
        return "服务设置";
    }
}
