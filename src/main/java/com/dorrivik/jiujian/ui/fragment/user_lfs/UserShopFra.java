/*
 * Shows two tabs, each a `UserShopListFra` given a different "state" argument, in a `ViewPager`
 * linked to a sliding tab bar. `onCreateView` inflates the layout, binds the views and calls
 * `initView`. That method builds both fragments, hands them to the pager adapter together with the
 * titles, and then attaches the tab bar.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs;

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
 * 我的美发店
 */
public class UserShopFra extends TitleFragment {
    Unbinder unbinder;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Tab fragments in display order; entry `i` pairs with `tabTitle[i]`.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_vip_shop, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {

        // The titles must match the fragment list in order and count.
        String[] tabTitle = {"共享理发店", "固定理发店"};
        //共享理发店
        Bundle state1_bundle = new Bundle();
        state1_bundle.putString("state", "1");

        //固定理发店
        Bundle state2_bundle = new Bundle();
        state2_bundle.putString("state", "2");

        UserShopListFra state1 = new UserShopListFra();
        // Arguments are set before the pager receives the fragment, so each list reads its own
        // state.
        state1.setArguments(state1_bundle);
        UserShopListFra state2 = new UserShopListFra();
        state2.setArguments(state2_bundle);

        fragments.add(state1);
        fragments.add(state2);

        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, tabTitle));
        // Called after the adapter is set, because the tab bar takes its tabs and titles from the
        // pager's adapter.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public String getTitleName() {
        return "我的美发店";
    }
}
