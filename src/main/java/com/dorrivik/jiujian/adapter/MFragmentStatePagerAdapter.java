/*
 * Serves a fixed list of fragments and matching tab titles to a ViewPager, with
 * FragmentStatePagerAdapter saving the state of pages it destroys off screen. Pages are indexed by
 * fragments. titles needs at least as many entries, or getPageTitle throws
 * ArrayIndexOutOfBoundsException for the extra pages.
 */
package com.dorrivik.jiujian.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of fragments with a tab title each (titles[i] for fragments.get(i)).
 */
public class MFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private String[] titles;

    public MFragmentStatePagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
