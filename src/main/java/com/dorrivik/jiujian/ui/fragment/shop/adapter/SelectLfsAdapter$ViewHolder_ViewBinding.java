/*
 * Looks up the nine views that a SelectLfsAdapter.ViewHolder uses in its row view and stores them
 * in the holder's fields. It also clears those fields again when unbind is called. The constructor
 * fills every field at once, and unbind can succeed only once for each instance.
 */
package com.dorrivik.jiujian.ui.fragment.shop.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SelectLfsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind runs; a null value means the bindings were already cleared.
   */
  private SelectLfsAdapter.ViewHolder target;

  @UiThread
  public SelectLfsAdapter$ViewHolder_ViewBinding(SelectLfsAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view has another type.
    // The quoted field description goes into the error message, so a layout that lacks one of
    // these ids fails here, when the holder is created.
    target.ivicon = Utils.findRequiredViewAsType(source, R.id.ivicon, "field 'ivicon'", CircleImageView.class);
    target.tvnickname = Utils.findRequiredViewAsType(source, R.id.tvnickname, "field 'tvnickname'", TextView.class);
    target.tvtechnical = Utils.findRequiredViewAsType(source, R.id.tvtechnical, "field 'tvtechnical'", TextView.class);
    target.tvBaname = Utils.findRequiredViewAsType(source, R.id.tvBaname, "field 'tvBaname'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tvPrice2, "field 'tvPrice2'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tvPrice1, "field 'tvPrice1'", TextView.class);
    target.llVipPrice = Utils.findRequiredViewAsType(source, R.id.llVipPrice, "field 'llVipPrice'", LinearLayout.class);
    target.tvYy = Utils.findRequiredViewAsType(source, R.id.tvYy, "field 'tvYy'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLfsAdapter.ViewHolder target = this.target;
    // A second unbind call reaches this line with a null target and throws, rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the holder is detached even if a later
    // assignment were to fail.
    this.target = null;

    // Nulling each field stops the holder from keeping the row's views reachable after unbind.
    target.ivicon = null;
    target.tvnickname = null;
    target.tvtechnical = null;
    target.tvBaname = null;
    target.tvPrice2 = null;
    target.tvPrice1 = null;
    target.llVipPrice = null;
    target.tvYy = null;
    target.llItem = null;
  }
}
