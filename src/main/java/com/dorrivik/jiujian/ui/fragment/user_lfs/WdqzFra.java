/*
 * Lists the current user's job-wanted entries in a titled, paged pull-to-refresh screen. The title
 * bar's right button opens FbqzFra to publish a new entry. initView sets up the list and its
 * listeners and then calls autoRefresh. That sends the user id and page number to
 * Url.getmyaddjobwantedlist and merges the results into the list that the adapter shares. Tapping
 * a row opens JLDetailFra. The row's action button takes an entry in state "0" off the shelf and
 * deletes any other entry. Either action reloads the list on success.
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
import com.dorrivik.jiujian.actlink.NaviRightListener;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.samecity.JLDetailFra;
import com.dorrivik.jiujian.ui.fragment.user_lfs.adapter.WdqzAdapter;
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

public class WdqzFra extends TitleFragment implements NaviRightListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    Unbinder unbinder;

    /**
     * This list object is handed to the adapter, so it must be changed in place and never
     * reassigned.
     */
    List<DataListBean> listBeans;
    WdqzAdapter adapter;
    /**
     * page is the page number sent as nowPage. Failed loads roll it back so the number matches
     * what is shown.
     */
    private int page = 1;
    /**
     * This value is replaced from each successful response. Starting at 1 makes load-more stop
     * until the server reports more pages.
     */
    private int totalPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview_white, container, false);
        // The views must be bound before initView, because initView dereferences recyclerView and
        // refreshLayout.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        listBeans = new ArrayList<>();
        adapter = new WdqzAdapter(getContext(), listBeans);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new WdqzAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // The current user's id goes in as "bid", together with the tapped row's jid.
                bundle.putString("bid", userId);
                bundle.putString("jid", listBeans.get(position).jid);
                ActivitySwitcher.startFragment(getActivity(), JLDetailFra.class, bundle);
            }

            @Override
            public void OnDeleteClick(int position) {
                // equals is called on state, so a row's state must be non-null. State "0" offers
                // to take the entry off the shelf, and any other state offers to delete it.
                if (listBeans.get(position).state .equals("0")){
                    new NormalDialog(mContext,"是否下架求职信息？","取消","确认",false).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnRightClick() {
                            // The jid is read when the user confirms, using the position the tap
                            // had.
                            addjobwantedshelf(listBeans.get(position).jid);
                        }

                        @Override
                        public void OnLeftClick() {

                        }
                    }).show();
                }else {
                    new NormalDialog(mContext,"确定删除该信息？","取消","确定",true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnRightClick() {
                            deletejobwantedshelf(listBeans.get(position).jid);
                        }

                        @Override
                        public void OnLeftClick() {

                        }
                    }).show();
                }
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and page 3, this only flags no more data. With page 2,
                // it moves to 3 and fetches.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                getmyaddjobwantedlist();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always starts from page 1, which makes the success path clear the old
                // rows.
                page = 1;
                getmyaddjobwantedlist();
                refreshLayout.setNoMoreData(false);
            }
        });
        // The first load happens here, so the list fills as soon as the view is built.
        refreshLayout.autoRefresh();
    }

    private void getmyaddjobwantedlist() {
        Map map = new HashMap();
        map.put("uid", userId);
        // The page number is sent as a string.
        map.put("nowPage", page + "");
        mOkHttpHelper.post_json(getContext(), Url.getmyaddjobwantedlist, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // This undoes the increment from onLoadMore. Example: loading page 3 fails, page
                // returns to 2, and the next load-more asks for 3 again. Page 1 is never lowered.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A missing or empty totalPage keeps the previous value. A non-numeric one makes
                // parseInt throw.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Clearing only on page 1 keeps the earlier pages when more are loaded.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // The no-data panel reflects the merged list, so an empty later page keeps the
                // rows already shown.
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
                // Same rollback as onFailure, for a response the server marked as an error.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    private void addjobwantedshelf(String jid) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("jid",jid);
        mOkHttpHelper.post_json(getContext(), Url.addjobwantedshelf, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A successful takedown reloads from page 1 so the row shows its new state and
                // action.
                refreshLayout.autoRefresh();

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void deletejobwantedshelf(String jid) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("jid",jid);
        mOkHttpHelper.post_json(getContext(), Url.deletejobwantedshelf, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A successful delete reloads the list instead of removing the row locally.
                refreshLayout.autoRefresh();

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onRightClicked(View v) {
        // Opens the publish screen. The list reloads only on the next refresh.
        ActivitySwitcher.startFragment(act, FbqzFra.class);
    }

    @Override
    public String getTitleName() {
        return "我的求职";
    }

    @Override
    public int rightText() {
        return R.string.fbqz;
    }
}
