/*
 * Binds and releases the view fields of ShopsauthFra. The constructor looks up each view by id in
 * the source view and stores it on the target fragment, and unbind clears those same fields. Both
 * methods list the same nineteen fields, so every field set at bind time is nulled at unbind.
 * Calls must come in order: construct once with the inflated view, then unbind once.
 */
package com.dorrivik.jiujian.ui.fragment.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.view.FeedBackGridView;

public class ShopsauthFra_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null here marks that the bindings were already cleared.
   */
  private ShopsauthFra target;

  public ShopsauthFra_ViewBinding(ShopsauthFra target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws, naming the field, when the id is absent from the source
    // view or the view has another type, so the layout must contain every one of these ids with
    // matching types.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.etXydm = Utils.findRequiredViewAsType(source, R.id.etXydm, "field 'etXydm'", EditText.class);
    target.tvBrandid = Utils.findRequiredViewAsType(source, R.id.tvBrandid, "field 'tvBrandid'", TextView.class);
    target.etCreditnum = Utils.findRequiredViewAsType(source, R.id.etCreditnum, "field 'etCreditnum'", EditText.class);
    target.ivBusinesslicense = Utils.findRequiredViewAsType(source, R.id.ivBusinesslicense, "field 'ivBusinesslicense'", ImageView.class);
    target.gvPics = Utils.findRequiredViewAsType(source, R.id.gvPics, "field 'gvPics'", FeedBackGridView.class);
    target.ividcardimg1 = Utils.findRequiredViewAsType(source, R.id.ividcardimg1, "field 'ividcardimg1'", ImageView.class);
    target.ividcardimg2 = Utils.findRequiredViewAsType(source, R.id.ividcardimg2, "field 'ividcardimg2'", ImageView.class);
    target.ividcardimg3 = Utils.findRequiredViewAsType(source, R.id.ividcardimg3, "field 'ividcardimg3'", ImageView.class);
    target.ivMtz = Utils.findRequiredViewAsType(source, R.id.ivMtz, "field 'ivMtz'", ImageView.class);
    target.ivImg2 = Utils.findRequiredViewAsType(source, R.id.ivImg2, "field 'ivImg2'", ImageView.class);
    target.ivImg3 = Utils.findRequiredViewAsType(source, R.id.ivImg3, "field 'ivImg3'", ImageView.class);
    target.rBtnY = Utils.findRequiredViewAsType(source, R.id.rBtnY, "field 'rBtnY'", RadioButton.class);
    target.rBtnN = Utils.findRequiredViewAsType(source, R.id.rBtnN, "field 'rBtnN'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.etShopName, "field 'etShopName'", EditText.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.etNickname, "field 'etNickname'", EditText.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.etIdcard, "field 'etIdcard'", EditText.class);
  }

  @Override
  public void unbind() {
    ShopsauthFra target = this.target;
    // A second unbind throws IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing fields means any later unbind hits the check above.
    this.target = null;

    // Nulling each field lets the fragment outlive its views without keeping references to them.
    target.tvAddress = null;
    target.etXydm = null;
    target.tvBrandid = null;
    target.etCreditnum = null;
    target.ivBusinesslicense = null;
    target.gvPics = null;
    target.ividcardimg1 = null;
    target.ividcardimg2 = null;
    target.ividcardimg3 = null;
    target.ivMtz = null;
    target.ivImg2 = null;
    target.ivImg3 = null;
    target.rBtnY = null;
    target.rBtnN = null;
    target.radioGroup = null;
    target.tvSubmit = null;
    target.etShopName = null;
    target.etNickname = null;
    target.etIdcard = null;
  }
}
