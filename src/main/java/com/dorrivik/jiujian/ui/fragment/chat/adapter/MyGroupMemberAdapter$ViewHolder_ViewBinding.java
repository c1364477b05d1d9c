/*
 * Wires a MyGroupMemberAdapter.ViewHolder to its row, mapping avatar, nickname and checkbox ids to
 * the holder's fields and clearing them once on unbind.
 */
package com.dorrivik.jiujian.ui.fragment.chat.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class MyGroupMemberAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyGroupMemberAdapter.ViewHolder target;

  public MyGroupMemberAdapter$ViewHolder_ViewBinding(MyGroupMemberAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row lacks this id or holds another view type, so layout and holder fields must
    // stay in step.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", ImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    target.ckb = Utils.findRequiredViewAsType(source, R.id.ckb, "field 'ckb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    MyGroupMemberAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.nickName = null;
    target.ckb = null;
  }
}
