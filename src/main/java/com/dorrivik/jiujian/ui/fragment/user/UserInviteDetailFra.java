/*
 * Shows two tabs in a ViewPager linked to a SlidingTabLayout: the invited friends list and the
 * promoted shops list. The tab titles carry the counts passed in the arguments as "userNum" and
 * "shopNum". Each page is a new InviteUserListFra or InviteShopListFra, held by the child fragment
 * manager.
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

public class UserInviteDetailFra extends TitleFragment {




    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    Unbinder unbinder;
    private List<Fragment> fragments = new ArrayList<>();
    String userNum;
    String shopNum;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_invite_detail, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        userNum= getArguments().getString("userNum");
        shopNum= getArguments().getString("shopNum");
        // Counts are inserted as given: a userNum of "3" gives 我的好友(3), and a missing value shows
        // as "null" through string concatenation.
        String[] titles = new String[]{"我的好友(" + userNum + ")", "推广店铺(" + shopNum + ")"};
        InviteUserListFra userFra = new InviteUserListFra();
        InviteShopListFra shopFra = new InviteShopListFra();
        // The order of fragments must match the titles array, because the adapter pairs them by
        // position.
        fragments.add(userFra);
        fragments.add(shopFra);
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles));
        // Linked after the adapter is set, so the tab layout can read the page count and titles
        // from it.
        tabLayout.setViewPager(viewPager);
    }




    @Override
    public String getTitleName() {
        return "我的邀请";
    }
}
