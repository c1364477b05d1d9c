/*
 * Shows one shop's page for the shop id passed as the "Id" intent extra. onCreate binds the views
 * and calls initView, which wires listeners and adapters and then sends three independent requests
 * for the shop detail, its products and its coupons. Each success callback fills its own list or
 * views in place. The detail response also sets lat/lon, detailBean and the page count that
 * bannerAdapter reads to split categories into pages of ten. Clicks go through onClick by view id
 * to coupon paging, follow toggling, map navigation or other fragments, and the scroll listener
 * fades the top bar in as the content scrolls.
 */
package com.dorrivik.jiujian.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.shinichi.library.ImagePreview;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.activity.adapter.ShopClassifyAdapter;
import com.dorrivik.jiujian.ui.activity.adapter.ShopCouponAdapter;
import com.dorrivik.jiujian.ui.fragment.goods.GoodsDetailFra;
import com.dorrivik.jiujian.ui.fragment.shop.ShopDetailFra;
import com.dorrivik.jiujian.ui.fragment.shop.ShopDynamicFra;
import com.dorrivik.jiujian.ui.fragment.shop.ShopGoodsSearchFra;
import com.dorrivik.jiujian.ui.fragment.shopping.ClassifyGoodsFra;
import com.dorrivik.jiujian.ui.fragment.shopping.adapter.DynamicImageAdapter;
import com.dorrivik.jiujian.ui.fragment.shopping.adapter.GoodsAdapter;
import com.dorrivik.jiujian.utils.ListUtil;
import com.dorrivik.jiujian.utils.MapNavigationUtil;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.SharePrefUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.view.BottomMenuFra;
import com.dorrivik.jiujian.view.MyGridView;
import com.dorrivik.jiujian.view.MyScrollView;
import com.dorrivik.jiujian.view.VpRecyView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

//商家详情
public class ShopDetailAct extends BaseFragAct implements View.OnClickListener {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.ivMessage)
    ImageView ivMessage;
    @BindView(R.id.recyclerViewCoupon)
    VpRecyView recyclerViewCoupon;
    @BindView(R.id.bannerClassify)
    BGABanner bannerClassify;
    @BindView(R.id.tvMoreDynamic)
    TextView tvMoreDynamic;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivLogo)
    RoundedImageView ivLogo;
    @BindView(R.id.tvFans)
    TextView tvFans;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvCollect)
    TextView tvCollect;
    @BindView(R.id.tvDh)
    TextView tvDh;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.llArticle)
    LinearLayout llArticle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.gvPic)
    MyGridView gvPic;
    @BindView(R.id.recyclerViewGoods)
    RecyclerView recyclerViewGoods;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;

    /**
     * Holds the activity itself so anonymous listeners and network callbacks can pass a Context
     * without writing ShopDetailAct.this.
     */
    Context context;

    /**
     * Backing list shared with couponAdapter; it is filled in place and the adapter is notified,
     * so the adapter's reference must never be replaced.
     */
    List<DataListBean> coupons;
    ShopCouponAdapter couponAdapter;
    /**
     * Index of the coupon page currently shown, kept in step by the pager listener on swipes and
     * by the left/right arrow clicks.
     */
    int couponPosition;

    /**
     * Backing list for goodsAdapter; productList appends to it and the item click reads productId
     * from it by adapter position.
     */
    List<DataListBean> listBeans;
    GoodsAdapter goodsAdapter;

    /**
     * Sent with every request except addCoupon and put into the Bundle of every fragment launched
     * from onClick.
     */
    private String shopId;

    /**
     * Coordinates as strings from the detail response; both stay null until getShopDetail
     * succeeds, which the navigation click checks.
     */
    private String lat;
    private String lon;
    /**
     * Last detail response; bannerAdapter reads its categoryList and the title click forwards it
     * to ShopDetailFra.
     */
    private ResultBean detailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        // Binding has to follow setContentView so the @BindView fields resolve before initView
        // touches them.
        ButterKnife.bind(this);

        context = this;

        initView();
    }

    private void initView() {
        // getStringExtra returns null when the extra is absent, in which case null is sent as
        // shopId in the requests below.
        shopId = getIntent().getStringExtra("Id");

        // mImmersionBar is the inherited field; init applies the transparent status bar configured
        // on the line before.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.init();

        ivLeft.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvMoreDynamic.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        tvCollect.setOnClickListener(this);
        tvDh.setOnClickListener(this);
        ivMessage.setOnClickListener(this);

        coupons = new ArrayList<>();
        couponAdapter = new ShopCouponAdapter(R.layout.item_coupon_shop, coupons);
        recyclerViewCoupon.setAdapter(couponAdapter);
        // BaseQuickAdapter only delivers onItemChildClick for ids registered here, so tvLq must be
        // added before the listener can see it.
        couponAdapter.addChildClickViewIds(R.id.tvLq);
        couponAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tvLq) {
                    // position is the adapter position, which indexes coupons directly because the
                    // adapter shows that same list.
                    addCoupon(coupons.get(position).couponId);
                }
            }
        });
        // Keeping couponPosition updated on swipes lets the arrow buttons step from the page the
        // user is actually viewing.
        recyclerViewCoupon.setOnPagerChageListener(new VpRecyView.onPagerChageListener() {
            @Override
            public void onPagerChage(int position) {
                couponPosition = position;
            }
        });

        // The banner gets its adapter now but its pages only in setData; each page's grid is
        // filled later through bannerAdapter.fillBannerItem.
        bannerClassify.setAdapter(bannerAdapter);

        // Two columns in a vertical staggered grid, so items of different heights pack without
        // aligned rows.
        recyclerViewGoods.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        listBeans = new ArrayList<>();
        goodsAdapter = new GoodsAdapter(R.layout.item_goods, listBeans);
        recyclerViewGoods.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("Id", listBeans.get(position).productId);
                ActivitySwitcher.startFragment(context, GoodsDetailFra.class, bundle);
            }
        });

        // mutate gives this view its own drawable state, so setting alpha does not change other
        // views sharing the same background resource; the bar starts fully transparent.
        llTop.getBackground().mutate().setAlpha(0);
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                Log.e("onScroll", scrollY + "");
                // scrollY is used directly as alpha and clamped: for example 150 gives 150, 300
                // gives 255, and 15 (or any value up to 20, including negatives) gives 0.
                int alpha = scrollY;
                if (alpha >= 255) {
                    alpha = 255;
                }
                if (alpha <= 20) {
                    alpha = 0;
                }
                llTop.getBackground().mutate().setAlpha(alpha);
            }
        });

        // The three requests are independent and may finish in any order; each success touches
        // only its own list or views, so no ordering between them is needed.
        getShopDetail();
        productList();
        shopCouponList();
    }

    private void getShopDetail() {
        Map<String, Object> params = new HashMap<>();
        // The stored uid, or an empty string when none has been saved.
        params.put("uid", SharePrefUtil.getString(context, "uid", ""));
        params.put("shopId", shopId);

        OkHttpHelper.getInstance().post_json(context, Url.shopDetail, params, new SpotsCallBack<ResultBean>(context) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                // detailBean must be stored before setData runs, because the banner pages created
                // in setData read detailBean.categoryList when they are filled.
                detailBean = result;
                setData(detailBean);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    //商品列表
    private void productList() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(context, "uid", ""));
        params.put("shopId", shopId);

        OkHttpHelper.getInstance().post_json(context, Url.productList, params, new SpotsCallBack<ResultBean>(context) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                // A null or empty dataList leaves the grid untouched; otherwise items are
                // appended, not replaced, so each call adds to what is already listed.
                if (!ListUtil.isEmpty(result.dataList)) {
                    listBeans.addAll(result.dataList);
                    goodsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    private void shopCouponList() {
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("uid", SharePrefUtil.getString(this, "uid", ""));

        // BaseCallback with empty hooks: nothing is shown before the request or on error or
        // failure, and only a successful response changes the coupon strip.
        OkHttpHelper.getInstance().post_json(context, Url.shopCouponList, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Only null is guarded; an empty list adds nothing and the notify is harmless.
                if (resultBean.dataList != null) {
                    coupons.addAll(resultBean.dataList);
                    couponAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    //领取优惠券
    private void addCoupon(String couponId) {
        // couponId comes from the tapped coupon item; the coupon list is not reloaded afterwards,
        // only a toast is shown on success.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(context, "uid", ""));
        params.put("couponId", couponId);

        OkHttpHelper.getInstance().post_json(context, Url.addCoupon, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("领取成功！");
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    //关注店铺
    private void collectShop(String type) {
        // The response is not used; onClick has already flipped the follow label before this
        // request is sent.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(context, "uid", ""));
        params.put("shopId", shopId);
        params.put("type", type);//0 取消关注 1 关注

        OkHttpHelper.getInstance().post_json(context, Url.collectShop, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    private void setData(ResultBean result) {
        // Storing the coordinates here is what makes the navigation click able to proceed past its
        // null check.
        lat = result.lat;
        lon = result.lon;
        tvTitle.setText(result.title + ">");
        PicassoUtil.setImag(context, result.logo, ivLogo);
        tvFans.setText("粉丝：" + result.fans);
        tvScore.setText("好评率：" + result.score);

        // The null guard comes first so a missing collect value falls through to the not-followed
        // label, as does any value other than "1".
        if (result.collect != null && result.collect.equals("1")) {
            tvCollect.setText("已关注");
        } else {
            tvCollect.setText("关注");
        }

        tvAddress.setText(result.address);

        // Worked page counts: 7 categories give page 1, 20 give 20/10 = 2, 23 give 23/10 + 1 = 3;
        // an empty list still gives page 1.
        if (result.categoryList != null) {
            // 每页展示 10 个分类
            if (result.categoryList.size() < 10) {
                page = 1;
            } else {
                if (result.categoryList.size() % 10 == 0) {
                    page = result.categoryList.size() / 10;
                } else {
                    page = result.categoryList.size() / 10 + 1;
                }
            }
            // One empty page layout is inflated per page; its grid contents are supplied later by
            // bannerAdapter.fillBannerItem for that position.
            List<View> views = new ArrayList<>();
            for (int i = 0; i < page; i++) {
                views.add(View.inflate(this, R.layout.layout_banner_classify, null));
            }
            bannerClassify.setData(views);
        }

        if (result.article != null) {
            tvContent.setText(result.article.content);
            if (result.article.images != null) {
                // The grid adapter and click listener are only set when the article has images;
                // without an article the content text and grid keep their layout defaults.
                gvPic.setAdapter(new DynamicImageAdapter(context, result.article.images));
                gvPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // setImage passes only the tapped image, so index 0 is the only valid
                        // index and the preview shows that single image.
                        ImagePreview.getInstance()
                                .setContext(ShopDetailAct.this)
                                .setIndex(0)
                                .setImage(result.article.images.get(position))
                                .start();
                    }
                });
            }
        }
    }

    /**
     * Page count shared between setData, which computes it, and bannerAdapter, which uses it to
     * pick each page's slice; it stays 1 until detail data arrives.
     */
    int page = 1;
    /**
     * Slices categoryList by banner position: with a single page the whole list is shown, the last
     * of several pages shows position*10 to the end, and every other page shows exactly ten. For
     * 23 categories: position 0 gets 0..10, position 1 gets 10..20, position 2 gets 20..23.
     */
    private BGABanner.Adapter bannerAdapter = new BGABanner.Adapter() {
        @Override
        public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
            if (position == page - 1 && page == 1) {
                // A single page means at most ten categories, so the whole list fits one grid
                // without slicing.
                ShopClassifyAdapter classifyAdapter = new ShopClassifyAdapter(context, detailBean.categoryList);
                GridView gridView = itemView.findViewById(R.id.gvClassify);
                gridView.setAdapter(classifyAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Bundle bundle = new Bundle();
                        // Each grid item's categoryId and title are read back from the page's own
                        // adapter, so the click position is relative to that page's slice.
                        bundle.putString("categoryId", ((DataListBean) classifyAdapter.getItem(position)).categoryId);
                        bundle.putString("categoryName", ((DataListBean) classifyAdapter.getItem(position)).title);
                        ActivitySwitcher.startFragment(context, ClassifyGoodsFra.class, bundle);
                    }
                });
            } else if (position == page - 1 && page > 1) {
                GridView gridView = itemView.findViewById(R.id.gvClassify);
                // The last page takes everything from its first index to the end, which covers
                // both a partial remainder and an exact ten.
                ShopClassifyAdapter classifyAdapter = new ShopClassifyAdapter(context, detailBean.categoryList.subList(position * 10, detailBean.categoryList.size()));
                gridView.setAdapter(classifyAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Bundle bundle = new Bundle();
                        bundle.putString("categoryId", ((DataListBean) classifyAdapter.getItem(position)).categoryId);
                        bundle.putString("categoryName", ((DataListBean) classifyAdapter.getItem(position)).title);
                        ActivitySwitcher.startFragment(context, ClassifyGoodsFra.class, bundle);
                    }
                });
            } else {
                GridView gridView = itemView.findViewById(R.id.gvClassify);
                ShopClassifyAdapter classifyAdapter;
                // For position 0 both branches produce the same range 0..10; any page reaching
                // this branch is a full page of ten.
                if (position == 0) {
                    classifyAdapter = new ShopClassifyAdapter(context, detailBean.categoryList.subList(0, (position + 1) * 10));
                } else {
                    classifyAdapter = new ShopClassifyAdapter(context, detailBean.categoryList.subList(position * 10, (position + 1) * 10));
                }
                gridView.setAdapter(classifyAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Bundle bundle = new Bundle();
                        bundle.putString("categoryId", ((DataListBean) classifyAdapter.getItem(position)).categoryId);
                        bundle.putString("categoryName", ((DataListBean) classifyAdapter.getItem(position)).title);
                        ActivitySwitcher.startFragment(context, ClassifyGoodsFra.class, bundle);
                    }
                });
            }

        }
    };

    @Override
    public void onClick(View v) {
        // The Bundle is built on every click but only the fragment launches use it.
        Bundle bundle = new Bundle();
        bundle.putString("shopId", shopId);
        switch (v.getId()) {
            case R.id.ivLeft:
                // Clamped at 0, so pressing left on the first coupon just re-scrolls to it.
                if (couponPosition > 0) {
                    couponPosition = couponPosition - 1;
                }
                recyclerViewCoupon.smoothScrollToPosition(couponPosition);
                break;
            case R.id.tvSearch:
                ActivitySwitcher.startFragment(this, ShopGoodsSearchFra.class, bundle);
                break;
            case R.id.ivRight:
                // Upper bound is the last coupon index; with no coupons the condition fails and it
                // scrolls to position 0.
                if (couponPosition < coupons.size() - 1) {
                    couponPosition = couponPosition + 1;
                }
                recyclerViewCoupon.smoothScrollToPosition(couponPosition);
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvMoreDynamic:
                ActivitySwitcher.startFragment(ShopDetailAct.this, ShopDynamicFra.class, bundle);
                break;
            case R.id.tvTitle:
                if (detailBean != null) {
                    bundle.putSerializable("detailBean", detailBean);
                }
                ActivitySwitcher.startFragment(ShopDetailAct.this, ShopDetailFra.class, bundle);
                break;
            case R.id.tvCollect:
                // The current label decides the direction, and the label is flipped immediately
                // without waiting for the collectShop response.
                if (tvCollect.getText().equals("已关注")) {
                    collectShop("0");
                    tvCollect.setText("关注");
                } else {
                    collectShop("1");
                    tvCollect.setText("已关注");
                }
                break;
            case R.id.tvDh:
                // Returns early only when both coordinates are null, that is when no detail
                // response has set them.
                if (lat == null && lon == null) {
                    ToastUtil.show("暂无具体地址");
                    return;
                }
                // The menu strings serve both as labels and as switch keys below, so the entries
                // here and the case labels must match exactly.
                final List<String> items = new ArrayList<>();
                items.add("高德地图");
                items.add("百度地图");
                new BottomMenuFra().setItems(items).setOnItemClick(new BottomMenuFra.OnItemClick() {
                    @Override
                    public void onItemClick(int index) {
                        switch (items.get(index)) {
                            case "高德地图":
                                // The first entry passes the raw coordinate strings plus the
                                // displayed address text.
                                if (lat != null && lon != null) {
                                    MapNavigationUtil mapNavigationUtil = new MapNavigationUtil(context);
                                    mapNavigationUtil.goToGaodeMap(lat, lon,
                                            tvAddress.getText().toString());
                                }
                                break;
                            case "百度地图":
                                // The second entry parses both strings with Double.parseDouble,
                                // which requires them to be numeric, and passes them through
                                // MapNavigationUtil.GCJ2BD before handing them on as strings.
                                LatLng sourceLatLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
                                MapNavigationUtil mapNavigationUtil2 = new MapNavigationUtil(context);
                                mapNavigationUtil2.goToBaiduMap("" + MapNavigationUtil.GCJ2BD(sourceLatLng).latitude,
                                        "" + MapNavigationUtil.GCJ2BD(sourceLatLng).longitude, tvAddress.getText().toString());
                                break;
                        }
                    }
                }).show(getSupportFragmentManager(), "Menu");
                break;
        }
    }
}
