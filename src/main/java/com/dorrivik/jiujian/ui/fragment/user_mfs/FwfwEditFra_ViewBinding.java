/*
 * Wires FwfwEditFra's two view fields from the inflated root and clears them again. The
 * constructor looks up rvFw and tvAdd and fails if either id is missing or has the wrong type.
 * unbind nulls both fields and throws IllegalStateException if it is called a second time.
 */
package com.dorrivik.jiujian.ui.fragment.user_mfs;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class FwfwEditFra_ViewBinding implements Unbinder {
  private FwfwEditFra target;

  public FwfwEditFra_ViewBinding(FwfwEditFra target, View source) {
    this.target = target;

    target.rvFw = Utils.findRequiredViewAsType(source, R.id.rvFw, "field 'rvFw'", RecyclerView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    FwfwEditFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFw = null;
    target.tvAdd = null;
  }
}
