/*
 * Lists dismissal requests fetched from the server and lets the user delete or review each one
 * through a confirmation dialog. onResume calls autoRefresh, whose onRefresh resets page to 1 and
 * runs getList. getList posts uid, longitude and latitude, stores totalPage, clears the rows on
 * page 1 and swaps between the list and the empty-state view. The adapter's tag picks the action:
 * 删除 posts a delete and 审核 posts a review with a state flag. Each successful action calls
 * autoRefresh again, so the list is reloaded from page 1.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs;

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
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.user_lfs.adapter.LfdJysqAdapter;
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

/**
 * 描述：解约申请
 */

public class LfdJysqFra extends TitleFragment {
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    /**
     * page is the page last asked for and totalPage the count from the last successful reply. Both
     * start at 1, so before any reply onLoadMore sees page >= totalPage and stops.
     */
    private int page = 1;
    private int totalPage = 1;
    /**
     * Backing list handed to the adapter in initView. It is changed in place and never replaced,
     * so the adapter always sees the same instance after a notify call.
     */
    List<DataListBean> listBeans;
    LfdJysqAdapter adapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview_white, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        listBeans = new ArrayList<>();
        adapter = new LfdJysqAdapter(getContext(), listBeans);
        recyclerView.setAdapter(adapter);
        // Load-more is switched off, so only pull-to-refresh and autoRefresh reach the listener
        // set below.
        refreshLayout.setEnableLoadMore(false);
        adapter.setOnItemClickListener(new LfdJysqAdapter.OnItemClickListener() {
            @Override
            public void OnDeleteClick(int position, String tag) {
                switch (tag) {
                    case "删除":
                        new NormalDialog(mContext, "确定要删除该记录吗？", "取消", "确定", false).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnRightClick() {
                                // position is read when the confirm button is pressed, so the sbid
                                // comes from whatever item sits at that index in listBeans at that
                                // moment.
                                dismissaldelete(listBeans.get(position).sbid);

                            }

                            @Override
                            public void OnLeftClick() {

                            }
                        }).show();
                        break;
                    case "审核":
                        new NormalDialog(mContext, "是否同意" + listBeans.get(position).nickname + "的解约申请？", "拒绝", "同意", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnRightClick() {
                                // The right button, labelled 同意, sends state "0". The left button,
                                // labelled 拒绝, sends state "1".
                                dismissalauth(listBeans.get(position).sbid, "0");

                            }

                            @Override
                            public void OnLeftClick() {
                                dismissalauth(listBeans.get(position).sbid, "1");
                            }
                        }).show();
                        break;
                }
            }

            @Override
            public void OnItemClick(int position) {


            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Paging stops at the last known page. For example, with page 2 and totalPage 2
                // the footer is marked as having no more data and no request is sent.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 1, so getList drops the old rows before adding new
                // ones. setNoMoreData(false) re-arms load-more after an earlier end of data.
                page = 1;
                getList();
                refreshLayout.setNoMoreData(false);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including a return from another screen, so the list is
        // reloaded each time the fragment comes back into view.
        refreshLayout.autoRefresh();
    }


    private void getList() {
        Map<String, Object> params = new HashMap<>();
        // Only the user id and location are sent. page decides only how the reply is merged below.
        params.put("uid", userId);
        params.put("longitude", lng);
        params.put("latitude", lat);
        mOkHttpHelper.post_json(getContext(), Url.getdismissallist, params, new BaseCallback<ResultBean>() {

            @Override
            public void onFailure(Request request, Exception e) {
                // Both finish calls are made on every outcome, so whichever of the refresh header
                // or load-more footer started the request stops spinning.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The value is parsed only when present: "3" sets totalPage to 3, and an empty
                // field keeps the previous value.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // On page 1 the old rows are dropped and the adapter is told at once, so stale
                // rows are not shown while the new ones are added.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }

                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // The empty state is decided after merging, so a later page with no rows still
                // shows the list if earlier rows exist.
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
            public void onError(Response response, int errorNo, Exception e) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onBeforeRequest(Request request) {

            }

        });

    }

    private void dismissaldelete(String sbid) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("sbid", sbid);
        OkHttpHelper.getInstance().post_json(mContext, Url.dismissaldelete, params, new SpotsCallBack<ResultBean>(mContext) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // autoRefresh goes through onRefresh, so the deleted row disappears with a full
                // reload from page 1. An error leaves the list as it was.
                refreshLayout.autoRefresh();

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * state is "0" or "1", as chosen in the review dialog, and sbid names the request under
     * review. A success reloads the list the same way a delete does.
     */
    private void dismissalauth(String sbid, String state) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("sbid", sbid);
        params.put("state", state);
        mOkHttpHelper.post_json(getContext(), Url.dismissalauth, params, new SpotsCallBack<ResultBean>(mContext) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                refreshLayout.autoRefresh();

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    @Override
    public String getTitleName() {
        return "解约申请";
    }

}
