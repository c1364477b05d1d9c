/*
 * Paged list of DataListBean rows drawn by TgUserAdapter, built on CachableFrg, which takes its
 * layout from rootLayout and its setup from initView. A PageLoader fills listBeans and posts each
 * page to listUrl(). A subclass changes the source only by overriding listUrl, as
 * InviteShopListFra does.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
import com.dorrivik.jiujian.ui.fragment.PageLoader;
import com.dorrivik.jiujian.ui.fragment.user.adapter.TgUserAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The friends the user has invited, page by page.
 */
public class InviteUserListFra extends CachableFrg {

    /**
     * Bound to the xRecyclerView id of layout_recyclerview.
     */
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    private TgUserAdapter adapter;
    /**
     * Created together with the field, so the same list goes to the adapter and to the loader.
     */
    private List<DataListBean> listBeans = new ArrayList<>();

    @Override
    protected int rootLayout() {
        return R.layout.layout_recyclerview;
    }

    /**
     * The list this page shows.
     */
    protected String listUrl() {
        // Called on every page load, so an override applies to refreshes and to later pages as
        // well.
        return Url.inviteUserList;
    }

    @Override
    protected void initView() {
        adapter = new TgUserAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        new PageLoader(refreshLayout, recyclerView, llNoData, listBeans, adapter) {
            @Override
            protected void load(int page) {
                Map<String, Object> map = new HashMap<>();
                map.put("uid", userId);
                // The page number is sent as a string, e.g. page 3 becomes "3".
                map.put("nowPage", page + "");
                mOkHttpHelper.post_json(getContext(), listUrl(), map, this);
            }
        };
    }
}
