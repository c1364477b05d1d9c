/*
 * Wires a DarenAdapter.ViewHolder to its row: the constructor finds each view id in the inflated
 * row and stores it in the matching holder field, and unbind clears them once.
 */
package com.dorrivik.jiujian.ui.fragment.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class DarenAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DarenAdapter.ViewHolder target;

  public DarenAdapter$ViewHolder_ViewBinding(DarenAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row lacks this id or holds another view type, so layout and holder fields must
    // stay in step.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", ImageView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
  }

  @Override
  public void unbind() {
    DarenAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.msg = null;
    target.nickName = null;
    target.tvState = null;
  }
}
