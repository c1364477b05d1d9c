/*
 * Builds a two-page ViewPager with a SlidingTabLayout. Each page is a UserFwListFra with state
 * "0": the first has htype "0", the second htype "1". onCreateView inflates the layout, binds
 * views with ButterKnife and then builds the pages. A page listener stores the selected position
 * as htype, and the title bar's right-image click passes that value to AddFwFra. TitleFragment
 * overrides supply the title text and the right image.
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
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.ui.activity.NaviActivity;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;

import java.util.ArrayList;
import java.util.List;

public class UserFwglFra extends TitleFragment implements NaviActivity.NaviRigthImageListener {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Holds the selected page index as a string. It starts at "0" to match the first page shown.
     */
    private String htype = "0";
    List<String> htypes = new ArrayList<>();

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_vip_shop, container, false);
        // Views must be bound before initView, which uses viewPager and tabLayout.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        htypes.add("门店服务");
        htypes.add("上门服务");
        // The title order must match the order the fragments are added below, because the pager
        // pairs them by index.
        String[] titles = new String[]{"门店服务", "上门服务"};
        Bundle bundle1 = new Bundle();
        bundle1.putString("state", "0");
        bundle1.putString("htype", "0");
        UserFwListFra fra1 = new UserFwListFra();
        fra1.setArguments(bundle1);

        Bundle bundle2 = new Bundle();
        bundle2.putString("state", "0");
        bundle2.putString("htype", "1");
        UserFwListFra fra2 = new UserFwListFra();
        fra2.setArguments(bundle2);


        fragments.add(fra1);
        fragments.add(fra2);

        // The list pages are nested in this fragment, so they use the child fragment manager.
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles));
        tabLayout.setViewPager(viewPager);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 gives "0" and position 1 gives "1", the same strings used as each
                // page's htype argument.
                htype = position + "";

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * NaviActivity.NaviRigthImageListener callback. It opens AddFwFra with the htype of the
     * current page.
     */
    @Override
    public void onRightClicked(View v) {
        Bundle bundle = new Bundle();
        // Forwards the selected page's htype: the first page's until another page is selected.
        bundle.putString("htype", htype);
        ActivitySwitcher.startFragment(act, AddFwFra.class, bundle);
    }

    @Override
    public String getTitleName() {
        return "服务管理";
    }

    @Override
    public int rightImg() {
        return R.drawable.ic_add_right_fw;
    }

}
