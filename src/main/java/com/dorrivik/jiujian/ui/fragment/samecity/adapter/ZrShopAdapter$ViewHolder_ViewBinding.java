/*
 * Finds the eight child views of a shop row by id and stores them in the ZrShopAdapter holder; on
 * unbind it nulls each field and drops the holder reference. findRequiredViewAsType throws, naming
 * the field, if an id is absent or belongs to another view type, so the row layout must contain
 * every id listed.
 */
package com.dorrivik.jiujian.ui.fragment.samecity.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ZrShopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ZrShopAdapter.ViewHolder target;

  public ZrShopAdapter$ViewHolder_ViewBinding(ZrShopAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each id is matched to the holder field of the same name. The string is used only in the
    // error message.
    target.ivsimage = Utils.findRequiredViewAsType(source, R.id.ivsimage, "field 'ivsimage'", RoundedImageView.class);
    target.tvshopname = Utils.findRequiredViewAsType(source, R.id.tvshopname, "field 'tvshopname'", TextView.class);
    target.tvdistance = Utils.findRequiredViewAsType(source, R.id.tvdistance, "field 'tvdistance'", TextView.class);
    target.llItems = Utils.findRequiredViewAsType(source, R.id.llItems, "field 'llItems'", LinearLayout.class);
    target.tvrentmoney = Utils.findRequiredViewAsType(source, R.id.tvrentmoney, "field 'tvrentmoney'", TextView.class);
    target.tvaddress = Utils.findRequiredViewAsType(source, R.id.tvaddress, "field 'tvaddress'", TextView.class);
    target.tvadtime = Utils.findRequiredViewAsType(source, R.id.tvadtime, "field 'tvadtime'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ZrShopAdapter.ViewHolder target = this.target;
    // target is nulled before the fields, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivsimage = null;
    target.tvshopname = null;
    target.tvdistance = null;
    target.llItems = null;
    target.tvrentmoney = null;
    target.tvaddress = null;
    target.tvadtime = null;
    target.llItem = null;
  }
}
