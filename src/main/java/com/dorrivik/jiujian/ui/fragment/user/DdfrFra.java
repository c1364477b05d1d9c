/*
 * Lists the daily amount records for the current user in the screen titled 订单分润. It picks one of
 * three endpoints by userType and pages through them with pull-to-refresh and load-more.
 * onCreateView inflates and binds the views before initView runs, so the bound fields are ready
 * when the listeners and adapter are set up. The listener and getList's callback share page and
 * totalPage: load-more advances page, failures roll it back, and successes update totalPage and
 * listBeans. autoRefresh at the end of initView makes the first request, always for page 1.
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
import com.dorrivik.jiujian.ui.fragment.user.adapter.SkjlAdapter;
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
 * 订单分润
 */

public class DdfrFra extends TitleFragment {

    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    SkjlAdapter adapter;
    private List<DataListBean> listBeans;
    /**
     * The endpoint is chosen once in initView from userType and is used for every page request.
     */
    private String httpUrl;
    private int page = 1;
    private int totalPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound here rather than by the base class, and initView must run after binding
        // because it uses the bound views.
        rootView = inflater.inflate(R.layout.layout_recyclerview_white, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {

        // Maps user type "0", "1" and "2" to the member, barber and shop endpoints. Any other
        // value leaves httpUrl null, and a null userType makes the String switch throw.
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
        listBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SkjlAdapter(getContext(), listBeans);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When page has reached totalPage, only the no-more-data flag is set and no
                // request is made. For example, page 5 of 5.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and re-enables load-more after an earlier end of
                // list.
                page = 1;
                getList();
                refreshLayout.setNoMoreData(false);
            }
        });

        // This runs onRefresh to load the first page.
        refreshLayout.autoRefresh();

    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        // The fixed type "2" is what sets this screen's request apart from DdsyFra, which posts
        // the same endpoints with "0".
        map.put("type", "2");
        map.put("nowPage", page + "");
        mOkHttpHelper.post_json(getContext(), httpUrl, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Takes back the increment from onLoadMore so the next pull asks for the same
                // page. A failed page 2 resets page to 1.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The page count is updated only when the field is present. A non-numeric value
                // makes Integer.parseInt throw before the indicators are stopped.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // First-page results replace the old rows, and later pages append.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }

                // The empty view reflects the merged list, so it appears only when no page has
                // added any rows.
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

    @Override
    public String getTitleName() {
        return "订单分润";
    }
}
