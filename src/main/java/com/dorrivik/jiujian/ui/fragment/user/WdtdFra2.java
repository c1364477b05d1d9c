/*
 * Works like WdtdFra but shows its figures another way. It restyles the host activity's title bar
 * to white on the main colour and labels each tab with a single count. It also shows two further
 * figures: groupnum8 and its difference from groupnum7. A tap on a radio button moves the pager,
 * and a swipe checks the matching button, so the two stay in step. All three pages are kept in
 * memory.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.adapter.PagerAdapter;
import com.dorrivik.jiujian.bean.DataobjectBean;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.utils.BigDecimalUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的团队
 */
public class WdtdFra2 extends TitleFragment {

    @BindView(R.id.rbXfz)
    RadioButton rbXfz;
    @BindView(R.id.rbMfs)
    RadioButton rbMfs;
    @BindView(R.id.rbMfd)
    RadioButton rbMfd;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    Unbinder unbinder;
    @BindView(R.id.tvYsmNum)
    TextView tvYsmNum;
    @BindView(R.id.tvWsmNum)
    TextView tvWsmNum;

    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_wdtd2, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }

    private void initView() {

        // The host bar is restyled before any data is read, so the white colours apply even when
        // no bean was passed.
        act.setNaviColor(R.color.main_color);
        act.titleTv.setTextColor(mContext.getResources().getColor(R.color.white));
        act.arrowLeft.setImageResource(R.mipmap.ic_back_white);
        act.right.setTextColor(mContext.getResources().getColor(R.color.white));

        // Arguments must be set by the caller. A null bean skips every label and both counters,
        // but the pages are still built.
        DataobjectBean dataobjectBean = (DataobjectBean) getArguments().getSerializable("bean");
        if (dataobjectBean != null) {
            // Only groupnum1, groupnum3 and groupnum5 are used here, unlike the pairwise sums in
            // WdtdFra. For example, groupnum1 "5" gives the label 消费者(5), while a non-numeric
            // string throws.
            rbXfz.setText("消费者(" + Integer.parseInt(dataobjectBean.groupnum1) + ")");
            rbMfs.setText("美发师(" + Integer.parseInt(dataobjectBean.groupnum3) + ")");
            rbMfd.setText("美发店(" + Integer.parseInt(dataobjectBean.groupnum5) + ")");
            // groupnum7 is shown as received, without parsing, and it is also the minuend of the
            // subtraction below.
            act.titleTv.setText("我的客户(" + dataobjectBean.groupnum7 + ")");
            tvYsmNum.setText(dataobjectBean.groupnum8);
            // The difference comes back from BigDecimalUtils and is turned into an int for
            // display. For example, groupnum7 "10" and groupnum8 "4" give "6".
            tvWsmNum.setText(BigDecimalUtils.subtract(dataobjectBean.groupnum7,dataobjectBean.groupnum8).intValue()+"");
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbXfz:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.rbMfs:
                        viewPager.setCurrentItem(1);
                        break;
                    case R.id.rbMfd:
                        viewPager.setCurrentItem(2);
                        break;
                }
            }
        });
        // One Bundle is shared by all three pages, so they all see the same bean reference.
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", dataobjectBean);

        WdtdXfzFra wdtdXfzFra = new WdtdXfzFra();
        wdtdXfzFra.setArguments(bundle);
        WdtdMfsFra wdtdMfsFra = new WdtdMfsFra();
        wdtdMfsFra.setArguments(bundle);
        WdtdMfdFra wdtdMfdFra = new WdtdMfdFra();
        wdtdMfdFra.setArguments(bundle);

        fragments.clear();
        fragments.add(wdtdXfzFra);
        fragments.add(wdtdMfsFra);
        fragments.add(wdtdMfdFra);

        viewPager.setAdapter(new PagerAdapter(getChildFragmentManager(), fragments));

        // The pager maps positions 0 to 2 back to the radio buttons. Together with the radio
        // listener above, this keeps the checked tab and the visible page matching after either a
        // tap or a swipe.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position){
                    case 0:
                        rbXfz.setChecked(true);
                        break;
                    case 1:
                        rbMfs.setChecked(true);
                        break;
                    case 2:
                        rbMfd.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A limit of 3 covers both neighbours of any page among the three, so no page is destroyed
        // while the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .statusBarColor(R.color.main_color)
                .autoDarkModeEnable(true)
                .init();
    }

    @Override
    public String getTitleName() {
        return "我的客户";
    }


}
