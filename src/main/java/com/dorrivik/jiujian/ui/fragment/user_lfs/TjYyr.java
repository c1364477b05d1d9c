/*
 * Shows the user's 预约人 list page by page from Url.getmemberpersonlist, and lets each row be
 * picked, edited or deleted, with a button to add a new one. The pull-to-refresh listener and the
 * request callbacks share page and totalPage. A refresh resets the page to 1, and a first-page
 * reply replaces the list instead of appending to it. A non-null "tag" argument turns a row click
 * into a pick: the row is posted as a SelectYyrEvent and the activity closes. Without it, the
 * click opens AddyyrFra for that row. onResume reloads the list, so changes made in AddyyrFra show
 * up on return.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.event.SelectYyrEvent;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.user_lfs.adapter.YyrAdapter;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.view.NormalDialog;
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

//添加预约人
public class TjYyr extends TitleFragment {

    Unbinder unbinder;
    private String tag;

    List<DataListBean> dataListBeans;
    YyrAdapter adapter;


    /**
     * One-based number of the last page requested. A failed load-more steps it back by one, so the
     * next load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * Holds 1 until a reply gives a value, so before that any load-more stops at once. Example:
     * with totalPage 3 and page 3, onLoadMore sets no-more-data and sends no request.
     */
    private int totalPage = 1;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.tvAdd)
    TextView tvAdd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_tjyyr, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // The fragment must be started with an arguments Bundle. A missing "tag" key leaves tag
        // null, which selects the view/edit behaviour below.
        tag = getArguments().getString("tag");
        dataListBeans = new ArrayList<>();
        adapter = new YyrAdapter(mContext, dataListBeans);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the reply clear the old rows. Re-enabling load-more lifts
                // any earlier no-more-data state.
                page = 1;
                getList();
                refreshLayout.setNoMoreData(false);
            }
        });
        adapter.setOnItemClickListener(new YyrAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {

                // Pick mode: the chosen row is handed back through EventBus, and the activity
                // closes instead of opening an editor.
                if (tag != null) {

                    EventBus.getDefault().post(new SelectYyrEvent(dataListBeans.get(position)));
                    act.finishSelf();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", dataListBeans.get(position));
                    ActivitySwitcher.startFragment(act, AddyyrFra.class, bundle);
                }

            }

            @Override
            public void onDeletClick(int position) {
                NormalDialog dialog = new NormalDialog(mContext, "确定删除该预约人吗？", "取消", "确定", true);
                dialog.show();
                dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        // The row leaves the local list at once, without waiting for the server's
                        // reply; a failed delete reloads the list, so the row comes back.
                        deletememberperson(dataListBeans.get(position).mpid);
                        // The mpid is read above before the row is removed, because removal shifts
                        // every later position down by one.
                        dataListBeans.remove(position);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                });
            }

            @Override
            public void onEditClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", dataListBeans.get(position));
                ActivitySwitcher.startFragment(act, AddyyrFra.class, bundle);
            }
        });

        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivitySwitcher.startFragment(act, AddyyrFra.class);
            }
        });
    }

    @Override
    public String getTitleName() {
        return "添加预约人";
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including the first, so this triggers the initial load as well as
        // reloads after returning from AddyyrFra.
        refreshLayout.autoRefresh();
    }

    private void getList() {

        Map map = new HashMap();
        map.put("uid", userId);
        // The page number is sent as a string, e.g. "2" for the second page.
        map.put("nowPage", "" + page);

        mOkHttpHelper.post_json(getContext(), Url.getmemberpersonlist, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment from onLoadMore. A first-page failure leaves page at 1.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // An empty totalPage keeps the previous value.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }

                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // Only a first-page reply clears the list, so a refresh replaces the rows and
                // later pages append to them.
                if (page == 1) {
                    dataListBeans.clear();
                    adapter.notifyDataSetChanged();
                }

                if (resultBean.dataList != null) {
                    dataListBeans.addAll(resultBean.dataList);

                }

                adapter.notifyDataSetChanged();

                // The empty view is chosen from the whole accumulated list, not from this reply
                // alone.
                if (dataListBeans.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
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

    /**
     * 删除预约人
     */
    private void deletememberperson(String mpid) {
        // Success needs no action because the row is already gone locally. Failure or an error
        // reloads from page 1.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("mpid", mpid);
        mOkHttpHelper.post_json(getContext(), Url.deletememberperson, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                refreshLayout.autoRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                refreshLayout.autoRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

}
