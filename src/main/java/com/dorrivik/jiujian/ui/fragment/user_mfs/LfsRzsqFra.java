/*
 * Lists barber check-in applications for the current shop, one server page at a time, always
 * filtered by state "0". From the list the user can open an applicant's home page or act on an
 * entry. initView wires the adapter and the refresh and load-more listeners, and both listeners
 * drive getList through the shared page and totalPage counters. getList's callback fills
 * listBeans, the list the adapter renders. Each action request, and each onResume, triggers
 * autoRefresh, so the list reloads from page 1.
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
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.activity.UserHomeAct;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.user_mfs.adapter.LfsRzsqAdapter;
import com.dorrivik.jiujian.utils.SharePrefUtil;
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
 * 理发师入驻申请
 */

public class LfsRzsqFra extends TitleFragment {

    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    /**
     * Empty-state block; getList shows it and hides recyclerView when listBeans ends up empty, and
     * does the reverse otherwise.
     */
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;

    private List<Fragment> fragments = new ArrayList<>();
    LfsRzsqAdapter dtAdapter;
    /**
     * The same list object is handed to the adapter in initView, so getList changes it only in
     * place with clear and addAll, then calls notifyDataSetChanged.
     */
    List<DataListBean> listBeans;
    /**
     * page is the 1-based page last requested. totalPage is taken from the server response and
     * caps load-more; it stays 1 until a response carries a value.
     */
    private int page = 1;
    private int totalPage = 1;

    @Override
    public String getTitleName() {
        return "入驻申请";
    }

    public LfsRzsqFra() {

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // ButterKnife fills the @BindView fields from rootView, so initView must run after bind,
        // since it uses recyclerView and refreshLayout at once.
        rootView = inflater.inflate(R.layout.fra_vip_shop1, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        listBeans = new ArrayList<>();
        dtAdapter = new LfsRzsqAdapter(getContext(), listBeans);
        recyclerView.setAdapter(dtAdapter);

        // A tap opens UserHomeAct with the entry's bid. Entries in state "0" also pass their seid
        // and type "0".
        dtAdapter.setOnItemClickListener(new LfsRzsqAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle=new Bundle();
                if (listBeans.get(position).state.equals("0")){
                    bundle.putString("seid",listBeans.get(position).seid);
                    bundle.putString("type","0");

                }
                bundle.putString("bid",listBeans.get(position).bid);
                ActivitySwitcher.start(getActivity(), UserHomeAct.class,bundle);

            }

            // The state of the tapped entry decides what happens. State "0" asks for confirmation
            // before calling agreescheckinsettlement. States "2" and "3" share a delete
            // confirmation. Any other state does nothing.
            @Override
            public void OnDeleteClick(int position) {
                String state = listBeans.get(position).state;
                switch (state) {
                    case "0":
                        NormalDialog normalDialog = new NormalDialog(mContext,
                                "确定要拒绝该理发师的申请吗？",
                                "取消",
                                "确定", false);
                        normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {

                            }

                            @Override
                            public void OnRightClick() {
                                // The entry is looked up by position when the button is pressed,
                                // and its seid is posted with state "1".
                                agreescheckinsettlement(listBeans.get(position).seid);
                            }
                        });
                        normalDialog.show();
                        break;
                    // "2" falls through to "3", so both states get the same delete dialog.
                    case "2":
                    case "3":
                        new NormalDialog(mContext,
                                "确定要删除该理发师记录吗？",
                                "取消",
                                "确定", false).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {

                            }

                            @Override
                            public void OnRightClick() {
                                shopsdeletesettlement(listBeans.get(position).seid);
                            }
                        }).show();
                        break;
                }
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 1, and getList then replaces the list. Clearing
                // no-more-data lets load-more work again after the last page was reached earlier.
                page = 1;
                getList();
                refreshlayout.setNoMoreData(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Once the last known page is loaded, no request is sent. Example: with totalPage
                // 3 and page 3, the footer shows no more data and page stays 3.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                    return;
                }
                // page is raised before the request. If the request fails, getList's failure and
                // error callbacks lower it again.
                page = page + 1;
                getList();
            }
        });
        // autoRefresh fires onRefresh, which makes the first getList call.
        refreshLayout.autoRefresh();
    }
    /**
     * 入驻申请列表
     */
    private void getList(){
        Map<String, Object> maps = new HashMap<>();
        maps.put("uid", userId);
        maps.put("state","0");
        maps.put("longitude", lng);
        maps.put("latitude", lat);
        // The request body holds uid, the fixed state filter, lng and lat from the base class, and
        // the page number as a string.
        maps.put("nowPage", page+"");

        mOkHttpHelper.post_json(getContext(), Url.myshopscheckinsettlementlist, maps, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // This undoes the increment from onLoadMore, so the next load-more asks for the
                // same page again. Example: a failed load of page 3 sets page back to 2. On page 1
                // nothing changes.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage is replaced only when the response has a non-empty value; otherwise
                // the previous value stays.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // Page 1 replaces the list contents, and later pages are appended after the
                // existing entries.
                if (page == 1) {
                    listBeans.clear();
                    dtAdapter.notifyDataSetChanged();
                }
                // A response without dataList adds nothing, but the empty-state check below still
                // runs.
                if (resultBean.dataList != null)
                    listBeans.addAll(resultBean.dataList);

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
    //处理入驻申请
    private void agreescheckinsettlement(String seid) {

        // Sends the seid with state "1". The uid is read from shared preferences under key "uid",
        // not taken from the userId field.
        Map<String, Object> map = new HashMap<>();
        //  用户id
        map.put("uid", SharePrefUtil.getString(mContext,"uid",""));
        map.put("seid",seid);
        map.put("state","1");

        OkHttpHelper.getInstance().post_json(mContext, Url.agreescheckinsettlement, map, new SpotsCallBack<ResultBean>(mContext) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // On success the list reloads from page 1. Errors are ignored, and the list stays
                // as it was.
                refreshLayout.autoRefresh();

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
    //删除理发师记录
    private void shopsdeletesettlement(String seid) {

        Map<String, Object> map = new HashMap<>();
        // Sends uid and seid only. On success the list reloads through autoRefresh, and errors are
        // ignored.
        map.put("uid", userId);
        map.put("seid",seid);


        OkHttpHelper.getInstance().post_json(mContext, Url.shopsdeletesettlement, map, new SpotsCallBack<ResultBean>(mContext) {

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
    public void onResume() {
        super.onResume();
        // The list reloads each time the fragment resumes, including when the user comes back from
        // UserHomeAct.
        refreshLayout.autoRefresh();
    }

}
