/*
 * Loads the page given in the "url" argument into the WebView wrapped by MyWebView, with
 * JavaScript and DOM storage turned on and the page fitted to the screen width. The title comes
 * from the "title" argument.
 */
package com.dorrivik.jiujian.ui.fragment.system;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.view.MyWebView;

/**
 * Shows the web page passed under "url", titled by "title". Links open inside the page.
 */
public class WebFra extends TitleFragment {

    @BindView(R.id.webView)
    MyWebView myWebView;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_web, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        WebView webView = myWebView.getWebView();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Wide viewport together with overview mode makes a page open zoomed out to fit the screen
        // width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps the pages a user navigates to inside this WebView instead of
        // handing them to an external browser.
        webView.setWebViewClient(new WebViewClient());
        // With no arguments, or a null or empty url, nothing is loaded and the view stays blank.
        String url = getArguments() == null ? null : getArguments().getString("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        // Missing arguments or a missing title both give an empty title.
        return getArguments() == null ? "" : getArguments().getString("title", "");
    }
}
