/*
 * Shows the wallet: the balance and fee from Url.myBalance, and a list of transactions from
 * Url.balanceLog. initView runs once from onCreateView and loads the log, while onResume reloads
 * the balance each time the fragment resumes. The latest balance string is kept in a field so the
 * tvTx click can pass it on to SqtxFra. A single onClick handles the three text links and routes
 * them by view id.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.user.adapter.SyAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 钱包
 */
public class WdqbFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.tvFee)
    TextView tvFee;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;
    SyAdapter adapter;
    List<DataListBean> listBeans;
    @BindView(R.id.tvDhjl)
    TextView tvDhjl;
    @BindView(R.id.tvTx)
    TextView tvTx;

    /**
     * Last balance returned by getMyBalance. It is null until that request succeeds, and it is
     * forwarded to SqtxFra as the "balance" argument.
     */
    private String balance;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_wdqb, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "我的钱包";
    }

    private void initView() {
        tvAll.setOnClickListener(this);
        // Both the method reference and the plain this listener end up in onClick, which routes by
        // view id.
        tvDhjl.setOnClickListener(this::onClick);
        tvTx.setOnClickListener(this::onClick);

        listBeans = new ArrayList<>();
        adapter = new SyAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // The log is loaded once per view creation, unlike the balance, which reloads in onResume.
        getBalanceLog();
    }

    @Override
    public void onResume() {
        super.onResume();
        getMyBalance();
    }

    /**
     * 交易记录
     */
    private void getBalanceLog() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        // Asks for a page size of 10 and sends no page number, so one batch of records is shown.
        map.put("pageSize", "10");

        mOkHttpHelper.post_json(getContext(), Url.balanceLog, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // New rows are appended to listBeans, the list the adapter reads from.
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }

                adapter.notifyDataSetChanged();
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
     * 获取钱包信息
     */
    private void getMyBalance() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);

        mOkHttpHelper.post_json(getContext(), Url.myBalance, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Saved before the view check, so the field is updated even when the views have
                // been unbound.
                balance = resultBean.balance;
                // tvBalance is null after onDestroyView unbinds, so a late response stops here.
                if (tvBalance == null) {
                    return;
                }
                tvBalance.setText(resultBean.balance);
                tvFee.setText(resultBean.fee);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The Bundle is filled only for tvTx; the other branches start their fragments without
        // arguments.
        switch (v.getId()) {
            case R.id.tvAll:
                ActivitySwitcher.startFragment(act, ZdjlFra.class);
                break;
            case R.id.tvDhjl:
                ActivitySwitcher.startFragment(act, UserDhjlFra.class);
                break;
            case R.id.tvTx:
                // If getMyBalance has not succeeded yet, balance is still null here.
                bundle.putString("balance", balance);
                ActivitySwitcher.startFragment(act, SqtxFra.class, bundle);
                break;
        }
    }
}
