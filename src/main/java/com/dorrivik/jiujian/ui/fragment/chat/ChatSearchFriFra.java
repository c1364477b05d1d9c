/*
 * Lets the user search for people by typed text, shows the paged results in a pull-to-refresh
 * list, and sends a friend request with a message to a chosen result. A search starts from the
 * keyboard's search action or from the right title button. Both clear the list and then either
 * trigger the refresh layout's own refresh or call getList directly. onRefresh and onLoadMore then
 * drive getList through the shared page, totalPage and title fields. Each first-page request takes
 * a new listRequest number, so the callbacks can drop results from a search that has since been
 * replaced and undo a page step only for the current search.
 */
package com.dorrivik.jiujian.ui.fragment.chat;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.BaseBean;
import com.dorrivik.jiujian.bean.BaseListBean;
import com.dorrivik.jiujian.bean.ChatFriendBean;
import com.dorrivik.jiujian.dialog.InputViewDialog;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.chat.adapter.ChatSearchFriAdapter;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 搜索朋友
 */
public class ChatSearchFriFra extends TitleFragment {
    Unbinder unbinder;
    @BindView(R.id.navi_left)
    ImageView navi_left;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private String title;//搜索的内容
    @BindView(R.id.searchEt)
    EditText searchEt;
    @BindView(R.id.navi_right_txt)
    TextView navi_right_txt;
    /**
     * page is 1-based and holds the page last asked for. totalPage comes from the server and stays
     * 1 until a response gives another value.
     */
    private int page = 1;
    private int totalPage = 1;
    private int listRequest;//当前搜索的请求序号

    ChatSearchFriAdapter chatAddAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_chatsearchfri, container,
                false);// 关联布局文件
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {

        act.hindNaviBar();
        chatAddAdapter = new ChatSearchFriAdapter(requireContext());
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        xRecyclerView.setAdapter(chatAddAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Paging stops once the last known page is reached, e.g. page 3 with totalPage 3.
                // Otherwise the next page is fetched and appended.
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
                // Clears an earlier no-more-data mark, so load-more works again after the fresh
                // first page.
                refreshLayout.setNoMoreData(false);
            }
        });
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The second argument is the IME action id, not a key code. Only the search action starts a
                // search, and only when the box is non-empty.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    title = searchEt.getText().toString();
                    if (!TextUtils.isEmpty(title)) {
                        // Empties the list at once, so results of the previous query are not shown
                        // under the new one.
                        chatAddAdapter.setList(null);
                        // When the layout is idle, autoRefresh shows the refresh header and runs
                        // onRefresh, which resets page and calls getList. While a refresh or load
                        // is already running, the request is made directly, and its new
                        // listRequest number makes the running request stale.
                        if (refreshLayout.getState() == RefreshState.None) {
                            refreshLayout.autoRefresh();
                        } else {
                            page = 1;
                            getList();
                        }
                    }

                }
                // Returning false leaves the action unconsumed.
                return false;
            }


        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The right button reads 搜索 while the box has text and 取消 when it is empty. Its
                // click handler branches on this exact text, so the two strings must stay
                // identical.
                title = searchEt.getText().toString();
                if (!TextUtils.isEmpty(title)) {
                    navi_right_txt.setText("搜索");
                } else {
                    navi_right_txt.setText("取消");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
        navi_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                act.finishSelf();
            }
        });
        navi_right_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This search path mirrors the keyboard search action. With the cancel text shown,
                // the screen is closed instead.
                if (TextUtils.equals("搜索", navi_right_txt.getText().toString())) {
                    title = searchEt.getText().toString();
                    if (!TextUtils.isEmpty(title)) {
                        chatAddAdapter.setList(null);
                        if (refreshLayout.getState() == RefreshState.None) {
                            refreshLayout.autoRefresh();
                        } else {
                            page = 1;
                            getList();
                        }
                    }
                } else {
                    act.finishSelf();
                }

            }
        });

        chatAddAdapter.setStringLi(new ChatSearchFriAdapter.StringListener() {
            @Override
            public void msg(int position, ChatFriendBean friendBean) {

                // Tapping a result opens an input dialog. The text entered there becomes the
                // request message sent for that user.
                InputViewDialog dialog = new InputViewDialog(getContext(), null,null,null);
                dialog.setNumChanngeLi(new InputViewDialog.NumChanngeLi() {
                    @Override
                    public void channgeNum(String str) {
                        addFriend(friendBean,str);
                    }
                });
                dialog.show();

            }
        });
    }

    private void getList() {

        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        // The page number is sent as text, together with the current search text in title.
        map.put("nowPage", "" + page);
        map.put("title", title);
        // Only a first-page request starts a new search number. Load-more requests reuse the
        // number of the search they extend.
        if (page == 1) {
            listRequest++;
        }
        // These are captured per call so each callback can compare them with the fields, which may
        // have moved on by the time the response arrives.
        final int request = listRequest;
        final int reqPage = page;


        mOkHttpHelper.post_json(getContext(), Url.searchRenList, map, new BaseCallback<BaseListBean<ChatFriendBean>>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request req, Exception e) {
                // Rolls back a failed load-more only if this is still the current search and no
                // other page step has happened since. For example, page 2 fails while page is 2,
                // so page returns to 1 and the next load-more asks for page 2 again.
                if (request == listRequest && reqPage > 1 && page == reqPage) {
                    page--;
                }
                // Both indicators are finished whatever the request was, so even a stale failure
                // ends a running spinner.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, BaseListBean<ChatFriendBean> resultBean) {
                // Drops the results of a replaced search. If query A took number 4 and query B
                // then took 5, A's late answer carrying 4 is ignored.
                if (request != listRequest) {
                    return;
                }
                // A blank total keeps the previous totalPage. Otherwise the text is parsed as an
                // int.
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // The first page replaces the list and later pages append to it.
                if (reqPage == 1) {
                    chatAddAdapter.setList(resultBean.getDataList());
                } else {
                    chatAddAdapter.addList(resultBean.getDataList());
                }
                // The empty view depends on the list size after the merge, so an empty later page
                // does not hide earlier results.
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
                // Same page rollback as in onFailure.
                if (request == listRequest && reqPage > 1 && page == reqPage) {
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
    /*添加好友*/
    private void addFriend(ChatFriendBean item,String msg) {


        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        // fuid carries the chosen user's id, and msg carries the text from the dialog.
        map.put("fuid", item.id);
        map.put("msg",msg);


        mOkHttpHelper.post_json(getContext(), Url.addFriend, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean resultBean) {

                // Shows the server's note whatever its result code.
                ToastUtil.show(resultBean.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }
}
