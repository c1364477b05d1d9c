/*
 * Binds the avatar and nickname views of a TransferGroupOwerAdapter.ViewHolder to that holder's
 * fields, throwing if the row view lacks either id or holds another view type, and nulls both
 * fields in unbind.
 */
package com.dorrivik.jiujian.ui.fragment.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class TransferGroupOwerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TransferGroupOwerAdapter.ViewHolder target;

  public TransferGroupOwerAdapter$ViewHolder_ViewBinding(TransferGroupOwerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", ImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
  }

  @Override
  public void unbind() {
    TransferGroupOwerAdapter.ViewHolder target = this.target;
    // Unbind works once: the target is cleared here, so any second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.nickName = null;
  }
}
