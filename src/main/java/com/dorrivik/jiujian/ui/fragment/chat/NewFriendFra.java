/*
 * Shows the current user's friend list as a paged, pull-to-refresh list with an empty-state view.
 * initView wires the adapter and refresh listener, and both refresh and load-more funnel into
 * getList, which posts the shared page counter and either replaces or appends the adapter's rows.
 * Adapter row actions come back through one listener: type 0 posts an update for that entry and
 * reloads the list on success, and type 1 opens a conversation with the friend. The title bar's
 * right image opens ChatAddGroupFra.
 */
package com.dorrivik.jiujian.ui.fragment.chat;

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
import com.dorrivik.jiujian.bean.ChatFriendBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.rong.RongUtil;
import com.dorrivik.jiujian.ui.activity.NaviActivity;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.chat.adapter.ChatFriendAdapter;
import com.dorrivik.jiujian.utils.AppUtil;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class NewFriendFra extends TitleFragment implements NaviActivity.NaviRigthImageListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    Unbinder unbinder;
    /**
     * page is the page last requested; totalPage comes from the server and caps load-more. Both
     * start at 1 so the first refresh asks for page 1.
     */
    private int page = 1;
    private int totalPage = 1;
    ChatFriendAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_marketlist, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Shifts the host activity's title-bar image 30dp in from the end edge.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) act.img.getLayoutParams();
        layoutParams.setMarginEnd(AppUtil.dp2px(act,30));
        adapter = new ChatFriendAdapter(act);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3 and page 3 already loaded, further pulls only show the
                // no-more-data state instead of requesting page 4.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets to page 1 and clears the no-more-data flag, so load-more works
                // again after reaching the last page.
                page = 1;
                getList();
                refreshLayout.setNoMoreData(false);
            }
        });
        adapter.setStringLi(new ChatFriendAdapter.StringListener() {
            @Override
            public void msg(int type,ChatFriendBean bean) {
                if(type==0) {
                    updateFriendApply(bean);
                }else if(type==1){
                    RongUtil.startConversation(getContext(), bean.fuid, bean.nickname, bean.icon, null);
                }
            }
        });
    }
    private void getList() {
        Map map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        // The page number is sent as a string, e.g. "2" for the second page.
        map.put("nowPage", "" + page);
        mOkHttpHelper.post_json(getContext(), Url.newFriendList, map, new BaseCallback<BaseListBean<ChatFriendBean>>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // A failed load-more rolls the counter back, so after page 3 fails page returns to
                // 2 and the next pull retries page 3; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, BaseListBean<ChatFriendBean> resultBean) {
                // totalPage keeps its previous value when the field is empty; a non-numeric value
                // would make Integer.parseInt throw.
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the rows, so a refresh drops stale entries; later pages are
                // appended.
                if (page == 1) {
                    adapter.setList(resultBean.getDataList());
                } else {
                    adapter.addList(resultBean.getDataList());
                }
                // The empty-state view depends on the adapter's total count after the update, not
                // on this page alone, so an empty later page keeps earlier rows visible.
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
                // Same rollback as onFailure, so an error reply on a later page can be retried.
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



    private void updateFriendApply(ChatFriendBean bean) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        map.put("id", bean.id);
        // kind is sent as the fixed value "1" together with the row's id.
        map.put("kind", "1");
        mOkHttpHelper.post_json(getContext(), Url.updateFriendApply, map, new SpotsCallBack<BaseBean>(getContext()) {

            @Override
            public void onSuccess(Response response, BaseBean resultBean) {
                if (TextUtils.equals("0", resultBean.result)) {
                    // On success the list reloads from page 1, so the entry's new state comes from
                    // the server. The result note is shown whether or not the update succeeded.
                    refreshLayout.autoRefresh();
                }
                ToastUtil.show(resultBean.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onRightClicked(View v) {
        Bundle bundle=new Bundle();
        // position 0 is handed to ChatAddGroupFra in the bundle.
        bundle.putInt("position",0);
        ActivitySwitcher.startFragment(getActivity(), ChatAddGroupFra.class,bundle);
    }

    @Override
    public String getTitleName() {
        return "我的好友";
    }

    @Override
    public int rightImg() {
        return R.mipmap.icon_add;
    }
}
