/*
 * Finds the GridView with id gvTime in the given layout and assigns it to SelectTimeFra's gvTime
 * field. unbind sets that field back to null, and a second unbind throws IllegalStateException.
 */
package com.dorrivik.jiujian.ui.fragment.order;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class SelectTimeFra_ViewBinding implements Unbinder {
  private SelectTimeFra target;

  public SelectTimeFra_ViewBinding(SelectTimeFra target, View source) {
    this.target = target;

    target.gvTime = Utils.findRequiredViewAsType(source, R.id.gvTime, "field 'gvTime'", GridView.class);
  }

  @Override
  public void unbind() {
    SelectTimeFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvTime = null;
  }
}
