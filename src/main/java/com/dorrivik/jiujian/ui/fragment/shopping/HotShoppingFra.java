/*
 * Builds a shopping home screen with a banner carousel, a scrolling notice line, five entry images
 * and a paged two-column product grid. `initView` wires the listeners and then sends two requests.
 * `shopIndex` fills the banner, notices and entry images. `productList` fills the grid using the
 * same page/totalPage scheme as the other product lists. Pull-to-refresh and load more only call
 * `productList`, so the banner, notices and images are loaded once per `initView`. Taps on
 * banners, notices, products and entry images each open another screen through `ActivitySwitcher`.
 */
package com.dorrivik.jiujian.ui.fragment.shopping;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.dorrivik.jiujian.ui.fragment.shopping.adapter.GoodsAdapter;
import com.dorrivik.jiujian.ui.fragment.system.WebFra;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class HotShoppingFra extends CachableFrg implements View.OnClickListener {

    public HotShoppingFra() {
    }

    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.ivPt)
    ImageView ivPt;
    @BindView(R.id.ivZk)
    ImageView ivZk;
    @BindView(R.id.ivMs)
    ImageView ivMs;
    @BindView(R.id.ivTj)
    ImageView ivTj;
    @BindView(R.id.ivFjdp)
    ImageView ivFjdp;

    /**
     * 1-based page last requested. It is raised before a load-more request and lowered again when
     * that request fails.
     */
    private int page = 1;
    /**
     * Page count from the latest successful product response. It starts at 1, so load more is
     * disabled until a response reports more.
     */
    private int totalPage = 1;
    GoodsAdapter goodsAdapter;
    /**
     * Shared by reference with `goodsAdapter`; it is changed in place and followed by notify
     * calls.
     */
    List<DataListBean> listBeans;

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        listBeans = new ArrayList<>();
        goodsAdapter = new GoodsAdapter(R.layout.item_goods, listBeans);
        recyclerView.setAdapter(goodsAdapter);
        // The adapter is attached before any data exists. Items are only filled once `shopIndex`
        // passes `bannerList` to `setData`.
        banner.setAdapter(bannerAdapter);
        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                Bundle bundle = new Bundle();
                // The model is whatever `setData` received, here an entry of `bannerList`. Type
                // "1" opens `content` as a web URL and type "3" opens a shop detail page with
                // `content` as its id. Any other type does nothing.
                DataListBean dataListBean = (DataListBean) model;
                switch (dataListBean.type) {
                    case "1":
                        bundle.putString("url", dataListBean.content);
                        ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
                        break;
                    case "3":
                        bundle.putString("id", dataListBean.content);
                        ActivitySwitcher.start(getActivity(), ShopDetailAct.class, bundle);
                        break;

                }
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 2 and page 2, load more sends nothing and marks the list
                // as finished.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                productList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarts at page 1, whose response replaces the list. Clearing the no-more-data
                // flag allows loading more pages again.
                page = 1;
                productList();
                refreshLayout.setNoMoreData(false);
            }
        });
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                Bundle bundle = new Bundle();
                // Marquee position indexes `noticeList` directly, because the marquee strings are
                // built from it in the same order.
                bundle.putString("url", noticeList.get(position).url);
                bundle.putString("title", noticeList.get(position).title);
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
            }
        });
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("Id", listBeans.get(position).productId);
                ActivitySwitcher.startFragment(getActivity(), GoodsDetailFra.class, bundle);
            }
        });
        // All five entry images share the `onClick` handler of this fragment, which dispatches on
        // view id.
        ivPt.setOnClickListener(this);
        ivZk.setOnClickListener(this);
        ivMs.setOnClickListener(this);
        ivTj.setOnClickListener(this);
        ivFjdp.setOnClickListener(this);

        // Both requests are sent one after the other without waiting, so the two sections fill in
        // independently.
        shopIndex();
        productList();
    }

    /**
     * Holds the notices from the latest `shopIndex` response that contained them; marquee clicks
     * read from it.
     */
    private List<DataListBean> noticeList;

    /**
     * Requests the home data with type "1". Each section is applied only when present, so a
     * response missing a section leaves that part of the screen unchanged.
     */
    private void shopIndex() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "1");
        mOkHttpHelper.post_json(getContext(), Url.shopIndex, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onError(Response response, int code, Exception e) {
                // Only the error path ends the refresh animations here; `onSuccess` leaves them to
                // `productList`.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.bannerList != null) {
                    banner.setData(resultBean.bannerList, null);
                }
                if (resultBean.noticeList != null) {
                    noticeList = resultBean.noticeList;
                    List<String> noticeStrings = new ArrayList<>();
                    for (int i = 0; i < noticeList.size(); i++) {
                        noticeStrings.add(noticeList.get(i).title);
                    }
                    marqueeView.startWithList(noticeStrings);
                }
                if (resultBean.imageList != null) {
                    for (int i = 0; i < resultBean.imageList.size(); i++) {
                        // Maps the image type to its slot: "1" goes to ivPt, "2" to ivMs, "3" to
                        // ivZk, "4" to ivTj and "5" to ivFjdp. Other types are ignored, and a
                        // repeated type loads into the same view again.
                        switch (resultBean.imageList.get(i).type) {
                            case "1":
                                PicassoUtil.setImag(getContext(), resultBean.imageList.get(i).image, ivPt);
                                break;
                            case "2":
                                PicassoUtil.setImag(getContext(), resultBean.imageList.get(i).image, ivMs);
                                break;
                            case "3":
                                PicassoUtil.setImag(getContext(), resultBean.imageList.get(i).image, ivZk);
                                break;
                            case "4":
                                PicassoUtil.setImag(getContext(), resultBean.imageList.get(i).image, ivTj);
                                break;
                            case "5":
                                PicassoUtil.setImag(getContext(), resultBean.imageList.get(i).image, ivFjdp);
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends only the user id and page number, without the type filter used by the group-buy list,
     * and merges the result into `listBeans` according to `page`.
     */
    private void productList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("pageNo", page + "");
        mOkHttpHelper.post_json(getContext(), Url.productList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Rollback so a failed page is retried by the next load more. Example: failing on
                // page 3 returns page to 2.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A blank totalPage keeps the previous count.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A page-1 response replaces the list; later pages are appended after the existing
                // rows.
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
            public void onError(Response response, int code, Exception e) {
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Created by a field initializer, so it already exists when `initView` attaches it. It casts
     * each model to `DataListBean`, so banner data must be a list of that type.
     */
    private BGABanner.Adapter bannerAdapter = new BGABanner.Adapter() {
        @Override
        public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
            DataListBean item = (DataListBean) model;
            PicassoUtil.setImag(getContext(), item.image, ((ImageView) itemView));
        }
    };


    @Override
    public void onClick(View view) {
        // The bundle is built for every click but only passed to `MsGoodsFra`, which forwards
        // `shopType` to each of its time-slot pages.
        Bundle bundle = new Bundle();
        bundle.putString("shopType", "1");
        switch (view.getId()) {
            case R.id.ivPt://拼团专区
                ActivitySwitcher.startFragment(getActivity(), GroupGoodsFra.class);
                break;
            case R.id.ivZk://折扣专区
                ActivitySwitcher.startFragment(getActivity(), DiscountGoodsFra.class);
                break;
            case R.id.ivMs://限时秒杀
                ActivitySwitcher.startFragment(getActivity(), MsGoodsFra.class, bundle);
                break;
            case R.id.ivTj://编辑推荐
                ActivitySwitcher.startFragment(getActivity(), RecommendGoodsFra.class);
                break;
            case R.id.ivFjdp://附近店铺
                ActivitySwitcher.startFragment(getActivity(), NearShopFra.class);
                break;
        }
    }

    @Override
    protected int rootLayout() {
        return R.layout.fra_shopping_hot;
    }
}
