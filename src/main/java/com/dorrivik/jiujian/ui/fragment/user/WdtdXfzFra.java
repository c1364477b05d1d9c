/*
 * Shows a paged, searchable list of team members split into two tiers chosen by a radio group, and
 * lets the user call a member or open grade and cz dialogs for a row. initView wires the controls
 * so each tier change or search action calls autoRefresh, whose onRefresh resets page to 1 and
 * calls getList, while load-more advances page up to totalPage. getList posts uid, type, state,
 * the search text and page, and its callback either replaces the rows (page 1) or extends
 * listBeans, which the adapter shares. A phone tap stores the number in phone before asking for
 * CALL_PHONE, and pmsSuccess dials it once permission is granted.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.Manifest;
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
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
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

//我的团队
public class WdtdXfzFra extends CachableFrg {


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
     * page is the page last requested; totalPage comes from the latest successful response and
     * stays 1 until one arrives.
     */
    private int page = 1;
    private int totalPage = 1;
    TgUserAdapter2 adapter;
    /**
     * The same list instance is handed to TgUserAdapter2, so rows change by mutating it in place
     * and then notifying the adapter; assigning a new list here would leave the adapter showing
     * the old one.
     */
    private List<DataListBean> listBeans;
    private String state = "1";
    /**
     * This holds the number from the last tapped row, because permission is granted asynchronously
     * and the dial happens later, in pmsSuccess.
     */
    private String phone;

    @Override
    protected int rootLayout() {
        return R.layout.fra_wdtd_xfz;
    }

    protected void initView() {
        // Arguments must be set, since getArguments() is dereferenced directly; the bean itself is
        // optional and only adds counts to the tab labels.
        DataobjectBean bean = (DataobjectBean) getArguments().getSerializable("bean");
        if (bean != null) {
            // A count is appended only when present and not "0", so an empty tier keeps the label
            // from the layout.
            if (bean.groupnum1 != null && !bean.groupnum1.equals("0")) {
                rbYjtg.setText("一级推广(" + bean.groupnum1 + ")");
            }
            if (bean.groupnum2 != null && !bean.groupnum2.equals("0")) {
                rbEjtg.setText("二级推广(" + bean.groupnum2 + ")");
            }
        }
        listBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TgUserAdapter2(getContext(), listBeans);

        // Switching tier changes state and then auto-refreshes, which lands in onRefresh, so the
        // new tier starts again from page 1 instead of appending to the old tier's rows.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbYjtg:
                        state = "1";
                        break;
                    case R.id.rbEjtg:
                        state = "2";
                        break;
                }
                refreshLayout.autoRefresh();
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads, using whatever text etSearch holds at
                // that moment; returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    refreshLayout.autoRefresh();
                    return true;
                }
                return false;
            }
        });


        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text does not reload; the filtered rows stay until the next refresh
                // or search.
                etSearch.setText("");
            }
        });


        adapter.setOnItemClickListener(new TgUserAdapter2.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
            }

            @Override
            public void OnPhoneClick(int position) {
                // Rows without a phone number are ignored, so no permission prompt appears for
                // them.
                if (StringUtil.isEmpty(listBeans.get(position).phone))
                    return;
                phone = listBeans.get(position).phone;
                if (phone == null)
                    return;

                // The notice is shown before the system request; dialing waits for onGranted,
                // which reads the phone field stored just above.
                PermissionNoticeUtil.show(getActivity(), Manifest.permission.CALL_PHONE, getResources().getString(R.string.phone_permission_title));
                XXPermissions.with(getContext()).permission(Manifest.permission.CALL_PHONE).request(new OnPermissionCallback() {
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

            @Override
            public void OnGradeClick(int position) {
                GradeShowDialog dialog = new GradeShowDialog(getActivity(), listBeans.get(position).userid, "0", listBeans.get(position).grade, true);
                dialog.show();
            }

            @Override
            public void OnCzClick(int position) {
                CzzShowDialog czzShowDialog = new CzzShowDialog(getContext(), listBeans.get(position).userid, "0", true);
                czzShowDialog.show();
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3, load-more requests pages 2 and 3; once page reaches 3
                // the footer switches to no-more-data without sending a request.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    getList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getList();
                // Re-enables load-more after an earlier end of data; getList is asynchronous, so
                // this runs before the response arrives.
                refreshLayout.setNoMoreData(false);
            }
        });
        refreshLayout.autoRefresh();
    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        map.put("state", state);
        map.put("content", etSearch.getText().toString());
        map.put("nowPage", page + "");
        mOkHttpHelper.post_json(getContext(), Url.getmygroupmemberlist, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Failure stops the indicators so the layout can be pulled again, and takes back a
                // load-more's page. The list keeps its previous rows.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // An empty totalPage keeps the previous value; text that is not a number would
                // make parseInt throw.
                if (!StringUtil.isEmpty(resultBean.totalPage))
                    totalPage = Integer.parseInt(resultBean.totalPage);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // Page 1 means a refresh, so old rows are dropped before the new ones are
                // appended; later pages only append.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }

                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }

                // Either the list or the empty-state block is visible, judged from the whole
                // accumulated list rather than this page alone.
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
            public void onResponse(okhttp3.Response response) {

            }
        });
    }

    /**
     * Dials the number saved by the last phone tap; both the XXPermissions callback and
     * requiresPermission lead here.
     */
    public void pmsSuccess() {
        TellUtil.tell(getContext(), phone);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding lets EasyPermissions run methods annotated with the matching request code,
        // such as requiresPermission for 1003.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * EasyPermissions calls this again once request 1003 is fully granted; if permission is
     * already held it dials at once, otherwise it asks with the phone permission title as
     * rationale.
     */
    @AfterPermissionGranted(1003)
    private void requiresPermission() {
        String[] perms = {Manifest.permission.CALL_PHONE};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            pmsSuccess();
        } else {
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.phone_permission_title), 1003, perms);
        }
    }
}
