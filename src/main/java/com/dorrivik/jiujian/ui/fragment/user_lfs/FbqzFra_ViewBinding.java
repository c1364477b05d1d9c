/*
 * Connects each @BindView field of FbqzFra to the view with the matching id in the given root
 * view, and sets those fields back to null when unbind is called. One binder serves one fragment
 * target, and it can be unbound only once.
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

public class FbqzFra_ViewBinding implements Unbinder {
  private FbqzFra target;

  /**
   * findRequiredViewAsType fails if an id is missing from the layout or has the wrong view class,
   * and the quoted field name goes into that error.
   */
  public FbqzFra_ViewBinding(FbqzFra target, View source) {
    this.target = target;

    target.rbQz = Utils.findRequiredViewAsType(source, R.id.rbQz, "field 'rbQz'", RadioButton.class);
    target.rbJz = Utils.findRequiredViewAsType(source, R.id.rbJz, "field 'rbJz'", RadioButton.class);
    target.rbXt = Utils.findRequiredViewAsType(source, R.id.rbXt, "field 'rbXt'", RadioButton.class);
    target.rGQwlx = Utils.findRequiredViewAsType(source, R.id.rGQwlx, "field 'rGQwlx'", RadioGroup.class);
    target.tvtechnical = Utils.findRequiredViewAsType(source, R.id.tvtechnical, "field 'tvtechnical'", TextView.class);
    target.llQwzw = Utils.findRequiredViewAsType(source, R.id.llQwzw, "field 'llQwzw'", LinearLayout.class);
    target.tvsalary = Utils.findRequiredViewAsType(source, R.id.tvsalary, "field 'tvsalary'", TextView.class);
    target.llQwxz = Utils.findRequiredViewAsType(source, R.id.llQwxz, "field 'llQwxz'", LinearLayout.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.llGzqy = Utils.findRequiredViewAsType(source, R.id.llGzqy, "field 'llGzqy'", LinearLayout.class);
    target.rBtnY = Utils.findRequiredViewAsType(source, R.id.rBtnY, "field 'rBtnY'", RadioButton.class);
    target.rBtnN = Utils.findRequiredViewAsType(source, R.id.rBtnN, "field 'rBtnN'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
  }

  /**
   * Clearing the target first marks the binder as used, so a second call hits the null check and
   * throws. The fields are then nulled so the fragment keeps no references to the destroyed views.
   */
  @Override
  public void unbind() {
    FbqzFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbQz = null;
    target.rbJz = null;
    target.rbXt = null;
    target.rGQwlx = null;
    target.tvtechnical = null;
    target.llQwzw = null;
    target.tvsalary = null;
    target.llQwxz = null;
    target.tvArea = null;
    target.llGzqy = null;
    target.rBtnY = null;
    target.rBtnN = null;
    target.radioGroup = null;
    target.tvSave = null;
  }
}
