/*
 * Bill-record screen with three tabs (all, expense, income), each a SyListFra told which records
 * to show through a "type" argument. On view creation it builds the tabs and requests the balance
 * log once to fill the expense and income totals in the header. The title bar's right button opens
 * a date-range dialog whose confirmed range is posted as a SelectDateEvent on the default
 * EventBus.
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
import com.dorrivik.jiujian.actlink.NaviRightListener;
import com.dorrivik.jiujian.adapter.MFragmentStatePagerAdapter;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.event.SelectDateEvent;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.dialog.TimeChooseDialogFra;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ZdjlFra extends TitleFragment implements NaviRightListener {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    Unbinder unbinder;
    private List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.tvExpense)
    TextView tvExpense;
    @BindView(R.id.tvIncome)
    TextView tvIncome;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must happen before initView, which uses the bound pager, tab layout and text
        // views.
        rootView = inflater.inflate(R.layout.fra_zdjl, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Titles are matched to the fragments list by position, so both must keep the same order.
        String[] titles = {"全部","支出","收入"};
        SyListFra syListFra = new SyListFra();
        Bundle bundle = new Bundle();
        // An empty type stands for all records; "0" and "1" below are the expense and income tabs.
        bundle.putString("type","");
        syListFra.setArguments(bundle);
        SyListFra zcFra = new SyListFra();
        Bundle zcbundle = new Bundle();
        zcbundle.putString("type","0");
        zcFra.setArguments(zcbundle);
        SyListFra srFra = new SyListFra();
        Bundle srbundle = new Bundle();
        srbundle.putString("type","1");
        srFra.setArguments(srbundle);
        // The fragments list is a field that outlives the view; clearing it stops a recreated view
        // from adding three more tabs.
        fragments.clear();
        fragments.add(syListFra);
        fragments.add(zcFra);
        fragments.add(srFra);
        // Child fragment manager ties the tab fragments to this fragment's lifecycle.
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles));
        tabLayout.setViewPager(viewPager);

        getData();
    }

    /**
     * One request for the current user; only success is handled, so on failure or error the totals
     * keep their layout text.
     */
    private void getData() {
        Map<String,Object> map = new HashMap<>();
        map.put("uid",userId);
        mOkHttpHelper.post_json(getContext(), Url.balanceLog, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                tvExpense.setText(resultBean.expense);
                tvIncome.setText(resultBean.income);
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
     * Resource id of the label shown as the title bar's right button.
     */
    @Override
    public int rightText() {
        return R.string.sx;
    }

    @Override
    public void onRightClicked(View v) {
        TimeChooseDialogFra timeChooseDialogFra = new TimeChooseDialogFra();
        timeChooseDialogFra.setOnConfirmClick(new TimeChooseDialogFra.OnConfirmClick() {
            @Override
            public void onConform(String startStr, String endStr) {
                EventBus.getDefault().post(new SelectDateEvent(startStr, endStr));
            }
        }).show(getActivity().getSupportFragmentManager(), "Menu");

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "账单记录";
    }
}
