/*
 * Shows the user's orders in four swipeable tabs. Each tab is a PropOrderListFra whose "state"
 * argument is "", "0", "1" or "3", in the same order as the tab titles. A ViewPager backed by
 * MFragmentStatePagerAdapter holds the pages, and a SlidingTabLayout drives it. The caller's
 * "position" argument picks the tab that opens first, and lastTab tracks the styled tab as the
 * user switches.
 */
package com.dorrivik.jiujian.ui.fragment.prop;

import android.graphics.Typeface;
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
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.adapter.MFragmentStatePagerAdapter;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 道具订单
 */
public class PropOrderFra extends TitleFragment {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    Unbinder unbinder;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Starting tab index, read from the arguments in initView; it defaults to 0.
     */
    int position;
    /**
     * Index of the tab that currently has the larger title text, so the next selection can restore
     * it to normal size.
     */
    private int lastTab = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_proporder, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // getArguments() is used directly, so callers are expected to pass a bundle; a missing
        // "position" key gives tab 0.
        position = getArguments().getInt("position", 0);
        // Title index i labels fragments.get(i), so these two lists must stay in the same order.
        String[] mTitles = {"全部", "待上传", "待确认", "已完成/已取消"};
        PropOrderListFra allFra = new PropOrderListFra();
        Bundle allBundLe = new Bundle();
        // An empty state string is passed for the "全部" tab, while the other tabs pass "0", "1" and
        // "3".
        allBundLe.putString("state", "");
        allFra.setArguments(allBundLe);
        PropOrderListFra uploadFra = new PropOrderListFra();
        Bundle uploadBundLe = new Bundle();
        uploadBundLe.putString("state", "0");
        uploadFra.setArguments(uploadBundLe);
        PropOrderListFra confirmFra = new PropOrderListFra();
        Bundle confirmBundLe = new Bundle();
        confirmBundLe.putString("state", "1");
        confirmFra.setArguments(confirmBundLe);
        PropOrderListFra offFra = new PropOrderListFra();
        Bundle offBundLe = new Bundle();
        offBundLe.putString("state", "3");
        offFra.setArguments(offBundLe);
        // Clearing first keeps the list at exactly four pages when the view is created again for
        // the same fragment instance.
        fragments.clear();
        fragments.add(allFra);
        fragments.add(uploadFra);
        fragments.add(confirmFra);
        fragments.add(offFra);
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, mTitles));
        // The adapter must be set before setViewPager, because the tab layout builds its titles
        // from the pager's adapter.
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(position);
        lastTab = position;
        // The starting tab gets 14sp text and a bold typeface; the others keep their layout
        // defaults.
        tabLayout.getTitleView(lastTab).setTextSize(14);
        tabLayout.getTitleView(position).setTypeface(Typeface.DEFAULT_BOLD);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // On each selection the previous tab drops to 13sp and a normal typeface, the new
                // tab goes up to 14sp, and lastTab moves to it.
                tabLayout.getTitleView(lastTab).setTextSize(13);
                tabLayout.getTitleView(lastTab).setTypeface(Typeface.DEFAULT);
                tabLayout.getTitleView(position).setTextSize(14);
                lastTab = position;
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    public String getTitleName() {
        return "我的订单";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views when the view is destroyed, since the fragment instance itself
        // may outlive its view.
        unbinder.unbind();
    }

}
