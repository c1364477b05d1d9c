/*
 * Shows the shop's retail wallet: its balance and bonus amount, a two-column grid of recharge
 * options and a paged list of wallet entries. The first autoRefresh, a pull to refresh or a
 * payment-success event each start three independent requests. shopBalanceLog loads the entries,
 * rechargeOptionList loads the options and shopBalance loads the totals. Load more fetches only
 * further log pages. Only shopBalanceLog moves page and finishes the refresh indicators, so the
 * other two requests update their views whenever they return. Tapping a recharge option opens the
 * payment screen with that option.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.biz.EventCenter;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.order.PayCzFra;
import com.dorrivik.jiujian.ui.fragment.system.WebFra;
import com.dorrivik.jiujian.ui.fragment.user.adapter.CztcAdapter;
import com.dorrivik.jiujian.ui.fragment.user.adapter.ZdmxAdapter;
import com.dorrivik.jiujian.utils.SharePrefUtil;
import com.dorrivik.jiujian.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 零售钱包
 */
public class LsqbFra extends TitleFragment {

    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.tvJljxz)
    TextView tvJljxz;
    @BindView(R.id.recyclerViewTc)
    RecyclerView recyclerViewTc;
    @BindView(R.id.recyclerViewMx)
    RecyclerView recyclerViewMx;
    Unbinder unbinder;
    @BindView(R.id.tvBonus)
    TextView tvBonus;
    /**
     * mxList holds wallet log entries for zdmxAdapter, and czList holds recharge options for
     * cztcAdapter. The adapters are built over these same lists, so the lists are filled in place
     * and never replaced.
     */
    List<DataListBean> mxList;
    List<DataListBean> czList;

    CztcAdapter cztcAdapter;
    ZdmxAdapter zdmxAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private int page = 1;
    private int totalPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_lsqb, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // This registration lets onEvent reload the wallet after a payment succeeds.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_PaySuccess);

        mxList = new ArrayList<>();
        czList = new ArrayList<>();

        zdmxAdapter = new ZdmxAdapter(mContext, mxList);
        cztcAdapter = new CztcAdapter(mContext, czList);

        recyclerViewTc.setLayoutManager(new GridLayoutManager(mContext,2));
        recyclerViewMx.setLayoutManager(new LinearLayoutManager(mContext));

        recyclerViewTc.setAdapter(cztcAdapter);
        recyclerViewMx.setAdapter(zdmxAdapter);

        cztcAdapter.setOnItemClickListener(new CztcAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // The whole chosen option object is passed to the payment screen under the key
                // "bean".
                bundle.putSerializable("bean",czList.get(position));
                ActivitySwitcher.startFragment(act , PayCzFra.class,bundle);
            }
        });


        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Paging applies only to the log list. For example, with totalPage 2 and page 2,
                // no further request is made.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                    return;
                }
                page++;
                shopBalanceLog();

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // page is reset to 1 before the log request so that its callback clears the
                // entries and reloads them.
                page = 1;
                shopBalanceLog();
                rechargeOptionList();
                shopBalance();
                refreshlayout.setNoMoreData(false);
            }
        });

        tvJljxz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "奖励金使用须知");
                ActivitySwitcher.startFragment(act , WebFra.class, bundle);
            }
        });

        refreshLayout.autoRefresh();

    }


    /**
     * 获取零售钱包明细
     */
    private void shopBalanceLog() {
        Map<String, Object> map = new HashMap<>();
        // The shop id is read from shared preferences under the key "shopIp", with an empty string
        // when it is unset.
        map.put("shopId", SharePrefUtil.getString(mContext, "shopIp",""));
        map.put("pageNo", page + "");
        mOkHttpHelper.post_json(getContext(), Url.shopBalanceLog, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Takes back the increment from onLoadMore so that a retry fetches the same page.
                if (page > 1) {
                    page--;
                }

                // Both indicators are closed here because this request serves refresh and load
                // more alike.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // An empty totalPage leaves the previous count in place.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }

                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // Page 1 replaces the old entries, while later pages append to them.
                if (page == 1) {
                    mxList.clear();
                    zdmxAdapter.notifyDataSetChanged();
                }

                if (resultBean.dataList != null) {
                    mxList.addAll(resultBean.dataList);
                    zdmxAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * 获取零售钱包余额和奖励金额度
     */
    private void shopBalance() {
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", SharePrefUtil.getString(mContext, "shopIp",""));
        mOkHttpHelper.post_json(getContext(), Url.shopBalance, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The values are shown as returned. On failure or error nothing is set, so the
                // earlier text stays.
                tvBalance.setText(resultBean.balance);
                tvBonus.setText(resultBean.bonus);

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * 获取零售钱包充值操作金额列表
     */
    private void rechargeOptionList() {
        HashMap<String, Object> map = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.rechargeOptionList, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // The option list is not paged, so each successful response replaces it entirely.
                czList.clear();
                cztcAdapter.notifyDataSetChanged();

                if (resultBean.dataList != null) {
                    czList.addAll(resultBean.dataList);
                    cztcAdapter.notifyDataSetChanged();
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

    @Override
    public void onEvent(EventCenter.HcbEvent e) {
        super.onEvent(e);
        switch (e.type){
            case EVT_PaySuccess:
                // Goes through onRefresh, so the balance, the options and the first page of
                // entries are all requested again.
                refreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "零售钱包";
    }
}
