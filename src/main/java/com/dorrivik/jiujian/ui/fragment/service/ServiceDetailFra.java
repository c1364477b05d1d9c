/*
 * Shows the details of one service point passed in the fragment arguments and lets the user call
 * it or choose it. initView reads the DataListBean once, fills the text fields and a three-column
 * image grid, and keeps the point's id and name for later. Tapping the phone row asks for the call
 * permission through XXPermissions and dials the shown number when it is granted. Tapping tvYd
 * closes the hosting screen and posts a SelectServiceEvent with the kept name and id. A separate
 * EasyPermissions path dials through requiresPermission once permission request 1003 is granted.
 */
package com.dorrivik.jiujian.ui.fragment.service;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.event.SelectServiceEvent;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.service.adapter.ImageAdapter;
import com.dorrivik.jiujian.utils.PermissionNoticeUtil;
import com.dorrivik.jiujian.utils.TellUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ServiceDetailFra extends TitleFragment implements View.OnClickListener {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields are only valid
     * between those two calls.
     */
    Unbinder unbinder;
    ImageAdapter adapter;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvBusiness)
    TextView tvBusiness;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.llPhone)
    LinearLayout llPhone;
    @BindView(R.id.tvYd)
    TextView tvYd;
    /**
     * Taken from the argument bean in initView and sent with pointname in the SelectServiceEvent
     * when tvYd is tapped.
     */
    private String pointid;
    private String pointname;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_service_detail, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // The arguments must hold a DataListBean under "bean"; without it dataListBean is null and
        // the next line throws.
        DataListBean dataListBean = (DataListBean) getArguments().getSerializable("bean");
        pointid = dataListBean.pointid;
        pointname = dataListBean.name;
        // imagelist goes to the adapter as given, and the GridLayoutManager below lays the images
        // out three per row.
        adapter = new ImageAdapter(getContext(), dataListBean.imagelist);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(adapter);
        tvAddress.setText(dataListBean.address);
        tvBusiness.setText(dataListBean.business);
        tvName.setText(dataListBean.name);
        tvPhone.setText(dataListBean.phone);
        llPhone.setOnClickListener(this);
        // Both clickable views route to onClick, which tells them apart by view id.
        tvYd.setOnClickListener(this::onClick);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView, so none of them should be used after this
        // point.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "服务点详情";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Dials the number shown in tvPhone if CALL_PHONE is already held; otherwise it requests it
     * with code 1003, and EasyPermissions calls this method again once that request is granted.
     */
    @AfterPermissionGranted(1003)
    private void requiresPermission() {
        // Check that we have permission
        String[] perms = {Manifest.permission.CALL_PHONE};
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            // Already have permission, do the thing
            TellUtil.tell(getContext(), tvPhone.getText().toString());
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this,
                    getResources().getString(R.string.phone_permission_title),
                    1003, perms);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llPhone: {
                // An empty number leaves nothing to dial, so no permission is asked for.
                if (TextUtils.isEmpty(tvPhone.getText())) {
                    return;
                }
                // Shows a notice explaining the permission before the permission request starts.
                PermissionNoticeUtil.show(getActivity(), Manifest.permission.CALL_PHONE,
                        getResources().getString(R.string.phone_permission_title));
                XXPermissions.with(getContext()).permission(Manifest.permission.CALL_PHONE).request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {

                        // The number is read from tvPhone at grant time, so whatever the view
                        // shows then is dialed.
                        TellUtil.tell(getContext(), tvPhone.getText().toString());
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // The same message is shown for every denial; the never flag is not
                        // checked.
                        ToastUtil.show("权限已被拒绝，请手动获取");
                    }
                });


            }
            break;
            case R.id.tvYd: {
                // The hosting screen is closed first and the event posted afterwards; subscribers
                // on the default EventBus receive the chosen point's name and id.
                act.finishSelf();
                EventBus.getDefault().post(new SelectServiceEvent(pointname, pointid));
            }
            break;
        }

    }
}
