/*
 * Connects ClassifyFra's two RecyclerView fields to views found in the inflated layout, and nulls
 * them again on unbind.
 */
package com.dorrivik.jiujian.ui.fragment.classify;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class ClassifyFra_ViewBinding implements Unbinder {
  private ClassifyFra target;

  public ClassifyFra_ViewBinding(ClassifyFra target, View source) {
    this.target = target;

    // Each lookup is by id plus a cast, and it fails at once if the layout lacks the view or the
    // view has another type.
    target.rvFirstClassify = Utils.findRequiredViewAsType(source, R.id.rvFirstClassify, "field 'rvFirstClassify'", RecyclerView.class);
    target.rvClassify = Utils.findRequiredViewAsType(source, R.id.rvClassify, "field 'rvClassify'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClassifyFra target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFirstClassify = null;
    target.rvClassify = null;
  }
}
