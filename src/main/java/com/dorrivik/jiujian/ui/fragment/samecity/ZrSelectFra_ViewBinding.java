/*
 * Binds the views of ZrSelectFra: the constructor looks up six required views in the inflated
 * layout by id and assigns them to the fragment's fields, and unbind nulls those fields again.
 */
package com.dorrivik.jiujian.ui.fragment.samecity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.view.MyGridView;

public class ZrSelectFra_ViewBinding implements Unbinder {
  private ZrSelectFra target;

  public ZrSelectFra_ViewBinding(ZrSelectFra target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is absent from
    // the layout or the view has a different type.
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tvClear, "field 'tvClear'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    target.gvSplx = Utils.findRequiredViewAsType(source, R.id.gvSplx, "field 'gvSplx'", MyGridView.class);
    target.gvJyzt = Utils.findRequiredViewAsType(source, R.id.gvJyzt, "field 'gvJyzt'", MyGridView.class);
    target.gvZj = Utils.findRequiredViewAsType(source, R.id.gvZj, "field 'gvZj'", MyGridView.class);
    target.gvKlrq = Utils.findRequiredViewAsType(source, R.id.gvKlrq, "field 'gvKlrq'", MyGridView.class);
  }

  @Override
  public void unbind() {
    ZrSelectFra target = this.target;
    // Clearing target makes the binding single-use: a second unbind call throws instead of
    // silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClear = null;
    target.tvConfirm = null;
    target.gvSplx = null;
    target.gvJyzt = null;
    target.gvZj = null;
    target.gvKlrq = null;
  }
}
