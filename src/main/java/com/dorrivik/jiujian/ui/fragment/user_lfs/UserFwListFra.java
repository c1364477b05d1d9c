/*
 * Shows a paged list of service entries from the server, filtered by the "state" and "htype"
 * strings in the fragment arguments, with pull-to-refresh and load-more through
 * SmartRefreshLayout. initView reads the arguments, attaches the adapter to the shared listBeans
 * list and calls autoRefresh; onRefresh then resets page to 1 and calls mybarberservicelist, and
 * each load-more raises page until totalPage is reached. An item's action button posts its bsid to
 * the shelf endpoint, then broadcasts a DoServiceEvent that makes every registered instance
 * reload. Tapping an item opens an editor fragment chosen by the item's type.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.event.DoServiceEvent;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
import com.dorrivik.jiujian.ui.fragment.user_lfs.adapter.UserFwAdapter;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.StringUtil;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFwListFra extends CachableFrg {

    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    /**
     * Both are read once from the arguments and sent unchanged with every list request.
     */
    private String state;
    private String htype;

    /**
     * page is the 1-based page last requested and totalPage comes from the latest response. Both
     * start at 1, so a load-more before any response only marks no more data.
     */
    private int page = 1;
    private int totalPage = 1;

    /**
     * The adapter holds this same list object, so it is changed in place and then the adapter is
     * notified; giving the field a new list after initView would leave the adapter showing the old
     * one.
     */
    List<DataListBean> listBeans;
    UserFwAdapter dtAdapter;

    @Override
    protected int rootLayout() {
        return R.layout.layout_recyclerview;
    }

    /**
     * Casts each banner model to DataListBean, so any model list given to a banner using this
     * adapter must hold only that type.
     */
    private BGABanner.Adapter bannerAdapter = new BGABanner.Adapter() {
        @Override
        public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
            PicassoUtil.setImag(getContext(), ((DataListBean) model).image, (ImageView) view);
        }
    };

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so the pair must stay together or events
        // reach a destroyed fragment.
        EventBus.getDefault().register(this);
        // The host must call setArguments before this runs, or getArguments() returns null and
        // this line throws.
        state = getArguments().getString("state");
        htype = getArguments().getString("htype");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        listBeans = new ArrayList<>();
        dtAdapter = new UserFwAdapter(getContext(), listBeans);
        recyclerView.setAdapter(dtAdapter);

        dtAdapter.setOnItemClickListener(new UserFwAdapter.OnItemClickListener() {
            @Override
            public void onDoClick(int position) {
                // Sends the shelf request for the tapped row's bsid; the list reloads after it
                // succeeds.
                mybarberserviceshelf(listBeans.get(position).bsid);
            }

            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("bsid", listBeans.get(position).bsid);
                bundle.putString("htype", htype);
                bundle.putString("name", listBeans.get(position).name);
                // the service type decides which editor screen opens
                switch (listBeans.get(position).type) {
                    // A type outside "0" to "3" matches no case, so the tap opens nothing; a null
                    // type throws NullPointerException in this string switch.
                    case "0":
                        ActivitySwitcher.startFragment(getActivity(), AddFwDxFra.class, bundle);
                        break;
                    case "1":
                        ActivitySwitcher.startFragment(getActivity(), AddDxtcFra.class, bundle);
                        break;
                    case "2":
                        ActivitySwitcher.startFragment(getActivity(), AddFwDuoXFra.class, bundle);
                        break;
                    case "3":
                        ActivitySwitcher.startFragment(getActivity(), AddFwXjcFra.class, bundle);
                        break;
                }

            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3: at page 3 the footer shows no more data; at page 2 page
                // becomes 3 and that page is requested.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    // page is raised before the request, and onFailure or onError lower it again,
                    // so a failed load-more asks for the same page next time.
                    page++;
                    mybarberservicelist();
                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // setNoMoreData(false) turns load-more back on after an earlier last page.
                page = 1;
                mybarberservicelist();
                refreshLayout.setNoMoreData(false);
            }
        });
        // Fires onRefresh, which loads the first page.
        refreshLayout.autoRefresh();
    }

    /**
     * Posts uid, state, htype and nowPage (page as a string), with userId and mOkHttpHelper taken
     * from CachableFrg. The callback appends the results to listBeans and toggles the empty-state
     * view.
     */
    private void mybarberservicelist() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("state", state);
        map.put("htype", htype);
        map.put("nowPage", page + "");
        mOkHttpHelper.post_json(getContext(), Url.mybarberservicelist, map,
                new BaseCallback<ResultBean>() {
                    @Override
                    public void onBeforeRequest(Request request) {

                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        // The guard keeps page at least 1. For example, a failed request for page
                        // 4 sets page back to 3.
                        if (page > 1) page--;
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onSuccess(Response response, ResultBean rb) {
                        // totalPage changes only when the response carries a value; a non-numeric
                        // value makes parseInt throw NumberFormatException.
                        if (!StringUtil.isEmpty(rb.totalPage)) {
                            totalPage = Integer.parseInt(rb.totalPage);
                        }
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        // Page 1 replaces the list rather than adding to it, so a refresh never
                        // duplicates rows.
                        if (page == 1) {
                            listBeans.clear();
                            dtAdapter.notifyDataSetChanged();
                        }

                        // A null dataList adds nothing. If that happens on page 1, the list is
                        // empty and the no-data view is shown.
                        if (rb.dataList != null) {
                            listBeans.addAll(rb.dataList);
                        }
                        if (listBeans.size() == 0) {
                            llNoData.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            llNoData.setVisibility(View.GONE);

                        }

                        dtAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onResponse(Response response) {

                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        // Same page rollback and spinner stop as onFailure.
                        if (page > 1) page--;
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Posts uid and bsid for one entry. SpotsCallBack is given the context, and on success this
     * list reloads.
     */
    private void mybarberserviceshelf(String bsid) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("bsid", bsid);
        mOkHttpHelper.post_json(getContext(), Url.mybarberserviceshelf, map,
                new SpotsCallBack<ResultBean>(getContext()) {
                    @Override
                    public void onSuccess(Response response, ResultBean rb) {
                        // Every UserFwListFra currently registered gets this event and
                        // auto-refreshes, including this one, so sibling tabs also show the
                        // change.
                        EventBus.getDefault().post(new DoServiceEvent(0));
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }

                });
    }

    /**
     * Runs on the main thread because it touches the refresh layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceDo(DoServiceEvent ev) {
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
