/*
 * Looks up the nine views that a ShopLfsAdapter.ViewHolder uses in its row view and assigns them
 * to the holder's fields. unbind clears them again. The icon is looked up as a RoundedImageView.
 * Binding happens once in the constructor, and unbind is allowed only once per instance.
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
import com.makeramen.roundedimageview.RoundedImageView;

public class ShopLfsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Keeps the holder until unbind; null marks the bindings as already cleared.
   */
  private ShopLfsAdapter.ViewHolder target;

  @UiThread
  public ShopLfsAdapter$ViewHolder_ViewBinding(ShopLfsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws, naming the quoted field, if the row layout lacks this id or the view is not of the
    // requested type, so a layout mismatch fails as soon as the holder is created.
    target.ivicon = Utils.findRequiredViewAsType(source, R.id.ivicon, "field 'ivicon'", RoundedImageView.class);
    target.tvtechnical = Utils.findRequiredViewAsType(source, R.id.tvtechnical, "field 'tvtechnical'", TextView.class);
    target.tvordercount = Utils.findRequiredViewAsType(source, R.id.tvordercount, "field 'tvordercount'", TextView.class);
    target.tvnickname = Utils.findRequiredViewAsType(source, R.id.tvnickname, "field 'tvnickname'", TextView.class);
    target.tvBaname = Utils.findRequiredViewAsType(source, R.id.tvBaname, "field 'tvBaname'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tvPrice1, "field 'tvPrice1'", TextView.class);
    target.llVipPrice = Utils.findRequiredViewAsType(source, R.id.llVipPrice, "field 'llVipPrice'", LinearLayout.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tvPrice2, "field 'tvPrice2'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopLfsAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws here instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so later unbind calls see the cleared state.
    this.target = null;

    // Setting each field to null lets the holder stop keeping the row's views reachable.
    target.ivicon = null;
    target.tvtechnical = null;
    target.tvordercount = null;
    target.tvnickname = null;
    target.tvBaname = null;
    target.tvPrice1 = null;
    target.llVipPrice = null;
    target.tvPrice2 = null;
    target.llItem = null;
  }
}
