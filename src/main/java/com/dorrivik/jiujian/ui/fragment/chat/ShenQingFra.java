/*
 * Loads and pages the list returned by Url.applyQunList for the group named by the qunId argument,
 * and sends a row's action back through Url.updateJoinQunApply. Refresh and load-more both funnel
 * into getList, which posts the current page number and then either replaces or extends the
 * adapter's rows. The page and totalPage fields are shared between the refresh listener and the
 * request callbacks: load-more raises page before the request, and both failure paths step it
 * back. A successful update call starts a new refresh, so the list is reloaded from page 1.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.chat.adapter.ShenQingAdapter;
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

/*
 * 申请列表
 *
 * */
public class ShenQingFra extends TitleFragment{
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    ShenQingAdapter adapter;

    /**
     * page is the 1-based page last requested; totalPage comes from the last successful response
     * and caps load-more.
     */
    private int page = 1, totalPage = 1;
    private String qunId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_marketlist, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }


    @Override
    public String getTitleName() {
        return "申请列表";
    }


    private void initView() {
        // The fragment must be created with arguments; getArguments() returns null otherwise, and
        // this line throws before any view is set up.
        qunId = getArguments().getString("qunId");
        ((RelativeLayout.LayoutParams) act.img.getLayoutParams()).setMarginEnd(AppUtil.dp2px(act, 30));
        adapter = new ShenQingAdapter(act);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // No getList call is made here; the first page is fetched through onRefresh in the
        // listener registered below.
        refreshLayout.autoRefresh();

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With totalPage 3 and page 3, the footer is marked as having no more data and
                // nothing is fetched; with page 2, page becomes 3 before the request.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    getList();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes onSuccess replace the rows instead of appending them;
                // clearing no-more-data lets load-more work again after an earlier end of list.
                page = 1;
                getList();
                refreshLayout.setNoMoreData(false);
            }
        });
        adapter.setStringLi(new ShenQingAdapter.StringListener() {
            @Override
            public void msg(int position, ChatFriendBean bean) {
                // Whatever int the adapter passes is sent to the server as the kind string, so
                // position 1 becomes kind "1".
                updateJoinQunApply(bean, position +"");
            }
        });
    }


    private void getList() {
        Map map = new HashMap();
        map.put("uid", userId);
        map.put("type", userType);
        map.put("nowPage", page + "");
        map.put("qunId", qunId);
        mOkHttpHelper.post_json(getContext(), Url.applyQunList, map, new BaseCallback<BaseListBean<ChatFriendBean>>() {


            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment made in onLoadMore so that the next load-more asks for the
                // same page again; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, BaseListBean<ChatFriendBean> resultBean) {
                // totalPage keeps its old value when the field is empty; a value of "4" sets it to
                // 4.
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }

                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the adapter's rows and later pages append to them.
                if (page == 1) {
                    adapter.setList(resultBean.getDataList());
                } else {
                    adapter.addList(resultBean.getDataList());
                }
                // The empty view is chosen from the adapter's count after the update, so an empty
                // later page does not hide rows already shown.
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
                // Same rollback as onFailure, for responses that arrive but report an error.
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
     * type is passed through as the request's kind field, alongside the row's id and the current
     * user's uid and type.
     */
    private void updateJoinQunApply(ChatFriendBean bean, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        map.put("id", bean.id);
        map.put("kind", type);
        mOkHttpHelper.post_json(getContext(), Url.updateJoinQunApply, map, new SpotsCallBack<BaseBean>(getContext()) {

            @Override
            public void onSuccess(Response response, BaseBean resultBean) {
                // Only a result of "0" reloads the list; the server's note is shown in a toast in
                // every success case.
                if (TextUtils.equals("0", resultBean.result)) {
                    refreshLayout.autoRefresh();
                }
                ToastUtil.show(resultBean.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

}
