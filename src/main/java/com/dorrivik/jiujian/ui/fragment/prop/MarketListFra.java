/*
 * Lists the user's pending orders (我的挂单), filtered by the "state" argument and paged with refresh
 * and load-more through getList. Each row's cancel action opens a CancelMarketDialog showing the
 * row's number. Confirming calls cancelAdPackage for that row's id. A successful cancel broadcasts
 * EVT_DOADDBAO through eventCenter. This fragment registers for that event in initView and
 * unregisters in onDestroy, and onEvent answers it by refreshing the list from page 1.
 */
package com.dorrivik.jiujian.ui.fragment.prop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.BaseBean;
import com.dorrivik.jiujian.bean.BaseListBean;
import com.dorrivik.jiujian.bean.MarketListBean;
import com.dorrivik.jiujian.biz.EventCenter;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
import com.dorrivik.jiujian.ui.fragment.dialog.CancelMarketDialog;
import com.dorrivik.jiujian.ui.fragment.prop.adapter.MarketListAdapter;
import com.dorrivik.jiujian.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 功能描述：我的挂单
 */
public class MarketListFra extends CachableFrg {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;

    MarketListAdapter adapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    /**
     * Filled from the fragment arguments and sent to the server as "kind".
     */
    private String state = "";
    private int page = 1;
    /**
     * Starts at 1, so a load-more before the first response stops at page 1 without a request.
     */
    private int totalPage = 1;

    @Override
    protected void initView() {
        // Registration is paired with the unregister in onDestroy; incoming events are handled in
        // onEvent.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_DOADDBAO);
        // The fragment must be created with an arguments bundle, since getArguments() is
        // dereferenced; a missing "state" key gives a null kind.
        state = getArguments().getString("state");
        adapter = new MarketListAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Same stop rule as other paged lists: page equal to totalPage ends loading
                // without a request.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                    return;
                }
                page++;

                getList();

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts at page 1 and clears the no-more-data state below.
                page = 1;

                getList();
                refreshlayout.setNoMoreData(false);
            }
        });

        recyclerView.setAdapter(adapter);
        refreshLayout.autoRefresh();

        // The row callback passes its id and number; the number is used only in the dialog
        // message, and the id goes to the server.
        adapter.setNumChanngeLi(new MarketListAdapter.NumChanngeLi() {
            @Override
            public void channgeNum(String id, String num) {
                CancelMarketDialog dialog = new CancelMarketDialog(getContext(), "确认取消挂单", "确认是否将" + num + "个生态期权进行取消", "确认取消");
                dialog.setNumChanngeLi(new CancelMarketDialog.NumChanngeLi() {
                    @Override
                    public void channgeNum(String type) {
                        // The dialog's type argument is ignored; any confirmation cancels the id
                        // captured from the row callback.
                        cancelAdPackage(id);
                    }
                });
                dialog.show();
            }
        });
    }

    private void getList() {
        Map map = new HashMap();
        map.put("uid", userId);
        map.put("type", userType);
        map.put("kind", state);
        // nowPage is sent as a string and no page size is given, so the server decides how many
        // rows each page has.
        map.put("nowPage", "" + page);

        mOkHttpHelper.post_json(getContext(), Url.myMakerList, map, new BaseCallback<BaseListBean<MarketListBean>>() {


            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // A failed load-more gives its page back, e.g. page 3 becomes 2, so the next
                // load-more retries page 3.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }


            @Override
            public void onSuccess(Response response, BaseListBean<MarketListBean> resultBean) {
                // totalPage is only replaced when the response carries a non-empty value.
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the adapter contents; later pages are appended.
                if (page == 1) {
                    adapter.setList(resultBean.getDataList());
                } else {
                    adapter.addList(resultBean.getDataList());
                }

                // The no-data panel is chosen from the merged item count, so it appears only when
                // the whole list is empty.
                if (adapter.getItemCount() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {

                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);

                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Server errors use the same page rollback and spinner reset as transport
                // failures.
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
     * The row id is sent as "id". On success the event is broadcast instead of
     * reloading directly, so all registered lists refresh together.
     */
    private void cancelAdPackage(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        map.put("id", id);
        mOkHttpHelper.post_json(getContext(), Url.cancelAdPackage, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean resultBean) {
                eventCenter.sendType(EventCenter.EventType.EVT_DOADDBAO);
            }

            // A failed cancel sends no event, so the list is not reloaded.
            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    @Override
    protected int rootLayout() {
        return R.layout.layout_marketlist;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView, so events are no longer delivered after
        // destruction.
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_DOADDBAO);
    }

    @Override
    public void onEvent(EventCenter.HcbEvent e) {
        // Only EVT_DOADDBAO is handled. autoRefresh goes through onRefresh, so the list reloads
        // from page 1 and load-more is re-enabled.
        switch (e.type) {
            case EVT_DOADDBAO:
                refreshLayout.autoRefresh();
                break;
        }
    }
}
