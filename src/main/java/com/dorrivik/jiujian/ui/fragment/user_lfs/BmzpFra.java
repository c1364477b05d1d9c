/*
 * Shows the user's recruitment sign-ups in a paged, pull-to-refresh list; each row can be opened,
 * withdrawn or deleted. Every onResume triggers a refresh that resets page to 1 and reloads.
 * Load-more requests the next page until page reaches totalPage. The refresh listener and the
 * network callbacks share page, totalPage and listBeans: a successful response appends rows and
 * toggles the empty view, while a failure rolls page back. A withdrawal (state "0") reloads the
 * whole list; a delete (states "2" and "3") removes one row locally.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.samecity.ZwDetailFra;
import com.dorrivik.jiujian.ui.fragment.user_lfs.adapter.BmzpAdapter;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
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

public class BmzpFra extends TitleFragment {

    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    Unbinder unbinder;
    BmzpAdapter adapter;
    /**
     * The adapter's backing list. It is changed in place and each change is followed by
     * notifyDataSetChanged, so the adapter must keep this same instance.
     */
    List<DataListBean> listBeans;

    /**
     * page is the last page requested, starting at 1. Each successful response updates totalPage,
     * which bounds load-more.
     */
    private int page = 1;
    private int totalPage = 1;

    @Override
    public String getTitleName() {
        return "报名招聘";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_vip_shop1, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        listBeans = new ArrayList<>();
        adapter = new BmzpAdapter(getContext(), listBeans);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BmzpAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // The detail screen is opened with the row's rid.
                bundle.putString("rid", listBeans.get(position).rid);
                ActivitySwitcher.startFragment(getActivity(), ZwDetailFra.class, bundle);
            }

            @Override
            public void onDeleteClick(int position) {
                // The action depends on the row's state string. "0" withdraws by rid, "2" and "3"
                // delete by raid, and any other state shows no dialog.
                switch (listBeans.get(position).state) {
                    case "0":
                        new NormalDialog(mContext, "确定取消申请该职位？", "取消", "确定", true)
                                .setOnButtonClickListener(new NormalDialog
                                        .OnButtonClick() {
                                    @Override
                                    public void OnRightClick() {
                                        // After a successful withdrawal, deleteapplyrecruits
                                        // reloads the list from page 1.
                                        deleteapplyrecruits(listBeans.get(position).rid);
                                    }

                                    @Override
                                    public void OnLeftClick() {

                                    }
                                }).show();
                        break;
                    case "2":
                    case "3":
                        new NormalDialog(mContext, "确定删除改报名信息？", "取消", "确定", true)
                                .setOnButtonClickListener(new NormalDialog
                                        .OnButtonClick() {
                                    @Override
                                    public void OnRightClick() {
                                        // The row is removed locally once the delete request
                                        // succeeds, without reloading the list.
                                        myrecruitsapplydelete(listBeans.get(position).raid);
                                    }

                                    @Override
                                    public void OnLeftClick() {

                                    }
                                }).show();
                        break;
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example with totalPage 3: pulls from page 1 request page 2 and then page 3. The
                // next pull finds 3 >= 3 and only marks the list exhausted, sending no request.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                } else {
                    page++;
                    myrecruitsapplylist();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the success callback clear the old rows before
                // appending. The no-more-data flag is reset so load-more works again after a
                // refresh.
                page = 1;
                myrecruitsapplylist();
                refreshlayout.setNoMoreData(false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes, including the first show, this starts onRefresh, which
        // reloads from page 1.
        refreshLayout.autoRefresh();
    }

    /**
     * 获取我的招聘报名列表
     */
    private void myrecruitsapplylist() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        // The state filter is fixed at "0". userId, lng and lat are inherited fields, and nowPage
        // is sent as a string.
        map.put("state", "0");
        map.put("longitude", lng);
        map.put("latitude", lat);
        map.put("nowPage", page + "");
        // A plain BaseCallback is used so that both onFailure and onError can undo the page
        // increment and stop the refresh and load-more indicators.
        mOkHttpHelper.post_json(getContext(), Url.myrecruitsapplylist, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment made in onLoadMore, so the next pull asks for the same page
                // again; page never drops below 1.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // An empty totalPage keeps the previous bound. Otherwise the string is parsed: "4"
                // allows load-more up to page 4.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Only a page-1 response replaces the list; later pages append, so rows build up
                // in page order.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null)
                    listBeans.addAll(resultBean.dataList);
                // The empty view depends on the whole list, not just this response, so an empty
                // later page keeps the existing rows visible.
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
            public void onError(Response response, int code, Exception e) {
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
     * 删除招聘信息申请
     */
    private void myrecruitsapplydelete(String raid) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("raid", raid);
        mOkHttpHelper.post_json(getContext(), Url.myrecruitsapplydelete, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Only the first row with a matching raid is removed. TextUtils.equals is used for
                // the comparison, so a null raid does not throw.
                for (int i = 0; i < listBeans.size(); i++) {
                    if (TextUtils.equals(listBeans.get(i).raid, raid)) {
                        listBeans.remove(i);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 取消申请招聘信息
     */
    private void deleteapplyrecruits(String rid) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        // The withdrawal also sends userType. On success a full refresh replaces the list rather
        // than removing a single row.
        map.put("type", userType);
        map.put("rid", rid);
        mOkHttpHelper.post_json(getContext(), Url.deleteapplyrecruits, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("取消成功");
                refreshLayout.autoRefresh();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
