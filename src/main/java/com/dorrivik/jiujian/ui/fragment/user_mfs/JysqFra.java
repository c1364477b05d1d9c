/*
 * Shows a paged, pull-to-refresh list of request records, each of which can be deleted or reviewed
 * from its row button. The row's button label decides which confirmation dialog opens; delete
 * sends the record's sbid, and review sends the sbid plus a state code. After either call
 * succeeds, autoRefresh reloads from page 1. Loading is driven by the refresh layout: onResume
 * triggers a refresh, so the list is reloaded each time the screen comes back, and load-more steps
 * the page until totalPage.
 */
package com.dorrivik.jiujian.ui.fragment.user_mfs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.dorrivik.jiujian.ui.fragment.user_mfs.adapter.JysqAdapter;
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

public class JysqFra extends TitleFragment {

    Unbinder unbinder;
    /**
     * Page to request next; it moves up before a load-more request and back down when that request
     * fails.
     */
    private int page = 1;
    /**
     * Last page reported by the server; it keeps its old value when a response carries no
     * totalPage.
     */
    private int totalPage = 1;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    JysqAdapter adapter;
    List<DataListBean> listBeans;

    @Override
    public String getTitleName() {
        return "解约申请";
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        rootView = layoutInflater.inflate(R.layout.layout_recyclerview_white, viewGroup, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();

        return rootView;
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        listBeans = new ArrayList<>();
        adapter = new JysqAdapter(getContext(), listBeans);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new JysqAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {

            }

            @Override
            public void OnDeleteClick(int position, String msg) {
                // msg is the label of the row button that was tapped: "删除" opens a delete
                // confirmation, "审核" opens an approve-or-refuse dialog, and any other label does
                // nothing.
                switch (msg) {
                    case "删除":
                        new NormalDialog(mContext, "确定要删除该记录吗？", "取消", "确定", false)
                                .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                    @Override
                                    public void OnLeftClick() {

                                    }

                                    @Override
                                    public void OnRightClick() {
                                        // Only the right-hand "确定" button deletes; the left-hand
                                        // one just closes the dialog.
                                        gresignationdelete(listBeans.get(position).sbid);
                                    }
                                })
                                .show();
                        break;

                    case "审核":
                        // The left "拒绝" button sends state "1" and the right "同意" button sends
                        // state "0".
                        new NormalDialog(mContext, "是否同意" + listBeans.get(position).nickname + "的解约申请？", "拒绝", "同意", true)
                                .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                    @Override
                                    public void OnLeftClick() {
                                        gresignationauth(listBeans.get(position).sbid, "1");
                                    }

                                    @Override
                                    public void OnRightClick() {
                                        gresignationauth(listBeans.get(position).sbid, "0");
                                    }
                                })
                                .show();
                        break;

                }
            }
        });


        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Stops at the last known page and tells the layout there is nothing more to load.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                // The page is raised before the request; getList's failure callbacks lower it
                // again so the same page is asked for next time.
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getList();
                // Clears an earlier no-more-data flag so paging can start again after going back
                // to page 1.
                refreshLayout.setNoMoreData(false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // initView does not fetch anything, so this refresh also performs the first load and
        // reloads the list on every return to the screen.
        refreshLayout.autoRefresh();
    }

    private void gresignationdelete(String sbid) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("sbid", sbid);
        OkHttpHelper.getInstance().post_json(mContext, Url.gresignationdelete, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Reloads from page 1 so the deleted row disappears.
                refreshLayout.autoRefresh();
            }

            @Override
            public void onError(Response response, int errCode, Exception e) {

            }
        });
    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        // This endpoint takes its page number under "pageNo".
        map.put("pageNo", "" + page);
        mOkHttpHelper.post_json(getContext(), Url.getresignationlist, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Rolls back the increment from onLoadMore: moving from page 2 to 3 and failing
                // puts page back at 2, so the next load-more asks for 3 again; page never drops
                // below 1.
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
                // A page-1 response replaces the list instead of appending to it.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // The placeholder depends on the merged list, so an empty later page does not hide
                // rows that are already loaded.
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
            public void onError(Response response, int errCode, Exception e) {
                // Same rollback as onFailure, applied to error responses.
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
     * Sends the review decision with the current page number; on success the list is reloaded from
     * page 1 so the reviewed row shows its new state.
     */
    private void gresignationauth(String sbid, String state) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("sbid", sbid);
        map.put("state", state);
        map.put("pageNo", "" + page);
        mOkHttpHelper.post_json(getContext(), Url.gresignationauth, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                refreshLayout.autoRefresh();
            }

            @Override
            public void onError(Response response, int errCode, Exception e) {
            }
        });
    }

}
