/*
 * Shows age, signature, sex and technical fields from a DataobjectBean passed in the arguments
 * under "bean". Nothing is fetched or edited, and the text is set once while the view is created.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataobjectBean;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;

public class UserInfoHomeFra extends TitleFragment {


    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvTechnical)
    TextView tvTechnical;
    Unbinder unbinder;
    @BindView(R.id.tvAutograph)
    TextView tvAutograph;

    DataobjectBean dataobjectBean;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_user_info, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // The arguments and their "bean" entry must be present, and the entry must be a
        // DataobjectBean, or this cast or the field reads throw.
        dataobjectBean= (DataobjectBean) getArguments().getSerializable("bean");
        tvAge.setText(dataobjectBean.age);
        tvAutograph.setText(dataobjectBean.autograph);
        tvSex.setText(dataobjectBean.sex);
        tvTechnical.setText(dataobjectBean.technical);
    }




    @Override
    public String getTitleName() {
        return "个人资料";
    }
}
