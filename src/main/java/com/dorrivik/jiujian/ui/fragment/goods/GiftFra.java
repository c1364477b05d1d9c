/*
 * Shows a gift-pack detail screen for the current user: one request fills a square image banner,
 * the price, a tier message chosen by giftType, evaluation rows and a web detail page. The scroll
 * position is compared with two content offsets, evaluateY (re-read on every layout pass) and webY
 * (set when a page finishes loading), to highlight one of three tabs, and tapping a tab scrolls to
 * the matching offset. The detail page's HTML is read back through one JavaScript bridge and
 * reloaded as data, and a second bridge opens a full-screen preview when an image in the page is
 * tapped. A pay-success event closes the screen, and the buy button passes the computed total,
 * gift id and type to the payment screen.
 */
package com.dorrivik.jiujian.ui.fragment.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.ymex.widget.banner.Banner;
import cn.ymex.widget.banner.callback.BindViewCallBack;
import cn.ymex.widget.banner.callback.CreateViewCallBack;
import cn.ymex.widget.banner.callback.OnClickBannerListener;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.biz.EventCenter;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.order.PayOrderFra;
import com.dorrivik.jiujian.utils.AppUtil;
import com.dorrivik.jiujian.utils.BigDecimalUtils;
import com.dorrivik.jiujian.utils.ListUtil;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.ScreenUtil;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.view.MyScrollView;
import com.dorrivik.jiujian.view.NoScrollWebView;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import okhttp3.Response;

/**
 * Description: 礼包详情
 */

public class GiftFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.llEvaluate)
    LinearLayout llEvaluate;
    @BindView(R.id.tvMoreEval)
    TextView tvMoreEval;
    @BindView(R.id.webView)
    NoScrollWebView webView;
    @BindView(R.id.tvGoods)
    TextView tvGoods;
    @BindView(R.id.tvComment)
    TextView tvComment;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.goodsView)
    View goodsView;
    @BindView(R.id.commentView)
    View commentView;
    @BindView(R.id.detailView)
    View detailView;
    @BindView(R.id.llBuy)
    LinearLayout llBuy;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.tvPayPrice)
    TextView tvPayPrice;
    @BindView(R.id.tvIntroduction)
    TextView tvIntroduction;
    @BindView(R.id.tvTjReason)
    TextView tvTjReason;
    @BindView(R.id.tvDetailWeb)
    TextView tvDetailWeb;
    @BindView(R.id.tvInfo)
    TextView tvInfo;

    /**
     * Last successful response. It is only assigned in onSuccess, before setGoodsData runs.
     */
    private ResultBean bean;
    /**
     * gifeId, giftType and money are copied from the response in setGoodsData. They stay null
     * until then, so a tap handled in onClick before the response arrives puts nulls in the
     * bundle.
     */
    private String gifeId;
    private String giftType;
    private String money;
    /**
     * Preview list for the banner, filled in banner order so a banner click position indexes the
     * same image. Entries are appended and never cleared.
     */
    ArrayList<ImageInfo> imageInfo = new ArrayList<>();
    Unbinder unbinder;
    /**
     * Content-space Y of tvMoreEval as computed by getLocation. It is 0 until the first layout
     * pass.
     */
    private int evaluateY;
    /**
     * Content-space Y of tvDetailWeb, set only in onPageFinished. While it is still 0, the scroll
     * listener's first branch can never match, so any positive sum selects tab 2.
     */
    private int webY;
    /**
     * Tab index from 0 to 2, written by the scroll listener and onClick and read by setShow.
     */
    int position;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_gift_detail, container, false);
        // Binding has to happen before initView, because initView uses the bound views straight
        // away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Pay-success events are delivered to onEvent, which closes the screen.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_PaySuccess);
        act.hindNaviBar();
        ivBack.setOnClickListener(this);
        tvMoreEval.setOnClickListener(this);
        llBuy.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        tvGoods.setOnClickListener(this);
        tvDetail.setOnClickListener(this);

        // Makes the banner square at the screen width; for example a 1080 px wide screen gives a
        // 1080 x 1080 banner.
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.width = ScreenUtil.getScreenWidth(mContext);
        layoutParams.height = layoutParams.width;
        banner.setLayoutParams(layoutParams);

        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                Log.e("scroll", "---" + scrollY);
                // The reference line is 100 px above the bottom of the visible area. For example,
                // with a screen height of 1920 and scrollY 500 the line is at 2320; with evaluateY
                // 2000 and webY 3000 that selects tab 1.
                if (scrollY + ScreenUtil.getScreenHeight(mContext) - 100 > evaluateY && scrollY + ScreenUtil.getScreenHeight(mContext) - 100 < webY) {

                    position = 1;
                } else if (scrollY + ScreenUtil.getScreenHeight(mContext) - 100 > webY) {
                    position = 2;
                } else {
                    position = 0;
                }
                setShow();
            }
        });
        tvMoreEval.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // This runs on every layout pass, so evaluateY is re-read each time.
                evaluateY = getLocation(tvMoreEval);
            }
        });
        // The request is sent only after the listeners are in place, so offsets measured from the
        // filled content are picked up.
        getGoodsDetail();
    }

    /**
     * 获取商品详情数据
     */
    private void getGoodsDetail() {
        // Only the user id is sent; the response itself supplies the gift id used later.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        // Failures go to the empty onError, which leaves the layout unfilled and the copied fields
        // null.
        mOkHttpHelper.post_json(mContext, Url.gifeDetail, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                bean = resultBean;
                setGoodsData(bean);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void setGoodsData(ResultBean bean) {
        gifeId = bean.gifeId;
        giftType = bean.giftType;
        // Total cost as price times count, built with BigDecimalUtils and turned into a String for
        // the payment bundle. The same product is shown in tvPayPrice.
        money = BigDecimalUtils.multiply(bean.price, bean.count) + "";
        // Both the preview list and the banner pages come from bannerList, so a click position
        // maps directly into imageInfo.
        if (bean.bannerList != null) {
            for (int i = 0; i < bean.bannerList.size(); i++) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(bean.bannerList.get(i).image);
                info.setBigImageUrl(bean.bannerList.get(i).image);
                imageInfo.add(info);
            }
            banner.createView(new CreateViewCallBack<View>() {
                @Override
                public View createView(Context context, ViewGroup parent, int viewType) {
                    // Each page is inflated with no parent; the banner attaches it.
                    return LayoutInflater.from(context).inflate(R.layout.custom_banner_page, null);
                }
            }).bindView(new BindViewCallBack<View, DataListBean>() {
                @Override
                public void bindView(View view, DataListBean data, int position) {
                    ImageView ivPic = view.findViewById(R.id.iv_pic);
                    PicassoUtil.setImag(mContext, data.image, ivPic);
                }
            }).setOnClickBannerListener(new OnClickBannerListener<View, DataListBean>() {
                @Override
                public void onClickBanner(View view, DataListBean data, int position) {

                    // The preview gets the whole banner list and opens at the tapped index. The
                    // cast requires mContext to be an Activity, and a transition of (0, 0) turns
                    // off the animation.
                    Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(ImagePreviewActivity.IMAGE_INFO, imageInfo);
                    bundle.putInt(ImagePreviewActivity.CURRENT_ITEM, position);

                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(0, 0);
                }
            }).execute(bean.bannerList);
        }
        tvPrice.setText(bean.price);
        // A null giftType throws NullPointerException at this switch, and a value outside "0" to
        // "5" leaves tvInfo and llBuy as they are. Only types 0 and 1 keep the buy button visible;
        // type 5 also recolours and disables it.
        switch (bean.giftType) {
            case "0":
                tvInfo.setText("购买" + bean.count + "个礼包，您就成为服务商啦！");
                break;
            case "1":
                tvInfo.setText("购买" + bean.count + "个礼包，您就成为运营中心啦");
                break;
            case "2":
                tvInfo.setText("购买" + bean.count + "个礼包，您就成为县级运营中心啦！");
                llBuy.setVisibility(View.GONE);
                break;
            case "3":
                tvInfo.setText("购买" + bean.count + "个礼包，您就成为市级运营中心啦！");
                llBuy.setVisibility(View.GONE);
                break;
            case "4":
                tvInfo.setText("购买" + bean.count + "个礼包，您就成为省级运营中心啦！");
                llBuy.setVisibility(View.GONE);
                break;
            case "5":
                tvInfo.setText("您已是省级运营中心，无需升级！");
                llBuy.setVisibility(View.GONE);
                llBuy.setBackgroundColor(mContext.getResources().getColor(R.color.indicator));
                llBuy.setEnabled(false);
                break;
        }
        tvPayPrice.setText("支付¥" + BigDecimalUtils.multiply(bean.price, bean.count));
        tvIntroduction.setText(bean.introduction);
        tvTjReason.setText(bean.tjReason);

        // Rows are appended to llEvaluate without clearing it first, so the content shows one row
        // per evalList entry from the single call.
        if (!ListUtil.isEmpty(bean.evalList))
            for (int i = 0; i < bean.evalList.size(); i++) {
                addEvaluate(bean.evalList.get(i));
            }

        // When contentUrl is empty nothing is loaded, so webY stays 0 and the detail tab is chosen
        // by the scroll rule described on that field.
        if (!StringUtil.isEmpty(bean.contentUrl)) {
            //使得WebView支持ProgressDialog显示进度
            webView.setWebChromeClient(new WebChromeClient());
            //使得WebView支持浏览网页
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Only http and https links are loaded inside the WebView. Returning true for
                    // every URL means other schemes are dropped, not handed on.
                    String scheme = Uri.parse(url).getScheme();
                    if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                        view.loadUrl(url);
                    }
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    //注入JavaScript到网页中，得到网页的Html内容
                    // Not for the rebuilt page (a data: URL), which would load itself again.
                    if (!url.startsWith("data:")) {
                        view.loadUrl("javascript:window.local_obj.showSource('<head>'+" +
                                "document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                    }
                    super.onPageFinished(view, url);
                    // webY and the image click handlers are refreshed after each finished load,
                    // including the rebuilt data: page, which gets both.
                    webY = getLocation(tvDetailWeb);
                    setWebImageClick();
                }
            });
            //WebView设置
            WebSettings webSettings = webView.getSettings();
            //允许访问js
            webSettings.setJavaScriptEnabled(true);
            //启用支持插件
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setUseWideViewPort(true);
            webSettings.setAllowFileAccess(false);
            webSettings.setSupportZoom(true);
            webSettings.setLoadWithOverviewMode(true);
            //设置webView不使用缓存
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            //设置webView支持混合模式
            if (Build.VERSION.SDK_INT >= 21) {
                // Lets an https page load some http subresources on API 21 and above.
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            webView.getSettings().setUseWideViewPort(true);
            //注入一个JavaScript脚本，用来获得网页的HTML内容
            webView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
            //载入详情页面
            webView.loadUrl(bean.contentUrl);
            // The second bridge is what setWebImageClick's handlers call; showBigImg receives the
            // tapped image's src.
            webView.addJavascriptInterface(new JsCallJavaObj() {
                @Override
                @JavascriptInterface  //sdk17版本以上加上注解
                public void showBigImg(String src) {
                    // Opens a one-image preview at index 0. The local imageInfo hides the banner
                    // field of the same name.
                    ArrayList<ImageInfo> img = new ArrayList<>();
                    ImageInfo imageInfo = new ImageInfo();

                    imageInfo.thumbnailUrl = src;
                    imageInfo.bigImageUrl = src;
                    img.add(imageInfo);
                    Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(ImagePreviewActivity.IMAGE_INFO, img);
                    bundle.putInt(ImagePreviewActivity.CURRENT_ITEM, 0);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(0, 0);
                }
            }, "jsCallJavaObj");
        }
    }

    private void setWebImageClick() {
        // After onDestroyView, ButterKnife sets bound fields to null, so a late onPageFinished
        // would find webView null here.
        if (webView != null) {
            // Handlers are attached only to img elements present when the script runs; images
            // added to the page later get none.
            webView.loadUrl("javascript:(function(){" +
                    "var imgs=document.getElementsByTagName(\"img\");" +
                    "for(var i=0;i<imgs.length;i++){" +
                    "imgs[i].onclick=function(){" +
                    "window.jsCallJavaObj.showBigImg(this.src);" +
                    "}" +
                    "}" +
                    "})()");
        }
    }

    /**
     * Each row is inflated without a parent and added to llEvaluate at the end. Float.parseFloat
     * throws if star is null or not numeric.
     */
    private void addEvaluate(DataListBean bean) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_evaluate_goods, null);
        CircleImageView ivUserIcon = view.findViewById(R.id.ivUserIcon);
        TextView tvNickName = view.findViewById(R.id.tvNickName);
        MaterialRatingBar star = view.findViewById(R.id.star);
        TextView tvAdTime = view.findViewById(R.id.tvAdtime);
        TextView tvContent = view.findViewById(R.id.tvContent);
        NineGridView gvPic = view.findViewById(R.id.gvPic);

        tvNickName.setText(bean.nickName);
        tvAdTime.setText(bean.adtime);
        tvContent.setText(bean.content);
        star.setRating(Float.parseFloat(bean.star));
        PicassoUtil.setImag(mContext, bean.userIcon, ivUserIcon);
        // The picture grid is shown only when the row has images; NineGridViewClickAdapter opens
        // them on tap.
        if (!ListUtil.isEmpty(bean.imageList)) {
            gvPic.setVisibility(View.VISIBLE);
            ArrayList<ImageInfo> list = new ArrayList<>();
            for (int i = 0; i < bean.imageList.size(); i++) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setThumbnailUrl(bean.imageList.get(i));
                imageInfo.setBigImageUrl(bean.imageList.get(i));
                list.add(imageInfo);
            }
            gvPic.setAdapter(new NineGridViewClickAdapter(mContext, list));
        } else {
            gvPic.setVisibility(View.GONE);
        }
        llEvaluate.addView(view);
    }

    private void setShow() {
        // The chosen tab is coloured red with its indicator visible, and the other two turn white
        // with their indicators INVISIBLE, so the layout does not shift. A position outside 0 to 2
        // changes nothing.
        switch (position) {
            case 0:
                tvGoods.setTextColor(mContext.getResources().getColor(R.color.red));
                tvComment.setTextColor(mContext.getResources().getColor(R.color.white));
                tvDetail.setTextColor(mContext.getResources().getColor(R.color.white));
                detailView.setVisibility(View.INVISIBLE);
                commentView.setVisibility(View.INVISIBLE);
                goodsView.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvGoods.setTextColor(mContext.getResources().getColor(R.color.white));
                tvComment.setTextColor(mContext.getResources().getColor(R.color.red));
                tvDetail.setTextColor(mContext.getResources().getColor(R.color.white));
                detailView.setVisibility(View.INVISIBLE);
                commentView.setVisibility(View.VISIBLE);
                goodsView.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tvGoods.setTextColor(mContext.getResources().getColor(R.color.white));
                tvComment.setTextColor(mContext.getResources().getColor(R.color.white));
                tvDetail.setTextColor(mContext.getResources().getColor(R.color.red));
                detailView.setVisibility(View.VISIBLE);
                commentView.setVisibility(View.INVISIBLE);
                goodsView.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * 获取view的位置
     *
     * @return int
     */
    private int getLocation(View view) {
        // A null view gives 0, the same value as before any measurement.
        int[] location = new int[2];
        if (view == null) {
            return 0;
        }
        // The screen Y plus the current scroll, so it is the same at any scroll position. It
        // includes whatever sits above the scroll view.
        view.getLocationOnScreen(location);//获取在当前屏幕内的绝对坐标
        return location[1] + scrollView.getScrollY();
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        super.onEvent(event);
        switch (event.type) {
            // Payment finished elsewhere, so this detail screen closes itself.
            case EVT_PaySuccess:
                act.finishSelf();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each click gets a bundle with the gift id; the llBuy case writes the same key again with
        // the same value.
        Bundle bundle = new Bundle();
        bundle.putString("gifeId", gifeId);

        switch (v.getId()) {
            case R.id.ivBack:
                act.finishSelf();
                break;
            case R.id.tvMoreEval:
                // The evaluation list screen receives only the gift id.
                ActivitySwitcher.startFragment(act, GiftEvaluateFra.class, bundle);
                break;
            case R.id.llBuy:
                // money, gifeId and giftType are the values copied in setGoodsData; they are null
                // if the detail request has not succeeded.
                bundle.putString("money", money);
                bundle.putString("gifeId", gifeId);
                bundle.putString("giftType", giftType);
                ActivitySwitcher.startFragment(act, PayOrderFra.class, bundle);
                break;
            case R.id.tvGoods:
                // The goods section starts at the top, so scrolling to 0 shows it.
                scrollView.scrollTo(0, 0);
                position = 0;
                setShow();
                break;
            case R.id.tvComment:
                // evaluateY counts what sits above the scroll view, so the section lands 150 px
                // below the screen's top edge.
                scrollView.scrollTo(0, evaluateY - 150);
                position = 1;
                setShow();
                break;
            case R.id.tvDetail:
                // Uses the same 150 px margin as the comment tab. While webY is 0 the target is
                // negative.
                scrollView.scrollTo(0, webY - 150);
                position = 2;
                setShow();
                break;
        }
    }

    /**
     * Js调用Java代码的接口，点击网页中的图片时查看大图
     */
    private interface JsCallJavaObj {
        /**
         * The method the injected image-click script calls with the image's src.
         */
        void showBigImg(String src);
    }

    /**
     * 接收注入脚本回传的网页Html内容
     */
    public final class InJavaScriptLocalObj {
        /**
         * Receives the page HTML that the onPageFinished script wraps in head tags and passes to
         * showSource.
         */
        @JavascriptInterface
        public void showSource(String html) {
            refreshHtmlContent(html);
        }
    }

    /**
     * 根据Html代码中的内容,动态设置WebView的内容
     */
    private void refreshHtmlContent(String html) {
        // The loaded page is replaced with HTML rebuilt from its own source, and that HTML goes
        // through AppUtil.getHtmlData first. The bridge calls in on its own thread, so the load is
        // posted to the WebView's.
        webView.post(() -> webView.loadData(AppUtil.getHtmlData(html), "text/html", "UTF-8"));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings. After this the bound fields are null, which the check in
        // setWebImageClick relies on.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        // Title shown by TitleFragment for this screen.
        return "商品详情";
    }
}
