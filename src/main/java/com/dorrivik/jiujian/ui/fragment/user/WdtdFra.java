/*
 * Builds a customer screen with three tabs. It reads a DataobjectBean from the fragment arguments
 * under the key "bean". Each radio button is labelled with the sum of a pair of counts, and the
 * title shows the grand total. The same bean is passed on to three child pages in a ViewPager.
 * Only one direction is wired: checking a radio button moves the pager, but swiping does not
 * change which button is checked.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.adapter.PagerAdapter;
import com.dorrivik.jiujian.bean.DataobjectBean;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的团队
 */
public class WdtdFra extends TitleFragment {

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

    /**
     * The list order is the page index, so index 0, 1 and 2 must stay aligned with rbXfz, rbMfs
     * and rbMfd in the radio listener.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView and act are inherited from TitleFragment; rootView must be assigned before
        // binding because Butter Knife searches inside it.
        rootView = inflater.inflate(R.layout.fra_wdtd, container, false);
        // Binding has to happen before initView(), since initView() reads and writes the bound
        // views.
        unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }

    private void initView() {
        // Arguments must have been set by the caller. A missing "bean" entry gives null, which
        // skips the labels but still builds the pages.
        DataobjectBean dataobjectBean = (DataobjectBean) getArguments().getSerializable("bean");
        if (dataobjectBean != null) {
            // Each count is parsed from a string, so a null or non-numeric value throws
            // NumberFormatException. For example, groupnum1 "3" and groupnum2 "4" give the label
            // 消费者(7).
            rbXfz.setText("消费者(" + (Integer.parseInt(dataobjectBean.groupnum1) + Integer.parseInt(dataobjectBean.groupnum2)) + ")");
            rbMfs.setText("美发师(" + (Integer.parseInt(dataobjectBean.groupnum3) + Integer.parseInt(dataobjectBean.groupnum4)) + ")");
            rbMfd.setText("美发店(" + (Integer.parseInt(dataobjectBean.groupnum5) + Integer.parseInt(dataobjectBean.groupnum6)) + ")");
            int num = Integer.parseInt(dataobjectBean.groupnum1) + Integer.parseInt(dataobjectBean.groupnum2) + Integer.parseInt(dataobjectBean.groupnum3) + Integer.parseInt(dataobjectBean.groupnum4) + Integer.parseInt(dataobjectBean.groupnum5) + Integer.parseInt(dataobjectBean.groupnum6);
            // A total of zero leaves the title text unchanged instead of showing a count of 0.
            if (num > 0) {
                act.titleTv.setText("我的客户(" + num + ")");
            }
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

        // All three pages receive this one Bundle, so they share the same bean reference, which
        // may be null.
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", dataobjectBean);

        WdtdXfzFra wdtdXfzFra = new WdtdXfzFra();
        wdtdXfzFra.setArguments(bundle);
        WdtdMfsFra wdtdMfsFra = new WdtdMfsFra();
        wdtdMfsFra.setArguments(bundle);
        WdtdMfdFra wdtdMfdFra = new WdtdMfdFra();
        wdtdMfdFra.setArguments(bundle);

        // The list is cleared so that a recreated view does not keep appending a further three
        // fragments to the field.
        fragments.clear();
        fragments.add(wdtdXfzFra);
        fragments.add(wdtdMfsFra);
        fragments.add(wdtdMfdFra);

        // The child fragment manager ties the pages to this fragment rather than to the host
        // activity.
        viewPager.setAdapter(new PagerAdapter(getChildFragmentManager(), fragments));
    }

    @Override
    public String getTitleName() {
        return "我的客户";
    }


}
