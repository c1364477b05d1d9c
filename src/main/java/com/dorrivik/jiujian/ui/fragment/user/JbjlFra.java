/*
 * Shows a paged list of records fetched from one of three endpoints, chosen by the user type
 * inherited from the base fragment, with optional type and time-range filters. The spinner, the
 * time dialog and the search icon all end in refreshLayout.autoRefresh(), whose refresh callback
 * resets page to 1 and calls getList. Load-more raises page until it reaches totalPage. The
 * request callbacks then finish both refresh animations, replace or append rows in the list the
 * adapter shares, toggle the empty view, and roll page back when a request fails.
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
import com.dorrivik.jiujian.ui.fragment.user.adapter.JbjlAdapter;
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

public class JbjlFra extends TitleFragment implements View.OnClickListener {

    Unbinder unbinder;
    @BindView(R.id.tvTime1)
    TextView tvTime1;
    @BindView(R.id.tvTime2)
    TextView tvTime2;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.spinner)
    NiceSpinner spinner;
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
    /**
     * Set once in initView from userType and reused by every getList call.
     */
    private String httpUrl;
    /**
     * Page numbers start at 1; page is the page last requested, and totalPage is overwritten from
     * each successful response.
     */
    private int page = 1;
    private int totalPage = 1;
    /**
     * "-1" means no type filter, and getList then leaves the type key out of the request.
     */
    private String type = "-1";
    /**
     * Both bounds stay null until the time dialog is confirmed, so the first requests carry no
     * time range.
     */
    private String time1;
    private String time2;
    private List<DataListBean> listBeans;
    JbjlAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_jrsk_more, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        switch (userType) {
            case "0":
                httpUrl = Url.getmemberintegrallist;
                break;
            case "1":
                httpUrl = Url.getbarberintegrallist;
                break;
            case "2":
                httpUrl = Url.getshopsintegrallist;
                break;
        }
        tvTime1.setOnClickListener(this);
        tvTime2.setOnClickListener(this);
        ivSearch.setOnClickListener(this);

        // Entry order is the type mapping: position 0 gives "-1", and position 2 gives "1".
        List<String> dataset = new ArrayList<>();
        dataset.add("全部");
        dataset.add("消费");
        dataset.add("推广");
        dataset.add("签到");
        dataset.add("收益");
        spinner.attachDataSource(dataset);
        spinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // the first entry means "all" and maps to type -1 (no filter)
                type = position - 1 + "";
                // Triggers onRefresh, so a new filter always reloads from page 1 rather than
                // appending to old results.
                refreshLayout.autoRefresh();
            }
        });

        listBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is given listBeans itself, so clearing and appending that list in onSuccess
        // changes what the adapter displays.
        adapter = new JbjlAdapter(getContext(), listBeans);

        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, with page 3 and totalPage 3 no request is sent and the footer is
                // set to no more data.
                if (!(page < totalPage)) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                // The page is advanced before the request; onFailure and onError step it back if
                // the request does not succeed.
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getList();
                // Clears any earlier no-more-data state so load-more works again after a refresh.
                refreshLayout.setNoMoreData(false);
            }
        });
        refreshLayout.autoRefresh();
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", userId);
        map.put("nowPage", page + "");
        // Only filters the user actually chose are sent; null times and the "-1" type are omitted.
        if (!type.equals("-1")) {
            map.put("type", type);
        }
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
                // Undo the optimistic increment, so that a failed load of page 2 leaves page at 1
                // and the next load-more asks for page 2 again; a failed first page stays at 1.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // An empty totalPage keeps the previous value; a non-numeric one makes parseInt
                // throw.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Clearing happens only for the first page, so page 1 replaces the rows while
                // later pages are appended to them.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // The empty view is decided from the accumulated list rather than this response,
                // so an empty later page keeps the existing rows visible.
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
            public void onResponse(Response response) {
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public String getTitleName() {
        return "自定义查询";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvTime1:
            case R.id.tvTime2:
                // Either time label opens the same dialog, which sets both bounds together and
                // then reloads from page 1.
                new TimeChooseDialogFra().setOnConfirmClick(new TimeChooseDialogFra.OnConfirmClick() {
                    @Override
                    public void onConform(String startTime, String endTime) {
                        time1 = startTime;
                        time2 = endTime;
                        tvTime1.setText(time1);
                        tvTime2.setText(time2);
                        refreshLayout.autoRefresh();
                    }
                }).show(getActivity().getSupportFragmentManager(), "Menu");
                break;
            case R.id.ivSearch:
                // Runs the query again with the current filters, starting from page 1.
                refreshLayout.autoRefresh();
                break;
        }

    }
}
