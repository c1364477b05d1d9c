/*
 * Shows the current user's recruitment postings in a paged, pull-to-refresh list. Tapping a row
 * opens ZwDetailFra, the row's second button posts its rid to Url.shelfmyshopsrecruits, and the
 * title bar's right button opens FbzwFra. initView wires the adapter and SmartRefreshLayout, then
 * calls autoRefresh, whose onRefresh resets page to 1 and calls getmyshopsrecruitslist; each
 * load-more advances page until it reaches totalPage. page and totalPage are state shared by those
 * listeners and the request callbacks, which roll page back on failure and replace or append
 * listBeans on success.
 */
package com.dorrivik.jiujian.ui.fragment.user_mfs;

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
import com.dorrivik.jiujian.actlink.NaviRightListener;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.samecity.ZwDetailFra;
import com.dorrivik.jiujian.ui.fragment.user_mfs.adapter.ZpFbAdapter;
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
 * 招聘
 */

public class ZhaoPinFra extends TitleFragment implements NaviRightListener {
    /**
     * 1-based page index sent as nowPage. Load-more raises it, refresh resets it to 1, and a
     * failed request after a load-more steps it back by one.
     */
    private int page=1;
    /**
     * Page count from the last successful response. It starts at 1, so a load-more before any data
     * arrives only ends paging.
     */
    private int totalPage=1;
    ZpFbAdapter adapter;
    /**
     * Rows handed to the adapter. They are mutated in place and each change is followed by
     * notifyDataSetChanged.
     */
    List<DataListBean> listBeans;
    Unbinder unbinder;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * 空图片
     */
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    /**
     * 空文字
     */
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    /**
     * 空布局
     */
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before initView, which uses recyclerView and refreshLayout at once.
        rootView = inflater.inflate(R.layout.layout_recyclerview_white, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        listBeans = new ArrayList<>();
        adapter = new ZpFbAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ZpFbAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle=new Bundle();
                // The row's rid is the only argument given to ZwDetailFra.
                bundle.putString("rid",listBeans.get(position).rid);
                ActivitySwitcher.startFragment(getActivity(), ZwDetailFra.class,bundle);
            }

            @Override
            public void onDeleteClick(int position) {
                // Success of this request reloads the whole list from page 1.
                shelfmyshopsrecruits(listBeans.get(position).rid);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and page 1, two load-mores fetch pages 2 and 3. At
                // page 3 the next one only marks no more data and sends no request.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    getmyshopsrecruitslist();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getmyshopsrecruitslist();
                // Clears any no-more-data mark left by earlier paging, since page is back at 1.
                refreshLayout.setNoMoreData(false);
            }
        });

        // Shows the refresh header and fires onRefresh, which makes the first request.
        refreshLayout.autoRefresh();
    }

    private void getmyshopsrecruitslist() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("nowPage", page+"");
        mOkHttpHelper.post_json(getContext(), Url.getmyshopsrecruitslist, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment from onLoadMore, so the next load-more asks for the same
                // page again; page 1 is never lowered. Both finish calls stop whichever indicator
                // is running.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // An empty totalPage keeps the previous count.
                if(!StringUtil.isEmpty(resultBean.totalPage)) totalPage=Integer.parseInt(resultBean.totalPage);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A page-1 result replaces the list instead of appending to it, so rows from
                // before a refresh are dropped.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if(resultBean.dataList!=null)
                    listBeans.addAll(resultBean.dataList);

                // The empty layout shows only when no rows are held at all, so an empty later page
                // keeps the earlier rows visible.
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
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    private void shelfmyshopsrecruits(String rid){
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("rid",rid);
        mOkHttpHelper.post_json(getContext(), Url.shelfmyshopsrecruits, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Only the reload happens here; the response body is not read.
                refreshLayout.autoRefresh();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    @Override
    public void onRightClicked(View v) {
        ActivitySwitcher.startFragment(act, FbzwFra.class);
    }

    @Override
    public String getTitleName() {
        return "招聘";
    }

    @Override
    public int rightText() {
        // String resource for the title bar's right button, whose click reaches onRightClicked.
        return R.string.fbzw;
    }
}
