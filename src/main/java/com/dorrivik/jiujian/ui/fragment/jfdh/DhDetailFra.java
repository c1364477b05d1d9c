/*
 * Shows one exchange category. getCategoryDetail posts the category id and user id, then fills the
 * product rows, sets the address button's visibility and loads the category's HTML into a WebView.
 * It also starts getKefuUrl, which replaces the category's service link with the one the server
 * returns. The buttons in onClick use the state those replies leave behind: name, infoBean and
 * catId go to TxbdFra, kefuUrl goes to JfdhWebFra, and the address button fetches an address for
 * AddressDialog. Until the category reply arrives, name, infoBean and kefuUrl are null.
 */
package com.dorrivik.jiujian.ui.fragment.jfdh;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.CategoryBean;
import com.dorrivik.jiujian.bean.JfAddressBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.system.JfdhWebFra;
import com.dorrivik.jiujian.utils.BigDecimalUtils;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.view.AddressDialog;
import com.dorrivik.jiujian.view.MyWebView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class DhDetailFra extends TitleFragment implements View.OnClickListener {

    Unbinder unbinder;
    @BindView(R.id.llItem)
    LinearLayout llItem;
    @BindView(R.id.tvBd)
    TextView tvBd;
    @BindView(R.id.tvKf)
    TextView tvKf;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.webView)
    MyWebView myWebView;
    /**
     * Set from the category reply and passed as a Serializable to TxbdFra. It is null if the
     * submit button is tapped before the reply.
     */
    CategoryBean.InfoBean infoBean;

    WebView webView;

    private String catId;
    private String name;//兑换产品标题
    private String kefuUrl;//客服地址

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_detail_dh, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Needs an arguments Bundle holding "catId". If the Bundle is missing, getArguments()
        // returns null and this line throws.
        catId = getArguments().getString("catId");

        tvBd.setOnClickListener(this);
        tvKf.setOnClickListener(this);
        tvAddress.setOnClickListener(this);

        webView = myWebView.getWebView();
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLoadsImagesAutomatically(true);

        //支持缩放
        webSettings.setSupportZoom(true);
        //缩放操作
        webSettings.setBuiltInZoomControls(true);
        //隐藏原声缩放控件
        webSettings.setDisplayZoomControls(false);
        //使用宽视口
        webSettings.setUseWideViewPort(true);
        //自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        //设置可以使用localStorage
        webSettings.setDomStorageEnabled(true);
        // 8388608 bytes is 8 MiB, the size limit for the app cache whose path and switch are set
        // just below.
        webSettings.setAppCacheMaxSize(8388608L);

        String appCachPath = mContext.getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachPath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        getCategoryDetail();
    }

    /**
     * 兑换分类详情
     */

    private void getCategoryDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("cat_id", catId);
        mOkHttpHelper.post_json(getContext(), Url.category, params, new SpotsCallBack<CategoryBean>(mContext) {
            @Override
            public void onSuccess(Response response, CategoryBean data) {
try {
    if (data.getInfo() != null) {
        infoBean = data.getInfo();
        // kefuUrl must be assigned before getKefuUrl runs, because that request sends the current
        // value as its "kefuUrl" parameter.
        kefuUrl = infoBean.getKefu_url();
        getKefuUrl();
        name = infoBean.getName();

        if (infoBean.getProduct_list() != null) {
            // Clears earlier rows so that a repeated reply replaces the products instead of adding
            // them twice.
            llItem.removeAllViews();
            for (int i = 0; i < infoBean.getProduct_list().size(); i++) {
                addItem(infoBean.getProduct_list().get(i));
            }
        }

        // Only "3" shows the address button. "1" and "2" hide it, and any other value leaves the
        // visibility set by the layout. A null sign type makes the string switch throw
        // NullPointerException; the catch below turns that into the no-data toast and skips the
        // WebView load.
        switch (infoBean.getSign_type()) {
            case "1":
                tvAddress.setVisibility(View.GONE);
                break;
            case "2":
                tvAddress.setVisibility(View.GONE);
                break;
            case "3":
                tvAddress.setVisibility(View.VISIBLE);
                break;

        }

        final String content = infoBean.getContent();
        // The script runs on window load and sets every img to full width with automatic height,
        // so images scale to the WebView. It is placed before the content so it precedes the
        // content's markup.
        String html = "<script type='text/javascript'> \n" +
                "window.onload = function()\n" +
                "{var $img = document.getElementsByTagName('img');" +
                "for(var p in  $img){$img[p].style.width = '100%'; $img[p].style.height ='auto'}" +
                "}</script>";

        webView.loadData(html + content, "text/html", "UTF-8");
    }
}catch (Exception e){
    ToastUtil.show("暂无数据");
}
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 获取客服链接
     */

    private void getKefuUrl() {
        Map<String, Object> params = new HashMap<>();
        params.put("kefuUrl", kefuUrl);
        params.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.getKefuUrl, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Overwrites the link taken from the category reply. If this call fails, the
                // category's link stays in use.
                kefuUrl = resultBean.kefuUrl;

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 获取地址
     */

    private void getAddress() {
        Map<String, Object> params = new HashMap<>();
        params.put("cat_id", catId);
        params.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.getAddress, params, new SpotsCallBack<JfAddressBean>(mContext) {
            @Override
            public void onSuccess(Response response, JfAddressBean resultBean) {
                JfAddressBean.AddressBean addressBean = resultBean.getAddress();
                if (addressBean != null) {
                    // The dialog opens only when the reply carries an address; otherwise the tap
                    // shows nothing.
                    new AddressDialog(mContext, addressBean.getConsignee(), addressBean.getAddress(), addressBean.getTel(), addressBean.getZipcode(), true)
                            .show();
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void addItem(CategoryBean.InfoBean.ProductListBean productListBean) {
        // Inflated with a null parent, so the item root's layout parameters are not applied.
        // addView then gives it the LinearLayout's default parameters.
        View childView = LayoutInflater.from(mContext).inflate(R.layout.item_dh_detail, null);

        TextView tvUnit = childView.findViewById(R.id.tvUnit);
        TextView tvName = childView.findViewById(R.id.tvName);
        TextView tvPrice = childView.findViewById(R.id.tvPrice);
        TextView tvLimits = childView.findViewById(R.id.tvLimits);

        tvLimits.setText(productListBean.getLimits());
        tvName.setText(productListBean.getName());
        tvUnit.setText(productListBean.getUnit());

        // The shown price is the product price multiplied by 0.9 through BigDecimalUtils. For
        // example, "100" gives 90, written in the form the result's toString produces.
        tvPrice.setText(BigDecimalUtils.multiply(productListBean.getPrice(), "0.9").toString());


        llItem.addView(childView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {

        Bundle bundle = new Bundle();
        // A new Bundle is built for each click, and only the branches that start a fragment fill
        // it.
        switch (v.getId()) {
            case R.id.tvBd://提交兑换
                bundle.putString("productId", catId);
                bundle.putString("name", name);
                bundle.putSerializable("infoBean", infoBean);
                ActivitySwitcher.startFragment(act, TxbdFra.class, bundle);
                break;
            case R.id.tvKf://联系客服

                // Blocks opening the web page until a service link is known from either reply.
                if (kefuUrl == null) {
                    return;
                }

                bundle.putString("url", kefuUrl);
                ActivitySwitcher.startFragment(act, JfdhWebFra.class, bundle);
                break;
            case R.id.tvAddress:
                //获取客户地址

                getAddress();

                break;
        }
    }

    @Override
    public String getTitleName() {
        return "兑换详情";
    }
}
