/*
 * Binds five views of an AddJybjFra layout into that fragment's fields and releases them again,
 * following the ButterKnife Unbinder pattern. The constructor finds each view in the source by id
 * and casts it to the declared type. Call unbind once; after it, the fragment's view fields are
 * null.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class AddJybjFra_ViewBinding implements Unbinder {
  private AddJybjFra target;

  public AddJybjFra_ViewBinding(AddJybjFra target, View source) {
    this.target = target;

    target.eteducation = Utils.findRequiredViewAsType(source, R.id.eteducation, "field 'eteducation'", EditText.class);
    target.etuniversity = Utils.findRequiredViewAsType(source, R.id.etuniversity, "field 'etuniversity'", EditText.class);
    target.llCynx = Utils.findRequiredViewAsType(source, R.id.llCynx, "field 'llCynx'", LinearLayout.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.tvemployment = Utils.findRequiredViewAsType(source, R.id.tvemployment, "field 'tvemployment'", TextView.class);
  }

  @Override
  public void unbind() {
    AddJybjFra target = this.target;
    // The target reference is cleared before the fields are nulled, so a second unbind throws
    // IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eteducation = null;
    target.etuniversity = null;
    target.llCynx = null;
    target.tvSave = null;
    target.tvemployment = null;
  }
}
