/*
 * Hosts two VipShopListFra pages in a ViewPager with a sliding tab bar, each page created with a
 * "state" argument of "0" or "1". The tab titles pair with the pages by index. The first title is
 * shown over the page built with state "1", and the second over the page built with state "0".
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.adapter.MFragmentStatePagerAdapter;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户模块   vip店铺
 */
public class VipShopFra extends TitleFragment {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_vip_shop, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * Filled by initView and handed to the pager adapter, which shows the pages in this order.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public String getTitleName() {
        return "会员店铺";
    }

    private void initView() {
        String[] listTitle = {"已入驻", "申请中"};
        Bundle bundle = new Bundle();
        bundle.putString("state", "0");
        Bundle bundle1 = new Bundle();
        bundle1.putString("state", "1");
        VipShopListFra inFra = new VipShopListFra();
        inFra.setArguments(bundle);
        VipShopListFra noFra = new VipShopListFra();
        noFra.setArguments(bundle1);
        // Adding noFra first puts the state "1" page under the first title in listTitle.
        fragments.add(noFra);
        fragments.add(inFra);
        // The child fragment manager keeps the pages nested inside this fragment.
        MFragmentStatePagerAdapter adapter = new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, listTitle);
        viewPager.setAdapter(adapter);
        // The pager already has its adapter here, which the tab layout needs to build its tabs
        // from the pages and titles.
        tabLayout.setViewPager(viewPager);
    }

}
