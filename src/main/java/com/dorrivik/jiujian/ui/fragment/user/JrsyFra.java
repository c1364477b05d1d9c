/*
 * Shows today's income. Once initView runs it requests revenueAnalysis for the user and writes the
 * four returned amounts into their text views. The plain BaseCallback leaves every hook except
 * onSuccess empty, so a failed request changes nothing on screen.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.widget.TextView;

import butterknife.BindView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Today's income: the total and its parts (commission, subsidy, activity reward), from
 * revenueAnalysis.
 */
public class JrsyFra extends CachableFrg {

    /**
     * The four views take todayMoney, tcMoney, btMoney and jlMoney of ResultBean, in that order.
     */
    @BindView(R.id.tvTodayMoney)
    TextView tvTodayMoney;
    @BindView(R.id.tvTcMoney)
    TextView tvTcMoney;
    @BindView(R.id.tvBtMoney)
    TextView tvBtMoney;
    @BindView(R.id.tvJlMoney)
    TextView tvJlMoney;

    @Override
    protected int rootLayout() {
        return R.layout.fra_jrsy;
    }

    @Override
    protected void initView() {
        revenueAnalysis();
    }

    /**
     * Sends only uid, and the amounts are shown unformatted, exactly as they arrive.
     */
    private void revenueAnalysis() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.revenueAnalysis, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // An absent figure keeps the layout's 0.00.
                if (resultBean.todayMoney != null) tvTodayMoney.setText(resultBean.todayMoney);
                if (resultBean.tcMoney != null) tvTcMoney.setText(resultBean.tcMoney);
                if (resultBean.btMoney != null) tvBtMoney.setText(resultBean.btMoney);
                if (resultBean.jlMoney != null) tvJlMoney.setText(resultBean.jlMoney);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
