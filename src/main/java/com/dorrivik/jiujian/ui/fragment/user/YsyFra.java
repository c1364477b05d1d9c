/*
 * Loads the user's monthly revenue list from the month-revenue endpoint, shows it in a list with
 * an empty-state placeholder, and plots the amounts as a twelve-point yearly line chart. Pulling
 * to refresh (or the automatic refresh at start) calls getList, whose success callback refills the
 * shared listBeans, swaps between list and placeholder, and on the first success only hands the
 * list to chartDataSet. chartDataSet maps each entry onto a month slot by its two-digit month
 * string, then scales the chart axis from the largest value via getMax. Views are bound in
 * onCreateView and released in onDestroyView.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.EventCenter;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
import com.dorrivik.jiujian.ui.fragment.user.adapter.MonthSyAdapter;
import com.dorrivik.jiujian.view.LineChart02View;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.xclcharts.chart.LineData;
import org.xclcharts.renderer.XEnum;

public class YsyFra extends CachableFrg {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;
    MonthSyAdapter adapter;
    List<DataListBean> listBeans;
    @BindView(R.id.lineChart)
    LineChart02View lineChart;
    /**
     * Guards chartDataSet so the chart is built once per fragment instance; later refreshes update
     * the list but not the chart.
     */
    private boolean isSetChart = false;
    /**
     * Series list handed to the chart view; it only ever receives one line because chartDataSet
     * runs once.
     */
    private LinkedList<LineData> chartData = new LinkedList<>();
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    @Override
    protected int rootLayout() {
        return R.layout.fra_sy_yue;
    }

    @Override
    protected void initView() {
        tvNoData.setText("暂时没有数据");
        // Subscribes this fragment to the shared event center for two event types.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_DOORDER);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_CHANGEORDERTYPE);
        listBeans = new ArrayList<>();
        adapter = new MonthSyAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // Only refresh does work; load-more is left empty because the endpoint is called without
        // paging.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });

        recyclerView.setAdapter(adapter);
        // Triggers the listener's onRefresh, so the first request goes through the same path as a
        // pull-to-refresh.
        refreshLayout.autoRefresh();
        // Keeps the placeholder hidden until a response decides between list and placeholder.
        llNoData.setVisibility(View.GONE);

    }

    /**
     * Requests the whole monthly list for the current user; the callbacks stop the refresh spinner
     * on every outcome.
     */
    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.monthRevenueAnalysis, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

                // On failure or error the previous list and chart stay as they were; only the
                // spinners are stopped.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                refreshLayout.finishRefresh();

                // Clears before adding so each refresh replaces the list instead of appending; a
                // null dataList leaves it empty and shows the placeholder.
                listBeans.clear();
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                adapter.notifyDataSetChanged();

                if (listBeans.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
                if (!isSetChart) {
                    chartDataSet();
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }


    private void chartDataSet() {
        // Set first so the chart is not rebuilt by a later success even if this method throws part
        // way.
        isSetChart = true;


        // Twelve slots, index 0 for January; each starts at 0.0, so a month missing from the
        // response plots as zero.
        LinkedList<DataBean> linkedList = new LinkedList<DataBean>();
        for (int i = 0; i < 12; i++) {
            DataBean dataBean = new DataBean();
            linkedList.add(dataBean);
        }
        // A later entry for the same month overwrites an earlier one, and a month string outside
        // "01" to "12" (for example "1") matches no case and is skipped.
        for (int i = 0; i < listBeans.size(); i++) {
            switch (listBeans.get(i).month) {
                case "01":
                    // parseDouble throws NumberFormatException if sum is not numeric, and
                    // NullPointerException if it is null.
                    linkedList.get(0).sum = Double.parseDouble(listBeans.get(i).sum);
                    break;
                case "02":
                    linkedList.get(1).sum = Double.parseDouble(listBeans.get(i).sum);
                    break;
                case "03":
                    linkedList.get(2).sum = Double.parseDouble(listBeans.get(i).sum);
                    break;
                case "04":
                    linkedList.get(3).sum = Double.parseDouble(listBeans.get(i).sum);
                    break;
                case "05":
                    linkedList.get(4).sum = Double.parseDouble(listBeans.get(i).sum);
                    break;
                case "06":
                    linkedList.get(5).sum = Double.parseDouble(listBeans.get(i).sum);
                    break;
                case "07":
                    linkedList.get(6).sum = Double.parseDouble(listBeans.get(i).sum);
                    break;
                case "08":
                    linkedList.get(7).sum = Double.parseDouble(listBeans.get(i).sum);
                    break;
                case "09":
                    linkedList.get(8).sum = Double.parseDouble(listBeans.get(i).sum);
                    break;
                case "10":
                    linkedList.get(9).sum = Double.parseDouble(listBeans.get(i).sum);
                    break;
                case "11":
                    linkedList.get(10).sum = Double.parseDouble(listBeans.get(i).sum);
                    break;
                case "12":
                    linkedList.get(11).sum = Double.parseDouble(listBeans.get(i).sum);
                    break;
            }
        }
        // Flattens the twelve slots, in month order, into the Double list the chart series takes.
        LinkedList<Double> objectList = new LinkedList<Double>();
        for (int i = 0; i < linkedList.size(); i++) {
            objectList.add(linkedList.get(i).sum);
        }
        LineData lineData1 = new LineData("本年月收益", objectList,
                Color.rgb(251, 201, 25));
        lineData1.setDotStyle(XEnum.DotStyle.DOT);
        chartData.add(lineData1);
        // The axis top is padded by 500 and the step is an eighth of the peak; with a peak of 4000
        // the axis runs to 4500 in steps of 500, and if every month is 0 the step is 0.
        lineChart.chartDataSet(chartData, 500 + getMax(objectList), getMax(objectList) / 8);

    }

    /**
     * Mutable holder for one month's total, so slots can be filled by index.
     */
    private class DataBean {
        public double sum;
    }


    // 获取list中最大值
    private double getMax(List<Double> list) {
        // Starts at 0, so negative values never become the maximum and an empty list yields 0.
        double max = 0;
        for (int i = 0; i < list.size(); i++) {
            if (max < list.get(i)) {
                max = list.get(i);
            }
        }
        return max;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the view built by the base class, then binds the annotated fields to it before they
        // are used.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView.
        unbinder.unbind();
    }
}
