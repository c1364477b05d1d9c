/*
 * Connects PayOrderFra's view fields to the views in its inflated layout, then releases them
 * again. The constructor looks up each id in the source view and casts the view to the field's
 * type; findRequiredViewAsType throws, naming the field, if a view is missing or has another type.
 * unbind nulls every field and drops the target, so the fields no longer reference views, and a
 * second call throws IllegalStateException.
 */
package com.dorrivik.jiujian.ui.fragment.order;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class PayOrderFra_ViewBinding implements Unbinder {
  private PayOrderFra target;

  public PayOrderFra_ViewBinding(PayOrderFra target, View source) {
    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.rgPayGroup = Utils.findRequiredViewAsType(source, R.id.rgPayGroup, "field 'rgPayGroup'", RadioGroup.class);
    target.rbWechat = Utils.findRequiredViewAsType(source, R.id.rbWechat, "field 'rbWechat'", RadioButton.class);
    target.rbAlipay = Utils.findRequiredViewAsType(source, R.id.rbAlipay, "field 'rbAlipay'", RadioButton.class);
    target.rbJb = Utils.findRequiredViewAsType(source, R.id.rbJb, "field 'rbJb'", RadioButton.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
    target.tvJf = Utils.findRequiredViewAsType(source, R.id.tvJf, "field 'tvJf'", TextView.class);
    target.cbJiFen = Utils.findRequiredViewAsType(source, R.id.cbJiFen, "field 'cbJiFen'", Switch.class);
  }

  @Override
  public void unbind() {
    PayOrderFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.rgPayGroup = null;
    target.rbWechat = null;
    target.rbAlipay = null;
    target.rbJb = null;
    target.tvPay = null;
    target.tvJf = null;
    target.cbJiFen = null;
  }
}
