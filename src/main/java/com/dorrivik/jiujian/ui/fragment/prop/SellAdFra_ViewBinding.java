/*
 * Fills the seven TextView fields of a SellAdFra from views found by id under a source view, and
 * empties them again when the binding is released. The constructor requires every view to be
 * present and of type TextView. The quoted field name in each lookup labels the error raised when
 * that view is missing. unbind clears the held target first, so the binding can be released only
 * once.
 */
package com.dorrivik.jiujian.ui.fragment.prop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class SellAdFra_ViewBinding implements Unbinder {
  private SellAdFra target;

  @UiThread
  public SellAdFra_ViewBinding(SellAdFra target, View source) {
    this.target = target;

    target.zhZFB = Utils.findRequiredViewAsType(source, R.id.zhZFB, "field 'zhZFB'", TextView.class);
    target.submitTv = Utils.findRequiredViewAsType(source, R.id.submitTv, "field 'submitTv'", TextView.class);
    target.adNum = Utils.findRequiredViewAsType(source, R.id.adNum, "field 'adNum'", TextView.class);
    target.adPrice = Utils.findRequiredViewAsType(source, R.id.adPrice, "field 'adPrice'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalPrice'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellAdFra target = this.target;
    // A second unbind call arrives here with target already null and fails instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zhZFB = null;
    target.submitTv = null;
    target.adNum = null;
    target.adPrice = null;
    target.totalPrice = null;
    target.text = null;
    target.des = null;
  }
}
