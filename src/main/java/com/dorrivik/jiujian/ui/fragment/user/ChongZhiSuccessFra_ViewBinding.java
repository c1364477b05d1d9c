/*
 * Sets ChongZhiSuccessFra's tvConfirm from the layout when the binding is built and nulls it on
 * unbind. A second unbind throws because the first call clears the target reference.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class ChongZhiSuccessFra_ViewBinding implements Unbinder {
  private ChongZhiSuccessFra target;

  public ChongZhiSuccessFra_ViewBinding(ChongZhiSuccessFra target, View source) {
    this.target = target;

    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    ChongZhiSuccessFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirm = null;
  }
}
