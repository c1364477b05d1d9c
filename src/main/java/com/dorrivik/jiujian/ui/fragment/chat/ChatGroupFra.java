/*
 * Shows the user's group chats as a paged list that reloads from page 1 on every resume and
 * appends later pages on load-more. Each row's listener gets an action type: 0 opens the payment
 * success screen, 1 opens the group chat, and 2 cancels the application and then reloads. The
 * title-bar add button opens a menu for creating or joining a group. page and totalPage are shared
 * between the refresh listener and the getList callbacks: page is advanced before a load-more
 * request and stepped back if that request fails.
 */
package com.dorrivik.jiujian.ui.fragment.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.BaseBean;
import com.dorrivik.jiujian.bean.BaseListBean;
import com.dorrivik.jiujian.bean.ChatGroupBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.biz.EventCenter;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.activity.chat.GroupChatActivity;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.chat.adapter.ChatGroupAdapter;
import com.dorrivik.jiujian.utils.AppUtil;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.widget.PopMenu;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class ChatGroupFra extends TitleFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    /**
     * 1-based number of the page getList asks for next; totalPage starts at 1, so load-more stays
     * disabled until a response reports more pages.
     */
    private int page = 1;
    private int totalPage = 1;
    ChatGroupAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_marketlist, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        eventCenter.registEvent(this, EventCenter.EventType.EVT_PaySuccess);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_Qun);
        // The host activity's title-bar image is reused as the add button, with a 30dp end margin
        // and made visible.
        act.img.setImageResource(R.mipmap.icon_add);
        ((RelativeLayout.LayoutParams) act.img.getLayoutParams()).setMarginEnd(AppUtil.dp2px(act, 30));
        act.img.setVisibility(View.VISIBLE);
        adapter = new ChatGroupAdapter(act);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3 and page 3, the footer shows no more data and no request is
                // sent.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                // Advanced before the request so getList sends the new page; the failure and error
                // callbacks undo this.
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset to 1 so onSuccess replaces the list instead of appending, and the
                // no-more-data flag is cleared so load-more works again.
                page = 1;
                getList();
                refreshLayout.setNoMoreData(false);
            }
        });

        adapter.setStringLi(new ChatGroupAdapter.StringListener() {
            @Override
            public void msg(int type, ChatGroupBean bean) {
                // Type 0 reopens the payment screen for an unpaid group, using totalMer as the
                // member count: totalMer "200" and title "A" give "您已成功创建200人群“A群聊”".
                if (type == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("text1", "您已成功创建" + bean.totalMer + "人群“" + bean.title + "群聊”");
                    bundle.putString("price", bean.money);
                    bundle.putString("ordernum", bean.ordernum);
                    ActivitySwitcher.startFragment(act, GroupSucFra.class, bundle);
                } else if (type == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("chatType", 2);//群聊
                    bundle.putString("chatId", bean.id);
                    bundle.putString("chatName", bean.title);
                    bundle.putString("faceUrl", bean.icon);
                    Intent intent = new Intent(requireContext(), GroupChatActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (type == 2) {
                    cancelApplyQun(bean.id);
                }
            }
        });

        act.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new menu is built on every click; items are added in order, so position 0 is
                // create and position 1 is join.
                PopMenu popMenu = new PopMenu(requireContext());
                popMenu.addItem("创建群聊");
                popMenu.addItem("加入群组");
                popMenu.showAsDropDown(act.img);
                popMenu.setStringLi(new PopMenu.StringListener() {
                    @Override
                    public void msg(int position) {
                        if (position == 0) {
                            ActivitySwitcher.startFragment(getActivity(), ChatCreateGroupFra.class);
                        } else if (position == 1) {
                            Bundle bundle = new Bundle();
                            // Join screen opens with position 1 in its bundle.
                            bundle.putInt("position", 1);
                            ActivitySwitcher.startFragment(getActivity(), ChatAddGroupFra.class, bundle);
                        }
                        popMenu.dismiss();
                    }
                });
            }
        });

    }

    private void getList() {
        Map map = new HashMap();
        map.put("uid", userId);
        map.put("type", userType);
        // Only the page number is sent; the page size is left to the server.
        map.put("nowPage", page + "");
        mOkHttpHelper.post_json(getContext(), Url.myQunList, map, new BaseCallback<BaseListBean<ChatGroupBean>>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the load-more increment: from page 2, load-more asks for page 3, and a
                // failure sets page back to 2 so the next load-more retries page 3. Page 1 never
                // drops below 1.
                if (page > 1) {
                    page--;
                }
                // Both indicators are stopped because either a refresh or a load-more may have
                // started this request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, BaseListBean<ChatGroupBean> resultBean) {
                // totalPage keeps its old value when the field is empty; a non-numeric value makes
                // parseInt throw.
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    totalPage = (Integer.parseInt(resultBean.getTotalPage()));
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the list and any later page is appended to it.
                if (page == 1) {
                    adapter.setList(resultBean.getDataList());
                } else {
                    adapter.addList(resultBean.getDataList());
                }
                // The empty view is chosen from the adapter's total after merging, not from the
                // size of this page alone.
                if (adapter.getItemCount() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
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

    private void cancelApplyQun(String id) {

        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        map.put("id", id);
        map.put("title", "id");

        mOkHttpHelper.post_json(getContext(), Url.cancelApplyQun, map, new SpotsCallBack<BaseBean>(getContext()) {

            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                // On success the list is fetched again through getList, using whatever page value
                // is current.
                if (TextUtils.equals("0", baseBean.result)) {
                    getList();
                }
                // The server note is shown whether or not the cancel succeeded.
                ToastUtil.show(baseBean.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh triggers onRefresh, so the list reloads from page 1 every time the fragment
        // resumes, including the first time it is shown.
        refreshLayout.autoRefresh();
    }

    @Override
    public String getTitleName() {
        return "群聊";
    }
}
