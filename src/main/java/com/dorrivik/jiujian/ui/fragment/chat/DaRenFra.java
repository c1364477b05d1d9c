/*
 * Shows a paged list of groups fetched from the server with kind "3", filtered by the user's
 * province and city, and lets the user open or join each one. Pull-to-refresh resets page to 1 and
 * load-more advances it up to totalPage, both through getList, whose success handler replaces or
 * appends adapter rows depending on page and toggles the empty view. Adapter callbacks open
 * GroupChatActivity, or check the IM SDK's joined-group list and call applyJoinQun when the group
 * is absent. A join the server accepts triggers another auto refresh, so the list reloads from
 * page 1.
 */
package com.dorrivik.jiujian.ui.fragment.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.BaseBean;
import com.dorrivik.jiujian.bean.BaseListBean;
import com.dorrivik.jiujian.bean.ChatFriendBean;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.activity.chat.GroupChatActivity;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.chat.adapter.DarenAdapter;
import com.dorrivik.jiujian.utils.AppUtil;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 达人群
 */
public class DaRenFra extends TitleFragment {

    DarenAdapter adapter;
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    /**
     * Page currently requested from the server, starting at 1; a failed load-more lowers it back
     * so the same page is retried next time.
     */
    private int page = 1;
    /**
     * Page count from the last successful response that carried one. It stays 1 until then, so
     * load-more reports no more data before the first load finishes.
     */
    private int totalPage = 1;

    @Override
    public String getTitleName() {
        return "达人群";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds recyclerView, refreshLayout and llNoData from this layout, so those
        // ids must exist in it.
        rootView = inflater.inflate(R.layout.layout_marketlist, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {

        ((RelativeLayout.LayoutParams) act.img.getLayoutParams()).setMarginEnd(AppUtil.dp2px(act, 30));

        adapter = new DarenAdapter(act);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Starts the first load through onRefresh below, which sets page to 1 and calls getList.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: once page 3 of 3 has loaded, page equals totalPage, so the footer shows
                // no more data instead of requesting page 4.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    // Advanced before the request; the failure and error handlers in getList undo
                    // it.
                    page++;
                    getList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getList();
                // Re-enables load-more after an earlier end-of-list, since a refresh starts paging
                // over.
                refreshLayout.setNoMoreData(false);
            }
        });

        // Adapter codes: 1 reloads the list from page 1, 2 opens the group chat, and
        // -1 asks to join the group.
        adapter.setStringLi(new DarenAdapter.StringListener() {
            @Override
            public void msg(int type, ChatFriendBean bean) {
                if (type == 1) {
                    refreshLayout.autoRefresh();
                } else if (type == 2) {
                    // Packs the group's id, title and icon as extras, with chatType fixed at 2.
                    Bundle bundle = new Bundle();
                    bundle.putInt("chatType", 2);
                    bundle.putString("chatId", bean.id);
                    bundle.putString("chatName", bean.title);
                    bundle.putString("faceUrl", bean.icon);
                    Intent intent = new Intent(requireContext(), GroupChatActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (type == -1) {
                    // Asks the IM SDK which groups the user already belongs to, so a join request
                    // is sent only when bean.id is not among them.
                    V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
                        @Override
                        public void onSuccess(List<V2TIMGroupInfo> v2TIMGroupInfos) {
                            // An empty list means no membership, so the join goes ahead without
                            // scanning.
                            if (v2TIMGroupInfos.size() == 0) {
                                applyJoinQun(bean);
                            } else {
                                // pdRet stays -1 unless a group id matches bean.id; on a match the
                                // user is told and no join request is made.
                                int pdRet = -1;
                                for (V2TIMGroupInfo info : v2TIMGroupInfos) {
                                    if (TextUtils.equals(bean.id, info.getGroupID())) {
                                        pdRet = 2;
                                        ToastUtil.show("已加入该群组");
                                        break;
                                    }
                                }
                                if (pdRet == -1) {
                                    applyJoinQun(bean);
                                }
                            }
                        }

                        @Override
                        public void onError(int code, String desc) {
                            // If the membership lookup fails, the join is attempted anyway.
                            applyJoinQun(bean);
                        }
                    });

                }
            }
        });
    }

    /**
     * Posts the current page with the user, location and an empty title filter; nowPage is sent as
     * page converted to a string.
     */
    private void getList() {
        Map<String, Object> map = new HashMap();
        map.put("uid", userId);
        map.put("type", userType);
        map.put("nowPage", page + "");
        map.put("title", "");
        map.put("province", province);
        map.put("city", city);
        map.put("kind", "3");

        mOkHttpHelper.post_json(getContext(), Url.searchQunList, map, new BaseCallback<BaseListBean<ChatFriendBean>>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Rolls back the increment from onLoadMore so the same page is asked for next
                // time; page never drops below 1.
                if (page > 1) {
                    page--;
                }
                // Both finish calls are made because the request may have come from either a
                // refresh or a load-more.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

            }

            @Override
            public void onSuccess(Response response, BaseListBean<ChatFriendBean> resultBean) {
                // An empty value keeps the previous totalPage.
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the rows, as after a refresh; later pages append to them.
                if (page == 1) {
                    adapter.setList(resultBean.getDataList());
                } else {
                    adapter.addList(resultBean.getDataList());
                }
                // The empty view depends on the adapter's total count, so an empty later page does
                // not hide rows already shown.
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
                // Same rollback as onFailure, here for error responses from the server.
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
     * Sends the IM SDK join for bean.id with no message and no callback, and separately posts a
     * join application to the app server. Only a server result of "0" refreshes the list; the SDK
     * join's outcome has no effect on it.
     */
    private void applyJoinQun(ChatFriendBean bean) {
        V2TIMManager.getInstance().joinGroup(bean.id, null, null);

        Map<String, Object> map = new HashMap();
        map.put("uid", userId);
        map.put("type", userType);
        map.put("id", bean.id);
        map.put("ids", "");
        mOkHttpHelper.post_json(getContext(), Url.applyJoinQun, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean resultBean) {
                if (TextUtils.equals("0", resultBean.result)) {
                    refreshLayout.autoRefresh();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

}
