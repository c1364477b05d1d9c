/*
 * Builds the same-city screen with three fixed tabs, 招聘, 求职 and 转让, each backed by its own list
 * fragment in a ViewPager. It also subscribes to EventBus and keeps the latest filter event of
 * each kind, posted by the matching filter screens. Tapping the filter button opens the filter
 * screen for the page shown now and passes that page's last event as "bean". currPoi carries the
 * current page from the pager listener to the click handler.
 */
package com.dorrivik.jiujian.ui.fragment.main;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.adapter.MFragmentStatePagerAdapter;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.event.QzSelectEvent;
import com.dorrivik.jiujian.event.ZpSelectEvent;
import com.dorrivik.jiujian.event.ZrSelectEvent;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
import com.dorrivik.jiujian.ui.fragment.samecity.QzFra;
import com.dorrivik.jiujian.ui.fragment.samecity.QzSelectFra;
import com.dorrivik.jiujian.ui.fragment.samecity.ZpFra;
import com.dorrivik.jiujian.ui.fragment.samecity.ZpSelectFra;
import com.dorrivik.jiujian.ui.fragment.samecity.ZrFra;
import com.dorrivik.jiujian.ui.fragment.samecity.ZrSelectFra;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 同城
 */
public class CityFra extends CachableFrg implements View.OnClickListener {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.llSx)
    LinearLayout llSx;

    /**
     * Order must match the titles array and the 0/1/2 cases in onClick: recruiting, job seeking,
     * transfer.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<DataListBean> dataListBeans;

    @Override
    protected int rootLayout() {
        return R.layout.fra_city;
    }

    @Override
    protected void initView() {
        llSx.setOnClickListener(this);
        initData();
    }


    private void initData() {
        // Registering here makes the three @Subscribe methods below start receiving filter events.
        EventBus.getDefault().register(this);
        String[] titles = {"招聘", "求职", "转让"};
        fragments.add(new ZpFra());
        fragments.add(new QzFra());
        fragments.add(new ZrFra());
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles));
        tabLayout.setViewPager(viewPager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Stored before the text update because onClick reads currPoi to decide which
                // filter screen to open.
                currPoi = i;
                setSelectText(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Highlights the first title and selects tab 0 at start, since no page-selected callback
        // comes for the initial page.
        setSelectText(0);
        tabLayout.setCurrentTab(0);
    }


    /**
     * 设置选中以及未选中
     *
     * @param selectPosition
     */
    private void setSelectText(int selectPosition) {

        for (int i = 0; i < fragments.size(); i++) {
            if (i == selectPosition) {
                tabLayout.getTitleView(i).setTextSize(16);
            } else {
                tabLayout.getTitleView(i).setTextSize(14);
            }

        }

    }


    /**
     * Index of the page shown now. It defaults to 0, matching the first tab, until the user
     * swipes.
     */
    int currPoi;
    /**
     * Each of these three is null until its first event arrives. Until then the filter screen gets
     * null under "bean".
     */
    private ZpSelectEvent zpSelectEvent;
    private ZrSelectEvent zrSelectEvent;
    private QzSelectEvent qzSelectEvent;

    /**
     * Delivered on the main thread, so these fields are written on the same thread on which
     * onClick reads them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZpEvent(ZpSelectEvent zpSelectEvent) {
        this.zpSelectEvent = zpSelectEvent;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZrEvent(ZrSelectEvent zrSelectEvent) {
        this.zrSelectEvent = zrSelectEvent;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQzEvent(QzSelectEvent qzSelectEvent) {
        this.qzSelectEvent = qzSelectEvent;
    }

    @Override
    public void onClick(View v) {
        // A new bundle per click, so an old "bean" value never carries over between taps.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.llSx:
                // Maps the current page to its filter screen. For example, after swiping to 转让,
                // currPoi is 2, so ZrSelectFra opens with zrSelectEvent.
                switch (currPoi) {
                    case 0:
                        bundle.putSerializable("bean", zpSelectEvent);
                        ActivitySwitcher.startFragment(getActivity(), ZpSelectFra.class, bundle);

                        break;
                    case 1:
                        bundle.putSerializable("bean", qzSelectEvent);
                        ActivitySwitcher.startFragment(getActivity(), QzSelectFra.class, bundle);
                        break;
                    case 2:
                        bundle.putSerializable("bean", zrSelectEvent);
                        ActivitySwitcher.startFragment(getActivity(), ZrSelectFra.class, bundle);

                        break;

                }


                break;

        }
    }
}
