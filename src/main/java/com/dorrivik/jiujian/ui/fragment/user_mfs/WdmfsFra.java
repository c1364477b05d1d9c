/*
 * Hosts two ShopMfsListFra pages under a sliding tab bar, one created with type "1" and the other
 * with type "2". onCreateView inflates the layout, binds the views, and then builds the pages in
 * initView.
 */
package com.dorrivik.jiujian.ui.fragment.user_mfs;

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

public class WdmfsFra extends TitleFragment {
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    Unbinder unbinder;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_vip_shop, container, false);
        // Binding must come before initView, which uses viewPager and tabLayout.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Titles match the fragments by index: the first title labels the type "1" list, the
        // second the type "2" list.
        String[] mTitles = {"平台美发师", "店内美发师"};
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "1");
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "2");
        ShopMfsListFra shopMfsListFra1 = new ShopMfsListFra();
        shopMfsListFra1.setArguments(bundle1);
        ShopMfsListFra shopMfsListFra2 = new ShopMfsListFra();
        shopMfsListFra2.setArguments(bundle2);
        fragments.add(shopMfsListFra1);
        fragments.add(shopMfsListFra2);
        // The child fragment manager is used because the pages live inside this fragment. The tab
        // bar is attached only after the adapter is set, since setViewPager reads the pager's
        // adapter.
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, mTitles));
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public String getTitleName() {
        return "我的美发师";
    }
}
