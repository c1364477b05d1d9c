/*
 * Builds a two-tab pager screen. For each tab title it creates a ZuoPinListFra that carries the
 * same bid argument plus the tab index as its type. It then gives the fragments and titles to
 * MFragmentStatePagerAdapter and links the SlidingTabLayout to the pager.
 */
package com.dorrivik.jiujian.ui.fragment.samecity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.adapter.MFragmentStatePagerAdapter;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 理发师作品（参数 "bid"）：图片、视频两页，每页是一个 ZuoPinListFra（type "0" 图片、"1" 视频）。
 */
public class ZuoPinInfoFra extends TitleFragment {
    Unbinder unbinder;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_zuopin_info, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        String[] titles = {"图片", "视频"};
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            Bundle bundle = new Bundle();
            // getArguments() must be non-null and is read once per tab. The bid is put into each
            // child's own new Bundle.
            bundle.putString("bid", getArguments().getString("bid"));
            // The loop index becomes the type, so the order of titles decides it: index 0 gives
            // "0" and index 1 gives "1".
            bundle.putString("type", "" + i);
            ZuoPinListFra fra = new ZuoPinListFra();
            fra.setArguments(bundle);
            fragments.add(fra);
        }
        // Uses the child fragment manager so the pages belong to this fragment. fragments and
        // titles are built in the same loop and stay the same length and order.
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles));
        tabLayout.setViewPager(viewPager);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView; a later onCreateView binds
        // afresh.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "作品";
    }
}
