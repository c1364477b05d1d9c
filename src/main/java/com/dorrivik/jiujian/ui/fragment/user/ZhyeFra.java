/*
 * Builds the account balance screen. initView reads the "isqu" and "balance" arguments and picks a
 * daily-money endpoint from the inherited userType. It then fills a two-tab pager with ZhyeSyFra
 * and ZhyeXfFra, and posts the uid to load the totals shown on the bottom labels. Each onResume
 * picks an info endpoint from userType and posts again, so the server value replaces the balance
 * text. The shared onClick maps each label's view id to a fragment opened through
 * ActivitySwitcher, and passes the displayed balance only to the withdrawal screen.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class ZhyeFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvbalance)
    TextView tvbalance;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.tvCz)
    TextView tvCz;
    @BindView(R.id.tvTx)
    TextView tvTx;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.tvDdsy)
    TextView tvDdsy;
    @BindView(R.id.tvTgsy)
    TextView tvTgsy;
    @BindView(R.id.tvDdfr)
    TextView tvDdfr;
    @BindView(R.id.tvQyglf)
    TextView tvQyglf;
    @BindView(R.id.tvJqfh)
    TextView tvJqfh;
    /**
     * Pager pages in tab order; index 0 must stay the income page so it matches the first title in
     * mTitles.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Daily-money endpoint chosen in initView and read by getmemberdaymoneylist.
     */
    private String httpUrl;
    /**
     * Info endpoint assigned in onResume and read by memberinfo.
     */
    private String infoUrl;
    /**
     * Argument value read in initView; it controls whether the regional management fee label is
     * shown.
     */
    private String isqu;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_zhye, container, false);
        // Views must be bound before initView runs, because it dereferences them all; unbinder
        // holds this binding.
        unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }

    private void initView() {
        isqu = getArguments().getString("isqu");
        // Only the exact string "1" shows the regional management fee label; any other value hides
        // it.
        if (isqu.equals("1")) {
            tvQyglf.setVisibility(View.VISIBLE);
        } else {
            tvQyglf.setVisibility(View.GONE);
        }
        // userType "0" hides the order income label and "1" or "2" show it; each case also picks
        // its matching daily-money endpoint.
        switch (userType) {
            case "0":
                tvDdsy.setVisibility(View.GONE);
                httpUrl = Url.getmemberdaymoneylist;
                break;
            case "1":
                httpUrl = Url.getbarberdaymoneylist;
                tvDdsy.setVisibility(View.VISIBLE);
                break;
            case "2":
                httpUrl = Url.getshopsdaymoneylist;
                tvDdsy.setVisibility(View.VISIBLE);
                break;
        }
        // Shows the passed-in balance at once; memberinfo overwrites it when its response arrives.
        tvbalance.setText(getArguments().getString("balance"));
        // Titles pair with fragments by index, "收益" (income) with syFra and "消费" (consumption)
        // with xfFra, so the add order below must match.
        String[] mTitles = {"收益", "消费"};
        ZhyeXfFra xfFra = new ZhyeXfFra();
        ZhyeSyFra syFra = new ZhyeSyFra();

        fragments.add(syFra);
        fragments.add(xfFra);
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, mTitles));
        // The tab layout takes its titles from the pager's adapter, so it is attached only after
        // setAdapter.
        tabLayout.setViewPager(viewPager);

        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivitySwitcher.startFragment(act, ZhmxFra.class);
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tvCz.setOnClickListener(this);
        // The method reference dispatches to the same onClick as the other labels.
        tvTx.setOnClickListener(this::onClick);
        tvDdsy.setOnClickListener(this);
        tvTgsy.setOnClickListener(this);
        tvDdfr.setOnClickListener(this);
        tvQyglf.setOnClickListener(this);
        tvJqfh.setOnClickListener(this);
        // The totals request runs once per view creation, unlike the balance request, which
        // repeats in onResume.
        getmemberdaymoneylist();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With an empty userId the switch is skipped, and infoUrl keeps whatever it held before.
        if (!StringUtil.isEmpty(userId)) {
            switch (userType) {
                case "0":
                    infoUrl = Url.memberinfo;
                    break;
                case "1":
                    infoUrl = Url.barberinfo;
                    break;
                case "2":
                    infoUrl = Url.shopsinfo;
                    break;
            }
        }
        // Runs on every resume, so the balance is fetched again whenever the fragment returns to
        // the foreground.
        memberinfo();
    }

    /**
     * Posts {"uid": userId} to httpUrl; the failure and error callbacks do nothing, so the labels
     * keep their layout text if the request fails.
     */
    private void getmemberdaymoneylist() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), httpUrl, map, new BaseCallback<ResultBean>() {


            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Each of the five totals replaces its label only when non-empty, prefixed with
                // its caption; for example, allmoney2 "12.50" gives "推广收益 12.50".
                if (!StringUtil.isEmpty(resultBean.allmoney1)) {
                    tvDdsy.setText("订单收益 " + resultBean.allmoney1);
                }
                if (!StringUtil.isEmpty(resultBean.allmoney2)) {
                    tvTgsy.setText("推广收益 " + resultBean.allmoney2);
                }
                if (!StringUtil.isEmpty(resultBean.allmoney3)) {
                    tvDdfr.setText("订单分润 " + resultBean.allmoney3);
                }
                if (!StringUtil.isEmpty(resultBean.allmoney4)) {
                    tvQyglf.setText("区域管理费 " + resultBean.allmoney4);
                }
                if (!StringUtil.isEmpty(resultBean.allmoney5)) {
                    tvJqfh.setText("加权分红 " + resultBean.allmoney5);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    private void memberinfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), infoUrl, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The balance changes only when dataobject is present; otherwise the earlier text
                // stays.
                if (resultBean.dataobject != null) {

                    tvbalance.setText(resultBean.dataobject.balance);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "账户余额";
    }

    @Override
    public void onClick(View view) {
        // The bundle is filled only for the withdrawal case; the other cases open without
        // arguments.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tvCz:
                ActivitySwitcher.startFragment(act, ChongZhiFra.class);
                break;
            case R.id.tvTx:
                // Passes the text currently shown, which is either the argument value or the last
                // memberinfo result.
                bundle.putString("balance", tvbalance.getText().toString());
                ActivitySwitcher.startFragment(act, SqtxFra.class, bundle);
                break;
            case R.id.tvDdsy:
                ActivitySwitcher.startFragment(act, DdsyFra.class);
                break;
            case R.id.tvTgsy:
                ActivitySwitcher.startFragment(act, TgmxFra.class);
                break;
            case R.id.tvDdfr:
                ActivitySwitcher.startFragment(act, DdfrFra.class);
                break;
            case R.id.tvQyglf:
                ActivitySwitcher.startFragment(act, QyglfFra.class);
                break;
            case R.id.tvJqfh:
                ActivitySwitcher.startFragment(act, JqfhFra.class);
                break;
        }
    }
}
