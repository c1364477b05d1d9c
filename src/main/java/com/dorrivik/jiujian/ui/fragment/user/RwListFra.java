/*
 * Lists tasks the user can take, with paging, and lets the user take a task after entering the
 * payment password. getList posts uid, userType and the page to Url.receiveTaskList and fills
 * listBeans. A row tap checks the row's counts and shows a hint dialog; confirming either opens
 * XgzfmmFra or asks for the password and then calls receiveTask. On success receiveTask raises
 * that row's alreadyCount, raises AppConsts.awaitReceive and posts a TaskEvent. Paging follows the
 * same rules as the other list screens: refresh resets page to 1, load-more stops at totalPage,
 * and a failed request steps page back.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.BaseBean;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.event.TaskEvent;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
import com.dorrivik.jiujian.ui.fragment.user.adapter.RenWuDlqAdapter;
import com.dorrivik.jiujian.ui.fragment.user_lfs.XgzfmmFra;
import com.dorrivik.jiujian.utils.BigDecimalUtils;
import com.dorrivik.jiujian.utils.Md5;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.view.InputPswDialog;
import com.dorrivik.jiujian.view.RwJbHintDialog;
import com.dorrivik.jiujian.view.RwsxHintDialog;
import com.dorrivik.jiujian.view.SuccessDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Function: 任务列表
 */
public class RwListFra extends CachableFrg {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;//刷新
    RenWuDlqAdapter adapter;
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;//列表
    List<DataListBean> listBeans;

    private int page = 1;//页数
    private int totalPage = 1;//总页数
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    /**
     * Kept so that dialogs created inside lambdas and network callbacks use the context captured
     * in initView.
     */
    private Context mContext;

    @Override
    protected int rootLayout() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void initView() {
        mContext = getContext();
        tvNoData.setText("暂时没有任务");
        listBeans = new ArrayList<>();
        adapter = new RenWuDlqAdapter(getContext(), listBeans);
        // All of the tap handling sits in a try block whose catch does nothing, so an exception
        // here leaves the tap without effect.
        adapter.setOnItemClickListener(position -> {
            try {
                // A row can be taken only while BigDecimalUtils.compare reports alreadyCount below
                // canCount. For example, 2 taken out of 3 opens the confirm dialog, while 3 out of
                // 3 shows RwsxHintDialog instead.
                if (BigDecimalUtils.compare(listBeans.get(position).alreadyCount, listBeans.get(position).canCount)
                        < 0) {
                    // The confirm dialog receives the row's needIntegrals to show before the user
                    // goes on.
                    new RwJbHintDialog(mContext, listBeans.get(position).needIntegrals)
                            .setOnConfirmClickListener(() -> {
                                // When AppConsts.PayPsw is the string "0", the user is sent to
                                // XgzfmmFra instead of being asked for a password.
                                if (AppConsts.PayPsw.equals("0")) {
                                    ActivitySwitcher.startFragment(getActivity(), XgzfmmFra.class);
                                } else {
                                    // The typed password is passed on with the row's position, id
                                    // and name; receiveTask uses position to update that row's
                                    // count.
                                    new InputPswDialog(mContext)
                                            .setOnConfirmClickListener(psw -> receiveTask(position,
                                                    listBeans.get(position).id,
                                                    listBeans.get(position).name,
                                                    psw)).show();
                                }

                            }).show();
                } else {
                    new RwsxHintDialog(getContext()).show();
                }
            } catch (Exception e) {
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 4 and page 4 no request is sent and the footer shows
                // no-more-data.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    getList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // page is reset first so getList asks for page 1 and onSuccess clears the earlier
                // rows.
                page = 1;
                getList();
                refreshLayout.setNoMoreData(false);
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.autoRefresh();
    }

    /**
     * Function: 获取任务列表
     */
    private void getList() {
        // Unlike the recharge list, this request sends no pageCount.
        Map map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        map.put("nowPage", page + "");
        mOkHttpHelper.post_json(getContext(), Url.receiveTaskList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment from onLoadMore so the same page is asked for again next
                // time; page 1 stays 1.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean data) {
                // An empty totalPage in the response keeps the previous value.
                if (!StringUtil.isEmpty(data.totalPage)) {
                    totalPage = Integer.parseInt(data.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Only a first-page response clears the list before new rows are added.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                // canShowGxRw turns false when any row in this response has id "1" and
                // alreadyCount "0".
                boolean canShowGxRw = true;
                // Expects non-null id and alreadyCount on each row.
                for (int i = 0; data.dataList != null && i < data.dataList.size(); i++) {
                    if (data.dataList.get(i).id.equals("1")) {
                        if (data.dataList.get(i).alreadyCount.equals("0")) {
                            canShowGxRw = false;
                        }
                    }
                }
                if (data.dataList != null) {
                    listBeans.addAll(data.dataList);
                }
                // In that case every row whose id is not "1" is removed from the whole list,
                // earlier pages included, and i-- makes up for the shift after remove so no row is
                // skipped. Example: ids 1, 2, 3, with row 1 at alreadyCount "0", leave only row 1.
                if (!canShowGxRw) {
                    for (int i = 0; i < listBeans.size(); i++) {
                        if (!listBeans.get(i).id.equals("1")) {
                            listBeans.remove(i);
                            i--;
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                // Swaps the list for the empty view when no rows remain after filtering.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Function: 领取任务
     */
    private void receiveTask(int position, String taskId, String name, String psw) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        map.put("taskId", taskId);
        // Only the Md5.encode result of the password is sent, under the key paypassword.
        map.put("paypassword", Md5.encode(psw));
        mOkHttpHelper.post_json(getContext(), Url.receiveTask, map, new SpotsCallBack<String>(getContext()) {
            @Override
            public void onSuccess(Response response, String json) {
                // The raw JSON is parsed into BaseBean here. A result of "0" counts as success;
                // any other value shows resultNote in a toast.
                BaseBean baseBean = new Gson().fromJson(json, BaseBean.class);
                if (baseBean.result.equals("0")) {
                    // The row is updated in place instead of reloaded, e.g. alreadyCount "1"
                    // becomes "2", so the next tap on it checks against canCount again.
                    int count = Integer.parseInt(listBeans.get(position).alreadyCount) + 1;
                    listBeans.get(position).alreadyCount = count + "";
                    adapter.notifyDataSetChanged();
                    // awaitReceive is a counter shared through AppConsts, and posting
                    // TaskEvent("0") on EventBus tells subscribers elsewhere that a task was
                    // taken.
                    AppConsts.awaitReceive++;
                    EventBus.getDefault().post(new TaskEvent("0"));
                    new SuccessDialog(mContext, "恭喜您成功领取一个\n" + name + "任务！",
                            "", "我知道了").show();
                } else {
                    ToastUtil.showCustomToast(getActivity(), 0, baseBean.resultNote);
                }
            }

            // onError is left empty, so a failed request changes no state in this fragment.
            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

}
