/*
 * Binds the four views of a RedContentAdapter.ViewHolder to that holder's fields when it is built
 * from a row view, and clears them again in unbind, which may run only once for each instance.
 */
package com.dorrivik.jiujian.ui.fragment.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class RedContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RedContentAdapter.ViewHolder target;

  public RedContentAdapter$ViewHolder_ViewBinding(RedContentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row view lacks the id or holds a view of another type, so the row
    // layout must contain all four views.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", ImageView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
  }

  @Override
  public void unbind() {
    RedContentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.msg = null;
    target.nickName = null;
    target.tvState = null;
  }
}
