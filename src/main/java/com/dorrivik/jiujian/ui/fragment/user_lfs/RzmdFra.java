/*
 * Lists the user's stores in a pull-to-refresh RecyclerView, under the title "入驻门店". On every
 * resume the refresh layout triggers a refresh, which resets paging and posts the user id, a fixed
 * state and the inherited coordinates to the list endpoint. The response replaces or extends the
 * shared listBeans list, which the adapter reads directly, and switches between the list and an
 * empty-state panel. Tapping a row opens the store detail with its sid, and a confirmed delete
 * posts the row's seid and refreshes again on success.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.shop.ShopDetailFra;
import com.dorrivik.jiujian.ui.fragment.user_lfs.adapter.RzmdAdapter;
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

public class RzmdFra extends TitleFragment {

    Unbinder unbinder;

    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    List<DataListBean> listBeans;
    RzmdAdapter dtAdapter;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Paging state shared by the refresh listener and the response handler: page is the page being
     * requested, totalPage is the last page the server reported, and both start at 1.
     */
    private int page = 1;
    private int totalPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_vip_shop1, container, false);
        // Binding must happen before initView, because initView dereferences the bound
        // recyclerView and refreshLayout.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is given this same list instance, so later clear and addAll calls followed
        // by notifyDataSetChanged are how the rows change; replacing listBeans with a new list
        // would detach it from the adapter.
        listBeans = new ArrayList<>();
        dtAdapter = new RzmdAdapter(getContext(), listBeans);
        recyclerView.setAdapter(dtAdapter);

        // Both callbacks index listBeans by the adapter position, so they rely on the list and the
        // adapter rows being in step.
        dtAdapter.setOnItemClickListener(new RzmdAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("sid", listBeans.get(position).sid);
                ActivitySwitcher.startFragment(getActivity(), ShopDetailFra.class, bundle);
            }

            @Override
            public void OnDeleteClick(int position) {
                // The confirm dialog reads "Are you sure you want to delete this record?"; only
                // the right-hand "确定" button sends the delete request, and the left button does
                // nothing.
                new NormalDialog(mContext, "确定要删除该记录吗？", "取消", "确定", false)
                        .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {

                            }

                            @Override
                            public void OnRightClick() {
                                barberdeletesettlement(listBeans.get(position).seid);
                            }
                        }).show();
            }
        });
        // With load-more disabled, list requests here come from refresh, so page is reset to 1
        // before each fetch.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Stops once the last reported page has been loaded; e.g. with totalPage 3,
                // load-more requests pages 2 and 3, and the next attempt sees page 3 >= 3 and
                // marks no more data without a request.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                    return;
                }
                page++;
                mycheckinsettlementlist();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                mycheckinsettlementlist();
                // Clears any earlier no-more-data mark, so after a refresh the footer can load
                // again.
                refreshlayout.setNoMoreData(false);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume reloads the list after returning from the detail screen or
        // any other screen.
        refreshLayout.autoRefresh();
    }

    private void mycheckinsettlementlist(){
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);

        map.put("state", "0");
        map.put("longitude", lng);
        map.put("latitude", lat);

        mOkHttpHelper.post_json(getContext(), Url.mycheckinsettlementlist, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean data) {
                // totalPage keeps its previous value when the server sends an empty value, so an
                // earlier page count stays in effect.
                if(!StringUtil.isEmpty(data.totalPage)){
                    totalPage = Integer.parseInt(data.totalPage);
                }

                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 means a refresh, so old rows are cleared before the new ones are
                // appended; for later pages the new rows are added after the existing ones.
                if (page == 1) {
                    listBeans.clear();
                    dtAdapter.notifyDataSetChanged();
                }
                if(data.dataList!=null){
                    listBeans.addAll(data.dataList);
                }

                // The empty panel appears only when no rows remain after merging, e.g. a refresh
                // returning a null or empty dataList.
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
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    private void barberdeletesettlement(String seid){
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("seid", seid);

        OkHttpHelper.getInstance().post_json(mContext, Url.barberdeletesettlement, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean data) {
                // On a successful delete the list is reloaded from page 1 instead of removing the
                // row locally, so the rows reflect the server's list.
                refreshLayout.autoRefresh();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "入驻门店";
    }


}
