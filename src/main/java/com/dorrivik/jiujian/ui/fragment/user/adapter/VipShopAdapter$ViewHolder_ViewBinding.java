/*
 * Connects a VipShopAdapter.ViewHolder to its row layout. The constructor finds ten child views by
 * id, casts each one to its field's declared type and assigns it. unbind clears the same ten
 * fields, and it works only once.
 */
package com.dorrivik.jiujian.ui.fragment.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;
import com.makeramen.roundedimageview.RoundedImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class VipShopAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws IllegalStateException.
   */
  private VipShopAdapter.ViewHolder target;

  /**
   * Lookups throw if an id is missing or a view has another class. In layout item_shop_vip,
   * ivImage must be a RoundedImageView and star a MaterialRatingBar.
   */
  public VipShopAdapter$ViewHolder_ViewBinding(VipShopAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", RoundedImageView.class);
    target.ivImage1 = Utils.findRequiredViewAsType(source, R.id.ivImage1, "field 'ivImage1'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvnickname = Utils.findRequiredViewAsType(source, R.id.tvnickname, "field 'tvnickname'", TextView.class);
    target.tvdistance = Utils.findRequiredViewAsType(source, R.id.tvdistance, "field 'tvdistance'", TextView.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", MaterialRatingBar.class);
    target.tvavgstar = Utils.findRequiredViewAsType(source, R.id.tvavgstar, "field 'tvavgstar'", TextView.class);
    target.tvordercount = Utils.findRequiredViewAsType(source, R.id.tvordercount, "field 'tvordercount'", TextView.class);
    target.tvaddress = Utils.findRequiredViewAsType(source, R.id.tvaddress, "field 'tvaddress'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
  }

  /**
   * Clears the target first and then each view field, so the binding no longer keeps the row's
   * views reachable. The nulled fields must match the ones assigned in the constructor.
   */
  @Override
  public void unbind() {
    VipShopAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.ivImage1 = null;
    target.tvState = null;
    target.tvnickname = null;
    target.tvdistance = null;
    target.star = null;
    target.tvavgstar = null;
    target.tvordercount = null;
    target.tvaddress = null;
    target.llItem = null;
  }
}
