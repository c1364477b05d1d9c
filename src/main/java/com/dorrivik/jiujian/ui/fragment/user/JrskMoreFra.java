/*
 * Shows a paged list of earnings records for the current user, filtered by an income category
 * chosen in a spinner and by an optional start and end time from a date dialog. initView picks the
 * endpoint from userType. It wires up the spinner, the two time views and the search icon, then
 * gives the refresh layout a listener. Every filter change only calls autoRefresh, so all loading
 * goes through onRefresh or onLoadMore into getList. getList posts the filters with the current
 * page, and its callback fills listBeans, the list the adapter displays. page and totalPage decide
 * whether another page may be requested.
 */
package com.dorrivik.jiujian.ui.fragment.user;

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
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.dialog.TimeChooseDialogFra;
import com.dorrivik.jiujian.ui.fragment.user.adapter.JrskAdapter;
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

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;

/**
 * Function: 自定义收益
 */
public class JrskMoreFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.spinner)
    NiceSpinner spinner;
    @BindView(R.id.tvTime1)
    TextView tvTime1;
    @BindView(R.id.tvTime2)
    TextView tvTime2;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    Unbinder unbinder;


    private int page = 1;
    private int totalPage = 1;
    /**
     * Request category. The value "-1" means all categories and is left out of the request
     * entirely.
     */
    private String type = "-1";
    /**
     * Both stay null until the time dialog is confirmed, and while null they are not sent.
     */
    private String time1, time2;
    private List<DataListBean> listBeans;
    JrskAdapter adapter;
    private String httpUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_jrsk_more, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // The endpoint depends on userType: "0" gives the member list, "1" the barber list and "2"
        // the shop list.
        switch (userType){
            case "0":
                httpUrl = Url.getmemberdaymoneylist;//用户
                break;
            case "1":
                httpUrl = Url.getbarberdaymoneylist;//理发师
                break;
            case "2":
                httpUrl = Url.getshopsdaymoneylist;//店铺
                break;

        }
        tvTime1.setOnClickListener(this);
        tvTime2.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        List<String> strings = new ArrayList<>();
        strings.add("全部");
        strings.add("订单收益");
        strings.add("推广收益");
        strings.add("订单分润");
        strings.add("区域管理费");

        spinner.attachDataSource(strings);
        spinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // Spinner position 0 ("全部") gives "-1", and each later entry maps to its index
                // minus one. For example, position 4 (区域管理费) sends type "3".
                type = (position - 1) + "";
                // A filter change restarts from page 1 through onRefresh instead of calling
                // getList directly, so the page reset and the refresh indicator stay in step.
                refreshLayout.autoRefresh();
            }
        });

        listBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new JrskAdapter(getContext(), listBeans);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With totalPage 3 and page 3, loading stops here and the list is marked complete
                // instead of asking for page 4.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                    return;
                }
                // page is raised before the request is made, and the failure callbacks step it
                // back if the load fails.
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getList();
                // Clears any earlier no-more-data state so that load more works again after a
                // refresh.
                refreshlayout.setNoMoreData(false);
            }
        });
        refreshLayout.autoRefresh();

    }


    private void getList() {

        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        if (!type.equals("-1")){
            map.put("type", type);
        }
        map.put("nowPage", page + "");

        if (time1 != null) {
            map.put("time1", time1);
        }
        if (time2 != null) {
            map.put("time2", time2);
        }


        mOkHttpHelper.post_json(getContext(), httpUrl, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

                // Undoes the increment made in onLoadMore so the same page is requested next time.
                // Page 1 is never taken below 1.
                if (page > 1) page--;
                // Both indicators are finished because this callback serves refresh and load more
                // alike.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage keeps its previous value when the response leaves it empty.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // A page-1 result replaces the old list, while later pages are appended to it.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }

                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }

                // The no-data view depends on the whole list, so an empty later page leaves the
                // rows already loaded visible.
                if (listBeans.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvTime1:
            // Both time views open the same dialog, which sets the start and end time together.
            case R.id.tvTime2:

                new TimeChooseDialogFra()
                        .setOnConfirmClick(new TimeChooseDialogFra.OnConfirmClick() {
                            @Override
                            public void onConform(String startTime, String endTime) {
                                time1 = startTime;
                                time2 = endTime;
                                tvTime1.setText(time1);
                                tvTime2.setText(time2);

                                refreshLayout.autoRefresh();
                            }
                        })
                        .show(getActivity().getSupportFragmentManager(), "Menu");

                break;
            case R.id.ivSearch:
                // Re-runs the query with the current filters, starting again from page 1.
                refreshLayout.autoRefresh();
                break;
        }
    }


    @Override
    public String getTitleName() {
        return "自定义查询";
    }
}
