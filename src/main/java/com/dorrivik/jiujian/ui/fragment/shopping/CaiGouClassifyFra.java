/*
 * Builds the purchase tab for one category: a banner, a notice marquee, four entry icons and a
 * two-column goods grid. initView wires every listener and then calls shopIndex, which fills the
 * banner, marquee and icons, and productList, which fills the grid page by page. The refresh
 * listener and the productList callbacks share the fields page and totalPage. Load-more advances
 * page before requesting it, a failed request steps page back, and a successful page 1 replaces
 * the grid contents. Icon clicks forward categoryId with shopType "2" to the matching list screen.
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

/**
 * Implements View.OnClickListener so that one onClick method can route all four entry icons by
 * view id.
 */
public class CaiGouClassifyFra extends CachableFrg implements View.OnClickListener{
    @BindView(R.id.rvClassify)
    RecyclerView rvClassify;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.ivMs)
    ImageView ivMs;
    @BindView(R.id.ivQc)
    ImageView ivQc;
    @BindView(R.id.ivZk)
    ImageView ivZk;
    @BindView(R.id.ivDhsp)
    ImageView ivDhsp;
    /**
     * Adapter for the goods grid, built over listBeans; the grid changes only when listBeans is
     * edited and notifyDataSetChanged is called.
     */
    GoodsAdapter goodsAdapter;
    /**
     * Read from the arguments in initView; sent with shopIndex and passed on to each entry screen
     * opened from onClick.
     */
    private String categoryId;
    /**
     * 页数
     */
    private int page = 1;
    /**
     * 总页数
     */
    private int totalPage = 1;


    /**
     * Collects goods across all loaded pages; the item click handler looks items up here by
     * adapter position, so this list must match what the adapter shows.
     */
    List<DataListBean> listBeans;
    /**
     * Set only when shopIndex returns a notice list; marquee clicks index into it using the same
     * positions as the titles given to the marquee.
     */
    private List<DataListBean> noticeList;
    @Override
    protected int rootLayout() {
        return R.layout.fra_shopping_caigou;
    }

    @Override
    protected void initView() {
        // The fragment must be started with an arguments Bundle; a missing Bundle throws here,
        // while a missing key just leaves categoryId null.
        categoryId = getArguments().getString("categoryId");
        // A staggered vertical grid with two columns lets goods cells of different heights pack
        // without gaps.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        listBeans = new ArrayList<>();
        goodsAdapter = new GoodsAdapter(R.layout.item_goods, listBeans);
        recyclerView.setAdapter(goodsAdapter);

        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The goods detail screen receives the product id under the key "Id".
                bundle.putString("Id", listBeans.get(position).productId);
                ActivitySwitcher.startFragment(getActivity(), GoodsDetailFra.class, bundle);
            }
        });

        //设置轮播图填充器
        banner.setAdapter(bannerAdapter);
        //设置点击事件
        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                Bundle bundle = new Bundle();
                DataListBean bean = (DataListBean) model;
                // Banner type picks the target: "1" opens content as a web URL, "2" opens goods
                // detail with content as the id, "3" opens the shop activity with content as the
                // id; any other type does nothing on click.
                switch (bean.type) {
                    case "1":
                        bundle.putString("url", bean.content);
                        ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
                        break;
                    case "2":
                        bundle.putString("Id", bean.content);
                        ActivitySwitcher.startFragment(getActivity(), GoodsDetailFra.class, bundle);
                        break;
                    case "3":
                        bundle.putString("Id", bean.content);
                        ActivitySwitcher.start(getActivity(), ShopDetailAct.class, bundle);
                        break;
                }

            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and page 3, the footer is marked as having no more
                // data and no request is sent; with page 2, page becomes 3 and page 3 is
                // requested.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    productList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Setting page to 1 tells the success callback to clear the grid before adding
                // rows; the no-more-data flag is lifted so load-more works again after a refresh.
                page = 1;
                productList();
                refreshLayout.setNoMoreData(false);
            }
        });

        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                Bundle bundle = new Bundle();
                // The position matches noticeList because the marquee titles were built from it in
                // the same order.
                bundle.putString("url", noticeList.get(position).url);
                bundle.putString("title", noticeList.get(position).title);
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
            }
        });

        ivMs.setOnClickListener(this);
        ivZk.setOnClickListener(this);
        ivQc.setOnClickListener(this);
        ivDhsp.setOnClickListener(this);
        // Both requests are sent on every view setup; they update different views and neither
        // depends on the other's result.
        shopIndex();
        productList();
    }

    /**
     * banner设置填充器
     **/
    private BGABanner.Adapter bannerAdapter = new BGABanner.Adapter() {
        @Override
        public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
            DataListBean advBean = (DataListBean) model;
            PicassoUtil.setImag(getContext(), advBean.image, (ImageView) view);
        }
    };



    /**
     * 参数	 是否必填	 含义
     * type	  是	   1 首页 2采购
     * categoryId	否	需要获取的分类的id
     */
    private void shopIndex() {

        Map<String, Object> params = new HashMap<>();
        // Type "2" asks for the purchase page's content rather than the home page's.
        params.put("type", "2");
        params.put("categoryId", categoryId);
        mOkHttpHelper.post_json(getContext(), Url.shopIndex, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                // Each of the three sections is applied only when the response contains it, so a
                // missing section leaves that part of the screen unchanged.
                if (result.bannerList != null) {
                    //设置轮播数据源
                    banner.setData(result.bannerList, null);
                }
                if (result.noticeList != null) {
                    noticeList = result.noticeList;
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < noticeList.size(); i++) {
                        list.add(noticeList.get(i).title);
                    }
                    marqueeView.startWithList(list);
                }
                if (result.imageList != null) {
                    for (int i = 0; i < result.imageList.size(); i++) {
                        // Types "6" to "9" choose which of the four entry icons gets the image;
                        // other types are skipped, and when a type repeats, the later image wins.
                        switch (result.imageList.get(i).type) {
                            case "6":
                                PicassoUtil.setImag(getContext(), result.imageList.get(i).image, ivMs);
                                break;
                            case "7":
                                PicassoUtil.setImag(getContext(), result.imageList.get(i).image, ivQc);
                                break;
                            case "8":
                                PicassoUtil.setImag(getContext(), result.imageList.get(i).image, ivZk);
                                break;
                            case "9":
                                PicassoUtil.setImag(getContext(), result.imageList.get(i).image, ivDhsp);
                                break;
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Stops any refresh or load-more indicator that is still running when the header
                // request fails.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });

    }

    /**
     * 全部商品
     * uid	是	用户粗偶rid
     * sortBy	否	排序条件(1 销量高到低 2 价格高到底)
     * companyId	否	店铺id
     * shopType	否	商品类型(1 周转 2 采购)
     * pageNo	是	分页页码
     */
    private void productList() {
        Map params = new HashMap();
        // Only uid, shopType "2" and pageNo are sent; the page number is sent as a string.
        params.put("uid", userId);
        params.put("shopType", "2");
        params.put("pageNo", page + "");
        mOkHttpHelper.post_json(getContext(), Url.productList, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment made by onLoadMore so the next load-more requests the same
                // page again; page 1 is never decremented.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean result) {
                if (!StringUtil.isEmpty(result.totalPage)) {
                    // totalPage keeps its last value when the server omits it; a non-numeric
                    // string makes parseInt throw NumberFormatException.
                    totalPage = Integer.parseInt(result.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // The list is cleared only after a successful page 1, so a failed refresh leaves
                // the previous items on screen.
                if (page == 1) {
                    listBeans.clear();
                    goodsAdapter.notifyDataSetChanged();
                }
                // A null dataList adds nothing, but the adapter is still notified so the grid
                // matches a list that may have just been cleared.
                if (result.dataList != null) {
                    listBeans.addAll(result.dataList);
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

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every entry screen gets the same categoryId plus shopType "2"; only the target fragment
        // changes with the clicked icon.
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", categoryId);
        bundle.putString("shopType", "2");
        switch (v.getId()) {
            case R.id.ivMs:
                ActivitySwitcher.startFragment(getActivity(), MsGoodsFra.class, bundle);
                break;
            case R.id.ivQc:
                ActivitySwitcher.startFragment(getActivity(), ClearanceGoodsFra.class, bundle);
                break;
            case R.id.ivZk:
                ActivitySwitcher.startFragment(getActivity(), DiscountGoodsFra.class, bundle);
                break;
            case R.id.ivDhsp:
                ActivitySwitcher.startFragment(getActivity(), CaiGouVideoFra.class, bundle);
                break;
        }
    }
}
