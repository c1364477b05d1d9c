/*
 * Fills the headImg, msg, nickName and tvState fields of a ChatFriendAdapter.ViewHolder from a row
 * view and sets them back to null on unbind. Each required lookup throws when its id is absent
 * from the row layout or the view is not of the expected type.
 */
package com.dorrivik.jiujian.ui.fragment.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class ChatFriendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatFriendAdapter.ViewHolder target;

  @UiThread
  public ChatFriendAdapter$ViewHolder_ViewBinding(ChatFriendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", ImageView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFriendAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call already dropped target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.msg = null;
    target.nickName = null;
    target.tvState = null;
  }
}
