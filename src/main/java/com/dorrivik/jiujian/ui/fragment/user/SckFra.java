/*
 * Shows the material library as one tab per article category. initView asks
 * Url.articleCategoryList for the categories. When they arrive, setFragments builds one SckListFra
 * per category, passes it that category's categoryId as an argument, and hands the pages and their
 * titles to a ViewPager tied to a SlidingTabLayout. setSelectText then keeps the selected tab's
 * title larger than the others as the page changes.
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
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.utils.ListUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

/**
 * Function: 素材库
 */
public class SckFra extends TitleFragment {

    Unbinder unbinder;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_sck, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound views, which is why the category callback checks viewPager
        // for null before it builds pages.
        unbinder.unbind();
    }

    private void initView() {
        articleCategoryList();
    }

    /**
     * Function: 文章分类
     */
    private void articleCategoryList() {
        HashMap<String, Object> map = new HashMap<>();
        // An empty map is posted, so the request carries no parameters.
        mOkHttpHelper.post_json(mContext, Url.articleCategoryList, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Pages are built only while the view is still bound and at least one category
                // came back; otherwise no tabs are set up.
                if (viewPager != null && !ListUtil.isEmpty(resultBean.dataList)) {
                    setFragments(resultBean);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    private void setFragments(ResultBean resultBean) {
        // strings holds the tab titles at the same indexes as fragments, so tab i shows the
        // categoryName of category i.
        String[] strings = new String[resultBean.dataList.size()];
        fragments.clear();
        for (int i = 0; i < resultBean.dataList.size(); i++) {
            strings[i] = resultBean.dataList.get(i).categoryName;
            SckListFra sckListFra = new SckListFra();
            Bundle bundle = new Bundle();
            // SckListFra reads this categoryId in its initView to decide which articles to load.
            bundle.putString("categoryId", resultBean.dataList.get(i).categoryId);
            sckListFra.setArguments(bundle);
            // fragments is cleared above, so each call builds one fresh set of pages.
            fragments.add(sckListFra);
        }
        // The child fragment manager ties the pages' lifecycle to this fragment.
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, strings));
        tabLayout.setViewPager(viewPager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page switch makes that tab's title large again.
                setSelectText(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Applied once by hand so the first tab starts out large; the listener only covers later
        // page changes.
        setSelectText(0);
    }

    /**
     * Function: 设置title字号
     */
    private void setSelectText(int selectPosition) {
        // Loops over fragments.size(), which equals the number of tabs built in setFragments.
        // Example: selecting index 1 of 3 tabs gives title sizes 14, 16, 14.
        for (int i = 0; i < fragments.size(); i++) {
            if (i == selectPosition) {
                tabLayout.getTitleView(i).setTextSize(16);
            } else {
                tabLayout.getTitleView(i).setTextSize(14);
            }
        }
    }

    @Override
    public String getTitleName() {
        return "素材库";
    }
}
