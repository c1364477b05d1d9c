/*
 * Shows a summary of the user's users: today and total counts, a grid of per-category counts, a
 * pie chart of their shares and a two-tab pager of lists. onCreateView inflates and binds the
 * layout, then initView sets up the grid over yhBeans and calls myUserList. Its success callback
 * fills yhBeans from the nonzero counts, draws the chart from them through chartDataSet and
 * getPercent, and only then creates the two WdyhListFra pages with type "0" and "1" and attaches
 * the tabs, so the pager stays empty if the request fails.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.adapter.MFragmentStatePagerAdapter;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.bean.WdyhBean;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.user.adapter.WdyhAdpter;
import com.dorrivik.jiujian.utils.BigDecimalUtils;
import com.dorrivik.jiujian.view.PieChart02View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.xclcharts.chart.PieData;

//我的用户
public class WdyhFra extends TitleFragment {


    @BindView(R.id.tvTodayNum)
    TextView tvTodayNum;
    @BindView(R.id.tvTotalNum)
    TextView tvTotalNum;
    @BindView(R.id.chartView)
    PieChart02View chartView;
    @BindView(R.id.activity_main)
    CoordinatorLayout activityMain;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout collapsing;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;

    /**
     * Filled by chartDataSet and handed whole to chartView.
     */
    private LinkedList<PieData> chartData = new LinkedList<>();
    WdyhAdpter adpter;
    /**
     * Shared with WdyhAdpter and read by chartDataSet and getPercent, so it has to be filled
     * before either runs.
     */
    List<WdyhBean> yhBeans;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_wdyh, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        yhBeans = new ArrayList<>();
        adpter = new WdyhAdpter(mContext, yhBeans);
        // Two columns, so the category cards sit in pairs.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(adpter);
        myUserList();
    }

    private void myUserList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        // Type "0" and page "1" fetch the summary counts; WdyhListFra calls the same endpoint with
        // its own type and page.
        map.put("type", "0");
        map.put("nowPage", "1");
        mOkHttpHelper.post_json(getContext(), Url.myUserList, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The response can arrive after onDestroyView has unbound the views, which
                // ButterKnife sets back to null; this check keeps the callback from touching them
                // then.
                if (tvTodayNum == null) return;
                tvTodayNum.setText(resultBean.todayNum);

                tvTotalNum.setText(resultBean.totalNum);

                // A category is listed, and so charted, only when its count is present and not
                // "0"; its label must match a case in chartDataSet to get a slice.
                if (resultBean.zcyhNum != null && !resultBean.zcyhNum.equals("0"))
                    yhBeans.add(new WdyhBean("注册用户", resultBean.zcyhNum));

                if (resultBean.dzNum != null && !resultBean.dzNum.equals("0"))
                    yhBeans.add(new WdyhBean("普通用户", resultBean.dzNum));

                if (resultBean.pfsNum != null && !resultBean.pfsNum.equals("0"))
                    yhBeans.add(new WdyhBean("服务商", resultBean.pfsNum));

                if (resultBean.operateNum != null && !resultBean.operateNum.equals("0"))
                    yhBeans.add(new WdyhBean("运营中心", resultBean.operateNum));

                adpter.notifyDataSetChanged();
                chartDataSet();

                List<Fragment> list = new ArrayList<>();
                // The tab titles carry counts from this response, which is why the pager is built
                // here and not in initView.
                String[] titles = new String[]{"我的用户(" + resultBean.wdyhNum + ")", "其他(" + resultBean.qtNum + ")"};
                Bundle bundle0 = new Bundle();
                bundle0.putString("type", "0");
                WdyhListFra wdyhListFra = new WdyhListFra();
                wdyhListFra.setArguments(bundle0);

                Bundle bundle1 = new Bundle();
                bundle1.putString("type", "1");
                WdyhListFra wdyhListFra1 = new WdyhListFra();
                wdyhListFra1.setArguments(bundle1);

                list.add(wdyhListFra);
                list.add(wdyhListFra1);

                // The child fragment manager ties the two pages to this fragment's lifecycle.
                viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), list, titles));

                tabLayout.setViewPager(viewPager);
            }

            @Override
            public void onError(Response response, int code, Exception ex) {
            }
        });
    }

    private void chartDataSet() {
        for (int i = 0; i < yhBeans.size(); i++) {
            // Labels without a case get no slice, so the chart holds only categories with a
            // matching colour.
            switch (yhBeans.get(i).name) {
                case "普通用户":
                    PieData pieData = new PieData(yhBeans.get(i).name, getPercent(yhBeans.get(i).num),
                            mContext.getResources().getColor(R.color.color_hyyh));
                    chartData.add(pieData);
                    break;
                case "服务商":
                    pieData = new PieData(yhBeans.get(i).name, getPercent(yhBeans.get(i).num),
                            mContext.getResources().getColor(R.color.color_dz));
                    chartData.add(pieData);
                    break;
                case "运营中心":
                    pieData = new PieData(yhBeans.get(i).name, getPercent(yhBeans.get(i).num),
                            mContext.getResources().getColor(R.color.color_pfs));
                    chartData.add(pieData);
                    break;
                case "县级用户":
                    pieData = new PieData(yhBeans.get(i).name, getPercent(yhBeans.get(i).num),
                            mContext.getResources().getColor(R.color.color_xjyh));
                    chartData.add(pieData);
                    break;
                case "注册用户":
                    pieData = new PieData(yhBeans.get(i).name, getPercent(yhBeans.get(i).num),
                            mContext.getResources().getColor(R.color.color_zcyh));
                    chartData.add(pieData);
                    break;
                case "市级用户":
                    pieData = new PieData(yhBeans.get(i).name, getPercent(yhBeans.get(i).num),
                            mContext.getResources().getColor(R.color.color_shijyh));
                    chartData.add(pieData);
                    break;
                case "省级用户":
                    pieData = new PieData(yhBeans.get(i).name, getPercent(yhBeans.get(i).num),
                            mContext.getResources().getColor(R.color.color_shengjyh));
                    chartData.add(pieData);
                    break;
            }
        }
        chartView.chartDataSet(chartData);
    }

    // Share of num in the sum of all user counts, in percent
    private double getPercent(String num) {
        // The sum is recomputed on each call. Example: counts 30 and 10 give a sum of 40, and num
        // 30 yields 30 divided by 40, times 100, about 75. Every num must parse as a number, or
        // parseDouble throws.
        double sum = 0f;
        for (int i = 0; i < yhBeans.size(); i++) {
            sum += Double.parseDouble(yhBeans.get(i).num);
        }
        return BigDecimalUtils.divide(num, sum + "") * 100;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView; the null check in onSuccess relies on this
        // reset.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "我的用户";
    }
}
