/*
 * Shows a paged, searchable list of rows loaded from Url.getmygroupshopslist, split into two tiers
 * by the radio group. initView labels both tabs from the "bean" argument and wires the radio
 * group, the search key, the clear icon and the row actions. It ends with autoRefresh, whose
 * onRefresh resets the page and calls getList. getList posts the user, location, tier, search text
 * and page; its callback replaces the rows for page 1, appends them for later pages, and steps the
 * page back on failure. A call tap stores the row's number in phone, requests CALL_PHONE, and
 * pmsSuccess dials it once the permission is granted.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.Manifest;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.DataobjectBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
import com.dorrivik.jiujian.ui.fragment.shop.ShopDetailFra;
import com.dorrivik.jiujian.ui.fragment.user.adapter.TgUserAdapter2;
import com.dorrivik.jiujian.utils.PermissionNoticeUtil;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.TellUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.view.CzzShowDialog;
import com.dorrivik.jiujian.view.GradeShowDialog;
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

public class WdtdMfdFra extends CachableFrg {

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
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    @BindView(R.id.rbYjtg)
    RadioButton rbYjtg;
    @BindView(R.id.rbEjtg)
    RadioButton rbEjtg;

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;


    TgUserAdapter2 adapter;


    /**
     * This is the same list instance handed to the adapter, so it is cleared and appended in place
     * rather than reassigned, and the adapter shows each change after notifyDataSetChanged.
     */
    private List<DataListBean> listBeans;

    /**
     * One-based page sent as nowPage; onLoadMore raises it before a request, and a failed request
     * lowers it again.
     */
    private int page = 1;
    /**
     * Page count from the last successful response; starting at 1 means load-more stops at once
     * until a response reports more pages.
     */
    private int totalPage = 1;

    /**
     * Holds the number of the most recently tapped row; each tap overwrites it, so a later grant
     * dials the latest tap.
     */
    private String phone;
    /**
     * Tier filter sent as "state": "1" for rbYjtg, "2" for rbEjtg, defaulting to the first tab.
     */
    private String state = "1";

    @Override
    protected int rootLayout() {
        return R.layout.fra_wdtd_xfz;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        DataobjectBean dataobjectBean = (DataobjectBean) bundle.getSerializable("bean");
        if (dataobjectBean != null) {
            // A tab label is replaced only when its count is present and not "0", so otherwise the
            // layout's own text stays; for example groupnum5 "12" gives "一级推广(12)".
            if (dataobjectBean.groupnum5 != null && !dataobjectBean.groupnum5.equals("0")) {
                rbYjtg.setText("一级推广(" + dataobjectBean.groupnum5 + ")");
            }
            if (dataobjectBean.groupnum6 != null && !dataobjectBean.groupnum6.equals("0")) {
                rbEjtg.setText("二级推广(" + dataobjectBean.groupnum6 + ")");
            }
        }
        listBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TgUserAdapter2(getContext(), listBeans);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // An id matching neither button leaves state unchanged, but the list is still
                // reloaded below.
                switch (i) {
                    case R.id.rbYjtg:
                        state = "1";
                        break;
                    case R.id.rbEjtg:
                        state = "2";
                        break;

                }
                // autoRefresh ends in onRefresh, which resets page to 1, so switching tabs always
                // starts from the first page of the new tier.
                refreshLayout.autoRefresh();

            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action on the keyboard reloads with the current text and
                // consumes the event; other actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refreshLayout.autoRefresh();
                    return true;
                }
                return false;
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing only empties the field; the list keeps the old results until the next
                // search or refresh.
                etSearch.setText("");
            }
        });
        adapter.setOnItemClickListener(new TgUserAdapter2.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                //点头像跳转至店铺首页
                Bundle bundle = new Bundle();
                // position indexes listBeans, the list the adapter renders, so the row's sid is
                // passed to the shop page.
                bundle.putString("sid", listBeans.get(position).sid);
                ActivitySwitcher.startFragment(getActivity(), ShopDetailFra.class, bundle);

            }

            @Override
            public void OnPhoneClick(int position) {
                //点击电话
                if (StringUtil.isEmpty(listBeans.get(position).phone)) {
                    return;
                }
                // The number is kept in a field because the permission callback dials it later
                // through pmsSuccess.
                phone = listBeans.get(position).phone;
                if (phone != null) {
                    //请求权限
                    PermissionNoticeUtil.show(getActivity(), Manifest.permission.CALL_PHONE, getResources().getString(R.string.phone_permission_title));
                    // Result of the CALL_PHONE request: a grant dials through pmsSuccess, a denial
                    // only shows a toast and nothing is dialled.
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
            public void OnGradeClick(int position) {
                // Opens the grade dialog for this row's sid with type "2" and its current grade.
                GradeShowDialog gradeShowDialog = new GradeShowDialog(getContext(), listBeans.get(position).sid, "2", listBeans.get(position).grade, true);
                gradeShowDialog.show();
            }

            @Override
            public void OnCzClick(int position) {
                // Same row id and type "2" as the grade dialog, shown in the other dialog.
                CzzShowDialog czzShowDialog = new CzzShowDialog(getContext(), listBeans.get(position).sid, "2", true);
                czzShowDialog.show();
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more stops once the last known page has been fetched; with totalPage 3,
                // page 3 sets no-more-data, while page 2 moves to 3 and requests it.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {


                // A refresh always refetches from the first page; the page-1 branch in onSuccess
                // then drops the old rows.
                page = 1;
                getList();
                // Clears any earlier no-more-data flag so load-more works again after the refresh.
                refreshLayout.setNoMoreData(false);
            }
        });
        refreshLayout.autoRefresh();
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        // userId, userType, lng and lat are inherited fields sent unchanged with every page
        // request.
        map.put("uid", userId);
        map.put("type", userType);
        map.put("longitude", lng);
        map.put("latitude", lat);
        map.put("state", state);
        // Current search text, an empty string when the field is blank, so each page uses whatever
        // is typed at request time.
        map.put("content", etSearch.getText().toString());
        map.put("nowPage", page + "");


        mOkHttpHelper.post_json(getContext(), Url.getmygroupshopslist, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment made in onLoadMore so the next load-more retries the same
                // page; page 1 is never lowered. Example: page 3 fails and goes back to 2.
                if (page > 1) page--;
                // Both indicators are finished because the request may have come from either a
                // refresh or a load-more.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage changes only when the response carries a value; otherwise the previous
                // count keeps guarding onLoadMore.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 means a refresh or a new search, so the old rows go before the new ones
                // are appended.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);

                }

                // The empty view depends on the whole accumulated list, not just this page, so an
                // empty later page keeps the existing rows visible.
                if (listBeans.size() > 0) {
                    llNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }


            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Dials the number stored in phone; reached from the XXPermissions grant callback and from
     * requiresPermission.
     */
    public void pmsSuccess() {
        TellUtil.tell(getContext(), phone);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passing the result to EasyPermissions lets it invoke methods annotated with a matching
        // @AfterPermissionGranted code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * If CALL_PHONE is already held it dials at once; otherwise it requests it with code 1003, and
     * on a grant EasyPermissions calls this method again through the annotation, which then dials.
     */
    @AfterPermissionGranted(1003)
    private void requiresPermission() {
        String[] perms = {Manifest.permission.CALL_PHONE};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {

            pmsSuccess();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.phone_permission_title),
                    1003, perms);
        }
    }

}
