/*
 * Wires a MyGroupMemberBottoAdapter.ViewHolder to its single avatar view and clears it once on
 * unbind.
 */
package com.dorrivik.jiujian.ui.fragment.chat.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class MyGroupMemberBottoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyGroupMemberBottoAdapter.ViewHolder target;

  public MyGroupMemberBottoAdapter$ViewHolder_ViewBinding(
      MyGroupMemberBottoAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row lacks this id or it is not an ImageView.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyGroupMemberBottoAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
  }
}
