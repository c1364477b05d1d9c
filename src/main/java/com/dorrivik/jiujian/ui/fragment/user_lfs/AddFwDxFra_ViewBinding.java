/*
 * Binds AddFwDxFra's four annotated views by id, failing at once through findRequiredViewAsType if
 * one is missing or has the wrong type. unbind clears them; after the first unbind the target is
 * null, so a second call throws.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class AddFwDxFra_ViewBinding implements Unbinder {
  private AddFwDxFra target;

  public AddFwDxFra_ViewBinding(AddFwDxFra target, View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.rvFw = Utils.findRequiredViewAsType(source, R.id.rvFw, "field 'rvFw'", RecyclerView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    AddFwDxFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the view references held by the fragment.
    target.tvType = null;
    target.rvFw = null;
    target.tvSave = null;
    target.tvAdd = null;
  }
}
