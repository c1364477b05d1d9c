/*
 * 收益分析 as two tabs, today's income (JrsyFra) and the income of each month (YsyFra). The tabs live
 * in a ViewPager driven by MFragmentStatePagerAdapter and linked to a SlidingTabLayout, with
 * titles and fragments matched by index.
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
 * 收益分析: today's income (JrsyFra) and the income of each month (YsyFra) as two tabs.
 */
public class Syfx extends TitleFragment {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    Unbinder unbinder;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_sck, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Titles pair with fragments by position, so both must keep the same order and length.
        String[] titles = {"今日收益", "月收益"};
        // The list is a field that outlives the view; onCreateView can run again for the same
        // fragment, and without clearing, the tabs would be added twice.
        fragments.clear();
        fragments.add(new JrsyFra());
        fragments.add(new YsyFra());
        // getChildFragmentManager keeps the tab pages as children of this fragment.
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles));
        // The adapter must already be set, since the tab layout takes its tabs from the pager.
        tabLayout.setViewPager(viewPager);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "收益分析";
    }
}
