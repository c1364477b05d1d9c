/*
 * Connects the settings fragment to its layout: the constructor finds fourteen views by resource
 * id inside the given root view and stores each, as its widget type, in the matching field of the
 * target fragment. unbind later sets those fields back to null. The constructor must run before
 * the fragment uses any of these fields, and each binding can be unbound only once.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class SettingLfsFra_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value marks this binding as already cleared.
   */
  private SettingLfsFra target;

  public SettingLfsFra_ViewBinding(SettingLfsFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not the
    // given class; the quoted text names the field in that error.
    target.llSmrz = Utils.findRequiredViewAsType(source, R.id.llSmrz, "field 'llSmrz'", LinearLayout.class);
    target.tvTjyyr = Utils.findRequiredViewAsType(source, R.id.tvTjyyr, "field 'tvTjyyr'", TextView.class);
    target.tvChangePayPsw = Utils.findRequiredViewAsType(source, R.id.tvChangePayPsw, "field 'tvChangePayPsw'", TextView.class);
    target.tvChangeLoginPsw = Utils.findRequiredViewAsType(source, R.id.tvChangeLoginPsw, "field 'tvChangeLoginPsw'", TextView.class);
    target.tvChangeLoginPhone = Utils.findRequiredViewAsType(source, R.id.tvChangeLoginPhone, "field 'tvChangeLoginPhone'", TextView.class);
    target.tvTxzhgl = Utils.findRequiredViewAsType(source, R.id.tvTxzhgl, "field 'tvTxzhgl'", TextView.class);
    target.tvFwxy = Utils.findRequiredViewAsType(source, R.id.tvFwxy, "field 'tvFwxy'", TextView.class);
    target.tvXyzx = Utils.findRequiredViewAsType(source, R.id.tvXyzx, "field 'tvXyzx'", TextView.class);
    target.tvVersionCheck = Utils.findRequiredViewAsType(source, R.id.tvVersionCheck, "field 'tvVersionCheck'", TextView.class);
    target.tvCacheData = Utils.findRequiredViewAsType(source, R.id.tvCacheData, "field 'tvCacheData'", TextView.class);
    target.llClearCache = Utils.findRequiredViewAsType(source, R.id.llClearCache, "field 'llClearCache'", LinearLayout.class);
    target.llVersionCheck = Utils.findRequiredViewAsType(source, R.id.llVersionCheck, "field 'llVersionCheck'", LinearLayout.class);
    target.tvZxzz = Utils.findRequiredViewAsType(source, R.id.tvZxzz, "field 'tvZxzz'", TextView.class);
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tvLogout, "field 'tvLogout'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingLfsFra target = this.target;
    // A second unbind fails loudly here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null removes the fragment's references to the old views.
    target.llSmrz = null;
    target.tvTjyyr = null;
    target.tvChangePayPsw = null;
    target.tvChangeLoginPsw = null;
    target.tvChangeLoginPhone = null;
    target.tvTxzhgl = null;
    target.tvFwxy = null;
    target.tvXyzx = null;
    target.tvVersionCheck = null;
    target.tvCacheData = null;
    target.llClearCache = null;
    target.llVersionCheck = null;
    target.tvZxzz = null;
    target.tvLogout = null;
  }
}
