/*
 * Displays a verified user's real-name details in masked form. It reads a serialized user bean
 * from the fragment arguments under the key "bean", masks the name and ID number through
 * HideDataUtil, and builds an address line from province, city and area, each passed through the
 * ID-number masking and cut to at most six characters.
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
import com.dorrivik.jiujian.utils.HideDataUtil;

public class YrzFra extends TitleFragment {

    @BindView(R.id.tvRealname)
    TextView tvRealname;
    @BindView(R.id.tvIdcard)
    TextView tvIdcard;
    @BindView(R.id.tv_adress)
    TextView tvAdress;
    Unbinder unbinder;
    DataobjectBean userBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_yrz, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // The arguments must hold a DataobjectBean under "bean"; without it this line fails before
        // any view is filled.
        userBean = (DataobjectBean) getArguments().getSerializable("bean");
        String name = HideDataUtil.hideName(userBean.realname);
        tvRealname.setText(name);
        String idCard = HideDataUtil.hideCardNo(userBean.idcard);
        tvIdcard.setText(idCard);
        String province = HideDataUtil.hideCardNo(userBean.province);
        String city = HideDataUtil.hideCardNo(userBean.city);
        String area = HideDataUtil.hideCardNo(userBean.area);
        // E.g. a ten-character masked province keeps its first six characters, while shorter
        // values stay whole; the three parts are then joined with hyphens.
        province = province.length() > 6 ? province.substring(0, 6) : province;
        city = city.length() > 6 ? city.substring(0, 6) : city;
        area = area.length() > 6 ? area.substring(0, 6) : area;
        tvAdress.setText(province + "-" + city + "-" + area);
    }

    @Override
    public String getTitleName() {
        return "实名认证";
    }
}
