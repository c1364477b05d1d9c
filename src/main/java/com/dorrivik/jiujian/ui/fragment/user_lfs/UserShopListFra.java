/*
 * Shows the current user's shop records of the kind given by the "state" argument, using a
 * pull-to-refresh list. Each refresh posts the user id, that kind, and the inherited longitude and
 * latitude to Url.getdismissallist. The response replaces the list, and either the list or the
 * no-data panel is shown. Tapping a row either asks the user to agree to a termination or opens
 * ShopDetailFra. Row buttons can reject a request or delete a record. Each successful action calls
 * autoRefresh, and the list is reloaded every time the fragment resumes.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
import com.dorrivik.jiujian.ui.fragment.shop.ShopDetailFra;
import com.dorrivik.jiujian.ui.fragment.user_lfs.adapter.UserShopAdapter;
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

public class UserShopListFra extends CachableFrg {

    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    /**
     * page is the page the listener asked for last. totalPage comes from the last successful
     * response and starts at 1, so onLoadMore stops at once until the server reports more pages.
     */
    private int page = 1, totalPage = 1;

    /**
     * The same list instance is given to the adapter. Rows change only by mutating this list and
     * then calling notifyDataSetChanged.
     */
    List<DataListBean> listBeans;

    UserShopAdapter dtAdapter;

    /**
     * Read once from the arguments. It is passed to the adapter and sent as "type" in the list
     * request.
     */
    private String state;

    @Override
    protected int rootLayout() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void initView() {
        // getArguments() must be non-null and carry "state", or the list kind is null.
        state = getArguments().getString("state");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        listBeans = new ArrayList<>();
        dtAdapter = new UserShopAdapter(getContext(), listBeans,state);
        recyclerView.setAdapter(dtAdapter);
        dtAdapter.setOnItemClickListener(new UserShopAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // equals is called on type and state, so both must be non-null. A type "1" row in
                // state "0" asks for agreement to the termination instead of opening the details.
                if (listBeans.get(position).type.equals("1")&&listBeans.get(position).state.equals("0")){
                    new NormalDialog(getContext(),"是否同意解约？","取消","同意",true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnRightClick() {
                            // Agreeing sends state "0" for the row's sbid. Rejecting from the row
                            // button sends "1".
                            dismissalauth(listBeans.get(position).sbid,"0");
                        }

                        @Override
                        public void OnLeftClick() {

                        }
                    }).show();
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("sid",listBeans.get(position).sid);
                    // The detail type is derived from the row. type "0" with state "0" gives "1",
                    // and type "0" with state "2" gives "2". Anything else, for example type "1"
                    // with state "1", gives "0".
                    if (listBeans.get(position).type.equals("0")&&listBeans.get(position).state.equals("0")){
                        bundle.putString("type","1");
                    }else if (listBeans.get(position).type.equals("0")&&listBeans.get(position).state.equals("2")){
                        bundle.putString("type","2");
                    }else {
                        bundle.putString("type","0");
                    }
                    ActivitySwitcher.startFragment(getActivity(), ShopDetailFra.class, bundle);
                }
            }

            @Override
            public void OnBtnClick(int position,String doEvent) {
                // The switch is on the button label text. Only these two exact labels do anything,
                // and any other label is ignored.
                switch (doEvent){
                    case "拒绝":
                            new NormalDialog(getContext(),"确定拒绝该申请？","取消","确定",true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                @Override
                                public void OnRightClick() {
                                    dismissalauth(listBeans.get(position).sbid,"1");
                                }

                                @Override
                                public void OnLeftClick() {

                                }
                            }).show();
                        break;
                    case "删除":
                        new NormalDialog(getContext(),"确定删除该记录？","取消","确定",true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnRightClick() {
                                // The row is looked up by position only when the user confirms. If
                                // a refresh replaced the list meanwhile, the position points at
                                // whatever row is there now.
                                dismissaldelete(position);
                            }

                            @Override
                            public void OnLeftClick() {

                            }
                        }).show();
                        break;
                }
            }
        });
        // The load-more gesture is off, so the list normally reloads only through the refresh
        // path.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 1 and page 1, this marks no more data and fetches
                // nothing.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                getdismissallist();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts again at page 1, so the success callback clears the old rows
                // before adding the new ones.
                page = 1;
                getdismissallist();
                refreshLayout.setNoMoreData(false);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the list, including a return from ShopDetailFra, so changes made
        // there show up here.
        refreshLayout.autoRefresh();
    }

    private void dismissaldelete(int position) {
        Map<String, Object> map = new HashMap<>();
        // The uid here comes from shared preferences with a null default, unlike the inherited
        // userId used for the list request.
        map.put("uid", SharePrefUtil.getString(getContext(),"uid",null));
        map.put("sbid",listBeans.get(position).sbid);
        OkHttpHelper.getInstance().post_json(getContext(), Url.dismissaldelete, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // A successful delete reloads from page 1 instead of removing the row locally.
                refreshLayout.autoRefresh();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void dismissalauth(String sbid,String state) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(getContext(),"uid",null));
        map.put("sbid",sbid);
        map.put("state",state);
        OkHttpHelper.getInstance().post_json(getContext(), Url.dismissalauth, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // After the server accepts or rejects the request, the refresh reloads the row
                // with its new state.
                refreshLayout.autoRefresh();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void getdismissallist() {
        Map<String, Object> map = new HashMap<>();
        // The kind read from the arguments is sent under the key "type".
        map.put("uid", userId);
        map.put("type", state);
        map.put("longitude", lng);
        map.put("latitude", lat);
        mOkHttpHelper.post_json(getContext(), Url.getdismissallist, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Both spinners are stopped, so the refresh indicator does not stay open when the
                // request fails.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage is updated only when the server sends a non-empty value. parseInt
                // throws on a non-numeric value.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // On page 1 the old rows are dropped before the new page is appended. Later pages
                // append to what is already shown.
                if (page == 1) {
                    listBeans.clear();
                    dtAdapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // The empty check runs on the whole merged list, not on this page alone.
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
            public void onResponse(Response response) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }
}
