/*
 * Connects FbzwFra's annotated view fields to the views under a given root. The constructor looks
 * up each id in source and assigns the result to the matching field, cast to that field's declared
 * type. unbind sets all those fields back to null. Utils.findRequiredViewAsType receives the
 * quoted field name so that it can name the field when a view is missing or has the wrong type.
 */
package com.dorrivik.jiujian.ui.fragment.user_mfs;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class FbzwFra_ViewBinding implements Unbinder {
  private FbzwFra target;

  /**
   * Every lookup here is a required one. A layout without any of these ids fails while this
   * constructor runs, not later when the field is used.
   */
  public FbzwFra_ViewBinding(FbzwFra target, View source) {
    this.target = target;

    target.rbQz = Utils.findRequiredViewAsType(source, R.id.rbQz, "field 'rbQz'", RadioButton.class);
    target.rbJz = Utils.findRequiredViewAsType(source, R.id.rbJz, "field 'rbJz'", RadioButton.class);
    target.rbXt = Utils.findRequiredViewAsType(source, R.id.rbXt, "field 'rbXt'", RadioButton.class);
    target.rGZwlx = Utils.findRequiredViewAsType(source, R.id.rGZwlx, "field 'rGZwlx'", RadioGroup.class);
    target.llZwmc = Utils.findRequiredViewAsType(source, R.id.llZwmc, "field 'llZwmc'", LinearLayout.class);
    target.llXz = Utils.findRequiredViewAsType(source, R.id.llXz, "field 'llXz'", LinearLayout.class);
    target.llFldy = Utils.findRequiredViewAsType(source, R.id.llFldy, "field 'llFldy'", LinearLayout.class);
    target.llZzyq = Utils.findRequiredViewAsType(source, R.id.llZzyq, "field 'llZzyq'", LinearLayout.class);
    target.llPpcp = Utils.findRequiredViewAsType(source, R.id.llPpcp, "field 'llPpcp'", LinearLayout.class);
    target.llXlyq = Utils.findRequiredViewAsType(source, R.id.llXlyq, "field 'llXlyq'", LinearLayout.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.tvtechnical = Utils.findRequiredViewAsType(source, R.id.tvtechnical, "field 'tvtechnical'", TextView.class);
    target.tvsalary = Utils.findRequiredViewAsType(source, R.id.tvsalary, "field 'tvsalary'", TextView.class);
    target.tvwelfare = Utils.findRequiredViewAsType(source, R.id.tvwelfare, "field 'tvwelfare'", TextView.class);
    target.tvqualifications = Utils.findRequiredViewAsType(source, R.id.tvqualifications, "field 'tvqualifications'", TextView.class);
    target.tveducation = Utils.findRequiredViewAsType(source, R.id.tveducation, "field 'tveducation'", TextView.class);
    target.etDescribes = Utils.findRequiredViewAsType(source, R.id.etDescribes, "field 'etDescribes'", EditText.class);
    target.etbrandproduct = Utils.findRequiredViewAsType(source, R.id.etbrandproduct, "field 'etbrandproduct'", EditText.class);
  }

  @Override
  public void unbind() {
    FbzwFra target = this.target;
    // Guards against a second unbind. target is read, checked and cleared before the fields are
    // nulled, so a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same eighteen fields the constructor set, so the fragment keeps no view references
    // after unbinding.
    target.rbQz = null;
    target.rbJz = null;
    target.rbXt = null;
    target.rGZwlx = null;
    target.llZwmc = null;
    target.llXz = null;
    target.llFldy = null;
    target.llZzyq = null;
    target.llPpcp = null;
    target.llXlyq = null;
    target.tvSave = null;
    target.tvtechnical = null;
    target.tvsalary = null;
    target.tvwelfare = null;
    target.tvqualifications = null;
    target.tveducation = null;
    target.etDescribes = null;
    target.etbrandproduct = null;
  }
}
