/*
 * Connects UserInfoHomeFra's four text fields to views in the inflated layout and clears them
 * again. The constructor looks up each view by id and fails with the field name in the message if
 * a view is missing or has the wrong type. unbind nulls the fields and can run once per binding.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class UserInfoHomeFra_ViewBinding implements Unbinder {
  private UserInfoHomeFra target;

  public UserInfoHomeFra_ViewBinding(UserInfoHomeFra target, View source) {
    this.target = target;

    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    target.tvTechnical = Utils.findRequiredViewAsType(source, R.id.tvTechnical, "field 'tvTechnical'", TextView.class);
    target.tvAutograph = Utils.findRequiredViewAsType(source, R.id.tvAutograph, "field 'tvAutograph'", TextView.class);
  }

  @Override
  public void unbind() {
    UserInfoHomeFra target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAge = null;
    target.tvSex = null;
    target.tvTechnical = null;
    target.tvAutograph = null;
  }
}
