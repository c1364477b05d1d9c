/*
 * Shows a paged list titled "收支明细" inside a TitleFragment. Pull-to-refresh resets page to 1 and
 * load-more advances it until totalPage; both go through getmemberadpackagelist. That method posts
 * uid, type, page and a page size of 10, and its callback replaces or appends the adapter list
 * depending on page. The fields page and totalPage are shared between the refresh listener and the
 * network callback. When the result is empty, the list is swapped for the no-data panel.
 */
package com.dorrivik.jiujian.ui.fragment.prop;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.dorrivik.jiujian.bean.ADmxBean;
import com.dorrivik.jiujian.bean.BaseListBean;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.prop.adapter.ADmxAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class AdMxFra extends TitleFragment {
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    /**
     * The page number is 1-based. totalPage stays 0 until a response sets it, so a load-more
     * before the first reply stops at once.
     */
    private int page = 1;
    private int totalPage = 0;
    ADmxAdapter aDmxAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_admx, container, false);
        // Views are bound before initView, because initView uses recyclerView and refreshLayout.
        unbinder = ButterKnife.bind(this, rootView);
        initView();


        return rootView;
    }

    private void initView() {
        aDmxAdapter = new ADmxAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(aDmxAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Loading stops once the current page reaches the total, e.g. with totalPage 3 and
                // page 3 no request is sent and the footer shows no more data.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                    return;
                }
                page++;

                getmemberadpackagelist();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts at page 1, and setNoMoreData(false) re-enables
                // load-more after an earlier end of data.
                page = 1;

                getmemberadpackagelist();
                refreshlayout.setNoMoreData(false);
            }
        });
        // The first load comes from here: autoRefresh fires onRefresh, which requests page 1.
        refreshLayout.autoRefresh();
    }


    private void getmemberadpackagelist() {
        Map<String, Object> map = new HashMap<>();
        // userId, userType and mOkHttpHelper come from the base fragment; nowPage is sent as an
        // int and pageCount as the string "10".
        map.put("uid", userId);
        map.put("type", userType);
        map.put("nowPage", page);
        map.put("pageCount", "10");
        mOkHttpHelper.post_json(getContext(), Url.getmemberadpackagelist, map, new BaseCallback<BaseListBean<ADmxBean>>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // The callback cannot tell whether a refresh or a load-more started it, so every
                // outcome finishes both. A failed load-more gives its page back.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, BaseListBean<ADmxBean> resultBean) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // A null result leaves the list, totalPage and the empty panel unchanged; the
                // spinners were already finished above.
                if (resultBean == null) {
                    return;
                }
                // totalPage is only updated when the server sends a non-empty value; otherwise the
                // previous total is kept.
                if (!TextUtils.isEmpty(resultBean.getTotalPage())) {
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }
                // Page 1 (a refresh) replaces the list, and any later page is appended to it.
                if (page == 1) {
                    aDmxAdapter.setList(resultBean.getDataList());
                } else {
                    aDmxAdapter.addList(resultBean.getDataList());
                }

                // The empty check runs after the merge, so only a page 1 with no rows shows the
                // no-data panel.
                if (aDmxAdapter.getItemCount() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
                aDmxAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Same rollback as onFailure: if loading page 2 fails, page returns to 1, so the
                // next load-more asks for page 2 again.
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
        return "收支明细";
    }
}
