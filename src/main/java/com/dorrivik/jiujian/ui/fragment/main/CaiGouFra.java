/*
 * Builds the purchasing screen from a list of product categories. When the view is set up, it
 * posts the shop id to the category-list endpoint. When categories arrive, it makes one
 * CaiGouClassifyFra per category, each given its categoryId, and shows them in a ViewPager under a
 * sliding tab strip. Tab titles are the category names in the same order, so tab i, page i and
 * category i line up. The chosen tab's title is drawn larger, and search and message taps open
 * their own screens.
 */
package com.dorrivik.jiujian.ui.fragment.main;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.adapter.MFragmentStatePagerAdapter;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
import com.dorrivik.jiujian.ui.fragment.search.SearchFra;
import com.dorrivik.jiujian.ui.fragment.shopping.CaiGouClassifyFra;
import com.dorrivik.jiujian.ui.fragment.system.MessageFra;
import com.dorrivik.jiujian.utils.SharePrefUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 采购
 */
public class CaiGouFra extends CachableFrg implements View.OnClickListener {
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.flMessage)
    FrameLayout flMessage;
    @BindView(R.id.isNewView)
    View isNewView;
    @BindView(R.id.tvSearch)
    TextView tvSearch;

    /**
     * Filled only in initData, one page per category, in the same order as dataListBeans and the
     * tab titles.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Stays null until a successful response with a non-null dataList, and initData reads it
     * without a null check, so it must run only after this is set.
     */
    private List<DataListBean> dataListBeans;

    @Override
    protected int rootLayout() {
        return R.layout.fra_caigou;
    }

    @Override
    protected void initView() {
        // Both clickable views go through the one onClick switch, which tells them apart by view
        // id.
        tvSearch.setOnClickListener(this::onClick);
        flMessage.setOnClickListener(this::onClick);
        // The request is asynchronous, so the tabs and pages appear only after the success
        // callback, not when initView returns.
        productCategoryList();

    }

    /**
     * 分类列表
     */
    private void productCategoryList() {
        Map<String, Object> map = new HashMap<>();
        // Reads the shop id stored in shared preferences under the key "shopIp", falling back to
        // an empty string.
        map.put("shopId", SharePrefUtil.getString(getContext(), "shopIp", ""));
        mOkHttpHelper.post_json(getContext(), Url.productCategoryList, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // With a null dataList nothing is built and the pager stays empty, and onError
                // below also leaves the screen as it is.
                if (resultBean.dataList != null) {
                    dataListBeans = resultBean.dataList;
                    initData();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void initData() {
        // Titles are indexed like the categories. For example, three categories give titles[0..2]
        // and three pages, with page 1 getting dataListBeans.get(1).categoryId.
        String[] titles = new String[dataListBeans.size()];
        for (int i = 0; i < dataListBeans.size(); i++) {
            titles[i] = dataListBeans.get(i).categoryName;
        }
        for (int i = 0; i < titles.length; i++) {
            CaiGouClassifyFra caiGouClassifyFra = new CaiGouClassifyFra();
            Bundle bundle = new Bundle();
            bundle.putString("categoryId", dataListBeans.get(i).categoryId);
            caiGouClassifyFra.setArguments(bundle);
            fragments.add(caiGouClassifyFra);
        }

        // Uses the child fragment manager because the pages are nested inside this fragment.
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles));
        // setViewPager takes its tabs and titles from the pager's adapter, so the adapter has to
        // be set first.
        tabLayout.setViewPager(viewPager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                setSelectText(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // onPageSelected does not fire for the starting page, so the first tab is highlighted here
        // by hand.
        setSelectText(0);

    }


    /**
     * 设置选中以及未选中
     *
     * @param selectPosition
     */
    private void setSelectText(int selectPosition) {

        // Walks every tab, because fragments.size() equals the number of titles: the selected
        // title gets size 16 and all others are reset to 14.
        for (int i = 0; i < fragments.size(); i++) {
            if (i == selectPosition) {
                tabLayout.getTitleView(i).setTextSize(16);
            } else {
                tabLayout.getTitleView(i).setTextSize(14);
            }

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSearch:
                ActivitySwitcher.startFragment(getActivity(), SearchFra.class);
                break;
            case R.id.flMessage:
                ActivitySwitcher.startFragment(getActivity(), MessageFra.class);
                break;

        }
    }
}
