/*
 * Shows one product's detail screen, driven by the "Id" and optional "shareId" arguments. initView
 * wires the views and starts two requests: the product detail and its comments. The detail
 * response is stored in bean and then drives everything else: a related-goods request by its
 * category, the banner, prices, shop info, a group-buy list for type "4", and an HTML detail page
 * in the WebView. That page is loaded once, its HTML is sent back through the "local_obj" bridge
 * and reloaded as data, and its images are then made clickable through "jsCallJavaObj". The click
 * handlers open dialogs and screens that read bean.
 */
package com.dorrivik.jiujian.ui.fragment.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cc.shinichi.library.ImagePreview;

import cn.ymex.widget.banner.Banner;
import cn.ymex.widget.banner.callback.BindViewCallBack;
import cn.ymex.widget.banner.callback.CreateViewCallBack;
import cn.ymex.widget.banner.callback.OnClickBannerListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.dialog.GroupUserDialog;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.activity.ShopDetailAct;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.dialog.GoodsParametersDialogFra;
import com.dorrivik.jiujian.ui.fragment.dialog.GoodsSkuDialog;
import com.dorrivik.jiujian.ui.fragment.dialog.ShareFra;
import com.dorrivik.jiujian.ui.fragment.dialog.ShopCouponFra;
import com.dorrivik.jiujian.ui.fragment.shopping.adapter.DynamicImageAdapter;
import com.dorrivik.jiujian.ui.fragment.shopping.adapter.GoodsAdapter;
import com.dorrivik.jiujian.ui.fragment.user.adapter.MoqAdapter;
import com.dorrivik.jiujian.utils.AppUtil;
import com.dorrivik.jiujian.utils.ListUtil;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.ScreenUtil;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.view.MyGridView;
import com.dorrivik.jiujian.view.MyScrollView;
import com.dorrivik.jiujian.view.NoScrollWebView;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import okhttp3.Response;

/**
 * 商品详情
 */

public class GoodsDetailFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.tvMoreEval)
    TextView tvMoreEval;
    @BindView(R.id.tvMoreUser)
    TextView tvMoreUser;

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.llLq)
    LinearLayout llLq;
    @BindView(R.id.tvCs)
    TextView tvCs;
    @BindView(R.id.tvGg)
    TextView tvGg;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvOldPrice)
    TextView tvOldPrice;
    @BindView(R.id.llGroupUser)
    LinearLayout llGroupUser;
    @BindView(R.id.tvSales)
    TextView tvSales;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvFans)
    TextView tvFans;
    @BindView(R.id.tvStock)
    TextView tvStock;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvShopTitle)
    TextView tvShopTitle;
    @BindView(R.id.ivShopLogo)
    RoundedImageView ivShopLogo;
    @BindView(R.id.rvGoods)
    RecyclerView rvGoods;
    @BindView(R.id.llEvaluate)
    LinearLayout llEvaluate;
    @BindView(R.id.tvShop)
    TextView tvShop;
    @BindView(R.id.tvLxkf)
    TextView tvLxkf;
    @BindView(R.id.ivCollect)
    ImageView ivCollect;
    @BindView(R.id.webView)
    NoScrollWebView webView;
    @BindView(R.id.tvComments)
    TextView tvComments;
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    @BindView(R.id.llGroup)
    LinearLayout llGroup;
    @BindView(R.id.tvTotalGroupUser)
    TextView tvTotalGroupUser;
    @BindView(R.id.tvBuyCommon)
    TextView tvBuyCommon;
    @BindView(R.id.tvAddShopCar)
    TextView tvAddShopCar;

    @BindView(R.id.tvGoShop)
    TextView tvGoShop;
    @BindView(R.id.llCommonInfo)
    LinearLayout llCommonInfo;
    @BindView(R.id.llCommonBuy)
    LinearLayout llCommonBuy;
    @BindView(R.id.tvFreight)
    TextView tvFreight;

    @BindView(R.id.ivShare)
    ImageView ivShare;

    /**
     * Set in onCreateView and released in onDestroyView so the bound view fields are cleared with
     * the view.
     */
    Unbinder unbinder;
    @BindView(R.id.gvMoq)
    GridView gvMoq;

    @BindView(R.id.llCollect)
    LinearLayout llCollect;

    @BindView(R.id.scrollView)
    MyScrollView scrollView;

    @BindView(R.id.evaluateView)
    View evaluateView;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    /**
     * Latest product detail response; null until getGoodsDetail succeeds, which is why several
     * click cases return early while it is null. It is passed whole to the parameter and SKU
     * dialogs.
     */
    private ResultBean bean;

    /**
     * Product id from the "Id" argument; sent with the detail, comment, group and collect requests
     * and handed to dialogs and the comment screen.
     */
    private String productId;
    /**
     * Known only after the detail response arrives, so productList must not run before that.
     */
    private String categoryId;
    /**
     * Optional "shareId" argument; forwarded to the SKU dialog only when present.
     */
    private String shareId;

    /**
     * Backing list owned by goodsAdapter; productList appends to it and then notifies the adapter,
     * so the same instance must be kept.
     */
    List<DataListBean> listBeans;
    GoodsAdapter goodsAdapter;
    /**
     * Group-buy entries from productGroupList; stays null until that request returns a non-empty
     * list, which gates the "more users" dialog.
     */
    List<DataListBean> groupUsers;
    /**
     * Banner images wrapped for the preview screen; filled in setGoodsData and passed whole to the
     * preview when a banner page is tapped.
     */
    ArrayList<ImageInfo> imageInfo = new ArrayList<>();

    @Override
    public String getTitleName() {
        return "商品详情";
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_goods_detail, container, false);
        // Binding has to happen before initView, which touches the bound views straight away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {

        // Both values come from the fragment arguments; getArguments() is used without a null
        // check, so callers must always pass a Bundle.
        shareId = getArguments().getString("shareId");
        productId = getArguments().getString("Id");
        act.hindNaviBar();
        ivBack.setOnClickListener(this);

        tvGg.setOnClickListener(this);
        tvCs.setOnClickListener(this);
        llLq.setOnClickListener(this);
        tvGoShop.setOnClickListener(this);
        tvMoreUser.setOnClickListener(this);
        tvMoreEval.setOnClickListener(this);
        tvShop.setOnClickListener(this);
        tvLxkf.setOnClickListener(this);
        llCollect.setOnClickListener(this);
        tvBuy.setOnClickListener(this);
        tvBuyCommon.setOnClickListener(this);
        tvAddShopCar.setOnClickListener(this);
        tvGg.setOnClickListener(this);

        // Forces the banner to a square as wide as the screen, e.g. a 1080 px wide screen gives a
        // 1080 x 1080 banner.
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.width = ScreenUtil.getScreenWidth(mContext);
        layoutParams.height = layoutParams.width;
        banner.setLayoutParams(layoutParams);

        listBeans = new ArrayList<>();
        // Related goods are shown in two vertical staggered columns.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        rvGoods.setLayoutManager(staggeredGridLayoutManager);
        goodsAdapter = new GoodsAdapter(R.layout.item_goods, listBeans);
        rvGoods.setAdapter(goodsAdapter);
        // Tapping a related item opens a new instance of this fragment with that item's productId
        // under "Id", then calls finishSelf on the host.
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("Id", listBeans.get(position).productId);
                ActivitySwitcher.startFragment(act, GoodsDetailFra.class, bundle);
                act.finishSelf();
            }
        });
        tvMoreUser.setOnClickListener(this);

        // The detail and comment requests run independently; the related-goods and group requests
        // are started later from the detail response.
        getGoodsDetail();
        productCommentList();
    }

    //商品详情
    private void getGoodsDetail() {
        // Sends uid and productId; on success the response becomes bean and is then used for the
        // rest of the page.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("productId", productId);
        mOkHttpHelper.post_json(mContext, Url.productDetail, map, new SpotsCallBack<ResultBean>
                (mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // bean must be set before setGoodsData, because the moq grid in setGoodsData reads
                // bean.moqList rather than its parameter.
                bean = resultBean;
                categoryId = resultBean.categoryId;
                // Started here since categoryId is only known from this response; it runs before
                // the page is filled from the same data.
                productList();
                setGoodsData(bean);
            }

            // Failures are not handled here, so bean stays null and the click cases that need it
            // do nothing.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //商品评论
    private void productCommentList() {
        // Always asks for page 1; only the first few entries are shown, with the rest reachable
        // through the "more" link.
        Map<String, Object> map = new HashMap<>();
        map.put("productId", productId);
        map.put("pageNo", "1");
        mOkHttpHelper.post_json(mContext, Url.productCommentList, map, new SpotsCallBack
                <ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Adds at most the first two comments, e.g. five comments add entries 0 and 1, one
                // comment adds just entry 0, and an empty or null list adds none.
                if (!ListUtil.isEmpty(resultBean.dataList)) {
                    if (resultBean.dataList.size() > 2) {
                        for (int i = 0; i < 2; i++) {
                            addEvaluate(resultBean.dataList.get(i));
                        }
                    } else {
                        for (int i = 0; i < resultBean.dataList.size(); i++) {
                            addEvaluate(resultBean.dataList.get(i));
                        }
                    }


                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //正在拼单用户
    private void productGroupList() {
        // Loads users with open group orders; only called for type "4" products.
        Map<String, Object> map = new HashMap<>();
        map.put("productId", productId);
        map.put("pageNo", "1");
        mOkHttpHelper.post_json(mContext, Url.productGroupList, map, new SpotsCallBack
                <ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Kept in groupUsers so the "more users" dialog can show the same list and look up
                // a groupId by position.
                if (!ListUtil.isEmpty(resultBean.dataList)) {
                    groupUsers = resultBean.dataList;
                    llGroup.setVisibility(View.VISIBLE);
                    // Uses the server's totalCount, which can exceed the number of rows added
                    // below.
                    tvTotalGroupUser.setText(resultBean.totalCount + "人在拼单，可直接参与");

                    for (int i = 0; i < resultBean.dataList.size(); i++) {
                        addGroupUser(resultBean.dataList.get(i));
                    }
                } else {
                    // An empty result hides the group section that setGoodsData made visible for
                    // type "4".
                    llGroup.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //商品收藏
    private void collectProduct(String type) {
        // Sends productId, uid and the type chosen by the collect toggle; the response is not
        // read, and the icon has already been changed by the caller.
        Map<String, Object> map = new HashMap<>();
        map.put("productId", productId);
        map.put("uid", userId);
        map.put("type", type);
        mOkHttpHelper.post_json(mContext, Url.collectProduct, map, new SpotsCallBack<ResultBean>
                (mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //产品列表
    private void productList() {
        // Fetches goods in the same category as this product for the related list.
        Map<String, Object> map = new HashMap<>();
        map.put("categoryId", categoryId);
        map.put("uid", userId);
        mOkHttpHelper.post_json(mContext, Url.productList, map, new SpotsCallBack<ResultBean>
                (mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (!ListUtil.isEmpty(resultBean.dataList)) {
                    // Results are appended, so calling this twice would show the items twice.
                    listBeans.addAll(resultBean.dataList);
                    goodsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * 商品数据
     */
    private void setGoodsData(ResultBean resultBean) {
        // Types "0" to "3" get the same layout: freight text and the normal info and buy bars,
        // with group views hidden. Type "4" swaps to the group-buy bar and loads the group list.
        // Any other value leaves the layout's default visibility.
        switch (resultBean.type) {
            case "0":
                tvFreight.setVisibility(View.VISIBLE);
                llCommonInfo.setVisibility(View.VISIBLE);
                llCommonBuy.setVisibility(View.VISIBLE);
                llGroup.setVisibility(View.GONE);
                tvBuy.setVisibility(View.GONE);
                // A non-null freight that parses to a non-zero number shows it, e.g. "12.5" gives
                // "邮费¥12.5"; null or a value like "0.00" shows "包邮".
                if (resultBean.freight != null && Double.parseDouble(resultBean.freight) != 0) {
                    tvFreight.setText("邮费¥" + resultBean.freight);
                } else {
                    tvFreight.setText("包邮");
                }
                break;
            case "1":
                tvFreight.setVisibility(View.VISIBLE);
                llCommonInfo.setVisibility(View.VISIBLE);
                llCommonBuy.setVisibility(View.VISIBLE);
                llGroup.setVisibility(View.GONE);
                tvBuy.setVisibility(View.GONE);
                if (resultBean.freight != null && Double.parseDouble(resultBean.freight) != 0) {
                    tvFreight.setText("邮费¥" + resultBean.freight);
                } else {
                    tvFreight.setText("包邮");
                }
                break;
            case "2":
                tvFreight.setVisibility(View.VISIBLE);
                llCommonInfo.setVisibility(View.VISIBLE);
                llCommonBuy.setVisibility(View.VISIBLE);
                llGroup.setVisibility(View.GONE);
                tvBuy.setVisibility(View.GONE);
                if (resultBean.freight != null && Double.parseDouble(resultBean.freight) != 0) {
                    tvFreight.setText("邮费¥" + resultBean.freight);
                } else {
                    tvFreight.setText("包邮");
                }
                break;
            case "3":
                tvFreight.setVisibility(View.VISIBLE);
                llCommonInfo.setVisibility(View.VISIBLE);
                llCommonBuy.setVisibility(View.VISIBLE);
                llGroup.setVisibility(View.GONE);
                tvBuy.setVisibility(View.GONE);
                if (resultBean.freight != null && Double.parseDouble(resultBean.freight) != 0) {
                    tvFreight.setText("邮费¥" + resultBean.freight);
                } else {
                    tvFreight.setText("包邮");
                }
                break;
            // Group-buy products hide freight and the normal bars and show tvBuy and the group
            // section; productGroupList hides that section again if no groups exist.
            case "4":
                tvFreight.setVisibility(View.GONE);
                llCommonInfo.setVisibility(View.GONE);
                llCommonBuy.setVisibility(View.GONE);
                tvBuy.setVisibility(View.VISIBLE);
                llGroup.setVisibility(View.VISIBLE);
                productGroupList();
                break;
        }

        // Each image URL is used for both thumbnail and full size in the preview list; without
        // images the banner is never set up.
        if (resultBean.images != null) {
            for (int i = 0; i < resultBean.images.size(); i++) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(resultBean.images.get(i));
                info.setBigImageUrl(resultBean.images.get(i));
                imageInfo.add(info);
            }

            // The banner inflates one page layout per image, loads the URL into it with Picasso
            // and starts once execute receives the URL list.
            banner.createView(new CreateViewCallBack() {

                @Override
                public View createView(Context context, ViewGroup parent, int viewType) {
                    //给予viewpager自己的布局
                    return LayoutInflater.from(context).inflate(
                            R.layout.custom_banner_page, null);
                }
            }).bindView(new BindViewCallBack<View, String>() {
                @Override
                public void bindView(View view, String data, int position) {
                    ImageView ivPic = view.findViewById(R.id.iv_pic);
                    PicassoUtil.setImag(mContext, data, ivPic);
                }
            }).setOnClickBannerListener(new OnClickBannerListener<View, String>() {
                @Override
                public void onClickBanner(View view, String data, int position) {
                    // Opens the preview on the full image list at the tapped position, with no
                    // transition animation; mContext must be an Activity for the cast below.
                    Intent intent1 = new Intent(mContext,
                            ImagePreviewActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("IMAGE_INFO", imageInfo);
                    bundle1.putInt("CURRENT_ITEM", position);
                    intent1.putExtras(bundle1);
                    mContext.startActivity(intent1);
                    ((Activity) mContext).overridePendingTransition(0, 0);
                }
            }).execute(resultBean.images);
        }

        // Price and old price are shown as sent by the server, with a currency prefix only on the
        // old price.
        tvTitle.setText(resultBean.title);
        tvPrice.setText(resultBean.price);
        tvOldPrice.setText("原价：¥" + resultBean.oldPrice);
        //给文字加上删除线
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);


        tvSales.setText("已售" + resultBean.sales);
        tvShopTitle.setText(resultBean.shopTitle);
        PicassoUtil.setImag(mContext, resultBean.shopLogo, ivShopLogo);
        tvScore.setText("好评率：" + resultBean.score);
        tvFans.setText("粉丝数：" + resultBean.fans);
        tvComments.setText("商品评价(" + resultBean.comments + ")");
        // The coupon row shows only when coupon is exactly "1"; null or any other value hides it.
        if (resultBean.coupon != null && resultBean.coupon.equals("1")) {
            llLq.setVisibility(View.VISIBLE);
        } else {
            llLq.setVisibility(View.GONE);
        }

        // Shop type "2" shows the moq grid and relabels the add-to-cart button; other types keep
        // the layout's defaults.
        if (resultBean.shopType != null && resultBean.shopType.equals("2")) {
            gvMoq.setVisibility(View.VISIBLE);
            gvMoq.setAdapter(new MoqAdapter(getContext(), bean.moqList));
            tvAddShopCar.setText("加入进货单");
        }

        //设置图文详情
        if (!StringUtil.isEmpty(resultBean.url)) {
            // Only set up when the product has a detail URL; otherwise the WebView is left
            // untouched.
            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new WebViewClient() {

                // Always returns true, so the WebView never navigates by itself: http and https
                // links are loaded here into the same view, and every other scheme is dropped.
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    String scheme = url == null ? null : Uri.parse(url).getScheme();
                    if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                        webView.loadUrl(url);
                    }
                    return true;
                }


                public void onPageStarted(WebView view, String url, Bitmap
                        favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                // Runs twice per detail page: once for the remote URL, once for the data reload
                // made by refreshHtmlContent.
                public void onPageFinished(WebView view, String url) {
                    // The first load has a normal URL, so its HTML is read out through local_obj
                    // and reloaded; the reload has a "data:" URL, which stops another round.
                    if (!url.startsWith("data:")) {
                        view.loadUrl("javascript:window.local_obj.showSource('<head>'+document"
                                + ".getElementsByTagName('html')[0].innerHTML+'</head>');");
                    }
                    super.onPageFinished(view, url);
                    // Called after every finished load so images in the reloaded page also get the
                    // click handler.
                    setWebImageClick();
                }

            });
            WebSettings localWebSettings = this.webView.getSettings();
            localWebSettings.setJavaScriptEnabled(true);
            localWebSettings.setPluginState(WebSettings.PluginState.ON);
            localWebSettings.setUseWideViewPort(true);
            // JavaScript must be on for both bridges and the injected scripts; file access is
            // turned off.
            localWebSettings.setAllowFileAccess(false);
            localWebSettings.setSupportZoom(true);
            localWebSettings.setLoadWithOverviewMode(true);
            localWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            // Mixed-content mode exists only from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= 21) {
                localWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            webView.getSettings().setUseWideViewPort(true);
            // Registered before loadUrl so the bridge exists when the first page finishes and the
            // injected script calls local_obj.showSource.
            webView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
            webView.loadUrl(resultBean.url);

            /**
             * 方法名取别名jsCallJavaObj
             */
            webView.addJavascriptInterface(new JsCallJavaObj() {

                // Called from page JavaScript with the clicked image's src and opens the preview
                // with just that one image at index 0; it builds its own list and does not touch
                // the imageInfo field.
                @JavascriptInterface
                public void showBigImg(String imgUrl) {
                    ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                    ImageInfo info = new ImageInfo();
                    info.setThumbnailUrl(imgUrl);
                    info.setBigImageUrl(imgUrl);
                    imageInfo.add(info);

                    Intent intent1 = new Intent(mContext,
                            ImagePreviewActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("IMAGE_INFO", imageInfo);
                    bundle1.putInt("CURRENT_ITEM", 0);
                    intent1.putExtras(bundle1);
                    mContext.startActivity(intent1);
                    ((Activity) mContext).overridePendingTransition(0, 0);

                }

            }, "jsCallJavaObj");
        }

        // Only "1" counts as collected; this seeds isCollect, which the collect click then
        // toggles.
        if (resultBean.collect != null && resultBean.collect.equals("1")) {
            isCollect = true;
            ivCollect.setImageResource(R.drawable.ic_collected_goods);
        } else {
            isCollect = false;
            ivCollect.setImageResource(R.drawable.ic_collect_goods);

        }


    }

    /**
     * Injects a script that sets an onclick on every img in the current document, forwarding
     * this.src to jsCallJavaObj.showBigImg; it has to run after the page has loaded, so it is
     * called from onPageFinished.
     */
    private void setWebImageClick() {
        if (webView != null) {
            webView.loadUrl("javascript:(function(){" +
                    "var imgs=document.getElementsByTagName(\"img\");" +
                    "for(var i=0;i<imgs.length;i++){" +
                    "imgs[i].onclick=function(){" +
                    "window.jsCallJavaObj.showBigImg(this.src);" +
                    "}}})()");
        }
    }


    //评论
    private void addEvaluate(DataListBean dataListBean) {
        // Builds one comment row and appends it to llEvaluate; each call adds a row, so rows pile
        // up if called again.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_evaluate_user, null);
        CircleImageView ivIcon = view.findViewById(R.id.ivIcon);
        TextView tvNickName = view.findViewById(R.id.tvNickName);
        MaterialRatingBar star = view.findViewById(R.id.star);
        TextView tvCreateDate = view.findViewById(R.id.tvCreateDate);
        TextView tvContent = view.findViewById(R.id.tvContent);
        MyGridView gvPic = view.findViewById(R.id.gvPic);


        tvNickName.setText(dataListBean.nickname);
        tvCreateDate.setText(dataListBean.createDate);
        // Empty content leaves the layout's default text in place.
        if (!StringUtil.isEmpty(dataListBean.content)) {
            tvContent.setText(dataListBean.content);
        }

        // The score string is parsed as a float for the star bar, e.g. "4.5" shows four and a half
        // stars.
        star.setRating(Float.parseFloat(dataListBean.score));
        PicassoUtil.setImag(mContext, dataListBean.icon, ivIcon);

        gvPic.setAdapter(new DynamicImageAdapter(mContext, dataListBean.images));

        gvPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Previews only the tapped picture, so the index is always 0 in a one-image
                // preview.
                ImagePreview
                        .getInstance()
                        .setContext(mContext)
                        .setIndex(0)
                        .setImage(dataListBean.images.get(i))
                        .start();
            }
        });

        llEvaluate.addView(view);
    }

    //拼团用户
    private void addGroupUser(DataListBean dataListBean) {
        // Adds one row per group user to llGroupUser; its join button opens the SKU dialog for
        // that user's groupId.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_user_group_goods, null);
        CircleImageView ivIcon = view.findViewById(R.id.ivIcon);
        TextView tvNickName = view.findViewById(R.id.tvNickName);
        TextView tvGoGroup = view.findViewById(R.id.tvGoGroup);
        tvGoGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the main buy button, this path passes a groupId and no shareId.
                GoodsSkuDialog dialog = new GoodsSkuDialog();
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", bean);
                bundle.putString("productId", productId);
                bundle.putString("groupId", dataListBean.groupId);
                dialog.setArguments(bundle);
                dialog.show(act.getSupportFragmentManager(), "Menu");
            }
        });
        tvNickName.setText(dataListBean.nickname);
        PicassoUtil.setImag(mContext, dataListBean.icon, ivIcon);

        llGroupUser.addView(view);
    }

    /**
     * Local collect state: set from the detail response and flipped on each tap before the request
     * is sent.
     */
    private boolean isCollect = false;

    @Override
    public void onClick(View view) {
        // Shared bundle carrying productId; the comment screen uses it as is, and the shop cases
        // add the shop id under "Id".
        Bundle bundle = new Bundle();
        bundle.putString("productId", productId);
        switch (view.getId()) {
            case R.id.ivBack:
                act.finishSelf();
                break;
            case R.id.ivShare:  //分享
                ShareFra shareFra = new ShareFra();
                shareFra.show(getFragmentManager(), "Menu");
                break;
            case R.id.tvCs: //参数
                // The parameter dialog needs bean and a non-empty parameter list; otherwise only a
                // toast is shown.
                if (bean == null || ListUtil.isEmpty(bean.parameters)) {
                    ToastUtil.show("暂无产品参数");
                    return;
                }
                GoodsParametersDialogFra goodsParametersDialogFra = new GoodsParametersDialogFra();
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("bean", bean);
                goodsParametersDialogFra.setArguments(bundle1);
                goodsParametersDialogFra.show(act.getSupportFragmentManager(), "Menu");
                break;
            case R.id.llLq: //领取
                // The coupon dialog needs bean.shopId, so nothing happens before the detail has
                // loaded.
                if (bean == null) {
                    return;
                }
                ShopCouponFra shopCouponFra = new ShopCouponFra();
                Bundle bundle2 = new Bundle();
                bundle2.putString("shopId", bean.shopId);
                shopCouponFra.setArguments(bundle2);
                shopCouponFra.show(act.getSupportFragmentManager(), "Menu");
                break;
            case R.id.tvGoShop: //进店
            case R.id.tvShop:   //店铺
                if (bean == null) {
                    return;
                }
                // The shop screen gets the shop id under "Id" next to the productId already in the
                // bundle.
                bundle.putString("Id", bean.shopId);
                ActivitySwitcher.start(act, ShopDetailAct.class, bundle);
                break;
            case R.id.tvLxkf:   //联系客服
                break;
            // Opens the full comment list for this productId.
            case R.id.tvMoreEval://更多评论
                ActivitySwitcher.startFragment(act, GoodsEvaluateFra.class, bundle);
                break;
            case R.id.tvMoreUser: //更多用户
                // Does nothing until productGroupList has stored a non-empty list; the chosen
                // position is mapped back to that list to get the groupId.
                if (groupUsers != null) {
                    GroupUserDialog groupUserDialog = new GroupUserDialog(mContext, groupUsers, new GroupUserDialog.OnSelectListener() {
                        @Override
                        public void onSelcet(int positon) {
                            GoodsSkuDialog dialog = new GoodsSkuDialog();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bean", bean);
                            bundle.putString("productId", productId);
                            bundle.putString("groupId", groupUsers.get(positon).groupId);
                            dialog.setArguments(bundle);
                            dialog.show(act.getSupportFragmentManager(), "Menu");
                        }
                    });
                    groupUserDialog.show();
                }

                break;
            case R.id.llCollect: //收藏
                // The state is flipped first, so type "2" is sent when the product becomes
                // collected and "1" when it stops being collected.
                isCollect = !isCollect;
                if (!isCollect) {
                    collectProduct("1");
                } else {
                    collectProduct("2");
                }
                // The icon follows the new local state straight away, without waiting for the
                // request.
                if (isCollect) {
                    ivCollect.setImageResource(R.drawable.ic_collected_goods);
                } else {
                    ivCollect.setImageResource(R.drawable.ic_collect_goods);
                }
                break;
            case R.id.tvAddShopCar: //加入进货单
            case R.id.tvBuy:    //立即购买
            case R.id.tvBuyCommon: //立即购买（普通商品）
            case R.id.tvGg: //规格
                // All four buttons open the same SKU dialog, which needs bean; taps before the
                // detail loads are ignored.
                if (bean == null) {
                    return;
                }
                GoodsSkuDialog dialog = new GoodsSkuDialog();
                Bundle bundle3 = new Bundle();
                bundle3.putSerializable("bean", bean);
                bundle3.putString("productId", productId);
                // Forwarded only when the fragment was opened with a shareId.
                if (shareId != null) {
                    bundle3.putString("shareId", shareId);
                }
                dialog.setArguments(bundle3);
                dialog.show(act.getSupportFragmentManager(), "Menu");
                break;
        }
    }

    /**
     * Wraps the HTML received from the page with AppUtil.getHtmlData and reloads it as data; the
     * reload's "data:" URL keeps onPageFinished from starting another round.
     */
    private void refreshHtmlContent(final String htmlContent) {
        String html = AppUtil.getHtmlData(htmlContent);
        // Posted to the WebView because JavascriptInterface methods run on a WebView background
        // thread, not the UI thread.
        webView.post(() -> webView.loadData(html, "text/html", "UTF-8"));
    }

    /**
     * Exposed to page JavaScript as "local_obj"; showSource receives the document HTML built by
     * the script in onPageFinished.
     */
    public final class InJavaScriptLocalObj {
        public InJavaScriptLocalObj() {
        }

        @JavascriptInterface
        public void showSource(String html) {
            refreshHtmlContent(html);
        }
    }

    private interface JsCallJavaObj {
        void showBigImg(String imgUrl);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView once the view is gone.
        unbinder.unbind();
    }
}
