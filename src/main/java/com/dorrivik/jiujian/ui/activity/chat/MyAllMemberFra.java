/*
 * Lists a group's members in a five-column grid inside a pull-to-refresh layout with load-more. A
 * refresh resets page to 0. getGroupData then puts owners and admins first and appends ordinary
 * members through getList, which advances page using the SDK's next sequence. When the SDK reports
 * no further sequence, page becomes -1, and further load-more requests only mark the list
 * complete.
 */
package com.dorrivik.jiujian.ui.activity.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.chat.adapter.MyAllGroupMemberAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.imsdk.v2.V2TIMGroupManager;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo;

import java.util.ArrayList;
import java.util.List;

public class MyAllMemberFra extends TitleFragment {
    MyAllGroupMemberAdapter adapter;
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    List<V2TIMGroupMemberFullInfo> listBeans = new ArrayList<>();
    private GroupInfo mGroupInfo;

    // Next member sequence to load; -1 means all members are loaded
    private long page = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_myallmember, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }

    private void initView() {
        // Arguments must exist and hold a tuigroup GroupInfo under "GroupInfo"; a missing bundle
        // throws here before any view setup.
        mGroupInfo = (GroupInfo) getArguments().getSerializable("GroupInfo");

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        adapter = new MyAllGroupMemberAdapter(getContext());
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (page == -1) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    getGroupData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page goes back to 0, so getGroupData reloads owners and admins and restarts
                // ordinary members from the first sequence. Clearing the no-more-data flag
                // re-enables load-more after an earlier end.
                page = 0;
                getGroupData();
                refreshLayout.setNoMoreData(false);
            }
        });
        // Starting a refresh triggers onRefresh above, which performs the first load.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void getGroupData() {
        // On the first load, the owner-and-admin result replaces the adapter list. Then getList appends
        // the filter-4 page starting at sequence 0. If the owner-and-admin call fails, the filter-4 page
        // is still loaded.
        if (page == 0) {
            V2TIMManager.getGroupManager().getGroupMemberList(mGroupInfo.getId(), V2TIMGroupManager.V2TIM_GROUP_MEMBER_FILTER_OWNER | V2TIMGroupManager.V2TIM_GROUP_MEMBER_FILTER_ADMIN, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                @Override
                public void onError(int code, String desc) {
                    // On failure the adapter is emptied, so members from an earlier refresh are
                    // not left in front of the newly appended page.
                    adapter.setList(new ArrayList<V2TIMGroupMemberFullInfo>());
                    getList();
                }

                @Override
                public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                    listBeans.clear();
                    adapter.setList(v2TIMGroupMemberInfoResult.getMemberInfoList());
                    getList();
                }
            });
        } else {
            getList();
        }


    }

    private void getList() {
        V2TIMManager.getGroupManager().getGroupMemberList(mGroupInfo.getId(), V2TIMGroupManager.V2TIM_GROUP_MEMBER_FILTER_COMMON, page, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onError(int code, String desc) {
                // Both callbacks can fire after onDestroyView, when unbind has cleared the bound
                // views. A null refreshLayout means the screen is gone, so nothing is updated.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                adapter.addList(v2TIMGroupMemberInfoResult.getMemberInfoList());
                // A next sequence of 0 means the last page was reached. Mapping it to -1 keeps it
                // distinct from the initial 0, which would otherwise make the next load-more rerun
                // the owner-and-admin query and replace the list. For example, nextSeq 200 makes
                // the next load-more start from 200, while 0 ends paging.
                page = v2TIMGroupMemberInfoResult.getNextSeq();
                if (page == 0) {
                    page = -1;
                }
            }
        });
    }


    public String getTitleName() {
        return "群成员";
    }
}
