/*
 * Shows the live rooms of one category in a two-column grid, loaded page by page. The fragment
 * creates listBeans and the adapter and hands both, with the refresh layout, the recycler and the
 * empty view, to an anonymous PageLoader. PageLoader calls load with a page number, and load posts
 * uid, categoryId and nowPage to Url.roomList with the loader itself as the callback.
 */
package com.dorrivik.jiujian.ui.fragment.living;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
import com.dorrivik.jiujian.ui.fragment.PageLoader;
import com.dorrivik.jiujian.ui.fragment.living.adapter.LivingRoomAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One page of the live hall: the rooms of the "categoryId" category in two columns, page by page.
 */
public class LivingRoomListFra extends CachableFrg {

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

    private LivingRoomAdapter adapter;
    private List<DataListBean> listBeans;
    private String categoryId;

    @Override
    protected int rootLayout() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void initView() {
        // Arguments must be set before the view is built; with no arguments this throws
        // NullPointerException, and a missing key leaves categoryId null, which is then put into
        // the request map as null.
        categoryId = getArguments().getString("categoryId");
        tvNoData.setText("暂无直播");
        // The adapter and PageLoader get this same list instance, so it must not be replaced
        // later; rows change only through changes to this list.
        listBeans = new ArrayList<>();
        adapter = new LivingRoomAdapter(R.layout.item_livingroom_list, listBeans);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter);
        // The loader is built but not kept in a field; load is the only method overridden.
        new PageLoader(refreshLayout, recyclerView, llNoData, listBeans, adapter) {
            @Override
            protected void load(int page) {
                Map<String, Object> map = new HashMap<>();
                map.put("uid", userId);
                map.put("categoryId", categoryId);
                // The page is sent as a string, for example page 2 becomes "2".
                map.put("nowPage", page + "");
                // Here this is the PageLoader, not the fragment, so the reply goes to the loader.
                mOkHttpHelper.post_json(getContext(), Url.roomList, map, this);
            }
        };
    }
}
