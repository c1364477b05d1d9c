/*
 * Shows a bottom sheet that lists the comments of one post, page by page, and lets the user post a
 * new comment or reply to one. onCreateView binds the views, reads the post id, poster id and
 * poster nickname from the arguments, and initData loads page 1. Loading more raises page until it
 * reaches the totalPage the server reported. Submitting, from the button or the keyboard's Done
 * key, calls the reply endpoint when dcid is set and the comment endpoint otherwise. Either
 * success reloads page 1 and posts a VideoEvent. page, totalPage, dcid and dataListBeans are
 * shared by all of these callbacks.
 */
package com.dorrivik.jiujian.ui.fragment.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.event.VideoEvent;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.dt.adapter.DtCommentAdapter;
import com.dorrivik.jiujian.utils.AppUtil;
import com.dorrivik.jiujian.utils.KeyboardStateObserver;
import com.dorrivik.jiujian.utils.KeyboardUtil;
import com.dorrivik.jiujian.utils.SharePrefUtil;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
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

public class VideoCommentDialogFra extends DialogFragment implements View.OnClickListener {
    View frView;
    Unbinder unbinder;
    OnConfirmClick onConfirmClick;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.tvCommentNum)
    TextView tvCommentNum;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.etComment)
    EditText etComment;
    @BindView(R.id.tvComment)
    TextView tvComment;
    Window window;

    //评论
    List<DataListBean> dataListBeans;
    DtCommentAdapter adapter;
    /**
     * Pages start at 1 and are sent as nowPage. page is raised before a load-more request and
     * lowered again if that request fails.
     */
    private int page = 1;
    private String did;//动态id
    /**
     * Starts at 1, so load more stops at once until a response reports a larger totalPage.
     */
    private int totalPage = 1;
    private String bid;//发布者id
    private String bnickname;
    /**
     * null means a new comment is being written; a non-null value switches submit to a reply to
     * that comment.
     */
    private String dcid;//动态评论id

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout is inflated with a null parent, and frView is assigned inside the bind call.
        unbinder = ButterKnife.bind(this, frView = inflater.inflate(R.layout.dialog_fra_comment_dialog, null));
        initView();
        // Arguments must have been set; a missing "bid" leaves bid null, and the item click
        // handler then calls bid.equals.
        did = getArguments().getString("did");
        bid = getArguments().getString("bid");
        bnickname = getArguments().getString("bnickname");
        // Resetting page here makes a recreated view start again at the first page.
        page = 1;
        initData();
        return frView;
    }


    public VideoCommentDialogFra setOnConfirmClick(OnConfirmClick onConfirmClick) {
        this.onConfirmClick = onConfirmClick;
        return this;
    }

    private void initView() {
        ivClose.setOnClickListener(this::onClick);
        tvComment.setOnClickListener(this::onClick);
        // Pull-to-refresh is turned off, so only load more reaches the listener; onRefresh stays
        // for completeness.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3, page 2 moves to 3 and requests it, while page 3 sets the
                // no-more-data state and sends nothing.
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
                refreshLayout.setNoMoreData(false);
            }
        });
        etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the action; any other
                // action returns false and keeps default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // The emptiness check trims the text, but the untrimmed text is what gets
                    // sent.
                    if (StringUtil.isEmpty(etComment.getText().toString().trim())) {
                        ToastUtil.show("请输入评论内容！");
                    } else {
                        if (dcid == null) {
                            adddynamiccomment(etComment.getText().toString());
                        } else {
                            adddynamiccommentreply(etComment.getText().toString());
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        KeyboardStateObserver.getKeyboardStateObserver(getActivity()).setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
            @Override
            public void onKeyboardShow() {
            }

            @Override
            public void onKeyboardHide() {
                // Hiding the keyboard leaves reply mode and discards any text that was typed.
                dcid = null;
                etComment.setText("");
                etComment.setHint("输入您的评论内容");
            }
        });
    }

    private void initData() {
        xRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        dataListBeans = new ArrayList<>();
        adapter = new DtCommentAdapter(getContext(), dataListBeans);
        adapter.setBnickname(bnickname);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        xRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new DtCommentAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Only the poster, whose stored uid equals bid, can start a reply, and only on
                // items whose state is "0". The tapped comment's dcid and nickname set up reply
                // mode.
                if (bid.equals(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    if (dataListBeans.get(position).state.equals("0")) {
                        dcid = dataListBeans.get(position).dcid;
                        tvComment.setText("回复");
                        etComment.setHint("回复：" + dataListBeans.get(position).usernickname);
                        etComment.requestFocus();
                        // The keyboard is shown only if it is not already up.
                        if (!KeyboardUtil.isSoftShowing(getActivity())) {
                            KeyboardUtil.showKeyboard(etComment);
                        }
                    }
                }
            }
        });
        // Loads page 1 once the adapter is attached, so results have a list to fill.
        getList();
    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("did", did);
        map.put("nowPage", page);
        OkHttpHelper.getInstance().post_json(getContext(), Url.getdynamiccommlist, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Rolls back the page the load more raised; for example, a failed load of page 3
                // returns page to 2, so the next load more asks for 3 again. Page 1 is never
                // lowered.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    // Integer.parseInt throws NumberFormatException if totalPage is not numeric;
                    // an empty value keeps the old totalPage.
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the list; any later page is appended to it.
                if (page == 1) {
                    dataListBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    dataListBeans.addAll(resultBean.dataList);
                }
                // The list and the no-data view are shown in turn, depending on whether any
                // comment is held.
                if (dataListBeans.size() == 0) {
                    xRecyclerView.setVisibility(View.GONE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                }
                llNoData.setVisibility(dataListBeans.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    private void adddynamiccomment(String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        map.put("type", SharePrefUtil.getString(getContext(), AppConsts.UserType, ""));
        map.put("did", did);
        map.put("content", content);
        OkHttpHelper.getInstance().post_json(getContext(), Url.adddynamiccomment, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // On success the keyboard is hidden, the input is reset and page 1 is reloaded, so
                // the new comment appears in the refreshed list.
                KeyboardUtil.hideKeyboard(etComment);
                etComment.setText("");
                etComment.clearFocus();
                page = 1;
                getList();
                // Other parts of the app are told that the post identified by did has changed,
                // with "0" as the event's first value.
                EventBus.getDefault().post(new VideoEvent( "0",did));
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Replies are keyed by dcid, not did; the event below still carries did.
     */
    private void adddynamiccommentreply(String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        map.put("type", SharePrefUtil.getString(getContext(), AppConsts.UserType, ""));
        map.put("dcid", dcid);
        map.put("content", content);
        OkHttpHelper.getInstance().post_json(getContext(), Url.adddynamiccommentreply, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                KeyboardUtil.hideKeyboard(etComment);
                etComment.setText("");
                etComment.clearFocus();
                page = 1;
                getList();
                EventBus.getDefault().post(new VideoEvent( "0",did));
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog window is styled in onResume, where getDialog() has a window. It is anchored
        // to the bottom, given the full screen width and a transparent background.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.ani_bottom);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = AppUtil.getScreenWidth(getContext());
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onClick(View view) {
        // The tvComment case follows the same empty check and dcid choice as the keyboard's Done
        // key.
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.tvComment:
                if (StringUtil.isEmpty(etComment.getText().toString().trim())) {
                    ToastUtil.show("请输入评论内容！");
                } else {
                    if (dcid == null) {
                        adddynamiccomment(etComment.getText().toString());
                    } else {
                        adddynamiccommentreply(etComment.getText().toString());
                    }
                }
                break;
        }
    }

    public interface OnConfirmClick {
        void onConform(String fcsjTv, String ycsjTv);
    }

}
