/*
 * Connects AddFwFra to its layout. The constructor looks up the flow layout and the two text views
 * by id and stores them in the fragment's fields, and unbind clears those fields again.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AddFwFra_ViewBinding implements Unbinder {
  private AddFwFra target;

  public AddFwFra_ViewBinding(AddFwFra target, View source) {
    this.target = target;

    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", TagFlowLayout.class);
    target.tvDan = Utils.findRequiredViewAsType(source, R.id.tvDan, "field 'tvDan'", TextView.class);
    target.tvDuo = Utils.findRequiredViewAsType(source, R.id.tvDuo, "field 'tvDuo'", TextView.class);
  }

  @Override
  public void unbind() {
    AddFwFra target = this.target;
    // A second unbind finds target already cleared and throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowLayout = null;
    target.tvDan = null;
    target.tvDuo = null;
  }
}
