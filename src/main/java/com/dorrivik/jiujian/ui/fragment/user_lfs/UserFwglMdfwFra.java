/*
 * Shows two UserFwListFra pages in a ViewPager with a SlidingTabLayout. Both use htype "0": the
 * first tab has state "0" and the second state "1". rootLayout supplies the layout and initView
 * builds the pages. Each list page listens for DoServiceEvent, so shelving an entry in one tab
 * also reloads the other.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.adapter.MFragmentStatePagerAdapter;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;

import java.util.ArrayList;
import java.util.List;

public class UserFwglMdfwFra extends CachableFrg {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private List<Fragment> fragments = new ArrayList<>();

    Unbinder unbinder;

    @Override
    protected int rootLayout() {
        return R.layout.fra_vip_shop;
    }

    @Override
    protected void initView() {
        // Titles pair with fragments by index, so this order must match the add order below.
        String[] titles = new String[]{"已上架", "未上架"};

        Bundle bundle1 = new Bundle();
        bundle1.putString("state", "0");
        bundle1.putString("htype", "0");

        Bundle bundle2 = new Bundle();
        bundle2.putString("state", "1");
        bundle2.putString("htype", "0");

        UserFwListFra fra1 = new UserFwListFra();
        fra1.setArguments(bundle1);

        UserFwListFra fra2 = new UserFwListFra();
        fra2.setArguments(bundle2);

        fragments.add(fra1);
        fragments.add(fra2);
        // The pages are nested, so they are managed by the child fragment manager, with titles
        // taken from the array above.
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles));
        tabLayout.setViewPager(viewPager);
    }

}
