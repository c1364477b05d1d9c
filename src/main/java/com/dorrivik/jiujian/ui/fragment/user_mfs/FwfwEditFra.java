/*
 * Shows the shop's chosen service ranges, lets the user delete entries, and lets them add more
 * from the full catalogue. initView sets up the list and adapter, then starts two independent
 * requests: myshopsservicelist fills listBeans, the rows on screen, and servicerangelist fills
 * services, the catalogue. Tapping tvAdd opens a multi-choice dialog built from both lists. The
 * chosen srids are collected into sridlist and sent in one request. That request closes the host
 * activity on success. Deletes go to the server only for rows that carry an ssid, and such a row
 * leaves listBeans once the server call succeeds.
 */
package com.dorrivik.jiujian.ui.fragment.user_mfs;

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
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.dialog.DuoChooseDialogFra;
import com.dorrivik.jiujian.ui.fragment.user_mfs.adapter.FwfwEditAdapter;
import com.dorrivik.jiujian.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class FwfwEditFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.rvFw)
    RecyclerView rvFw;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    FwfwEditAdapter adapter;
    /**
     * Rows shown on screen; the adapter holds this same list instance, so each change here must be
     * followed by notifyDataSetChanged.
     */
    List<DataListBean> listBeans;
    /**
     * Full catalogue of service ranges from servicerangelist, handed to the add dialog.
     */
    List<DataListBean> services;
    /**
     * Name of each catalogue entry, filled in the same order as services.
     */
    List<String> serviceNames;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_fwfw_edit, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        tvAdd.setOnClickListener(this);
        // The lists must exist before the adapter is built, because the adapter keeps a reference
        // to listBeans rather than receiving rows later.
        listBeans = new ArrayList<>();
        serviceNames = new ArrayList<>();
        services = new ArrayList<>();
        adapter = new FwfwEditAdapter(mContext, listBeans);
        rvFw.setLayoutManager(new LinearLayoutManager(mContext));
        rvFw.setAdapter(adapter);
        // Only rows with an ssid exist on the server, so only those send a delete. Rows without
        // one are just dropped. A row with an ssid leaves the list once the delete succeeds.
        adapter.setOnItemClickListener(new FwfwEditAdapter.OnItemClickListener() {
            @Override
            public void OnItemDeletClick(int position) {
                if (!StringUtil.isEmpty(listBeans.get(position).ssid)) {
                    deletemyshopsservicelist(listBeans.get(position).ssid);
                } else {
                    listBeans.remove(listBeans.get(position));
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Both loads are fired without waiting on each other, so their responses can arrive in
        // either order.
        myshopsservicelist();
        servicerangelist();
    }

    //店铺服务范围列表
    private void myshopsservicelist() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.myshopsservicelist, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, final ResultBean resultBean) {
                // A null dataList leaves the list as it is; rows are appended, not replaced, so
                // this relies on being called once per view.
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Reused across dialog picks; it is cleared before each fill so an earlier selection is not
     * sent again.
     */
    List<String> sridlist = new ArrayList<>();

    // 添加
    private void addmyshopsservicelist(String ssid, String srid) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        // ssid goes into the body only when given, so a null ssid produces a request with just uid
        // and srid.
        if (ssid != null) {
            map.put("ssid", ssid);
        }
        map.put("srid", srid);
        mOkHttpHelper.post_json(getContext(), Url.addmyshopsservicelist, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, final ResultBean resultBean) {
                // Success closes the host activity instead of updating the list here.
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    // 添加（多个）
    private void addmanymyshopsservice() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("sridlist", sridlist);
        mOkHttpHelper.post_json(getContext(), Url.addmanymyshopsservice, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, final ResultBean resultBean) {
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Posts an empty body; the catalogue request carries no uid.
     */
    private void servicerangelist() {
        HashMap<String, Object> map = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.servicerangelist, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, final ResultBean resultBean) {
                if (resultBean.dataList != null) {
                    services.addAll(resultBean.dataList);
                    for (int i = 0; i < resultBean.dataList.size(); i++) {
                        serviceNames.add(resultBean.dataList.get(i).name);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //删除店铺服务
    private void deletemyshopsservicelist(final String ssid) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("ssid", ssid);
        // No progress dialog is shown. The row is removed locally only on success; otherwise it
        // stays in the list.
        mOkHttpHelper.post_json(getContext(), Url.deletemyshopsservicelist, map, new BaseCallback<ResultBean>() {

            @Override
            public void onSuccess(Response response, final ResultBean resultBean) {
                // Looks the row up by ssid rather than by the tapped position, so the right row is
                // removed even if rows shifted while the request was pending. Only the first match
                // is removed, and rows whose ssid is null never match.
                for (int i = 0; i < listBeans.size(); i++) {
                    if (ssid.equals(listBeans.get(i).ssid)) {
                        listBeans.remove(i);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onBeforeRequest(Request request) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "服务范围";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvAdd) {
            DuoChooseDialogFra fra = new DuoChooseDialogFra();
            // The dialog gets both the catalogue and the current rows, and only the catalogue
            // entries that have arrived by the time of the tap.
            fra.setItems(services, listBeans);
            fra.setOnItemClick(new DuoChooseDialogFra.OnItemClick() {
                @Override
                public void onItemClick(List<DataListBean> selected) {
                    sridlist.clear();
                    for (int i = 0; i < selected.size(); i++) {
                        // Only each selected item's srid is sent, so the server request lists
                        // catalogue ids, not shop entry ids.
                        sridlist.add(selected.get(i).srid);
                    }
                    // On success the activity finishes, so listBeans is not refreshed with the new
                    // entries.
                    addmanymyshopsservice();
                }
            });
            fra.show(getFragmentManager(), "Menu");
        }
    }

}
