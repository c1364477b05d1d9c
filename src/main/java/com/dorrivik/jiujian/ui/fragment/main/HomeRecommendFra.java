/*
 * Builds a tabbed pager of HomeDtFra pages whose tabs come from a label list fetched from the
 * server. initView starts the request, and only a successful response with a non-null dataList
 * leads to initData. initData turns the labels into titles and page fragments and attaches them to
 * the ViewPager and SlidingTabLayout. The first tab is fixed and gets no label id; each later tab
 * carries one label's dlid. On failure, error or a null list, the pager is left without an
 * adapter.
 */
package com.dorrivik.jiujian.ui.fragment.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.adapter.MFragmentStatePagerAdapter;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class HomeRecommendFra extends CachableFrg {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Page fragments in tab order; only initData fills this list.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Labels received from the server; the label at index i becomes tab i+1.
     */
    List<DataListBean> dataListBeans;

    @Override
    protected int rootLayout() {
        return R.layout.fra_home_recommend;
    }

    @Override
    protected void initView() {
        dataListBeans = new ArrayList<>();
        getdynamiclabellist();
    }

    //查看标签列表
    private void getdynamiclabellist() {
        HashMap<String, Object> params = new HashMap<>();
        // Sends an empty JSON body; all further work happens in the callback.
        mOkHttpHelper.post_json(getContext(), Url.getdynamiclabellist, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // When dataList is null, initData is skipped and no tabs are built.
                if (resultBean.dataList != null) {
                    dataListBeans.addAll(resultBean.dataList);
                    initData();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    private void initData() {
        // One extra slot for the fixed first tab. With 2 labels the array holds 3 titles, and the
        // loop below creates three pages.
        String[] pageTitles = new String[dataListBeans.size() + 1];
        pageTitles[0] = "热门发型";
        for (int i = 0; i < dataListBeans.size(); i++) {
            pageTitles[i+1] = dataListBeans.get(i).name;
        }
        for (int i = 0; i < pageTitles.length; i++) {
            HomeDtFra fra = new HomeDtFra();
            Bundle bundle = new Bundle();
            // Tab 0 gets an empty bundle, so its HomeDtFra receives no "dlid" argument.
            if (i > 0) {
                bundle.putString("dlid", dataListBeans.get(i - 1).dlid);
            }
            fra.setArguments(bundle);
            fragments.add(fra);
        }
        // The adapter relies on titles and fragments sharing the same index order.
        MFragmentStatePagerAdapter pagerAdapter=new MFragmentStatePagerAdapter(getChildFragmentManager(),fragments,pageTitles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
    }
}
