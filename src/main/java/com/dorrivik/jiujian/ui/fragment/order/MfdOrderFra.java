/*
 * Shows the order centre as six tabs over a ViewPager. Each page is an MfsOrderListFra that learns
 * which orders to list from a state argument. Labels and pages share indexes, and the position
 * argument chooses the tab shown first.
 */
package com.dorrivik.jiujian.ui.fragment.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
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

public class MfdOrderFra extends TitleFragment {


    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    Unbinder unbinder;
    /**
     * Index of the first tab to show, read from the arguments. getInt returns 0 when the key is
     * absent, which selects the first tab.
     */
    int position;
    private String type;

    private List<Fragment> fragments = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_order, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    protected void initView() {
        position = getArguments().getInt("position");
        // Labels pair with the pages below by index: the first label goes with the empty state,
        // and the rest go with states "1" to "5" in order.
        final String[] items = {"全部", "待接单", "待确认", "待评价", "退款", "已完成"};
        MfsOrderListFra fraAll = new MfsOrderListFra();
        Bundle bundleAll = new Bundle();
        bundleAll.putString("state", "");
        fraAll.setArguments(bundleAll);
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
        // Cleared first so that a recreated view does not add a second set of pages after the
        // first.
        fragments.clear();
        fragments.add(fraAll);
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        fragments.add(fragment4);
        fragments.add(fragment5);
        // Uses the child fragment manager because the pages live inside this fragment.
        MFragmentStatePagerAdapter adapter = new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, items);
        viewPager.setAdapter(adapter);
        // The adapter is set on the pager before the tab layout is attached, because the tabs are
        // built from the pager's adapter.
        tabLayout.setViewPager(viewPager);
        // ViewPager clamps the index to the page range, so a position above 5 shows the last tab.
        viewPager.setCurrentItem(position);
    }

    /**
     * Releases the view bindings after the base class has torn down the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "订单中心";
    }
}
