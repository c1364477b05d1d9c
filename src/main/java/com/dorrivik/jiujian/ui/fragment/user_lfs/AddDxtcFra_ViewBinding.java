/*
 * Connects each view field of AddDxtcFra to the child with the same resource id under the
 * fragment's root view, and nulls those fields on unbind. ButterKnife.bind(this, rootView) in
 * onCreateView reaches this class, and the fragment keeps the result as its Unbinder. Every
 * @BindView field declared there therefore needs a matching assignment here.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class AddDxtcFra_ViewBinding implements Unbinder {
  private AddDxtcFra target;

  public AddDxtcFra_ViewBinding(AddDxtcFra target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view of another type, fails with an error
    // naming the field, so fra_add_dxtc must contain all of these ids.
    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tvServiceName, "field 'tvServiceName'", TextView.class);
    target.llChooseService = Utils.findRequiredViewAsType(source, R.id.llChooseService, "field 'llChooseService'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etMedicinename = Utils.findRequiredViewAsType(source, R.id.etMedicinename, "field 'etMedicinename'", EditText.class);
    target.etPrice1 = Utils.findRequiredViewAsType(source, R.id.etPrice1, "field 'etPrice1'", EditText.class);
    target.etPrice2 = Utils.findRequiredViewAsType(source, R.id.etPrice2, "field 'etPrice2'", EditText.class);
    target.etPrice3 = Utils.findRequiredViewAsType(source, R.id.etPrice3, "field 'etPrice3'", EditText.class);
    target.rbNvShi = Utils.findRequiredViewAsType(source, R.id.rbNvShi, "field 'rbNvShi'", RadioButton.class);
    target.rbNanShi = Utils.findRequiredViewAsType(source, R.id.rbNanShi, "field 'rbNanShi'", RadioButton.class);
    target.rbEt = Utils.findRequiredViewAsType(source, R.id.rbEt, "field 'rbEt'", RadioButton.class);
    target.rbLr = Utils.findRequiredViewAsType(source, R.id.rbLr, "field 'rbLr'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
  }

  @Override
  public void unbind() {
    AddDxtcFra target = this.target;
    // A second unbind fails here because the target reference is cleared before the fields, which
    // also stops later calls from reaching the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of the old layout. Code that
    // reads them after this sees null.
    target.tvServiceName = null;
    target.llChooseService = null;
    target.etName = null;
    target.etMedicinename = null;
    target.etPrice1 = null;
    target.etPrice2 = null;
    target.etPrice3 = null;
    target.rbNvShi = null;
    target.rbNanShi = null;
    target.rbEt = null;
    target.rbLr = null;
    target.radioGroup = null;
    target.tvSave = null;
  }
}
