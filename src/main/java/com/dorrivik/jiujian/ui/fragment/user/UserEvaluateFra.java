/*
 * Shows one barber's evaluations as a paged list. The barber id comes from the "bid" argument, and
 * a PageLoader handles refreshing and paging over a list and adapter it shares with this fragment.
 * Each page is fetched by posting uid, bid and the page number, with the loader itself as the HTTP
 * callback.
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
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.PageLoader;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.user.adapter.UserEvaluateAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The evaluations that customers gave the barber "bid", page by page (Url.getbarbercommlist).
 */
public class UserEvaluateFra extends TitleFragment {

    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    Unbinder unbinder;

    UserEvaluateAdapter adapter;
    /**
     * The adapter and the PageLoader are both given this same list instance, so they read and fill
     * one shared list.
     */
    private List<DataListBean> listBeans;
    private String bid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Arguments carrying "bid" are required here. The value is read once and sent with every
        // page request.
        bid = getArguments().getString("bid");
        tvNoData.setText("暂无评价数据");
        listBeans = new ArrayList<>();
        adapter = new UserEvaluateAdapter(getContext(), listBeans);
        // The listener is empty, so tapping an evaluation does nothing.
        adapter.setOnItemClickListener(new UserEvaluateAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The loader is not kept in a field. It receives the refresh layout, the list, the no-data
        // view and the adapter, and asks for each page through load.
        new PageLoader(refreshLayout, recyclerView, llNoData, listBeans, adapter) {
            @Override
            protected void load(int page) {
                Map<String, Object> map = new HashMap<>();
                map.put("uid", userId);
                map.put("bid", bid);
                // The page number is sent as a string, so page 2 becomes "2".
                map.put("nowPage", page + "");
                // Passing this makes the anonymous loader, not the fragment, the callback for the
                // response.
                mOkHttpHelper.post_json(getContext(), Url.getbarbercommlist, map, this);
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "评价";
    }
}
