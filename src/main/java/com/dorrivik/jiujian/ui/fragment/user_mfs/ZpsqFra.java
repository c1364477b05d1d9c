/*
 * Lists applications to the current user's shop recruitments, asking the server only for records
 * with state "0" and sending the user's coordinates. Paging follows the usual scheme: onRefresh
 * resets page to 1, onLoadMore advances it up to totalPage, and the request callbacks roll page
 * back on failure or replace or append listBeans on success. Tapping a row opens UserHomeAct.
 * Depending on the row's state, the row's second button asks for confirmation and then posts the
 * row's raid to agreerecruitsapply or to shoprecruitsapplydelete. Each successful action, and each
 * onResume, calls autoRefresh, so the list reloads from page 1.
 */
package com.dorrivik.jiujian.ui.fragment.user_mfs;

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
 * 应聘申请
 */

public class ZpsqFra extends TitleFragment {

    /**
     * Adapter over listBeans. Its click callbacks give a position that is used as an index into
     * listBeans.
     */
    LfsRzsqAdapter dtAdapter;
    List<DataListBean> listBeans;
    Unbinder unbinder;
    /**
     * 1-based page sent as nowPage. Load-more raises it, refresh resets it, and a failed request
     * after a load-more steps it back.
     */
    private int page=1;
    /**
     * Page count from the last successful response. It starts at 1, so load-more stops until the
     * server reports more.
     */
    private int totalPage=1;


    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * 空图片
     */
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    /**
     * 空文字
     */
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    /**
     * 空布局
     */
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_vip_shop1, container, false);
        // Binding must come before initView, which configures the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        listBeans=new ArrayList<>();
        dtAdapter=new LfsRzsqAdapter(getContext(),listBeans);
        recyclerView.setAdapter(dtAdapter);
        dtAdapter.setOnItemClickListener(new LfsRzsqAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle=new Bundle();
                // Only a state "0" row adds raid and type "1" to the bundle; every row adds bid.
                // Example: a state "2" row opens UserHomeAct with bid alone.
                if(listBeans.get(position).state.equals("0")){
                    bundle.putString("raid",listBeans.get(position).raid);
                    bundle.putString("type","1");
                }
                bundle.putString("bid",listBeans.get(position).bid);
                ActivitySwitcher.start(getActivity(), UserHomeAct.class,bundle);
            }

            @Override
            public void OnDeleteClick(int position) {
                // A state "0" row gets a confirmation whose right button calls agreerecruitsapply.
                // States "2" and "3" get a delete confirmation. Any other state, such as "1", does
                // nothing.
                switch (listBeans.get(position).state){
                    case "0":
                        NormalDialog normalDialog=new NormalDialog(mContext,"确定要拒绝该理发师的申请？","取消","确定",false);
                        normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {

                            }

                            @Override
                            public void OnRightClick() {
                                // The row is looked up by position when the right button is
                                // pressed, not when the dialog opens.
                                agreerecruitsapply(listBeans.get(position).raid);
                            }
                        }).show();
                        break;
                    case "2":
                    case "3":
                        NormalDialog normalDialog1=new NormalDialog(mContext,"确定要删除该记录吗？","取消","确定",false);
                        normalDialog1.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {

                            }

                            @Override
                            public void OnRightClick() {
                                // On success this request reloads the list from page 1, so the
                                // deleted row disappears only if the server no longer returns it.
                                shoprecruitsapplydelete(listBeans.get(position).raid);
                            }
                        }).show();
                        break;
                }
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: page 2 with totalPage 2 sets no more data and sends nothing. Page 1
                // with totalPage 2 fetches page 2.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    getList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getList();
                // Re-enables load-more after a refresh, since page is back at 1.
                refreshLayout.setNoMoreData(false);
            }
        });

        // First load. onResume also calls autoRefresh.
        refreshLayout.autoRefresh();
    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        // The state filter is fixed at "0" here, while ZpsqListFra takes it from its arguments.
        map.put("state","0");
        // lng and lat come from the superclass and are sent as they are.
        map.put("longitude",lng);
        map.put("latitude",lat);
        map.put("nowPage", page+"");
        mOkHttpHelper.post_json(getContext(), Url.myshopsrecruitsapplylist, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Rolls back the load-more increment so the same page is asked for again; page 1
                // is never lowered.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // An empty totalPage keeps the count from the previous response.
                if(!StringUtil.isEmpty(resultBean.totalPage)) totalPage=Integer.parseInt(resultBean.totalPage);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A page-1 result replaces all rows, clearing them before the new ones are added.
                if (page == 1) {
                    listBeans.clear();
                    dtAdapter.notifyDataSetChanged();
                }
                if(resultBean.dataList!=null)
                    listBeans.addAll(resultBean.dataList);

                // The empty layout shows only when no rows are held, so an empty later page leaves
                // earlier rows visible.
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
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    private void agreerecruitsapply(String raid){
        Map<String, Object> map = new HashMap<>();
        // uid here is read from shared preferences under "uid", with an empty string if unset, not
        // taken from userId.
        map.put("uid", SharePrefUtil.getString(mContext, "uid", ""));
        map.put("raid",raid);
        // The raid is sent with state "1". Only success matters: the response body is not read,
        // and errors are ignored.
        map.put("state","1");
        OkHttpHelper.getInstance().post_json(mContext, Url.agreerecruitsapply, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Reloads from page 1 so the row shows its state as the server returns it.
                refreshLayout.autoRefresh();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    private void shoprecruitsapplydelete(String raid){
        Map<String, Object> map = new HashMap<>();
        // Same uid source as agreerecruitsapply. Only raid identifies the record.
        map.put("uid", SharePrefUtil.getString(mContext, "uid", ""));
        map.put("raid",raid);
        OkHttpHelper.getInstance().post_json(mContext, Url.shoprecruitsapplydelete, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                refreshLayout.autoRefresh();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 whenever the fragment resumes, for example on return from
        // UserHomeAct.
        refreshLayout.autoRefresh();
    }


    @Override
    public String getTitleName() {
        return "应聘申请";
    }
}
