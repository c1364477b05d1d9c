/*
 * Shows one shop's posts, fetched page by page from the getshopsbarberdynamiclist endpoint for the
 * "sid" argument, in a two-column staggered grid. initView builds the adapter, the item click
 * handling and the refresh/load-more listener, then asks for page 1 directly. Each successful
 * response either replaces the list (page 1) or extends it. It also copies the items of type "1"
 * into a separate video list, and that list is what the video player receives. The listeners and
 * the callback share page and totalPage, and the failure paths roll page back.
 */
package com.dorrivik.jiujian.ui.fragment.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.activity.VideoPlayAct;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
import com.dorrivik.jiujian.ui.fragment.dt.DtDetailFra;
import com.dorrivik.jiujian.ui.fragment.main.adapter.DtAdapter;
import com.dorrivik.jiujian.utils.PicassoUtil;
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

public class ShopDtFra extends CachableFrg {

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

    /**
     * 1-based page last requested; totalPage comes from the server and caps how far load-more may
     * go.
     */
    private int page = 1;
    private int totalPage = 1;

    DtAdapter dtAdapter;
    List<DataListBean> listBeans;
    /**
     * Items of listBeans whose type is "1", kept in the same order; indexes into this list, not
     * grid positions, are what the video player gets.
     */
    List<DataListBean> videoListBeans;
    /**
     * Reused holder whose dataList is pointed at videoListBeans on each video click, so the player
     * always sees the current video list.
     */
    ResultBean videoBean;

    private String sid;

    @Override
    protected int rootLayout() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void initView() {
        videoBean = new ResultBean();
        videoListBeans = new ArrayList<>();
        // getArguments() returns null when no Bundle was set, so this fragment must be created
        // with arguments carrying "sid".
        sid = getArguments().getString("sid");
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        listBeans = new ArrayList<>();
        dtAdapter = new DtAdapter(getContext(), listBeans);
        recyclerView.setAdapter(dtAdapter);

        dtAdapter.setOnItemClickListener(new DtAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Type "1" items open the video player; every other type opens the detail fragment
                // with the item's did.
                if (listBeans.get(position).type.equals("1")) {
                    videoBean.dataList = videoListBeans;
                    // Turns the grid position into an index within videoListBeans by matching did.
                    // Example: grid [image, video A, image, video B], tapping position 3 finds
                    // video B at index 1. If nothing matches, p keeps the grid position.
                    int p = position;
                    for (int i = 0; i < videoListBeans.size(); i++) {
                        if (videoListBeans.get(i).did.equals(listBeans.get(position).did)) {
                            p = i;
                            break;
                        }
                    }

                    VideoPlayAct.start(getContext(), p, videoBean, 2, "", sid);
                } else {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("did", listBeans.get(position).did);
                    ActivitySwitcher.startFragment(getActivity(), DtDetailFra.class, bundle1);
                }
            }

            @Override
            public void OnCollectClick(int position) {

            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and page 3, no request is sent and the footer switches
                // to its no-more-data state.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                // page moves forward before the request; the failure callbacks undo this so the
                // same page is retried next time.
                page++;
                getshopsbarberdynamiclist();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing the no-more-data flag lets load-more work again after a refresh that
                // follows reaching the last page.
                page = 1;
                getshopsbarberdynamiclist();
                refreshLayout.setNoMoreData(false);
            }
        });
        // The first load is requested directly, so the pull-down refresh indicator is not shown
        // for it.
        getshopsbarberdynamiclist();
    }

    private void getshopsbarberdynamiclist() {
        Map<String, Object> params = new HashMap<>();
        params.put("sid", sid);
        params.put("nowPage", page + "");
        mOkHttpHelper.post_json(getContext(), Url.getshopsbarberdynamiclist, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undo the load-more increment; page 1 is never lowered, so page stays at least 1.
                if (page > 1) {
                    page--;
                }
                // Both are finished because this request may have come from either a refresh or a
                // load-more.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage changes only when the server sends one; Integer.parseInt throws
                // NumberFormatException on non-numeric text.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A page-1 result replaces everything, so both lists are cleared to avoid
                // duplicates after a refresh.
                if (page == 1) {
                    listBeans.clear();
                    videoListBeans.clear();
                    dtAdapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                    for (int i = 0; i < resultBean.dataList.size(); i++) {
                        // Videos are copied in server order, which keeps videoListBeans aligned
                        // with the order they appear in the grid.
                        if (resultBean.dataList.get(i).type.equals("1")) {
                            videoListBeans.add(resultBean.dataList.get(i));
                        }
                    }
                }

                // With no items at all, the no-data placeholder takes the grid's place.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
                dtAdapter.notifyDataSetChanged();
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

    /**
     * Casts each banner model to DataListBean and loads its image into the item view, which must
     * be an ImageView for the cast to succeed.
     */
    private BGABanner.Adapter bannerAdapter = new BGABanner.Adapter() {
        @Override
        public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
            DataListBean dataListBean = (DataListBean) model;
            PicassoUtil.setImag(getContext(), dataListBean.image, (ImageView) itemView);
        }
    };

}
