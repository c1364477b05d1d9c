/*
 * Binds the four earnings text views of a JrsyFra and releases them again. The constructor looks
 * up each view by id in the given source view and stores it in the matching field of the target.
 * unbind clears those fields and the stored target, and it throws if it is called a second time.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class JrsyFra_ViewBinding implements Unbinder {
  private JrsyFra target;

  public JrsyFra_ViewBinding(JrsyFra target, View source) {
    this.target = target;

    target.tvTodayMoney = Utils.findRequiredViewAsType(source, R.id.tvTodayMoney, "field 'tvTodayMoney'", TextView.class);
    target.tvTcMoney = Utils.findRequiredViewAsType(source, R.id.tvTcMoney, "field 'tvTcMoney'", TextView.class);
    target.tvBtMoney = Utils.findRequiredViewAsType(source, R.id.tvBtMoney, "field 'tvBtMoney'", TextView.class);
    target.tvJlMoney = Utils.findRequiredViewAsType(source, R.id.tvJlMoney, "field 'tvJlMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    JrsyFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTodayMoney = null;
    target.tvTcMoney = null;
    target.tvBtMoney = null;
    target.tvJlMoney = null;
  }
}
