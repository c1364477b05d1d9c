/*
 * Shows one shop category as a banner, a five-column grid of subcategories and a two-column
 * product list that loads page by page. initView reads categoryId from the arguments, wires the
 * adapters and click handlers, and then sends both requests. shopIndex fills the banner and the
 * subcategory grid once. productList runs again on every refresh and load-more. The adapters were
 * built around listBeans and classifys, so the callbacks change those lists in place and then
 * notify. The product callbacks share page with the refresh listener and move it back when a
 * request fails.
 */
package com.dorrivik.jiujian.ui.fragment.shopping;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.activity.ShopDetailAct;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
import com.dorrivik.jiujian.ui.fragment.goods.GoodsDetailFra;
import com.dorrivik.jiujian.ui.fragment.shopping.adapter.ClassifyAdapter;
import com.dorrivik.jiujian.ui.fragment.shopping.adapter.GoodsAdapter;
import com.dorrivik.jiujian.ui.fragment.system.WebFra;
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

/**
 * 商城分类
 */
public class ClassifyShoppingFra extends CachableFrg {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rvClassify)
    RecyclerView rvClassify;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.banner)
    BGABanner banner;

    /**
     * This is the same list instance handed to goodsAdapter. Assigning a new list would leave the
     * adapter showing the old one, so callbacks only clear it and add to it.
     */
    List<DataListBean> listBeans;
    GoodsAdapter goodsAdapter;

    /**
     * This backs classifyAdapter and is only ever appended to, by shopIndex.
     */
    List<DataListBean> classifys;
    ClassifyAdapter classifyAdapter;
    /**
     * page is the 1-based page last requested. totalPage starts at 1 so a load-more before the
     * first response stops at once; only a successful response raises it.
     */
    private int page = 1;
    private int totalPage = 1;
    private String categoryId;

    /**
     * Each banner slot loads the image named by the item's image field into its ImageView.
     */
    private BGABanner.Adapter bannerAdapter = new BGABanner.Adapter<ImageView, DataListBean>() {
        @Override
        public void fillBannerItem(BGABanner banner, ImageView itemView, DataListBean model, int position) {
            PicassoUtil.setImag(getContext(), model.image, itemView);
        }
    };

    @Override
    protected int rootLayout() {
        return R.layout.fra_shopping_classify;
    }


    @Override
    protected void initView() {
        // The fragment must be given an arguments Bundle or this line throws. A missing key leaves
        // categoryId null, and it is then sent as null in both requests.
        categoryId = getArguments().getString("categoryId");
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rvClassify.setLayoutManager(new GridLayoutManager(getContext(), 5));
        listBeans = new ArrayList<>();
        classifys = new ArrayList<>();

        goodsAdapter = new GoodsAdapter(R.layout.item_goods, listBeans);
        recyclerView.setAdapter(goodsAdapter);

        classifyAdapter = new ClassifyAdapter(R.layout.item_classify_shopping, classifys);
        rvClassify.setAdapter(classifyAdapter);
        classifyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes classifys directly, which matches because the adapter draws
                // that same list in order.
                bundle.putString("categoryId", classifys.get(position).categoryId);
                bundle.putString("categoryName", classifys.get(position).categoryName);
                ActivitySwitcher.startFragment(getActivity(), ClassifyGoodsFra.class, bundle);
            }
        });

        banner.setAdapter(bannerAdapter);
        banner.setDelegate(new BGABanner.Delegate<ImageView, DataListBean>() {
                               @Override
                               public void onBannerItemClick(BGABanner banner, ImageView itemView, DataListBean model, int position) {
                                   Bundle bundle = new Bundle();
                                   // Type "1" treats content as a URL to open in WebFra. Type "3"
                                   // treats content as an id for ShopDetailAct. Any other type
                                   // does nothing when clicked.
                                   switch (model.type) {
                                       case "1":
                                           bundle.putString("url", model.content);
                                           ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
                                           break;
                                       case "3":
                                           bundle.putString("id", model.content);
                                           ActivitySwitcher.start(getActivity(), ShopDetailAct.class, bundle);
                                           break;
                                   }
                               }
                           }
        );

        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The product id goes under the key "Id", with a capital I, for GoodsDetailFra.
                bundle.putString("Id", listBeans.get(position).productId);
                ActivitySwitcher.startFragment(getActivity(), GoodsDetailFra.class, bundle);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, with totalPage 3 and page 3, no request is sent and the footer is
                // marked as having no more data. With page 2, page becomes 3 and that page is
                // fetched.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                    return;
                }
                page++;
                productList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page to 1 makes onSuccess clear the old products before adding new
                // ones. Clearing the no-more-data flag lets load-more work again after an earlier
                // end was reached.
                page = 1;
                productList();
                refreshLayout.setNoMoreData(false);
            }
        });

        // Both requests start without waiting for each other. Only productList runs again on
        // pull-to-refresh, so the banner and subcategories are loaded just this once.
        shopIndex();
        productList();
    }

    private void shopIndex() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "1");
        map.put("categoryId" ,categoryId );
        // This posts type "1" and categoryId. Unlike productList, it uses a SpotsCallBack built
        // from the context.
        mOkHttpHelper.post_json(getContext(), Url.shopIndex, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.bannerList != null) {
                    banner.setData(resultBean.bannerList, null);
                }
                if (resultBean.categoryList != null) {
                    // Appending with no clear is only correct because shopIndex runs a single
                    // time; calling it again would duplicate the grid.
                    classifys.addAll(resultBean.categoryList);
                    classifyAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // The error path only stops the refresh and load-more indicators, so they do not
                // keep spinning.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    private void productList() {
        Map map = new HashMap();
        map.put("uid", userId);
        map.put("categoryId", categoryId);
        // pageNo is sent as a string, such as "2".
        map.put("pageNo", "" + page);
        mOkHttpHelper.post_json(getContext(), Url.productList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Load-more has already raised page before this request, so a failure steps it
                // back and the next load-more asks for the same page again. Page 1 is never
                // lowered.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage only changes when the server sends a non-empty value. parseInt throws
                // if that value is not numeric.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 means a fresh load, so the old items are dropped before this response's
                // items are appended. Later pages are added to the end.
                if (page == 1) {
                    listBeans.clear();
                    goodsAdapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                goodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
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
}
