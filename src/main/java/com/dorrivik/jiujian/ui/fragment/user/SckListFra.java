/*
 * Shows one category's articles as a paged list and serves as one page of the material-library
 * tabs. initView reads categoryId from the arguments, binds SckAdapter over listBeans, wires
 * refresh and load-more to articleList and starts a refresh. Tapping an item's product title opens
 * GoodsDetailFra for that article's product. articleList posts categoryId and pageNo to
 * Url.articleList and merges the response into listBeans; on failure it steps page back only if no
 * other request has changed page since. Pausing the fragment releases all Jzvd videos.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
import com.dorrivik.jiujian.ui.fragment.goods.GoodsDetailFra;
import com.dorrivik.jiujian.ui.fragment.user.adapter.SckAdapter;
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
 * Function: 素材库列表
 */
public class SckListFra extends CachableFrg {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;//刷新
    SckAdapter adapter;
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;//列表
    List<DataListBean> listBeans;
    private String categoryId;

    private int page = 1;//页数
    private int totalPage = 1;//总页数
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    @Override
    protected int rootLayout() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void initView() {
        // The fragment must be created with arguments that hold "categoryId", as
        // SckFra.setFragments does.
        categoryId = getArguments().getString("categoryId");
        listBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SckAdapter(R.layout.item_sck, listBeans, getActivity());
        recyclerView.setAdapter(adapter);
        // Registering the title view's id is what lets the child-click listener below receive taps
        // on it.
        adapter.addChildClickViewIds(R.id.tvProductTitle);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 2 and page 2 the footer shows no-more-data and nothing
                // is requested.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    articleList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // page is reset before articleList so the request asks for page 1 and onSuccess
                // clears the old rows.
                page = 1;
                articleList();
                refreshLayout.setNoMoreData(false);
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the product title is handled; the article's productId is passed to
                // GoodsDetailFra under the key "Id".
                if (view.getId() == R.id.tvProductTitle) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Id", listBeans.get(position).productId);
                    ActivitySwitcher.startFragment(getActivity(), GoodsDetailFra.class, bundle);
                }
            }
        });

        refreshLayout.autoRefresh();
    }

    /**
     * Function: 获取文章列表
     */
    private void articleList() {
        Map map = new HashMap<>();
        map.put("categoryId", categoryId);
        // This endpoint takes the page as pageNo, and no page size is sent.
        map.put("pageNo", page + "");
        // requestPage records which page this request asked for, because page can change before
        // the response arrives.
        final int requestPage = page;
        mOkHttpHelper.post_json(getContext(), Url.articleList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // page is stepped back only if it still equals requestPage. For example, if a
                // page-2 request fails after a later load-more has moved page to 3, page stays 3.
                if (requestPage > 1 && page == requestPage) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean data) {
                // An empty totalPage in the response keeps the previous value.
                if (!StringUtil.isEmpty(data.totalPage)) {
                    totalPage = Integer.parseInt(data.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Only a first-page response clears the list; later pages are appended.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (data.dataList != null) {
                    // A null dataList adds nothing and skips this notify.
                    listBeans.addAll(data.dataList);
                    adapter.notifyDataSetChanged();
                }
                // Shows the list when it has rows and the empty view when it has none.
                if (listBeans.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (requestPage > 1 && page == requestPage) {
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
    public void onPause() {
        super.onPause();
        // releaseAllVideos runs on pause so that no Jzvd player keeps playing while this page is
        // not shown.
        Jzvd.releaseAllVideos();
    }
}
