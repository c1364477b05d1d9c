/*
 * Binds the ten views of the AddQzyxFra layout into that fragment's ButterKnife fields and clears
 * them on unbind. The constructor looks up each view in source by id and casts it. It throws if a
 * view is absent or of another type, so the layout must contain all ten ids. unbind may run once:
 * it drops the target reference first, then nulls each field, so the fragment must not touch these
 * views afterwards.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class AddQzyxFra_ViewBinding implements Unbinder {
  private AddQzyxFra target;

  public AddQzyxFra_ViewBinding(AddQzyxFra target, View source) {
    this.target = target;

    target.tvtechnical = Utils.findRequiredViewAsType(source, R.id.tvtechnical, "field 'tvtechnical'", TextView.class);
    target.llQwzw = Utils.findRequiredViewAsType(source, R.id.llQwzw, "field 'llQwzw'", LinearLayout.class);
    target.tvsalary = Utils.findRequiredViewAsType(source, R.id.tvsalary, "field 'tvsalary'", TextView.class);
    target.llQwxz = Utils.findRequiredViewAsType(source, R.id.llQwxz, "field 'llQwxz'", LinearLayout.class);
    target.tvworkarea = Utils.findRequiredViewAsType(source, R.id.tvworkarea, "field 'tvworkarea'", TextView.class);
    target.llGzqy = Utils.findRequiredViewAsType(source, R.id.llGzqy, "field 'llGzqy'", LinearLayout.class);
    target.rBtnY = Utils.findRequiredViewAsType(source, R.id.rBtnY, "field 'rBtnY'", RadioButton.class);
    target.rBtnN = Utils.findRequiredViewAsType(source, R.id.rBtnN, "field 'rBtnN'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
  }

  @Override
  public void unbind() {
    AddQzyxFra target = this.target;
    // A second call finds target already null and throws, so a repeated unbind surfaces as a
    // lifecycle error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvtechnical = null;
    target.llQwzw = null;
    target.tvsalary = null;
    target.llQwxz = null;
    target.tvworkarea = null;
    target.llGzqy = null;
    target.rBtnY = null;
    target.rBtnN = null;
    target.radioGroup = null;
    target.tvSave = null;
  }
}
