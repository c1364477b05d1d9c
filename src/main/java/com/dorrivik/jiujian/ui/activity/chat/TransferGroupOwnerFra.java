/*
 * Lets the current group owner pick a member to hand group ownership to. Members of the group
 * named by the "group_id" argument are fetched batch by batch from the Tencent IM group manager
 * into a list. The page field carries the next sequence value each response returns, so refresh
 * restarts it and load-more reuses it. Tapping a member opens a confirmation dialog, and only its
 * confirm callback starts the ownership transfer. A successful transfer sets result code 1004 on
 * the host activity and finishes it.
 */
package com.dorrivik.jiujian.ui.activity.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.chat.adapter.TransferGroupOwerAdapter;
import com.dorrivik.jiujian.ui.fragment.dialog.CancelMarketDialog;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupManager;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

public class TransferGroupOwnerFra extends TitleFragment {

    /**
     * Holds the ButterKnife binding made in onCreateView; the annotated views below stay null
     * until that bind runs.
     */
    Unbinder unbinder;
    String groupId;
    @BindView(R.id.recyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private TransferGroupOwerAdapter adapter;

    /**
     * Not a page count: after each successful fetch it holds the next sequence from the response,
     * and 1 is the start value set on refresh. For example, a response whose next sequence is 0
     * makes the following load-more stop instead of fetching.
     */
    int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview_white, container, false);
        // Binding must come before initView, which uses the recycler view and refresh layout at
        // once.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // The group_id argument is required; every member query and the transfer use it.
        groupId = getArguments().getString("group_id");

        adapter = new TransferGroupOwerAdapter(getContext());
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        xRecyclerView.setAdapter(adapter);

        // Row taps arrive here with the member's full info; nothing is sent to the group manager
        // until the user confirms in the dialog.
        adapter.setStringLi(new TransferGroupOwerAdapter.StringListener() {
            @Override
            public void msg(V2TIMGroupMemberFullInfo bean) {
                CancelMarketDialog dialog = new CancelMarketDialog(getContext(), "温馨提示",
                        "确定选择 " + bean.getNickName() + "为新群主，你将自动放弃群主的身份", "确认");
                dialog.setNumChanngeLi(new CancelMarketDialog.NumChanngeLi() {
                    @Override
                    public void channgeNum(String str) {
                        // The dialog's string argument is ignored; the new owner is the tapped
                        // member's user ID.
                        transferGroupOwner(bean.getUserID());
                    }
                });
                dialog.show();
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // next sequence 0 means all members have been loaded
                if (page == 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                getGroupMemberList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the next successful fetch replace the list instead of
                // appending to it.
                page = 1;
                getGroupMemberList();
                // Clears the no-more-data state that a finished list set in load-more, so paging
                // works again after a refresh.
                refreshLayout.setNoMoreData(false);
            }
        });
        // autoRefresh triggers onRefresh, which performs the first fetch.
        refreshLayout.autoRefresh();
    }

    private void getGroupMemberList() {

        V2TIMManager.getGroupManager().getGroupMemberList(groupId, V2TIMGroupManager.V2TIM_GROUP_MEMBER_FILTER_ALL, page, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onError(int i, String s) {
                // Both finish calls run whichever gesture started the request, so the spinner
                // stops; page keeps its value, so the same batch is requested again next time.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A page value of 1 marks a fresh load and replaces the adapter data; any other
                // value appends the next batch.
                if (page == 1) {
                    adapter.setList(v2TIMGroupMemberInfoResult.getMemberInfoList());
                } else {
                    adapter.addList(v2TIMGroupMemberInfoResult.getMemberInfoList());
                }
                // The long next sequence is cast to int and becomes the cursor for the next
                // load-more.
                page = (int) v2TIMGroupMemberInfoResult.getNextSeq();
            }
        });
    }

    @Override
    public String getTitleName() {
        return "选择新群主";
    }

    private void transferGroupOwner(String userID) {
        V2TIMManager.getGroupManager().transferGroupOwner(groupId, userID, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // Result code 1004 is set before finishSelf, so the launching screen receives it.
                act.setResult(1004);
                act.finishSelf();
            }

            @Override
            public void onError(int code, String desc) {
                // The screen stays open on failure, so another member can be chosen or the
                // transfer retried.
                ToastUtil.show(desc);
            }
        });
    }
}
