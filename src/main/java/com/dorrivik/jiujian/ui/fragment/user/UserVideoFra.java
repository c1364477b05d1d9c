/*
 * Shows the current user's videos in a two-column grid with pull-to-refresh and paging, plus
 * delete and play actions. initView wires the adapter, the refresh listener and both click
 * listeners, then autoRefresh triggers onRefresh, which resets page to 1 and calls videoList.
 * videoList posts the page to Url.videoList, merges the results into listBeans and keeps the
 * response in videoBean for playback. Tapping the delete icon asks for confirmation before calling
 * deleteVideo, which removes the item locally once the server accepts. Tapping a cell opens
 * VideoPlayOnlyAct at that position.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.activity.VideoPlayOnlyAct;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.user.adapter.UserVideoAdapter;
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

//我的视频
public class UserVideoFra extends TitleFragment {

    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    /**
     * Last page requested; load-more increments it and a failed request decrements it again.
     */
    private int page = 1;
    /**
     * Page count from the last response; it stays 1 until a response gives one.
     */
    private int totalPage = 1;
    UserVideoAdapter adapter;
    List<DataListBean> listBeans;
    /**
     * This holds the most recent videoList response and is replaced on every success, including
     * load-more. Its dataList is set to all loaded items. Item taps pass it to VideoPlayOnlyAct.
     */
    ResultBean videoBean;


    @Override
    public String getTitleName() {
        return "我的视频";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview_5dp, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        listBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new UserVideoAdapter(R.layout.item_video_user, listBeans);
        // Registers the delete icon so its taps go to the child-click listener below.
        adapter.addChildClickViewIds(R.id.ivDelete);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 2 and page 2, no request is sent and the footer shows no
                // more data.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                videoList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                videoList();
                // Re-enables load-more after an earlier no-more-data state.
                refreshLayout.setNoMoreData(false);
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Deletion needs confirmation; nothing is sent unless the dialog's right button is
                // pressed.
                if (view.getId() == R.id.ivDelete) {
                    //删除
                    DataListBean item = listBeans.get(position);
                    NormalDialog dialog = new NormalDialog(mContext, "确定要删除该视频吗？", "取消", "确定", true);
                    dialog.show();
                    dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnRightClick() {
                            // Only the right button ("确定") deletes. The item is the one
                            // captured when the icon was tapped.
                            deleteVideo(item);
                        }

                        @Override
                        public void OnLeftClick() {

                        }
                    });
                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes listBeans, and videoBean.dataList holds a copy of listBeans
                // from the last successful load, so both use the same order.
                VideoPlayOnlyAct.start(mContext,position,videoBean);
            }
        });
        // The first load goes through onRefresh, so the refresh header shows while page 1 loads.
        refreshLayout.autoRefresh();
    }


    private void videoList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        // The same user id fills both uid and author_id.
        map.put("author_id", userId);
        map.put("nowPage", page + "");
        mOkHttpHelper.post_json(getContext(), Url.videoList, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Replaced on load-more too, so videoBean's other fields come from the latest
                // page's response.
                videoBean=resultBean;
                // An empty totalPage keeps the previous value; a non-numeric one makes parseInt
                // throw.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the list, and later pages append to it.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // A new list, so later edits to listBeans do not change the bean held for
                // playback; after pages 1 and 2 load, it holds both pages' items in display order.
                resultBean.dataList = new ArrayList<>(listBeans);

                // The placeholder choice depends on all items loaded so far, not just this page.
                if (listBeans.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Undoes the page increment so the next load-more retries the same page; a failed
                // page 2 leaves page at 1. Page never goes below 1.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Same rollback as onError, for requests that got no response.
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

    /**
     * Asks the server to delete one video by its videoId and, on success, removes that item from
     * listBeans and redraws; page and totalPage are left unchanged.
     */
    private void deleteVideo(DataListBean item) {
        Map<String, Object> map = new HashMap();
        map.put("uid", userId);
        // The item is passed in, so a refresh or load-more meanwhile cannot shift it.
        map.put("videoId", item.videoId);
        mOkHttpHelper.post_json(getContext(), Url.deleteVideo, map,
                new SpotsCallBack<ResultBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        // List.remove(Object) matches by equals, so it removes the first element
                        // equal to the captured item, or nothing if there is none.
                        listBeans.remove(item);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        // On error it only stops any running refresh or load-more animation and
                        // leaves the list unchanged.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                }
        );
    }
}
