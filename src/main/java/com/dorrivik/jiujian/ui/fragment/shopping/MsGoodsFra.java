/*
 * Shows a flash-sale screen as a swipeable set of time-slot tabs. `saleOption` fetches the slots,
 * each with an hour and a state, and `initData` builds one `MsGoodsListFra` page per slot plus a
 * custom tab view showing its time and state label. The `times` labels and `dataListBeans` are
 * filled from the same response and must stay index-aligned, because `initData` reads both by tab
 * index. After setup the pager jumps to the first slot whose state is "2".
 */
package com.dorrivik.jiujian.ui.fragment.shopping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.adapter.MyPagerAdapter;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.utils.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

public class MsGoodsFra extends TitleFragment {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    Unbinder unbinder;

    /**
     * Tab labels of the form "hour:00", in the same order as `dataListBeans`.
     */
    List<String> times = new ArrayList<>();
    List<DataListBean> dataListBeans;
    /**
     * Optional arguments that are forwarded to every slot page only when they are non-null.
     */
    private String categoryId;
    private String shopType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_ms_goods, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();

        return rootView;
    }

    private void initView() {
        // `getArguments` must be non-null here. Absent keys yield null and are skipped when the
        // page bundles are built; `HotShoppingFra` supplies only shopType "1".
        categoryId = getArguments().getString("categoryId");
        shopType = getArguments().getString("shopType");
        saleOption();
    }
    private void saleOption() {
        // Empty request body: the slot list does not depend on the arguments.
        HashMap<String, Object> map = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.saleOption, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // `viewPager` is null once the view has been unbound, so a late response is
                // ignored. Both lists are replaced together to keep their indexes aligned.
                if (resultBean.dataList != null && viewPager != null) {
                    dataListBeans = resultBean.dataList;
                    times.clear();
                    for (int i = 0; i < resultBean.dataList.size(); i++) {
                        // Example: an hour of "10" becomes the label "10:00".
                        times.add(resultBean.dataList.get(i).hour + ":00");
                    }
                    initData();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    /**
     * 初始化
     */
    private void initData() {
        // One page per time slot, in the same order as the tabs.
        final ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < times.size(); i++) {
            MsGoodsListFra msGoodsListFra = new MsGoodsListFra();
            Bundle bundle = new Bundle();
            if (categoryId != null) {
                bundle.putString("categoryId", categoryId);
            }
            if (shopType != null) {
                bundle.putString("shopType", shopType);
            }
            // Recovers the hour from the label: "10:00" splits into "10".
            bundle.putString("hour", times.get(i).split(":")[0]);
            bundle.putString("state", dataListBeans.get(i).state);
            msGoodsListFra.setArguments(bundle);
            fragments.add(msGoodsListFra);
        }
        // Child fragment manager, so the slot pages belong to this fragment rather than the
        // activity.
        MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager());
        adapter.setFragments(fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // `setupWithViewPager` has created one tab per page; each tab then gets the custom layout.
        for (int i = 0; i < times.size(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            tabAt.setCustomView(R.layout.item_tab_xsqg);
            // Tab 0 is styled by hand because the selection listener is only attached further
            // down, so it does not see the initial selection.
            if (i == 0) {
                tabAt.getCustomView().findViewById(R.id.tv_time).setSelected(true);
                tabAt.getCustomView().findViewById(R.id.iv_bg).setVisibility(View.VISIBLE);
            }
            TextView tvTime = (TextView) tabAt.getCustomView().findViewById(R.id.tv_time);
            TextView tvTag = (TextView) tabAt.getCustomView().findViewById(R.id.tv_tag);
            tvTime.setText(times.get(i));
            Integer curTime = Integer.parseInt(TimeUtil.getDateString("HH:mm:ss").split(":")[0]);
            Integer tabTime = Integer.parseInt(times.get(i).split(":")[0]);

            // Sets the tag text for states "1", "2" and "3"; any other state leaves the layout's
            // default text.
            switch (dataListBeans.get(i).state) {
                case "1":
                    tvTag.setText("即将开始");
                    break;
                case "2":
                    tvTag.setText("正在抢购");
                    break;
                case "3":
                    tvTag.setText("已结束");
                    break;
            }
        }

        // Selecting a tab turns its texts white, shows its background and moves the pager.
        // Unselecting greys the texts and hides the background.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tvTime = (TextView) tab.getCustomView().findViewById(R.id.tv_time);
                TextView tvTag = (TextView) tab.getCustomView().findViewById(R.id.tv_tag);
                tvTime.setTextColor(mContext.getResources().getColor(R.color.white));
                tvTag.setTextColor(mContext.getResources().getColor(R.color.white));
                viewPager.setCurrentItem(tab.getPosition());
                tab.getCustomView().findViewById(R.id.iv_bg).setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tvTime = (TextView) tab.getCustomView().findViewById(R.id.tv_time);
                TextView tvTag = (TextView) tab.getCustomView().findViewById(R.id.tv_tag);
                tvTime.setTextColor(mContext.getResources().getColor(R.color.txt_lv6));
                tvTag.setTextColor(mContext.getResources().getColor(R.color.txt_lv6));
                tab.getCustomView().findViewById(R.id.iv_bg).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Keeps every slot page alive so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(times.size());
        // Jumps to the first slot in state "2". The listener is already attached, so the tab
        // styling follows the jump. If no slot has that state the pager stays on the first tab.
        for (int i = 0; i < dataListBeans.size(); i++) {
            if (dataListBeans.get(i).state.equals("2")) {
                viewPager.setCurrentItem(i);
                break;
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, which the `viewPager` null check in `saleOption` relies on.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "限时秒杀";
    }
}
