/*
 * Shows today's amount passed in by the caller and a single, unpaged list of today's entries
 * loaded from an endpoint chosen by the inherited userType. initView reads the "daymoney"
 * argument, picks the endpoint and sends one request with time1 and time2 both set to today's
 * date. Tapping either tvDate or tvAll opens JrskMoreFra.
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
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.user.adapter.JrskAdapter;
import com.dorrivik.jiujian.utils.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

//今日收款
public class JrskFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.tvdaymoney)
    TextView tvdaymoney;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    Unbinder unbinder;

    /**
     * Same per-type endpoint choice as the weighted list; a userType other than "0", "1" or "2"
     * leaves it null.
     */
    private String httpUrl;

    private List<DataListBean> listBeans;
    JrskAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_jrsk, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        switch (userType) {
            case "0":
                httpUrl = Url.getmemberdaymoneylist;
                break;
            case "1":
                httpUrl = Url.getbarberdaymoneylist;
                break;
            case "2":
                httpUrl = Url.getshopsdaymoneylist;
                break;
        }

        // The caller must attach an arguments bundle; without the "daymoney" key the header is set
        // to null text.
        String daymoney = getArguments().getString("daymoney");
        tvdaymoney.setText(daymoney);

        listBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new JrskAdapter(getContext(), listBeans);
        recyclerView.setAdapter(adapter);
        tvDate.setOnClickListener(this);
        tvAll.setOnClickListener(this);
        getmemberdaymoneylist();
    }

    private void getmemberdaymoneylist() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        // Both ends of the range are today's date, so the request covers a single day.
        map.put("time1", TimeUtil.getCurDayDateString());
        map.put("time2", TimeUtil.getCurDayDateString());
        mOkHttpHelper.post_json(getContext(), httpUrl, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Rows are appended without clearing; this is safe only because the request is
                // sent once, from initView.
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both cases fall through to the same navigation, so the date label and the all label
            // open the same screen.
            case R.id.tvDate:
            case R.id.tvAll:
                ActivitySwitcher.startFragment(act, JrskMoreFra.class);
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "今日收款";
    }

}
