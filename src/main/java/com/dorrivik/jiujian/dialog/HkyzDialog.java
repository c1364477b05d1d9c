/*
 * Shows a centered, dimmed dialog whose embedded web view runs a bundled slider-check page and
 * reports the outcome back to Java. The constructor does all the work. It inflates the layout and
 * takes the WebView out of the MyWebView wrapper. It then configures the WebView, registers a
 * JavaScript bridge under the name "testInterface", and loads the local page. The page is expected
 * to call getSlideData on that bridge. The two error codes only show a toast, while any other
 * value closes the dialog and is handed to the OnSelectListener.
 */
package com.dorrivik.jiujian.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.view.MyWebView;

public class HkyzDialog extends Dialog {

    public HkyzDialog(Context context, OnSelectListener onSelectListener) {
        super(context, R.style.Theme_dialog);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置为居中

        setContentView(R.layout.layout_dialog_hwyz);
        WindowManager m = ((Activity) context).getWindowManager();
        Display d = m.getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();
        p.dimAmount = 0.5f;
        getWindow().setAttributes(p);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        setCancelable(true);

        myWebView = (MyWebView) findViewById(R.id.webview);
        webView=myWebView.getWebView();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        webView.setLayoutParams(params);

        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        // Wide viewport and overview mode are off, so the page is not zoomed out to fit. Caching
        // is disabled, so no cached copy of the page is used.
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setLoadWithOverviewMode(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Returning true after loading the URL here keeps every navigation inside this web view
        // rather than handing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // JavaScript must be on for the page to reach the bridge registered below.
        webView.getSettings().setJavaScriptEnabled(true);//支持js
        // Only the method added in this anonymous subclass carries @JavascriptInterface, so it is
        // the method the page can call. The empty SlideJsInterface base adds none.
        webView.addJavascriptInterface(new SlideJsInterface() {
            @JavascriptInterface
            public void getSlideData(String result) {
                // "1" and "2" are treated as errors and leave the dialog open. Anything else,
                // including null, counts as success: for example, "85" dismisses the dialog and is
                // passed on as onSelcet("85").
                if (TextUtils.equals("1", result)) {
                    ToastUtil.show("滑动验证失败");
                } else if (TextUtils.equals("2", result)) {
                    ToastUtil.show("验证码加载出现异常");

                } else {
                    // Bridge calls arrive off the UI thread. Posting through the web view runs
                    // dismiss and the callback on the UI thread after a 600 ms pause.
                    webView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                            onSelectListener.onSelcet(result);
                        }
                    }, 600 );

                }
            }
        }, "testInterface");
        webView.loadUrl("file:///android_asset/hua.html");
    }
    private WebView webView;
    private MyWebView myWebView;
    /**
     * Empty base type for the bridge object; the callable method comes from the subclass built in
     * the constructor.
     */
    public class SlideJsInterface {
    }

    public interface OnSelectListener{
        void onSelcet(String fenshu);
    }
}
