/*
 * Wires a MyAllGroupMemberAdapter.ViewHolder to its row, mapping the group member icon and name
 * ids to the holder's fields and clearing them once on unbind.
 */
package com.dorrivik.jiujian.ui.fragment.chat.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;
import com.tencent.qcloud.tuicore.component.RoundCornerImageView;

public class MyAllGroupMemberAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyAllGroupMemberAdapter.ViewHolder target;

  public MyAllGroupMemberAdapter$ViewHolder_ViewBinding(MyAllGroupMemberAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row lacks this id or the view is not a RoundCornerImageView, so layout and
    // field type must match.
    target.memberIcon = Utils.findRequiredViewAsType(source, R.id.group_member_icon, "field 'memberIcon'", RoundCornerImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.group_member_name, "field 'nickName'", TextView.class);
  }

  @Override
  public void unbind() {
    MyAllGroupMemberAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberIcon = null;
    target.nickName = null;
  }
}
