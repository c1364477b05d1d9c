/*
 * Shows in a two-column grid the user's posts for one "state" passed in the arguments, loaded page
 * by page from Url.getmyadddynamiclist. Two lists are filled from each reply: listBeans with every
 * item, and videoListBeans with only the items of type "1", in the same order. Clicking a video in
 * state "1" passes the video-only list and the clicked video's index to VideoPlayAct. Other items
 * in state "1" open DtDetailFra, and every item in state "0" opens PushVideoFra. Paging, refresh
 * and delete follow the same pattern as the appointment list: the page rolls back on failure, a
 * first-page reply replaces the list, and a delete is applied locally with a reload if it fails.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.activity.VideoPlayAct;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
import com.dorrivik.jiujian.ui.fragment.dt.DtDetailFra;
import com.dorrivik.jiujian.ui.fragment.push.PushVideoFra;
import com.dorrivik.jiujian.ui.fragment.user_lfs.adapter.LfsDtAdapter;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.view.NormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

//我的发布的动态列表
public class UserDtFbFra extends CachableFrg {

    /**
     * Sent with every list request. Only "1" and "0" have click handling; any other value makes a
     * click do nothing.
     */
    private String state;
    List<DataListBean> listBeans;
    LfsDtAdapter dtAdapter;
    /**
     * Holds only the type "1" items of listBeans, in the same relative order.
     */
    List<DataListBean> videoListBeans;

    /**
     * Reused for every play; its dataList is set to the live videoListBeans list just before each
     * start.
     */
    ResultBean videoBean;


    private int page = 1;
    private int totalPage = 1;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    @Override
    protected int rootLayout() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void initView() {

        videoBean = new ResultBean();

        videoListBeans = new ArrayList<>();

        state = getArguments().getString("state");
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        listBeans = new ArrayList<>();
        dtAdapter = new LfsDtAdapter(getContext(), listBeans);
        recyclerView.setAdapter(dtAdapter);

        dtAdapter.setOnItemClickListener(new LfsDtAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("did", listBeans.get(position).did);
                // The did is already in the bundle, so the "0" branch passes it to PushVideoFra
                // without another put.
                switch (state) {
                    case "1":
                        if (listBeans.get(position).type.equals("1")) {


                            videoBean.dataList = videoListBeans;

                            int i;

                            // Finds the clicked item in the video-only list, because the player
                            // indexes that list, not the grid. Example: listBeans [image A, video
                            // B, video C] with a click at position 2 (C) gives videoListBeans [B,
                            // C] and i = 1.
                            for (i = 0; i < videoListBeans.size(); i++) {

                                if (videoListBeans.get(i).did.equals(listBeans.get(position).did)) {
                                    break;
                                }

                            }

                            // not found in the video list: fall back to the clicked position
                            if (i >= videoListBeans.size()) {
                                i = position;
                            }

                            VideoPlayAct.start(getContext(), i, videoBean, 3, userId, "");
                        } else {
                            bundle.putString("did", listBeans.get(position).did);
                            ActivitySwitcher.startFragment(getActivity(), DtDetailFra.class, bundle);
                        }
                        break;
                    case "0":
                        // Items in this state open PushVideoFra whatever their type.
                        ActivitySwitcher.startFragment(getActivity(), PushVideoFra.class, bundle);
                        break;
                }

            }

            @Override
            public void OnDeleteClick(int position) {
                NormalDialog dialog = new NormalDialog(getContext(), "确定删除该动态吗？", "取消", "确定", true);
                dialog.show();
                dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        // The item leaves both local lists at once, without waiting for the server's
                        // reply; a failed delete reloads the list, so the item comes back.
                        deletedynamic(listBeans.get(position).did);
                        // listBeans.remove(position) returns the removed item, which is then
                        // removed from videoListBeans by equality. A non-video item is simply not
                        // found there.
                        videoListBeans.remove(listBeans.remove(position));
                        dtAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                });
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                getmyadddynamiclist();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getmyadddynamiclist();
                refreshLayout.setNoMoreData(false);
            }

        });


        // Starts the first load through onRefresh, which sets the page to 1.
        refreshLayout.autoRefresh();


    }

    private void getmyadddynamiclist() {

        Map map = new HashMap();
        map.put("uid", userId);
        map.put("state", state);
        // The same state value picks which posts the server returns for this tab.
        map.put("nowPage", "" + page);

        mOkHttpHelper.post_json(getContext(), Url.getmyadddynamiclist, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }

                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // Both lists are cleared together, so videoListBeans never holds items from an
                // older load.
                if (page == 1) {
                    listBeans.clear();
                    videoListBeans.clear();
                    dtAdapter.notifyDataSetChanged();
                }

                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);

                    // Each video in the reply is appended in reply order, which keeps both lists
                    // in the same relative order across pages.
                    for (int i=0;i<resultBean.dataList.size();i++){
                        if (resultBean.dataList.get(i).type.equals("1")){
                            videoListBeans.add(resultBean.dataList.get(i));
                        }

                    }
                }

                //当请求成功且数据为空则显示无数据 否则都显示数据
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
            public void onError(Response response, int code, Exception e) {
                // Undoes the load-more increment, as in onFailure, so the same page is asked for
                // again next time.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * 动态删除
     */
    private void deletedynamic(String did) {
        // Success needs no action because the item is already gone locally. Failure or an error
        // reloads from page 1, which restores it.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("did", did);
        mOkHttpHelper.post_json(getContext(), Url.deletedynamic, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                refreshLayout.autoRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                refreshLayout.autoRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

}
