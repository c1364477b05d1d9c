/*
 * Shows one page of the add-contact screen: people mode when the "state" argument is "0", group
 * mode when it is "1". initView sets up the widgets for the mode and loads category chips through
 * hotKeyList. It wires chip taps, the search box, the search button, the area picker and
 * pull-to-refresh so each resets to page 1 and ends in getList, either directly or via
 * autoRefresh, whose onRefresh calls it. getList posts uid, type, page and title, plus kind in
 * group mode and province and city for kind "3". The results replace or extend the result list.
 * Tapping a result either sends a friend request or, for a group, checks the IM SDK's joined-group
 * list before applying to join.
 */
package com.dorrivik.jiujian.ui.fragment.chat;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.adapter.PopItemsAdapter;
import com.dorrivik.jiujian.bean.BaseBean;
import com.dorrivik.jiujian.bean.BaseListBean;
import com.dorrivik.jiujian.bean.ChatFriendBean;
import com.dorrivik.jiujian.bean.ChatGroupBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
import com.dorrivik.jiujian.ui.fragment.chat.adapter.ChatAddAdapter;
import com.dorrivik.jiujian.ui.fragment.chat.adapter.ChatTitleAdapter;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class ChatAddVpFra extends CachableFrg implements View.OnClickListener {
    @BindView(R.id.btnSearch)
    ImageView btnSearch;
    @BindView(R.id.searchEt)
    EditText searchEt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    /**
     * Horizontal chip list filled by hotKeyList; the tapped chip's tag becomes kind.
     */
    ChatTitleAdapter adapter;
    /**
     * Search result list; page 1 results replace its contents and later pages append.
     */
    ChatAddAdapter chatAddAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    /**
     * Chip view currently highlighted; its colors are reset to the unselected style when another
     * chip is tapped.
     */
    private TextView lastText;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    private String state = "";//0 找人    1 找群
    /**
     * One-based page sent as nowPage; load-more raises it and a failed request above page 1 rolls
     * it back by one.
     */
    private int page = 1;
    /**
     * Taken from the last successful response; load-more stops once page reaches it.
     */
    private int totalPage = 1;//总页数
    PopupWindow mAreaPop;//选择地区
    /**
     * Current search text; only a non-empty submission replaces it, so an empty submission keeps
     * the previous query.
     */
    private String title = "";
    /**
     * Group category sent with group searches; "3" adds the province and city filter. Stays "1"
     * until a chip is tapped.
     */
    private String kind = "1";


    @Override
    protected int rootLayout() {
        return R.layout.fra_chatappvp;
    }

    @Override
    protected void initView() {
        state = getArguments().getString("state");
        ArrayList<ChatGroupBean> list = new ArrayList<>();
        // People mode: refresh and load-more are off, the search box is hidden, and the enabled
        // ll2 row opens ChatSearchFriFra instead of searching on this page.
        if (TextUtils.equals("0", state)) {
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
            ll2.setEnabled(true);
            text.setVisibility(View.VISIBLE);
            searchEt.setVisibility(View.GONE);
            ll.setVisibility(View.GONE);
            searchEt.setHint("请输入用户名称/手机号/id");
        } else if (TextUtils.equals("1", state)) {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
            ll2.setEnabled(false);
            text.setVisibility(View.GONE);
            searchEt.setVisibility(View.VISIBLE);
            ll.setVisibility(View.VISIBLE);
            searchEt.setHint("请输入群名称");
            // Group mode starts with the inherited province as the area filter.
            tvArea.setText(province);
        }

        adapter = new ChatTitleAdapter(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        // Starts empty; chips arrive asynchronously from hotKeyList.
        adapter.setList(list);
        hotKeyList();
        // Posted so it runs after a layout pass; if the chips have not arrived by then this stays
        // null, which the tap handler checks.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                lastText = (TextView) recyclerView.getChildAt(0);
            }
        });
        adapter.StringLi(new ChatTitleAdapter.StringListener() {
            @Override
            public void msg(TextView textView, int pos) {
                if (lastText != null) {
                    lastText.setTextColor(Color.parseColor("#333333"));
                    lastText.setBackgroundResource(R.drawable.bg_rect_f7f8fa_10dp);
                }
                textView.setTextColor(Color.parseColor("#ffffff"));
                textView.setBackgroundResource(R.drawable.bg_rect_69a0ff_10dp);
                lastText = textView;
                adapter.setLastPos(pos);
                // Each chip carries its kind value as a String tag.
                kind = (String) textView.getTag();
                // Clears old results and resets page so the next response replaces the list rather
                // than appending to it.
                chatAddAdapter.setList(null);
                page = 1;
                if (TextUtils.equals("3", kind)) {//其他群
                    tvArea.setVisibility(View.VISIBLE);
                } else {
                    tvArea.setVisibility(View.GONE);
                }
                // When idle, autoRefresh shows the refresh header and its onRefresh calls getList;
                // while a refresh or load is running, getList is called directly instead.
                if (refreshLayout.getState() == RefreshState.None) {
                    refreshLayout.autoRefresh();
                } else {
                    getList();
                }
            }
        });


        chatAddAdapter = new ChatAddAdapter(requireContext());
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        xRecyclerView.setAdapter(chatAddAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: on page 3 of 3 this marks no more data and returns; on page 2 of 3,
                // page becomes 3 and is fetched.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getList();
                // Clears the no-more-data flag so load-more works again after a fresh first page.
                refreshLayout.setNoMoreData(false);
            }
        });


        chatAddAdapter.setStringLi(new ChatAddAdapter.StringListener() {
            @Override
            public void msg(int type, ChatFriendBean bean) {
                // An empty totalMer marks a person row; otherwise the row is a group and bean.id
                // is the group ID.
                if (TextUtils.isEmpty(bean.totalMer)) {//找人
                    addFriend(bean);
                } else {//找群
                    // Checks the groups already joined; a matching ID only shows a toast, and an
                    // apply is sent only when no match is found.
                    V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
                        @Override
                        public void onSuccess(List<V2TIMGroupInfo> v2TIMGroupInfos) {
                            if(v2TIMGroupInfos.size() == 0){
                                applyJoinQun(bean);
                                return;
                            }
                            int joinState = -1;
                            for (V2TIMGroupInfo groupInfo : v2TIMGroupInfos) {
                                if (TextUtils.equals(bean.id, groupInfo.getGroupID())) {//已加入群组
                                    joinState = 2;
                                    ToastUtil.show("已加入该群组");
                                    break;
                                }
                            }
                            if (joinState == -1) {
                                applyJoinQun(bean);
                            }
                        }

                        @Override
                        public void onError(int i, String s) {
                            applyJoinQun(bean);
                        }
                    });
                }
            }
        });

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Reacts only to the keyboard's search action; returning false lets the editor's
                // default handling continue.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    title = searchEt.getText().toString();
                    if (!TextUtils.isEmpty(title)) {
                        chatAddAdapter.setList(null);
                        page = 1;
                        if (refreshLayout.getState() == RefreshState.None) {
                            refreshLayout.autoRefresh();
                        } else {
                            getList();
                        }
                    }
                }
                return false;
            }
        });
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only in group mode, since the search box is hidden in people mode.
                if (TextUtils.equals("1", state)) {
                    title = searchEt.getText().toString();
                    if (!TextUtils.isEmpty(title)) {
                        chatAddAdapter.setList(null);
                        page = 1;
                        if (refreshLayout.getState() == RefreshState.None) {
                            refreshLayout.autoRefresh();
                        } else {
                            getList();
                        }
                    }
                }

            }
        });
        ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivitySwitcher.startFragment(requireActivity(), ChatSearchFriFra.class);
            }
        });
        tvArea.setOnClickListener(this);
    }

    /**
     * Inflates the items into a focusable popup anchored below view. Picking an item stores it in
     * province, shows it in tvArea, closes the popup and reloads the results.
     */
    private void showPopupWindow(View view, List<String> items) {
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.layout_pop_game, null);
        ListView listView = popupView.findViewById(R.id.lvItem);
        listView.setAdapter(new PopItemsAdapter(getContext(), items));
        setListViewHeight(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                province = items.get(pos);
                tvArea.setText(province);
                mAreaPop.dismiss();
                if (refreshLayout.getState() == RefreshState.None) {
                    refreshLayout.autoRefresh();
                } else {
                    getList();
                }
            }
        });

        // 创建PopupWindow
        mAreaPop = new PopupWindow(popupView,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        mAreaPop.showAsDropDown(view);
    }

    /**
     * Sizes the list from the first row's measured height. Up to 3 items shows all of them, and
     * more than 5 caps the list at 5 rows. 4 or 5 items keep the layout's height. Example: 40px
     * rows and 34 provinces give 200px. Row 0 is measured, so the adapter must hold at least one
     * item.
     */
    private void setListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        View listItem = listAdapter.getView(0, null, listView);
        // Zero specs mean UNSPECIFIED, so the row reports its natural height.
        listItem.measure(0, 0);
        int height = listItem.getMeasuredHeight();
        int totalNum = listAdapter.getCount();
        // The cast requires the ListView's parent in the popup layout to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
        if (totalNum <= 3) {
            params.height = height * totalNum;
        } else if (totalNum > 5) {
            params.height = height * 5;
        }
        listView.setLayoutParams(params);
    }

    //找人 1   找群 0
    private void hotKeyList() {
        // The request's kind is the reverse of state: the people page sends "1" and the group page
        // sends "0".
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);

        if (TextUtils.equals("0", state)) {
            map.put("kind", "1");
        } else if (TextUtils.equals("1", state)) {
            map.put("kind", "0");
        }
        mOkHttpHelper.post_json(requireContext(), Url.hotKeyList, map, new SpotsCallBack<BaseListBean<ChatGroupBean>>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseListBean<ChatGroupBean> chatGroupBean) {
                // Appends chips; a failed request leaves the chip list empty.
                adapter.addList(chatGroupBean.getDataList());
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 找人或找群
     */
    private void getList() {

        // Only group searches send kind, so people searches ignore chip selection.
        Map map = new HashMap();
        map.put("uid", userId);
        map.put("type", userType);
        map.put("nowPage", page + "");
        map.put("title", title);
        String url = null;
        if (TextUtils.equals("0", state)) {
            url = Url.searchRenList;
        } else if (TextUtils.equals("1", state)) {
            url = Url.searchQunList;
            if (TextUtils.equals("3", kind)) {//其他群
                map.put("province", province);
                map.put("city", city);
            }
            map.put("kind", kind);
        }


        mOkHttpHelper.post_json(getContext(), url, map, new BaseCallback<BaseListBean<ChatFriendBean>>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Rolls page back so the next load-more retries the same page; example: a failed
                // page 3 leaves page at 2. Both finish calls stop whichever indicator is running.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, BaseListBean<ChatFriendBean> resultBean) {

                // totalPage changes only when the response carries a value; otherwise the previous
                // total is kept.
                if (!StringUtil.isEmpty(resultBean.getTotalPage()))
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                if (page == 1) {
                    chatAddAdapter.setList(resultBean.getDataList());
                } else {
                    chatAddAdapter.addList(resultBean.getDataList());
                }
                // The empty-state view depends on the merged item count, so an empty later page
                // keeps earlier results visible.
                if (chatAddAdapter.getItemCount() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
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

    @Override
    public void onClick(View view) {
        // Only tvArea is routed here; it builds a fixed list of 34 province-level names on every
        // tap.
        switch (view.getId()) {
            case R.id.tvArea://省份

                List<String> list = new ArrayList<>();
                list.add("北京市");list.add("天津市");list.add("河北省");list.add("山西省");list.add("内蒙古自治区");
                list.add("辽宁省");list.add("吉林省");list.add("黑龙江省");list.add("上海市");list.add("江苏省");
                list.add("浙江省");list.add("安徽省");list.add("福建省");list.add("江西省");list.add("山东省");
                list.add("河南省");list.add("湖北省");list.add("湖南省");list.add("广东省");list.add("广西壮族自治区");
                list.add("海南省");list.add("重庆市");list.add("四川省");list.add("贵州省");list.add("云南省");
                list.add("西藏自治区");list.add("陕西省");list.add("甘肃省");list.add("青海省");list.add("宁夏回族自治区");
                list.add("新疆维吾尔自治区");list.add("台湾省");list.add("香港特别行政区");list.add("澳门特别行政区");

                showPopupWindow(tvArea, list);
                break;
        }
    }

    /**
     * 添加好友
     */
    private void addFriend(ChatFriendBean bean) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        // The friend's ID comes from the tapped row; the verification message is sent empty.
        map.put("fuid", bean.id);//好友ID
        map.put("msg", "");//验证信息
        mOkHttpHelper.post_json(getContext(), Url.addFriend, map, new SpotsCallBack<BaseBean>(getContext()) {

            @Override
            public void onSuccess(Response response, BaseBean resultBean) {
                // A result of "0" means success and re-fetches page 1 directly; any other result
                // shows resultNote.
                if (TextUtils.equals("0", resultBean.result)) {
                    page = 1;
                    getList();
                } else {
                    ToastUtil.show(resultBean.resultNote);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

        });
    }

    /**
     * 申请加入群
     */
    private void applyJoinQun(ChatFriendBean bean) {
        // Joins the group in the IM SDK without a message or callback, then posts the application
        // to the server separately; neither step waits for the other's result.
        V2TIMManager.getInstance().joinGroup(bean.id, null, null);
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        map.put("id", bean.id);//群ID
        // The applicant list is sent empty.
        map.put("ids", "");//申请人id
        mOkHttpHelper.post_json(getContext(), Url.applyJoinQun, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean resultBean) {
                // On success ("0"), autoRefresh reloads the list from page 1.
                if (TextUtils.equals("0", resultBean.result)) {
                    refreshLayout.autoRefresh();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

}
