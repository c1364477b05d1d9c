/*
 * Connects SettingFra's @BindView fields to the views of the inflated layout and releases them
 * again. The constructor looks up each id in source, checks its widget class and assigns it to the
 * target's field; SettingFra.onCreateView gets this object back from ButterKnife.bind as its
 * Unbinder and calls unbind from onDestroyView. unbind nulls the same fields and can run only
 * once.
 */
package com.dorrivik.jiujian.ui.fragment.system;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class SettingFra_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks a binding that has already been cleared.
   */
  private SettingFra target;

  public SettingFra_ViewBinding(SettingFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from the layout or
    // the view has another class, so the layout must contain every id below with matching widget
    // types.
    target.switchMsgBtn = Utils.findRequiredViewAsType(source, R.id.switchMsgBtn, "field 'switchMsgBtn'", Switch.class);
    target.switchBtnWifi = Utils.findRequiredViewAsType(source, R.id.switchBtnWifi, "field 'switchBtnWifi'", Switch.class);
    target.tvisauth = Utils.findRequiredViewAsType(source, R.id.tvisauth, "field 'tvisauth'", TextView.class);
    target.llSmrz = Utils.findRequiredViewAsType(source, R.id.llSmrz, "field 'llSmrz'", LinearLayout.class);
    target.tvTjyyr = Utils.findRequiredViewAsType(source, R.id.tvTjyyr, "field 'tvTjyyr'", TextView.class);
    target.tvChangePayPsw = Utils.findRequiredViewAsType(source, R.id.tvChangePayPsw, "field 'tvChangePayPsw'", TextView.class);
    target.tvChangeLoginPsw = Utils.findRequiredViewAsType(source, R.id.tvChangeLoginPsw, "field 'tvChangeLoginPsw'", TextView.class);
    target.tvChangeLoginPhone = Utils.findRequiredViewAsType(source, R.id.tvChangeLoginPhone, "field 'tvChangeLoginPhone'", TextView.class);
    target.tvFwxy = Utils.findRequiredViewAsType(source, R.id.tvFwxy, "field 'tvFwxy'", TextView.class);
    target.tvXszc = Utils.findRequiredViewAsType(source, R.id.tvXszc, "field 'tvXszc'", TextView.class);
    target.tvVersionCheck = Utils.findRequiredViewAsType(source, R.id.tvVersionCheck, "field 'tvVersionCheck'", TextView.class);
    target.tvCacheData = Utils.findRequiredViewAsType(source, R.id.tvCacheData, "field 'tvCacheData'", TextView.class);
    target.llClearCache = Utils.findRequiredViewAsType(source, R.id.llClearCache, "field 'llClearCache'", LinearLayout.class);
    target.llVersionCheck = Utils.findRequiredViewAsType(source, R.id.llVersionCheck, "field 'llVersionCheck'", LinearLayout.class);
    target.tvZxzz = Utils.findRequiredViewAsType(source, R.id.tvZxzz, "field 'tvZxzz'", TextView.class);
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tvLogout, "field 'tvLogout'", TextView.class);
    target.switchBtnTs = Utils.findRequiredViewAsType(source, R.id.switchBtnTs, "field 'switchBtnTs'", Switch.class);
    target.tvYsqxgl = Utils.findRequiredViewAsType(source, R.id.tvYsqxgl, "field 'tvYsqxgl'", TextView.class);
    target.tvSyqd = Utils.findRequiredViewAsType(source, R.id.tvSyqd, "field 'tvSyqd'", TextView.class);
    target.tvXxqd = Utils.findRequiredViewAsType(source, R.id.tvXxqd, "field 'tvXxqd'", TextView.class);
    target.tvGxqd = Utils.findRequiredViewAsType(source, R.id.tvGxqd, "field 'tvGxqd'", TextView.class);
    target.tvZjxz = Utils.findRequiredViewAsType(source, R.id.tvZjxz, "field 'tvZjxz'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingFra target = this.target;
    // Clearing this.target before the fields makes a second unbind fail at once instead of
    // silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are reset; userBean, updataAddress, infoUrl and unbinder on SettingFra keep
    // their values.
    target.switchMsgBtn = null;
    target.switchBtnWifi = null;
    target.tvisauth = null;
    target.llSmrz = null;
    target.tvTjyyr = null;
    target.tvChangePayPsw = null;
    target.tvChangeLoginPsw = null;
    target.tvChangeLoginPhone = null;
    target.tvFwxy = null;
    target.tvXszc = null;
    target.tvVersionCheck = null;
    target.tvCacheData = null;
    target.llClearCache = null;
    target.llVersionCheck = null;
    target.tvZxzz = null;
    target.tvLogout = null;
    target.switchBtnTs = null;
    target.tvYsqxgl = null;
    target.tvSyqd = null;
    target.tvXxqd = null;
    target.tvGxqd = null;
    target.tvZjxz = null;
  }
}
