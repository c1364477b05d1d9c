/*
 * Connects each @BindView field of FwSzFra to the view with the same id in the inflated root, and
 * nulls those fields again on unbind.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class FwSzFra_ViewBinding implements Unbinder {
  private FwSzFra target;

  /**
   * Each lookup fails if its id is missing or holds a different view class, and the quoted field
   * name appears in the error.
   */
  public FwSzFra_ViewBinding(FwSzFra target, View source) {
    this.target = target;

    target.rbNvShi = Utils.findRequiredViewAsType(source, R.id.rbNvShi, "field 'rbNvShi'", RadioButton.class);
    target.rbNanShi = Utils.findRequiredViewAsType(source, R.id.rbNanShi, "field 'rbNanShi'", RadioButton.class);
    target.rbEt = Utils.findRequiredViewAsType(source, R.id.rbEt, "field 'rbEt'", RadioButton.class);
    target.rbLr = Utils.findRequiredViewAsType(source, R.id.rbLr, "field 'rbLr'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
  }

  /**
   * Clearing target first makes any later unbind throw, and nulling the fields drops references to
   * the old view tree.
   */
  @Override
  public void unbind() {
    FwSzFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbNvShi = null;
    target.rbNanShi = null;
    target.rbEt = null;
    target.rbLr = null;
    target.radioGroup = null;
    target.tvSave = null;
  }
}
