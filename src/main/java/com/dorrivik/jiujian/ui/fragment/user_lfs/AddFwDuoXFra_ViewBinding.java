/*
 * Binds AddFwDuoXFra's seven annotated view fields from the inflated layout and clears them again.
 * The constructor looks up each field by id with findRequiredViewAsType, which fails at once if a
 * view is missing or has the wrong type. unbind nulls its own target reference first, so a second
 * call throws instead of silently doing nothing.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class AddFwDuoXFra_ViewBinding implements Unbinder {
  private AddFwDuoXFra target;

  public AddFwDuoXFra_ViewBinding(AddFwDuoXFra target, View source) {
    this.target = target;

    target.etname = Utils.findRequiredViewAsType(source, R.id.etname, "field 'etname'", EditText.class);
    target.etPrice1 = Utils.findRequiredViewAsType(source, R.id.etPrice1, "field 'etPrice1'", EditText.class);
    target.etPrice2 = Utils.findRequiredViewAsType(source, R.id.etPrice2, "field 'etPrice2'", EditText.class);
    target.etPrice3 = Utils.findRequiredViewAsType(source, R.id.etPrice3, "field 'etPrice3'", EditText.class);
    target.rvFw = Utils.findRequiredViewAsType(source, R.id.rvFw, "field 'rvFw'", RecyclerView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
  }

  @Override
  public void unbind() {
    AddFwDuoXFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's view references so the destroyed view hierarchy can be collected.
    target.etname = null;
    target.etPrice1 = null;
    target.etPrice2 = null;
    target.etPrice3 = null;
    target.rvFw = null;
    target.tvAdd = null;
    target.tvSave = null;
  }
}
