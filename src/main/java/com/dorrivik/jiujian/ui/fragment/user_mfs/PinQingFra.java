/*
 * Lists the shop's hired barbers, one server page at a time, filtered by state "0". From the list
 * the user can open a barber's home page, delete an entry, or cancel a hire. initView wires the
 * adapter and the refresh and load-more listeners, which drive getList through the page and
 * totalPage counters. getList's callback fills listBeans, the list the adapter shows. The adapter
 * passes an action label that selects either myshopsjobwantedemploydelete or
 * canceljobwantedemploy. Both send the entry's jmid and, on success, reload from page 1 through
 * autoRefresh.
 */
package com.dorrivik.jiujian.ui.fragment.user_mfs;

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
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.activity.UserHomeAct;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.user_mfs.adapter.PqLfsAdapter;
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
 * 理发师：聘请列表
 */

public class PinQingFra extends TitleFragment {

    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Filled by ButterKnife.bind in onCreateView, which must run before initView uses the bound
     * views.
     */
    Unbinder unbinder;

    private List<Fragment> fragments = new ArrayList<>();
    PqLfsAdapter dtAdapter;
    /**
     * The adapter renders this same list, so getList updates it in place and then notifies the
     * adapter.
     */
    List<DataListBean> listBeans;
    /**
     * page is the 1-based page last requested. totalPage comes from the server and limits
     * load-more; it starts at 1.
     */
    private int page = 1;
    private int totalPage = 1;

    @Override
    public String getTitleName() {
        return "聘请列表";
    }


    public PinQingFra() {

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_vip_shop1, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        listBeans = new ArrayList<>();
        dtAdapter = new PqLfsAdapter(getContext(), listBeans);
        recyclerView.setAdapter(dtAdapter);

        // A tap passes only the entry's bid to UserHomeAct; no state check is made here.
        dtAdapter.setOnItemClickListener(new PqLfsAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle=new Bundle();
                bundle.putString("bid",listBeans.get(position).bid);
                ActivitySwitcher.start(getActivity(), UserHomeAct.class,bundle);
            }

            // doEvent is the action label from the adapter and is matched as exact text. "删除"
            // leads to deletion and "取消聘请" leads to cancelling the hire; any other label does
            // nothing. The adapter's labels must stay identical to these cases.
            @Override
            public void OnDeleteClick(int position, String doEvent) {
                switch (doEvent){
                    case "删除":
                        NormalDialog normalDialog1 = new NormalDialog(mContext, "确定删除该信息？", "取消", "确定", true);
                        normalDialog1.show();
                        normalDialog1.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {

                            }
                            @Override
                            public void OnRightClick() {
                                // Confirming deletes the entry by its jmid, looked up by position
                                // when the button is pressed.
                                myshopsjobwantedemploydelete(listBeans.get(position).jmid);
                            }
                        });
                        break;
                    case "取消聘请":
                        NormalDialog normalDialog = new NormalDialog(mContext, "确定取消聘请该理发师？", "取消", "确定", true);
                        normalDialog.show();
                        normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {

                            }
                            @Override
                            public void OnRightClick() {
                                // Confirming cancels the hire by the entry's jmid.
                                canceljobwantedemploy(listBeans.get(position).jmid);
                            }
                        });
                        break;
                }
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 1 so the list is replaced. Clearing no-more-data
                // allows load-more again.
                page = 1;
                getList();
                refreshlayout.setNoMoreData(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Once the last known page is loaded, no request is made. Example: with totalPage
                // 4 and page 4, the footer shows no more data and page stays 4.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                    return;
                }
                // page is raised before the request. The failure and error callbacks in getList
                // lower it again so the same page can be retried.
                page = page + 1;
                getList();
            }
        });
        // Fires onRefresh for the first page load; this fragment has no onResume refresh.
        refreshLayout.autoRefresh();
    }

    /**
     * 聘请列表
     */
    private void getList() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("uid", userId);
        // The request body holds uid, the fixed state filter "0", lng and lat, and the page number
        // as a string.
        maps.put("state","0");
        maps.put("longitude", lng);
        maps.put("latitude", lat);
        maps.put("nowPage", page + "");

        mOkHttpHelper.post_json(getContext(), Url.myshopsjobwantedemploylist, maps, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // This undoes onLoadMore's increment. Example: if loading page 3 fails, page
                // returns to 2. Page 1 is left as is.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage is updated only when the response includes it; otherwise the earlier
                // value is kept.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // Page 1 replaces the list; later pages are appended to it.
                if (page == 1) {
                    listBeans.clear();
                    dtAdapter.notifyDataSetChanged();
                }
                // A response without dataList adds nothing, and the empty-state check still runs.
                if (resultBean.dataList != null)
                    listBeans.addAll(resultBean.dataList);

                // An empty merged list shows the empty-state block in place of the list.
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
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }
    //删除聘请信息
    private void myshopsjobwantedemploydelete(String jmid){
        // Sends uid and jmid. Only success has an effect, a reload from page 1; failures and
        // errors leave the list unchanged.
        Map<String, Object> map = new HashMap<>();
        map.put("uid",userId);
        map.put("jmid",jmid);
        mOkHttpHelper.post_json(getContext(), Url.myshopsjobwantedemploydelete, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The reload from page 1 drops the deleted entry if the server no longer returns
                // it.
                refreshLayout.autoRefresh();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }
    //取消聘请理发师
    private void canceljobwantedemploy(String jmid){
        Map<String, Object> map = new HashMap<>();
        // Unlike deletion, this request sends only jmid, with no uid.
        map.put("jmid",jmid);
        mOkHttpHelper.post_json(getContext(), Url.canceljobwantedemploy, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // On success the list reloads from page 1. Failure and error callbacks do nothing.
                refreshLayout.autoRefresh();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }
}
