/*
 * Hosts a two-tab pager for adding contacts. It builds two ChatAddVpFra pages: one gets state "0"
 * (find people) and the other gets state "1" (find groups). The pages go to a pager adapter on the
 * child fragment manager, and the sliding tab strip is tied to the pager. The "position" argument
 * picks the starting page, and lastTab tracks the highlighted tab so each selection can restyle
 * the old and new titles.
 */
package com.dorrivik.jiujian.ui.fragment.chat;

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

public class ChatAddGroupFra extends TitleFragment {
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Page fragments in tab order; index 0 pairs with title "找人" and index 1 with "找群", so the add
     * order below must match the titles array.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the tab whose title is currently enlarged and bold; the select listener restores it
     * to 14 and plain before styling the new tab.
     */
    private int lastTab = 0;
    Unbinder unbinder;
    int position;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fra_chataddgroup,container,false);
        unbinder= ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Reads the arguments without a null check, so the fragment must be created with a Bundle;
        // a missing key opens page 0.
        position = getArguments().getInt("position", 0);
        String[] titles = {"找人", "找群"};
        ChatAddVpFra fra = new ChatAddVpFra();
        Bundle bundle = new Bundle();
        bundle.putString("state", "0");
        fra.setArguments(bundle);
        ChatAddVpFra fra2 = new ChatAddVpFra();
        Bundle bundle2 = new Bundle();
        bundle2.putString("state", "1");
        fra2.setArguments(bundle2);
        fragments.add(fra);
        fragments.add(fra2);
        // Child fragment manager is used because the pages live inside this fragment rather than
        // directly in the activity.
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles));
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(position);
        lastTab = position;
        // Only the starting tab is styled here (15, bold); the other title keeps the size and face
        // from the layout.
        tabLayout.getTitleView(lastTab).setTextSize(15);
        tabLayout.getTitleView(position).setTypeface(Typeface.DEFAULT_BOLD);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Example: moving from tab 0 to tab 1 resets title 0 to 14 and plain, makes title
                // 1 15 and bold, then stores 1 in lastTab.
                tabLayout.getTitleView(lastTab).setTextSize(14);
                tabLayout.getTitleView(lastTab).setTypeface(Typeface.DEFAULT);
                tabLayout.getTitleView(position).setTextSize(15);
                tabLayout.getTitleView(position).setTypeface(Typeface.DEFAULT_BOLD);
                lastTab = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "添加";
    }
}
