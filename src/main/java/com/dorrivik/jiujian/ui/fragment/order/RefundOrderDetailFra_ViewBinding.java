/*
 * Connects each TextView field of RefundOrderDetailFra to the view with the matching id in the
 * inflated layout, and clears those fields again. Every lookup is required, so a missing or
 * mistyped view makes the constructor throw. unbind may run only once per instance.
 */
package com.dorrivik.jiujian.ui.fragment.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class RefundOrderDetailFra_ViewBinding implements Unbinder {
  private RefundOrderDetailFra target;

  public RefundOrderDetailFra_ViewBinding(RefundOrderDetailFra target, View source) {
    this.target = target;

    // The description string names the field, so a failed lookup reports which binding broke.
    target.tvOrdernum = Utils.findRequiredViewAsType(source, R.id.tvOrdernum, "field 'tvOrdernum'", TextView.class);
    target.tvTksqtime = Utils.findRequiredViewAsType(source, R.id.tvTksqtime, "field 'tvTksqtime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvTkshtime = Utils.findRequiredViewAsType(source, R.id.tvTkshtime, "field 'tvTkshtime'", TextView.class);
    target.tvTkshtime1 = Utils.findRequiredViewAsType(source, R.id.tvTkshtime1, "field 'tvTkshtime1'", TextView.class);
    target.tvBackreason = Utils.findRequiredViewAsType(source, R.id.tvBackreason, "field 'tvBackreason'", TextView.class);
  }

  @Override
  public void unbind() {
    RefundOrderDetailFra target = this.target;
    // Because target is nulled right after, a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, RefundOrderDetailFra's response handler sees tvOrdernum as null and
    // skips updating the views.
    target.tvOrdernum = null;
    target.tvTksqtime = null;
    target.tvMoney = null;
    target.tvTkshtime = null;
    target.tvTkshtime1 = null;
    target.tvBackreason = null;
  }
}
