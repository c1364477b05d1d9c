/*
 * Connects AddFwXjcFra to its layout. The constructor looks up the type label, four radio buttons
 * and their group, the save button and three price fields by id, and assigns them to the
 * fragment's fields. unbind drops the target and nulls each of those fields, so the fragment no
 * longer holds views after the binding is released.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class AddFwXjcFra_ViewBinding implements Unbinder {
  private AddFwXjcFra target;

  public AddFwXjcFra_ViewBinding(AddFwXjcFra target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the view is missing or of another type,
    // so the layout must contain all ten ids.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.rbNvShi = Utils.findRequiredViewAsType(source, R.id.rbNvShi, "field 'rbNvShi'", RadioButton.class);
    target.rbNanShi = Utils.findRequiredViewAsType(source, R.id.rbNanShi, "field 'rbNanShi'", RadioButton.class);
    target.rbEt = Utils.findRequiredViewAsType(source, R.id.rbEt, "field 'rbEt'", RadioButton.class);
    target.rbLr = Utils.findRequiredViewAsType(source, R.id.rbLr, "field 'rbLr'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.etPrice1 = Utils.findRequiredViewAsType(source, R.id.etPrice1, "field 'etPrice1'", EditText.class);
    target.etPrice2 = Utils.findRequiredViewAsType(source, R.id.etPrice2, "field 'etPrice2'", EditText.class);
    target.etPrice3 = Utils.findRequiredViewAsType(source, R.id.etPrice3, "field 'etPrice3'", EditText.class);
  }

  @Override
  public void unbind() {
    AddFwXjcFra target = this.target;
    // Clearing target first makes any later unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.rbNvShi = null;
    target.rbNanShi = null;
    target.rbEt = null;
    target.rbLr = null;
    target.radioGroup = null;
    target.tvSave = null;
    target.etPrice1 = null;
    target.etPrice2 = null;
    target.etPrice3 = null;
  }
}
