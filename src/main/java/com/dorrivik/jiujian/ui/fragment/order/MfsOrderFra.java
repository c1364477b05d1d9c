/*
 * Shows an order center screen titled 订单中心 (order center), made of six MfsOrderListFra pages in a
 * ViewPager driven by a SlidingTabLayout. Each page gets a "state" string argument that selects
 * which orders it lists, and the "position" argument picks the tab shown first.
 */
package com.dorrivik.jiujian.ui.fragment.order;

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

public class MfsOrderFra extends TitleFragment {

    int position;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    Unbinder unbinder;
    private String type;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public String getTitleName() {
        return "订单中心";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_order, container, false);
        // Binding must run before initView, which uses tabLayout and viewPager.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    protected void initView() {
        // getArguments() must not be null here; a bundle without "position" gives 0, the first
        // tab.
        position = getArguments().getInt("position");
        // Titles are matched to pages by index: tab 0 passes an empty state and tab i passes the
        // string of i, so tab 2 (待确认) lists orders with state "2".
        String[] titles = {"全部","待接单","待确认","待评价","退款", "已完成"};
        MfsOrderListFra fragment0 = new MfsOrderListFra();
        Bundle bundle0 = new Bundle();
        bundle0.putString("state", "");
        fragment0.setArguments(bundle0);

        MfsOrderListFra fragment1 = new MfsOrderListFra();
        Bundle bundle1 = new Bundle();
        bundle1.putString("state", "1");
        fragment1.setArguments(bundle1);

        MfsOrderListFra fragment2 = new MfsOrderListFra();
        Bundle bundle2 = new Bundle();
        bundle2.putString("state", "2");
        fragment2.setArguments(bundle2);

        MfsOrderListFra fragment3 = new MfsOrderListFra();
        Bundle bundle3 = new Bundle();
        bundle3.putString("state", "3");
        fragment3.setArguments(bundle3);

        MfsOrderListFra fragment4 = new MfsOrderListFra();
        Bundle bundle4 = new Bundle();
        bundle4.putString("state", "4");
        fragment4.setArguments(bundle4);

        MfsOrderListFra fragment5 = new MfsOrderListFra();
        Bundle bundle5 = new Bundle();
        bundle5.putString("state", "5");
        fragment5.setArguments(bundle5);
        fragments.add(fragment0);
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        fragments.add(fragment4);
        fragments.add(fragment5);
        // The child fragment manager is used because the pages live inside this fragment rather
        // than directly in the activity.
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles));
        // Must follow setAdapter, since the tab strip takes its tabs and titles from the pager's
        // adapter.
        tabLayout.setViewPager(viewPager);
        // ViewPager clamps an out-of-range position to the nearest page, so 9 would open the last
        // tab.
        viewPager.setCurrentItem(position);
    }

}
