/*
 * Links YrzFra's three TextView fields to the layout by id and, on unbind, nulls them again; a
 * second unbind throws.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class YrzFra_ViewBinding implements Unbinder {
  private YrzFra target;

  public YrzFra_ViewBinding(YrzFra target, View source) {
    this.target = target;

    target.tvRealname = Utils.findRequiredViewAsType(source, R.id.tvRealname, "field 'tvRealname'", TextView.class);
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tvIdcard, "field 'tvIdcard'", TextView.class);
    // The layout id tv_adress feeds the field tvAdress, so the two spellings must stay as they
    // are.
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
  }

  @Override
  public void unbind() {
    YrzFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRealname = null;
    target.tvIdcard = null;
    target.tvAdress = null;
  }
}
