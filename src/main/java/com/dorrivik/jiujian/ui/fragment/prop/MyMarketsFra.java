/*
 * Shows two order-list tabs in a pager, each a MarketListFra told which state to list, plus
 * buttons that open the order and sell screens. initView builds both tabs once and opens the tab
 * index given in the arguments. It then keeps lastTab in step with the selected tab, so only the
 * current title is enlarged.
 */
package com.dorrivik.jiujian.ui.fragment.prop;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.adapter.MFragmentStatePagerAdapter;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;

import java.util.ArrayList;
import java.util.List;

public class MyMarketsFra extends TitleFragment {


    Unbinder unbinder;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvOrder)
    TextView tvOrder;
    @BindView(R.id.sell)
    TextView sell;

    /**
     * Filled once in initView with two pages, in the same order as the tab titles.
     */
    private List< Fragment > fragments = new ArrayList <>();
    /**
     * Index of the title that is currently enlarged; updated on each tab selection.
     */
    private int lastTab = 0;

    /**
     * Tab index from the arguments; it must be 0 or 1 because exactly two tabs exist.
     */
    int position;

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState ) {
        rootView = inflater.inflate( R.layout.fra_mymarkets, container, false );
        unbinder = ButterKnife.bind(this, rootView);

        initView();
        return rootView;
    }

    private void initView(){
        // Requires an arguments bundle; if "position" is absent, the first tab is used.
        position = getArguments().getInt( "position",0 );

        // Titles pair with fragments by index: the first tab lists state "1", the second state
        // "0".
        String[] ss = new String[]{ "挂单中","已取消" };
        MarketListFra marketListFra=new MarketListFra();
        Bundle bundle=new Bundle();
        bundle.putString("state","1");
        marketListFra.setArguments(bundle);
        MarketListFra marketListFra2=new MarketListFra();
        Bundle bundle2=new Bundle();
        bundle2.putString("state","0");
        marketListFra2.setArguments(bundle2);
        fragments.add(marketListFra);
        fragments.add(marketListFra2);
        viewPager.setAdapter( new MFragmentStatePagerAdapter( getChildFragmentManager(), fragments, ss ) );
        tabLayout.setViewPager( viewPager );
        viewPager.setCurrentItem(position);
        lastTab = position;
        // lastTab equals position here, so both lines style the same title, 15sp and bold; for
        // example, position 1 enlarges and bolds the second title.
        tabLayout.getTitleView(lastTab).setTextSize(15);
        tabLayout.getTitleView(position).setTypeface(Typeface.DEFAULT_BOLD);
        tabLayout.setOnTabSelectListener( new OnTabSelectListener() {
            @Override
            public void onTabSelect( int position ) {

                // Example: moving from tab 1 to tab 0 shrinks title 1 to 14sp, enlarges title 0 to
                // 15sp and stores 0 in lastTab.
                tabLayout.getTitleView(lastTab).setTextSize(14);
                tabLayout.getTitleView(position).setTextSize(15);
                lastTab = position;
            }

            @Override
            public void onTabReselect( int position ) {

            }
        } );

        tvOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                ActivitySwitcher.startFragment(act, PropOrderFra.class);
            }
        });

        sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                ActivitySwitcher.startFragment(act, SellAdFra.class);
            }
        });
    }

    @Override
    public String getTitleName() {
        // Title shown in the title bar for this screen.
        return "我的挂单";
    }


}
