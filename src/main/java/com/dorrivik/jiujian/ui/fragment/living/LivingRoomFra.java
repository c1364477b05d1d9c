/*
 * Builds the live-hall category tabs. On creation it requests the room category list. When at
 * least one category comes back, setFragments creates one LivingRoomListFra per category, passes
 * it that category's categoryId, and binds the pager and the sliding tab strip with the category
 * names as titles. setSelectText keeps the current tab's title at size 16 and all others at 14;
 * the page listener drives it, and it is also called once for the first page.
 */
package com.dorrivik.jiujian.ui.fragment.living;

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
 * Describe: 直播大厅的分类
 */
public class LivingRoomFra extends TitleFragment {


    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    Unbinder unbinder;
    /**
     * One page per category, in response order; its size also bounds the title loop in
     * setSelectText.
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
        roomCategoryList();
    }

    private void roomCategoryList() {
        HashMap<String, Object> params = new HashMap<>();
        mOkHttpHelper.post_json(mContext, Url.roomCategoryList, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // An empty or absent list leaves the pager without an adapter, which also keeps
                // setSelectText(0) from indexing a tab that does not exist.
                if (!ListUtil.isEmpty(resultBean.dataList)) {
                    setFragments(resultBean);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    private void setFragments(ResultBean datas) {
        // Cleared first so that a rebuild replaces the pages instead of adding to them.
        fragments.clear();
        // tabs and fragments are filled in the same loop, so title i labels page i.
        String[] tabs = new String[datas.dataList.size()];
        for (int i = 0; i < datas.dataList.size(); i++) {
            tabs[i] = datas.dataList.get(i).categoryName;
            LivingRoomListFra fra = new LivingRoomListFra();
            Bundle bundle = new Bundle();
            bundle.putString("categoryId", datas.dataList.get(i).categoryId);
            fra.setArguments(bundle);
            fragments.add(fra);
        }
        MFragmentStatePagerAdapter mAdapter = new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, tabs);
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager);

        // Enlarge the selected tab's title when the page changes.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setSelectText(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The listener fires only on later page changes, so the first page's title is enlarged
        // here.
        setSelectText(0);
    }

    private void setSelectText(int selectPosition) {
        for (int i = 0; i < fragments.size(); i++) {
            if (i == selectPosition) {
                // Sizes use the default unit of TextView.setTextSize, scaled pixels. Example: with
                // three tabs and page 2 selected, titles 0 and 1 get 14 and title 2 gets 16.
                tabLayout.getTitleView(i).setTextSize(16);
            } else {
                tabLayout.getTitleView(i).setTextSize(14);
            }
        }
    }


    @Override
    public String getTitleName() {
        return "直播大厅";
    }
}
