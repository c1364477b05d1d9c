/*
 * Shows a paged list of records fetched from Url.giveRecordList, and lets the user dial a number
 * from a row or confirm a row through Url.giveConfirm. onCreateView binds the views, then initView
 * wires the adapter and the refresh layout; autoRefresh fires onRefresh, which sets page to 1 and
 * calls getList. getList posts uid, type and nowPage, then either replaces the rows (page 1) or
 * appends them, and switches between the list and the empty-state layout. A phone tap stores the
 * number in the phone field before asking for CALL_PHONE, and pmsSuccess reads that field once the
 * permission is granted. A successful confirm reloads from page 1.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.user.adapter.ZzjlAdapter;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.TellUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.utils.PermissionNoticeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Interpretation 转赠记录
 */
public class ZzjlFra extends TitleFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;


    /**
     * ZzjlAdapter is built over this same instance in initView; getList clears and fills it in
     * place and then notifies the adapter.
     */
    List<DataListBean> listBeans;
    ZzjlAdapter adapter;
    Unbinder unbinder;


    /**
     * Page to send as nowPage, counted from 1; onRefresh resets it and onLoadMore increments it
     * before calling getList.
     */
    private int page = 1;
    /**
     * Last page count reported by the server; it starts at 1, so a load-more before any reply
     * stops at once. With totalPage 3 and page 3, onLoadMore only marks no more data.
     */
    private int totalPage = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview_white, container, false);
        // Binding has to come before initView, which uses the bound recyclerView and
        // refreshLayout.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView(){
        listBeans = new ArrayList<>();
        adapter = new ZzjlAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new ZzjlAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {


            }

            @Override
            public void OnKfPhoneClick(int position) {

                // Rows with a null ptPhone are ignored. The number goes into phone before the
                // request because the grant callback calls pmsSuccess, which dials whatever phone
                // holds at that moment.
                if (listBeans.get(position).ptPhone != null) {
                    phone = listBeans.get(position).ptPhone;
                    // Shows a notice for CALL_PHONE with the phone permission title before
                    // XXPermissions asks for it.
                    PermissionNoticeUtil.show(getActivity(), Manifest.permission.CALL_PHONE, getResources().getString(R.string.phone_permission_title));
                    XXPermissions.with(getContext())
                            .permission(Manifest.permission.CALL_PHONE)
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    pmsSuccess();
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    ToastUtil.show("权限已被拒绝，请手动获取");
                                }
                            });

                }
            }

            @Override
            public void OnHyPhoneClick(int position) {
                // Same flow as OnKfPhoneClick, using the row's hyPhone instead.
                if (listBeans.get(position).hyPhone != null) {
                    phone = listBeans.get(position).hyPhone;
                    PermissionNoticeUtil.show(getActivity(), Manifest.permission.CALL_PHONE, getResources().getString(R.string.phone_permission_title));
                    XXPermissions.with(getContext())
                            .permission(Manifest.permission.CALL_PHONE)
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    pmsSuccess();
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    ToastUtil.show("权限已被拒绝，请手动获取");
                                }
                            });

                }
            }

            @Override
            public void OnConfirmClick(int position) {
                // Passes the row's id as recordId; the list reloads only when the confirm
                // succeeds.
                giveConfirm(listBeans.get(position).id);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Stops at the last known page. With totalPage 2, the first load-more raises page
                // to 2 and fetches it; the next one only sets no-more-data.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                getList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getList();
                // Clears the no-more-data flag that an earlier onLoadMore may have set, so paging
                // works again after a refresh.
                refreshLayout.setNoMoreData(false);
            }
        });
        refreshLayout.setEnableLoadMore(true);
        // autoRefresh triggers onRefresh, which makes the first request; without it the list stays
        // empty until the user pulls.
        refreshLayout.autoRefresh();
    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        // userId and userType are inherited fields, not declared in this class.
        map.put("uid", userId);
        map.put("type", userType);
        // nowPage carries the current value of page, so callers set page before calling getList.
        map.put("nowPage", page);

        mOkHttpHelper.post_json(getContext(), Url.giveRecordList, map, new BaseCallback<ResultBean>() {


            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Both finish calls are made, so whichever of refresh or load-more started the
                // request stops its indicator.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // totalPage changes only when the reply has a non-empty value; Integer.parseInt
                // expects a numeric string here.
                if (!StringUtil.isEmpty(resultBean.totalPage))
                    totalPage = Integer.parseInt(resultBean.totalPage);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // On page 1 the old rows are dropped, so a refresh replaces the list while later
                // pages append to it.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                // A null dataList adds nothing and leaves the current rows in place.
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                adapter.notifyDataSetChanged();
                // When no rows are held after this reply, the list is hidden and llNoData is shown
                // instead.
                if (listBeans.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);

                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Posts uid, type and recordId through SpotsCallBack; on success it resets page to 1 and
     * fetches the list again, while an error leaves the list as it is.
     */
    private void giveConfirm(String recordId) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        map.put("recordId", recordId);

        mOkHttpHelper.post_json(getContext(), Url.giveConfirm, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                page = 1;
                getList();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 待拨打的电话号码
     */
    private String phone;

    /**
     * Dials the number last stored in phone by a row tap; both permission paths end here.
     */
    public void pmsSuccess() {
        TellUtil.tell(getContext(), phone);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the results to EasyPermissions, which calls the @AfterPermissionGranted(1003)
        // method once request code 1003 is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @AfterPermissionGranted(1003)
    private void requiresPermission() {
        String[] perms = new String[]{Manifest.permission.CALL_PHONE};
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            //  Have permission, do the thing!
            pmsSuccess();
        } else {
            // Ask for permission
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.phone_permission_title),
                    1003, perms);
        }
    }

    @Override
    public String getTitleName() {
        return "转赠记录";
    }

}
