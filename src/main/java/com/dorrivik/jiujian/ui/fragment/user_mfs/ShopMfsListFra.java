/*
 * Shows a paged, pull-to-refresh list fetched from Url.getresignationlist for the "type" argument
 * and lets the user act on its rows. initView wires the LfsAdapter callbacks and the
 * refresh/load-more listener, and myshopsbarberlist loads one page with the same page/totalPage
 * bookkeeping used by the listener. Row actions open a NormalDialog or SetYjblDialogFra and, on
 * confirmation, call gresignationauth, gresignationdelete or addshopsbarbeproportionsr. Each of
 * these calls autoRefresh on success, which goes through onRefresh and reloads from page 1 so the
 * list shows the server's new state.
 */
package com.dorrivik.jiujian.ui.fragment.user_mfs;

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
import com.dorrivik.jiujian.ui.activity.UserHomeAct;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
import com.dorrivik.jiujian.ui.fragment.user_mfs.adapter.LfsAdapter;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.view.NormalDialog;
import com.dorrivik.jiujian.view.SetYjblDialogFra;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class ShopMfsListFra extends CachableFrg {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    LfsAdapter adapter;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Fragment-level type from the arguments; it is separate from each row's own type field, which
     * the click handler reads.
     */
    private String type;
    /**
     * page is the last requested page, starting at 1; totalPage is updated by each successful
     * response and stops load-more once reached.
     */
    private int page = 1, totalPage = 1;
    /**
     * The adapter holds this same list object; it is cleared and filled in place.
     */
    List<DataListBean> listBeans;

    @Override
    protected int rootLayout() {
        return R.layout.layout_recyclerview_white;
    }

    @Override
    protected void initView() {
        // Needs an arguments Bundle with "type"; WdmfsFra supplies "1" or "2". The value is handed
        // to the adapter and sent with every list request.
        type = getArguments().getString("type");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        listBeans = new ArrayList<>();
        adapter = new LfsAdapter(getContext(), listBeans);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new LfsAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // A row whose own type and state are both "0" asks for confirmation instead of
                // navigating; confirming calls gresignationauth with state "0". The row is looked
                // up by position again when the button is pressed.
                if (listBeans.get(position).type.equals("0") && listBeans.get(position).state.equals("0")) {
                    new NormalDialog(getContext(), "是否同意解约？", "取消", "同意", true)
                            .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                @Override
                                public void OnLeftClick() {

                                }

                                @Override
                                public void OnRightClick() {
                                    // 同意
                                    gresignationauth(listBeans.get(position).sbid, "0");
                                }
                            }).show();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("bid", listBeans.get(position).bid);
                    // The type passed to UserHomeAct comes from the row's type and state: type "1"
                    // with state "2" gives "3", type "1" with state "0" gives "4", and every other
                    // combination gives "2". For example, a row with type "0" and state "1" falls
                    // through to "2".
                    if (listBeans.get(position).type.equals("1") && listBeans.get(position).state.equals("2"))
                        bundle.putString("type", "3");
                    else if (listBeans.get(position).type.equals("1") && listBeans.get(position).state.equals("0"))
                        bundle.putString("type", "4");
                    else
                        bundle.putString("type", "2");
                    ActivitySwitcher.start(getActivity(), UserHomeAct.class, bundle);
                }
            }

            @Override
            public void OnYjClick(int position) {
                // The dialog hands back the chosen value as a string, which is sent as proportions
                // for this row's bid.
                new SetYjblDialogFra().setOnItemClick(new SetYjblDialogFra.OnItemClick() {
                    @Override
                    public void onItemClick(String yjbl) {
                        addshopsbarbeproportionsr(listBeans.get(position).bid,
                                yjbl);
                    }
                }).show(getFragmentManager(), "tag");
            }

            @Override
            public void OnBtnClick(int position, String doEvent) {
                // doEvent is matched against the button label text supplied by the adapter: the
                // first case confirms and calls gresignationauth with state "1", the second
                // confirms and deletes by sbid, and any other label does nothing.
                switch (doEvent) {
                    case "拒绝":
                        new NormalDialog(getContext(), "确定拒绝该申请？", "取消", "确定", true)
                                .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                    @Override
                                    public void OnLeftClick() {

                                    }

                                    @Override
                                    public void OnRightClick() {
                                        gresignationauth(listBeans.get(position).sbid, "1");
                                    }
                                }).show();
                        break;

                    case "删除":
                        new NormalDialog(getContext(), "确定删除该记录？", "取消", "确定", true)
                                .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                    @Override
                                    public void OnLeftClick() {

                                    }

                                    @Override
                                    public void OnRightClick() {
                                        gresignationdelete(listBeans.get(position).sbid);
                                    }
                                }).show();
                        break;

                }
            }
        });
        // Passes the fragment type on to the adapter after the click listener is set and before
        // the first load starts.
        adapter.setType(type);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 2, one load-more requests page 2; a further pull marks
                // no more data without sending a request.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                    return;
                }
                page++;
                myshopsbarberlist();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset to page 1 so onSuccess clears the old rows before appending, and allow
                // load-more again.
                page = 1;
                myshopsbarberlist();
                refreshlayout.setNoMoreData(false);
            }
        });
        refreshLayout.autoRefresh();

    }

    private void myshopsbarberlist() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", type);
        map.put("longitude", lng);
        map.put("latitude", lat);
        map.put("nowPage", "" + page);
        mOkHttpHelper.post_json(getContext(), Url.getresignationlist, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Roll back the increment made by onLoadMore so the same page is retried; page 1
                // stays as is. Both spinners are stopped.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // An empty totalPage keeps the previous value.
                if (!StringUtil.isEmpty(resultBean.totalPage))
                    totalPage = Integer.parseInt(resultBean.totalPage);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // On the first page the old rows are removed before the new ones are added.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }

                if (resultBean.dataList != null)
                    listBeans.addAll(resultBean.dataList);

                // The empty state reflects the accumulated list, so an empty later page leaves
                // earlier rows visible.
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
            public void onError(Response response, int errorCode, Exception e) {
                // Same rollback and spinner handling as onFailure.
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
     * Posts a decision on the row identified by sbid: state "0" comes from the confirmation dialog
     * on a row clicked with type and state "0", and "1" comes from the reject button. On success
     * the list reloads from page 1; onError does nothing here.
     */
    private void gresignationauth(String sbid, String state) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("sbid", sbid);
        map.put("state", state);
        OkHttpHelper.getInstance().post_json(getContext(), Url.gresignationauth, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                refreshLayout.autoRefresh();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    /**
     * Deletes the record by sbid and, on success, reloads the list from page 1; onError does
     * nothing here.
     */
    private void gresignationdelete(String sbid) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("sbid", sbid);
        OkHttpHelper.getInstance().post_json(getContext(), Url.gresignationdelete, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                refreshLayout.autoRefresh();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    /**
     * Sends the value picked in SetYjblDialogFra as proportions for the given bid; on success
     * autoRefresh goes through onRefresh, resetting to page 1.
     */
    private void addshopsbarbeproportionsr(String bid, String yjbl) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("bid", bid);
        map.put("proportions", yjbl);
        mOkHttpHelper.post_json(getContext(), Url.addshopsbarbeproportionsr, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                refreshLayout.autoRefresh();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
