/*
 * Copies view references from an inflated layout into the fields of an LfsUserInfoFra and later
 * releases them, following the ButterKnife binding contract. The constructor must run against a
 * view tree that holds every listed id, and unbind must be called once when that view tree is torn
 * down. Between the two calls the target field is the only link back to the fragment, and it
 * doubles as the "still bound" flag.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class LfsUserInfoFra_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment from construction until unbind; a null value means the bindings have
   * already been released.
   */
  private LfsUserInfoFra target;

  /**
   * Looks each id up under source and casts it to the declared widget type, so a layout that lacks
   * an id or holds a different widget type fails here rather than at first use.
   */
  public LfsUserInfoFra_ViewBinding(LfsUserInfoFra target, View source) {
    this.target = target;

    // The quoted description names the field, so a missing view fails with an error that tells
    // which field could not be bound.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", CircleImageView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.rBtnNan = Utils.findRequiredViewAsType(source, R.id.rBtnNan, "field 'rBtnNan'", RadioButton.class);
    target.rBtnNv = Utils.findRequiredViewAsType(source, R.id.rBtnNv, "field 'rBtnNv'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.llSex = Utils.findRequiredViewAsType(source, R.id.llSex, "field 'llSex'", LinearLayout.class);
    target.llJl = Utils.findRequiredViewAsType(source, R.id.llJl, "field 'llJl'", LinearLayout.class);
    target.llAge = Utils.findRequiredViewAsType(source, R.id.llAge, "field 'llAge'", LinearLayout.class);
    target.tvnickname = Utils.findRequiredViewAsType(source, R.id.tvnickname, "field 'tvnickname'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.tvbrandname = Utils.findRequiredViewAsType(source, R.id.tvbrandname, "field 'tvbrandname'", TextView.class);
    target.llPp = Utils.findRequiredViewAsType(source, R.id.llPp, "field 'llPp'", LinearLayout.class);
    target.tvclassiname = Utils.findRequiredViewAsType(source, R.id.tvclassiname, "field 'tvclassiname'", TextView.class);
    target.llFl = Utils.findRequiredViewAsType(source, R.id.llFl, "field 'llFl'", LinearLayout.class);
    target.tvtechnical = Utils.findRequiredViewAsType(source, R.id.tvtechnical, "field 'tvtechnical'", TextView.class);
    target.llTx = Utils.findRequiredViewAsType(source, R.id.llTx, "field 'llTx'", LinearLayout.class);
    target.rBtnYes = Utils.findRequiredViewAsType(source, R.id.rBtnYes, "field 'rBtnYes'", RadioButton.class);
    target.rBtnNo = Utils.findRequiredViewAsType(source, R.id.rBtnNo, "field 'rBtnNo'", RadioButton.class);
    target.radioGroupDz = Utils.findRequiredViewAsType(source, R.id.radioGroupDz, "field 'radioGroupDz'", RadioGroup.class);
    target.tvaddress = Utils.findRequiredViewAsType(source, R.id.tvaddress, "field 'tvaddress'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.etAddressDetail, "field 'etAddressDetail'", EditText.class);
    target.llxxz = Utils.findRequiredViewAsType(source, R.id.llxxz, "field 'llxxz'", LinearLayout.class);
    target.tvautograph = Utils.findRequiredViewAsType(source, R.id.tvautograph, "field 'tvautograph'", TextView.class);
    target.llQm = Utils.findRequiredViewAsType(source, R.id.llQm, "field 'llQm'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The field is copied into a local and cleared before the views are nulled, so a second unbind
    // call hits the null check and throws instead of silently running twice.
    LfsUserInfoFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the fragment's references to the destroyed view tree, so the
    // fragment no longer keeps those views alive after its view is gone.
    target.ivIcon = null;
    target.llName = null;
    target.rBtnNan = null;
    target.rBtnNv = null;
    target.radioGroup = null;
    target.llSex = null;
    target.llJl = null;
    target.llAge = null;
    target.tvnickname = null;
    target.tvAge = null;
    target.tvbrandname = null;
    target.llPp = null;
    target.tvclassiname = null;
    target.llFl = null;
    target.tvtechnical = null;
    target.llTx = null;
    target.rBtnYes = null;
    target.rBtnNo = null;
    target.radioGroupDz = null;
    target.tvaddress = null;
    target.llAddress = null;
    target.etAddressDetail = null;
    target.llxxz = null;
    target.tvautograph = null;
    target.llQm = null;
  }
}
