/*
 * Gives a ViewPager a replaceable fragment list, which is empty until setFragments is called.
 */
package com.dorrivik.jiujian.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 以给定的 Fragment 列表为页面的 ViewPager 适配器。
 */
public class MyPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    public MyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        // FragmentPagerAdapter reuses a fragment it already made for a position, so after a swap,
        // positions created before can keep showing the old fragment.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
