/*
 * ButterKnife view binder for ZpSelectFra: the constructor looks up six required views in the
 * given root by id, casts each to its declared type and stores it in the fragment's field.
 * unbind() nulls those fields and drops its reference to the fragment.
 */
package com.dorrivik.jiujian.ui.fragment.samecity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.view.MyGridView;

public class ZpSelectFra_ViewBinding implements Unbinder {
  private ZpSelectFra target;

  public ZpSelectFra_ViewBinding(ZpSelectFra target, View source) {
    this.target = target;

    target.gvZwsj = Utils.findRequiredViewAsType(source, R.id.gvZwsj, "field 'gvZwsj'", MyGridView.class);
    target.gvXzdy = Utils.findRequiredViewAsType(source, R.id.gvXzdy, "field 'gvXzdy'", MyGridView.class);
    target.gvZzyq = Utils.findRequiredViewAsType(source, R.id.gvZzyq, "field 'gvZzyq'", MyGridView.class);
    target.gvFldy = Utils.findRequiredViewAsType(source, R.id.gvFldy, "field 'gvFldy'", MyGridView.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tvClear, "field 'tvClear'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    ZpSelectFra target = this.target;
    // Clearing target first makes a second unbind() throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvZwsj = null;
    target.gvXzdy = null;
    target.gvZzyq = null;
    target.gvFldy = null;
    target.tvClear = null;
    target.tvConfirm = null;
  }
}
