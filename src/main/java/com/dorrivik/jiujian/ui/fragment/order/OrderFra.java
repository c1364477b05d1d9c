/*
 * Builds the order centre screen: a sliding tab strip over a pager of seven order lists. Each page
 * is an OrderListFra with a different "state" filter argument. onCreateView inflates and binds the
 * layout first. initView then creates the pages and gives them, with the tab titles, to the pager
 * adapter. Finally it links the tab strip to the pager and jumps to the page index passed in as
 * "position".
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

/**
 * 类描述:订单中心
 */
public class OrderFra extends TitleFragment {


    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    Unbinder unbinder;
    private List<Fragment> fragments = new ArrayList<>();
    int position;
    private String type;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_order, container, false);
        // Binding must happen before initView, because initView uses viewPager and tabLayout
        // straight away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    protected void initView() {
        // Arguments must be set on this fragment. When the "position" key is absent, getInt
        // returns 0 and the first tab opens.
        position = getArguments().getInt("position");
        // Titles are paired with pages by index, so this order must match the order of the
        // fragments.add calls below.
        String[] titles = new String[]{"全部","待付款", "待接单", "待确认", "待评价", "退款","已完成"};
        OrderListFra fra = new OrderListFra();
        Bundle bundle = new Bundle();
        // The first tab sends an empty state as its list filter. The following tabs send "0"
        // through "5" in order, so tab index 2 gets state "1".
        bundle.putString("state", "");
        fra.setArguments(bundle);

        OrderListFra fra1 = new OrderListFra();
        Bundle bundle1 = new Bundle();
        bundle1.putString("state", "0");
        fra1.setArguments(bundle1);


        OrderListFra fra2 = new OrderListFra();
        Bundle bundle2 = new Bundle();
        bundle2.putString("state", "1");
        fra2.setArguments(bundle2);

        OrderListFra fra3 = new OrderListFra();
        Bundle bundle3 = new Bundle();
        bundle3.putString("state", "2");
        fra3.setArguments(bundle3);

        OrderListFra fra4 = new OrderListFra();
        Bundle bundle4 = new Bundle();
        bundle4.putString("state", "3");
        fra4.setArguments(bundle4);

        OrderListFra fra5 = new OrderListFra();
        Bundle bundle5 = new Bundle();
        bundle5.putString("state", "4");
        fra5.setArguments(bundle5);

        OrderListFra fra6 = new OrderListFra();
        Bundle bundle6 = new Bundle();
        bundle6.putString("state", "5");
        fra6.setArguments(bundle6);

        fragments.add(fra);
        fragments.add(fra1);
        fragments.add(fra2);
        fragments.add(fra3);
        fragments.add(fra4);
        fragments.add(fra5);
        fragments.add(fra6);
        // getChildFragmentManager keeps the pages nested under this fragment rather than under the
        // activity.
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles));
        tabLayout.setViewPager(viewPager);

        // This runs after setViewPager, so the tab strip already follows the pager when it jumps
        // to the requested page.
        viewPager.setCurrentItem(position);
    }

    @Override
    public String getTitleName() {
        return "订单中心";
    }

}
