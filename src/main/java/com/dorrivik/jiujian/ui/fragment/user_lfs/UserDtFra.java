/*
 * Shows "我的动态" as two swipeable tabs: published posts and drafts. Each tab is a UserDtFbFra that
 * receives its "state" through arguments, "1" for the first tab and "0" for the second. Tab titles
 * pair with pages by index, so both arrays must stay in the same order.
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

//我的动态列表
public class UserDtFra extends TitleFragment {


    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    Unbinder unbinder;
    /**
     * Pages in tab order; the index here must match the index in the titles array.
     */
    private List<Fragment> fragments = new ArrayList<>();


    @Override
    public String getTitleName() {
        return "我的动态";
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_vip_shop, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
       // Index 0 pairs with state "1" and index 1 with state "0", so reordering one side alone
       // mislabels the tabs.
       String[] titles = {"已发布", "草稿箱"};

        Bundle bundle0 = new Bundle();
        bundle0.putString("state", "1");
        Bundle bundle1 = new Bundle();
        bundle1.putString("state", "0");
        UserDtFbFra dtFbFra0 = new UserDtFbFra();
        dtFbFra0.setArguments(bundle0);
        UserDtFbFra dtFbFra1 = new UserDtFbFra();
        dtFbFra1.setArguments(bundle1);
        fragments.add(dtFbFra0);
        fragments.add(dtFbFra1);

        // The child fragment manager makes the tab pages children of this fragment rather than of
        // the activity.
        MFragmentStatePagerAdapter adapter = new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // The tab strip builds its tabs from the pager's adapter, so the adapter must be set on
        // the pager first.
        tabLayout.setViewPager(viewPager);
    }
}
