/*
 * Binds the five views of a ShenQingAdapter.ViewHolder to that holder's fields, including the
 * tvCancel text button, and sets all five fields back to null in unbind.
 */
package com.dorrivik.jiujian.ui.fragment.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class ShenQingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShenQingAdapter.ViewHolder target;

  public ShenQingAdapter$ViewHolder_ViewBinding(ShenQingAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup throws if the row view lacks the id or holds a view of another type.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", ImageView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    ShenQingAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, because the first call cleared it
    // before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.msg = null;
    target.nickName = null;
    target.tvState = null;
    target.tvCancel = null;
  }
}
