/*
 * Binds WebFra's myWebView field to the layout's webView id, which must be a MyWebView, and nulls
 * it on unbind; a second unbind throws IllegalStateException.
 */
package com.dorrivik.jiujian.ui.fragment.system;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.view.MyWebView;

public class WebFra_ViewBinding implements Unbinder {
  private WebFra target;

  public WebFra_ViewBinding(WebFra target, View source) {
    this.target = target;

    target.myWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'myWebView'", MyWebView.class);
  }

  @Override
  public void unbind() {
    WebFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myWebView = null;
  }
}
