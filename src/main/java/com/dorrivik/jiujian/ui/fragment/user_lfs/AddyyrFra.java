/*
 * Adds an appointment contact or edits an existing one, then closes the screen once the server
 * accepts the request. The fragment may be opened with a serialized DataListBean under "bean". In
 * that case its name and phone prefill the form and its mpid goes into the request; without it the
 * request carries no mpid. On success the screen closes itself; on error nothing happens.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class AddyyrFra extends TitleFragment {

    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvSave)
    TextView tvSave;

    Unbinder unbinder;
    /**
     * Non-null only when a record was passed in the arguments; null means the request is sent
     * without mpid.
     */
    DataListBean bean;

    @Override
    public String getTitleName() {
        return "新增预约人";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_add_yyr, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        if (getArguments() != null) {
            bean = (DataListBean) getArguments().getSerializable("bean");
            if (bean != null) {
                etName.setText(bean.name);
                etPhone.setText(bean.phone);
            }
        }
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addmemberperson();
            }
        });
    }

    /**
     * 增加或编辑会员预约人
     */
    private void addmemberperson() {
        // Both fields must be non-empty. The phone text is not checked for format, so any
        // non-empty text is sent as typed.
        if (TextUtils.isEmpty(etName.getText())) {
            ToastUtil.show("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(etPhone.getText())) {
            ToastUtil.show("请输入手机号");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        if (bean != null) {
            map.put("mpid", bean.mpid);
        }
        map.put("name", etName.getText().toString());
        map.put("phone", etPhone.getText().toString());
        mOkHttpHelper.post_json(getContext(), Url.addmemberperson, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Only success closes the screen; on error the form stays open with its input
                // intact.
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
