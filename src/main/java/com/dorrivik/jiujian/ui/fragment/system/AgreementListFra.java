/*
 * Shows the agreement list: the fragment posts an empty JSON body to the agreement endpoint,
 * replaces listBeans with the returned dataList, and switches between the list and a no-data
 * panel. listBeans is shared by the QuestionAdapter and the click handler, so a tapped position is
 * read straight from it to open WebFra with that entry's title and url. Pull-to-refresh reruns the
 * request; loading more does nothing.
 */
package com.dorrivik.jiujian.ui.fragment.system;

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
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.system.adapter.QuestionAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Describe:协议中心列表
 */

public class AgreementListFra extends TitleFragment {
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    Unbinder unbinder;
    QuestionAdapter adapter;
    /**
     * Backing list created here and handed to the adapter; it is cleared and refilled in place and
     * never reassigned, so the adapter keeps seeing the same object.
     */
    List<DataListBean> listBeans;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        tvNoData.setText("暂无数据");

        listBeans = new ArrayList<>();
        adapter = new QuestionAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getList();
            }
        });
        recyclerView.setAdapter(adapter);

        // autoRefresh starts the refresh animation and fires onRefresh, which calls getList;
        // getList is also called directly below, and each response clears and refills the list, so
        // whichever answer arrives last decides what is shown.
        refreshLayout.autoRefresh();

        adapter.setOnItemClickListener(new QuestionAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // position comes from the adapter and indexes listBeans directly, which works
                // because both use the same list.
                bundle.putString("title", listBeans.get(position).title);
                bundle.putString("url", listBeans.get(position).url);
                ActivitySwitcher.startFragment(act, WebFra.class, bundle);
            }
        });

        getList();
    }

    private void getList() {
        HashMap<String, Object> map = new HashMap<>();

        // Every callback that fires here ends the refresh spinner; failure and error leave the
        // current list and the empty-state visibility as they were.
        mOkHttpHelper.post_json(getContext(), Url.agreementList, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                refreshLayout.finishRefresh();

                // The first notify tells the adapter the list is empty before it is refilled; a
                // null dataList leaves it empty, which then shows the no-data panel.
                listBeans.clear();
                adapter.notifyDataSetChanged();
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // After each successful response exactly one of the list and the no-data panel is
                // visible.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "协议中心";
    }

}
