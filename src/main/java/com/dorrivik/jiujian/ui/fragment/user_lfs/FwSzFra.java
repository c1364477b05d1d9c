/*
 * Service-settings screen that inflates fra_fwsz, binds its radio buttons and save view, and reads
 * a serialized DataListBean passed in the fragment arguments. Its only other behaviour is
 * supplying the title text.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;

public class FwSzFra extends TitleFragment {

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
    /**
     * Set in onCreateView by ButterKnife.bind.
     */
    Unbinder unbinder;

    DataListBean bean;
    public FwSzFra() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_fwsz, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * The caller must supply arguments holding the bean under the key "bean", because
     * getArguments() returns null when no arguments were set.
     */
    private void initView() {
        bean = (DataListBean) getArguments().getSerializable("bean");


    }

    /**
     * Supplies the title text shown by the TitleFragment base.
     */
    @Override
    public String getTitleName() {
        return "服务设置";
    }
}
