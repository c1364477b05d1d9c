/*
 * Binds TxSuccessFra's confirm text view from an inflated layout and clears it on unbind.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class TxSuccessFra_ViewBinding implements Unbinder {
  private TxSuccessFra target;

  public TxSuccessFra_ViewBinding(TxSuccessFra target, View source) {
    this.target = target;

    // Fails if the layout has no tvConfirm TextView.
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    TxSuccessFra target = this.target;
    // Calling unbind twice throws, since the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirm = null;
  }
}
