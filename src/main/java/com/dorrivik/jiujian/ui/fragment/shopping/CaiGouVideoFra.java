/*
 * Shows the purchase videos for one category as a two-column grid with pull-to-refresh and
 * load-more paging, and switches to an empty-state panel when no rows are loaded. initView wires
 * the adapter and the refresh listener, then triggers a refresh, which runs purchaseVideoList for
 * page 1. Each successful response is kept in videoBean and its rows are appended to listBeans.
 * Tapping a cell opens the player with that response, the tapped position and the current page.
 */
package com.dorrivik.jiujian.ui.fragment.shopping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.activity.CaiGouVideoPlayAct;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.shopping.adapter.CgVideoAdapter;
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

public class CaiGouVideoFra extends TitleFragment {
    private String categoryId;
    /**
     * Kept from ButterKnife.bind so the view bindings can be released later.
     */
    Unbinder unbinder;
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    CgVideoAdapter adapter;
    /**
     * Holds only the most recent successful response, while listBeans collects rows from every
     * loaded page.
     */
    ResultBean videoBean;
    /**
     * 页数
     */
    private int page = 1;
    /**
     * 总页数
     */
    private int totalPage = 1;
    List<DataListBean> listBeans;
    @Override
    public String getTitleName() {
        return "采购视频列表";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        // Views must be bound before initView runs, because it uses recyclerView and refreshLayout
        // immediately.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // An arguments Bundle is required; a missing "categoryId" key sends null as the category.
        categoryId = getArguments().getString("categoryId");
        listBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new CgVideoAdapter(R.layout.item_viedeo_caigou, listBeans);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: after pages 1 and 2 load, videoBean holds page 2's response and page is
                // 2, while position counts across the rows of both pages in listBeans.
                CaiGouVideoPlayAct.start( getContext(), position,videoBean, page);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Stops at totalPage; otherwise advances page and requests it.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    purchaseVideoList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                purchaseVideoList();
                refreshLayout.setNoMoreData(false);
            }
        });
        // Starts the first load through the refresh listener, so page is reset to 1 and the header
        // indicator shows.
        refreshLayout.autoRefresh();
    }

    /**
     * 采购视频列表
     * <p>
     * categoryId	否	商品分类
     * pageNo	是	分页页码
     */
    private void purchaseVideoList() {
        Map params = new HashMap();
        params.put("categoryId", categoryId);
        // The page number is sent as a string.
        params.put("pageNo", page + "");
        mOkHttpHelper.post_json(getContext(), Url.purchaseVideoList, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Rolls back a load-more increment so the failed page is requested again next
                // time; page 1 is left unchanged.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean result) {
                // Stored before the empty checks, so even a response with no rows replaces the
                // previous videoBean.
                videoBean = result;
                if (!StringUtil.isEmpty(result.totalPage)) {
                    totalPage = Integer.parseInt(result.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (result.dataList != null) {
                    listBeans.addAll(result.dataList);
                }
                // Visibility depends on the whole accumulated list, so a later empty page does not
                // hide rows already shown.
                if (listBeans.size() > 0) {
                    llNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Server-reported errors are handled the same way as transport failures: page is
                // rolled back and the indicators stop, with the list unchanged.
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
}
