/*
 * Screen for creating or editing a single-service list of medicine rows, each with its own prices,
 * shown in a RecyclerView. The arguments give bsid, sid, htype and a display name; when bsid is
 * set, the existing rows are loaded and appended to servicedetailBeans. The medicine library is
 * fetched into ysList and ysNames to feed the tvAdd picker, which appends rows without prices.
 * Saving checks every row, sets each row's price3 to "0" and posts the list as JSON, then
 * broadcasts DoServiceEvent(0) and closes the host.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.bean.ServicedetailBean;
import com.dorrivik.jiujian.event.DoServiceEvent;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.dialog.SingleChooseFra;
import com.dorrivik.jiujian.ui.fragment.user_lfs.adapter.AddDxFwAdapter;
import com.dorrivik.jiujian.utils.BigDecimalUtils;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 服务设置-药水
 */
public class AddFwDxFra extends TitleFragment implements View.OnClickListener{

    Unbinder unbinder;

    private String bsid;
    /**
     * Service id sent on save. It comes from the arguments and, in edit mode, is replaced by the
     * detail response's dataobject.sid.
     */
    private String sid;
    private String name;
    private String htype;

    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.rvFw)
    RecyclerView rvFw;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.tvAdd)
    TextView tvAdd;

    AddDxFwAdapter fwAdapter;
    /**
     * Shared by reference with fwAdapter and sent as is on save; the loaders and the picker only
     * append to it.
     */
    List<ServicedetailBean> servicedetailBeans;

    /**
     * Parallel lists: ysNames[i] names ysList[i], so a picker position indexes ysList directly.
     */
    private List<String> ysNames;
    private List<DataListBean> ysList;

    DataListBean bean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_fwsz_dx, container, false);
        // Views must be bound before initView, which uses the bound fields.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        ysNames = new ArrayList<>();
        ysList = new ArrayList<>();

        servicedetailBeans = new ArrayList<>();
        // getArguments() must be non-null. Any of the four keys may be absent, but only name and
        // bsid are checked for null.
        bsid = getArguments().getString("bsid");
        sid = getArguments().getString("sid");
        htype = getArguments().getString("htype");
        name = getArguments().getString("name");
        if (name != null)
            tvType.setText("服务类型：" + name);
        // Edit mode pre-fills the rows from the server.
        if (bsid != null)
            mybarberservicedetail1();

        rvFw.setLayoutManager(new LinearLayoutManager(mContext));
        fwAdapter = new AddDxFwAdapter(mContext, servicedetailBeans);
        rvFw.setAdapter(fwAdapter);

        tvAdd.setOnClickListener(this);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addbarberservice1();
            }
        });

        servicemedicinelibrarylist();
    }

    /**
     * 添加服务
     */
    private void addbarberservice1() {
        // An empty list is refused before the per-row checks, so at least one row is sent.
        if (servicedetailBeans.size() == 0) {
            ToastUtil.show("请添加药水！");
            return;
        }

        for (int i = 0; i < servicedetailBeans.size(); i++) {
            // Both prices are required on every row, and the loop stops at the first bad row.
            // price1 acts as the original price: a row with price1 50 and price2 60 is refused
            // with the toast that the current price may not exceed the original, while 60 and 50
            // passes.
            if (StringUtil.isEmpty(servicedetailBeans.get(i).price1) || StringUtil.isEmpty(servicedetailBeans.get(i).price2)){
                ToastUtil.show("药水内容不能为空");
                return;
            }
            if (BigDecimalUtils.compare(servicedetailBeans.get(i).price1, servicedetailBeans.get(i).price2) < 0){
                ToastUtil.show("现价不能超过原价");
                return;
            }
        }

        // Runs only after every row validates, and writes into the shared list itself, so the rows
        // held by the adapter also carry "0" afterwards.
        for (int i = 0; i < servicedetailBeans.size(); i++) {
            servicedetailBeans.get(i).price3 = "0";
        }

        Map<String, Object> itemput = new HashMap<>();
        itemput.put("uid", userId);
        if (bsid != null)
            itemput.put("bsid", bsid);
        // sid is always put, even when it is null.
        itemput.put("sid", sid);
        itemput.put("htype", htype);
        itemput.put("servicedetailList", servicedetailBeans);
        mOkHttpHelper.post_json(getContext(), Url.addbarberservice1, itemput, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                EventBus.getDefault().post(new DoServiceEvent(0));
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
    private void mybarberservicedetail1() {
        Map<String, Object> itemput = new HashMap<>();
        itemput.put("bsid", bsid);
        itemput.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.mybarberservicedetail1, itemput, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Rows are appended after any picked earlier. sid is refreshed from dataobject
                // only when dataList is present.
                if (resultBean.dataList != null) {
                    for (int i = 0; i < resultBean.dataList.size(); i++) {
                        ServicedetailBean nDataListBean = new ServicedetailBean();
                        nDataListBean.smname = resultBean.dataList.get(i).smname;
                        nDataListBean.smid = resultBean.dataList.get(i).smid;
                        nDataListBean.bsdid = resultBean.dataList.get(i).bsdid;
                        nDataListBean.price1 = resultBean.dataList.get(i).price1;
                        nDataListBean.price2 = resultBean.dataList.get(i).price2;
                        nDataListBean.price3 = resultBean.dataList.get(i).price3;
                        servicedetailBeans.add(nDataListBean);
                    }
                    sid = resultBean.dataobject.sid;
                    fwAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 系统药水列表
     */
    private void servicemedicinelibrarylist() {
        HashMap<String, Object> urlmap = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.servicemedicinelibrarylist, urlmap, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataList != null) {
                    // ysNames is built from the full ysList after addAll. The indexes line up
                    // because both lists start empty and this runs once per view.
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
                // The chosen position indexes ysList, and the library's smlid becomes the row's
                // smid. No prices are set, so save rejects the row until both are filled. The
                // dialog is shown on the activity's fragment manager with the tag "Menu", so
                // getActivity() must be non-null here.
                new SingleChooseFra().setItems(ysNames).setOnItemClick(new SingleChooseFra.OnItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        ServicedetailBean nDataListBean = new ServicedetailBean();
                        nDataListBean.smname = ysList.get(position).name;
                        nDataListBean.smid = ysList.get(position).smlid;
                        servicedetailBeans.add(nDataListBean);
                        fwAdapter.notifyDataSetChanged();
                    }
                }).show(getActivity().getSupportFragmentManager(), "Menu");
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "服务设置";
    }
}
