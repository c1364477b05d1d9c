/*
 * Shows the user's earnings: summary amounts from the first page of Url.moneyMingxiList, with four
 * tabs of SyListFra below them. onCreateView binds the views and calls initView, which builds the
 * tabs, wires the buttons and starts getList. getList stores the withdrawal values (balance,
 * extraFee, sxfScale, minMoney), and the withdraw button later passes them to SqtxFra. The
 * fragment also subscribes to EVT_PaySuccess and closes the hosting activity when that event
 * arrives.
 */
package com.dorrivik.jiujian.ui.fragment.user;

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

import com.flyco.tablayout.SlidingTabLayout;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.adapter.MFragmentStatePagerAdapter;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.biz.EventCenter;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

//我的收益
public class UserSyFra extends TitleFragment implements View.OnClickListener {

    Unbinder unbinder;
    @BindView(R.id.tvSyfx)
    TextView tvSyfx;

    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.tvYesterdayMoney)
    TextView tvYesterdayMoney;
    @BindView(R.id.tvTodayMoney)
    TextView tvTodayMoney;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.tvCz)
    TextView tvCz;
    @BindView(R.id.tvTx)
    TextView tvTx;

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Copied from the summary response and forwarded to SqtxFra. They stay null until getList
     * succeeds, so a withdraw tap before then forwards nulls.
     */
    private String sxfScale, balance, extraFee, minMoney;

    @Override
    public String getTitleName() {
        return "我的副业吧收益";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_user_sy, container, false);
        // Binding must happen before initView, which uses the bound views; the Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }


    private void initView() {
        // Subscribes to payment-success events, which are handled in onEvent.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_PaySuccess);
        tvCz.setOnClickListener(this);
        tvTx.setOnClickListener(this);
        // Titles are matched to fragments by index, so this order must follow the order in which
        // fragments are added below.
        String[] titles = {"全部", "提成收益", "补贴收益", "活动奖励"};

        SyListFra all = new SyListFra();
        Bundle allBundle = new Bundle();
        // Each tab gets a "type" argument: empty for the all tab, then "0", "1" and "2" for the
        // other three.
        allBundle.putString("type", "");
        all.setArguments(allBundle);

        SyListFra tCSY = new SyListFra();
        Bundle tcBundle = new Bundle();
        tcBundle.putString("type", "0");
        tCSY.setArguments(tcBundle);

        SyListFra bTSY = new SyListFra();
        Bundle btBundle = new Bundle();
        btBundle.putString("type", "1");
        bTSY.setArguments(btBundle);

        SyListFra hDJL = new SyListFra();
        Bundle hyjlBundle = new Bundle();
        hyjlBundle.putString("type", "2");
        hDJL.setArguments(hyjlBundle);

        fragments.add(all);
        fragments.add(tCSY);
        fragments.add(bTSY);
        fragments.add(hDJL);
        // The adapter gets the fragment list and titles together, and the child fragment manager
        // keeps the tab fragments owned by this fragment.
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles));
        // The tab strip reads its tabs from the pager's adapter, so the adapter is set first.
        tabLayout.setViewPager(viewPager);


        tvSyfx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivitySwitcher.startFragment(act,Syfx.class);
            }
        });

        getList();
    }

    private void getList() {
        Map<String, Object> map = new HashMap();
        map.put("uid", userId);
        // Only page 1 is fetched, and only the summary fields of the response are used here; each
        // tab loads its own list.
        map.put("nowPage", "1");
        mOkHttpHelper.post_json(getContext(), Url.moneyMingxiList, map,
                new BaseCallback<ResultBean>() {
                    @Override
                    public void onBeforeRequest(Request request) {

                    }

                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {

                        // Saved for the withdraw screen, while the text views show the raw strings
                        // from the response.
                        balance = resultBean.balance;
                        extraFee = resultBean.extraFee;
                        sxfScale = resultBean.sxfScale;
                        minMoney = resultBean.minMoney;
                        tvTotalMoney.setText(resultBean.totalMoney);
                        tvYesterdayMoney.setText(resultBean.yesterdayMoney);
                        tvTodayMoney.setText(resultBean.todayMoney);
                        tvBalance.setText(resultBean.balance);

                    }

                    // On error or failure, the summary keeps its previous text and the saved
                    // values stay unchanged.
                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }

                    @Override
                    public void onFailure(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(Response response) {

                    }
                }
        );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onEvent(EventCenter.HcbEvent e) {
        super.onEvent(e);
        switch (e.type) {
            case EVT_PaySuccess:
                // A payment success closes the whole hosting activity, not just this fragment.
                act.finishSelf();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCz:
                ActivitySwitcher.startFragment(act, ChongZhiFra.class);
                break;
            case R.id.tvTx:
                // Withdraw passes the four saved values under keys named like the fields.
                Bundle bundle = new Bundle();
                bundle.putString("sxfScale", sxfScale);
                bundle.putString("balance", balance);
                bundle.putString("extraFee", extraFee);
                bundle.putString("minMoney", minMoney);
                ActivitySwitcher.startFragment(act, SqtxFra.class, bundle);
                break;
        }
    }
}
