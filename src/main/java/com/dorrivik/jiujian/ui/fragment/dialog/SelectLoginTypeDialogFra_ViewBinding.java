/*
 * Binds the three option layouts of SelectLoginTypeDialogFra from its inflated view, and sets them
 * back to null on unbind.
 */
package com.dorrivik.jiujian.ui.fragment.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class SelectLoginTypeDialogFra_ViewBinding implements Unbinder {
  private SelectLoginTypeDialogFra target;

  @UiThread
  public SelectLoginTypeDialogFra_ViewBinding(SelectLoginTypeDialogFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the view or has another type, so the
    // layout must hold all three ids as LinearLayouts.
    target.llType0 = Utils.findRequiredViewAsType(source, R.id.llType0, "field 'llType0'", LinearLayout.class);
    target.llType1 = Utils.findRequiredViewAsType(source, R.id.llType1, "field 'llType1'", LinearLayout.class);
    target.llType2 = Utils.findRequiredViewAsType(source, R.id.llType2, "field 'llType2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLoginTypeDialogFra target = this.target;
    // A second call to unbind fails at once here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llType0 = null;
    target.llType1 = null;
    target.llType2 = null;
  }
}
