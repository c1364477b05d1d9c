/*
 * Titled screen of exchange records, with one DhjlListFra page per state filter in a ViewPager
 * under a sliding tab bar. Each page gets its filter as the "type" argument: "" for all, then "0",
 * "1" and "2". Pages are created anew each time the view is built.
 */
package com.dorrivik.jiujian.ui.fragment.jfdh;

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
 * 兑换记录: the user's exchange orders, one DhjlListFra tab per state ("" for all).
 */
public class DhjlFra extends TitleFragment {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    Unbinder unbinder;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is a field from TitleFragment.
        rootView = inflater.inflate(R.layout.fra_sck, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Titles and types are matched by index; the types are the states JlAdapter shows.
        String[] titles = {"全部", "审核中", "已通过", "已驳回"};
        String[] types = {"", "0", "1", "2"};
        // The fragment object and this list outlive its view. Without clearing, rebuilding the
        // view would append four more pages to the old ones.
        fragments.clear();
        for (String type : types) {
            DhjlListFra fra = new DhjlListFra();
            Bundle bundle = new Bundle();
            // Each page reads its filter from this key; "" means no state filter.
            bundle.putString("type", type);
            fra.setArguments(bundle);
            fragments.add(fra);
        }
        // The child fragment manager keeps the pages owned by this fragment, not by the activity.
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles));
        tabLayout.setViewPager(viewPager);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        // Title text for the TitleFragment header.
        return "兑换记录";
    }
}
