/*
 * Builds the 我的收藏 screen by inflating a tab strip over a pager, filling the pager with five child
 * fragments and binding the tab strip to it. ButterKnife binds the views in onCreateView, and
 * onDestroyView releases them.
 */
package com.dorrivik.jiujian.ui.fragment.user;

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
 * 我的收藏: one tab for each kind of collected thing (videos, dynamics, goods, barbers, salons).
 */
public class UserCollectFra extends TitleFragment {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    Unbinder unbinder;
    /**
     * Holds the page fragments in tab order. It is kept as a field and cleared in initView, so a
     * second onCreateView rebuilds the same five pages instead of appending five more.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_sck, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Titles are matched to pages by index.
        String[] titles = {"视频", "动态", "商品", "匠人", "沙龙"};
        fragments.clear();
        fragments.add(new VideoFra());
        fragments.add(new CollectDtFra());
        fragments.add(new CollectGoodsFra());
        fragments.add(new CollectJRFra());
        fragments.add(new CollectShopFra());
        // The child fragment manager nests the pages inside this fragment. The adapter must be set
        // before the next line, because the tab strip builds its tabs from the pager's adapter.
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles));
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "我的收藏";
    }
}
