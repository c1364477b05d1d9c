/*
 * Binds the views of ZrShopDetailFra. The constructor finds eighteen required views by id in the
 * inflated detail layout and stores them in the fragment's fields, including the banner, text
 * views, avatar, phone icon and equipment list. unbind later sets every one of those fields back
 * to null. The fragment's onDestroyView triggers unbind through its Unbinder, and the network
 * callback checks that reference before touching any view.
 */
package com.dorrivik.jiujian.ui.fragment.samecity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dorrivik.jiujian.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ZrShopDetailFra_ViewBinding implements Unbinder {
  private ZrShopDetailFra target;

  public ZrShopDetailFra_ViewBinding(ZrShopDetailFra target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of a different class raises an exception
    // naming the field, so a layout change surfaces here during onCreateView.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.tvshopname = Utils.findRequiredViewAsType(source, R.id.tvshopname, "field 'tvshopname'", TextView.class);
    target.tvadtime = Utils.findRequiredViewAsType(source, R.id.tvadtime, "field 'tvadtime'", TextView.class);
    target.tvrentmoney = Utils.findRequiredViewAsType(source, R.id.tvrentmoney, "field 'tvrentmoney'", TextView.class);
    target.tvfloors = Utils.findRequiredViewAsType(source, R.id.tvfloors, "field 'tvfloors'", TextView.class);
    target.tvisstreet = Utils.findRequiredViewAsType(source, R.id.tvisstreet, "field 'tvisstreet'", TextView.class);
    target.tvshoptype = Utils.findRequiredViewAsType(source, R.id.tvshoptype, "field 'tvshoptype'", TextView.class);
    target.tvmanagestate = Utils.findRequiredViewAsType(source, R.id.tvmanagestate, "field 'tvmanagestate'", TextView.class);
    target.tvtransfermoney = Utils.findRequiredViewAsType(source, R.id.tvtransfermoney, "field 'tvtransfermoney'", TextView.class);
    target.tvaddress = Utils.findRequiredViewAsType(source, R.id.tvaddress, "field 'tvaddress'", TextView.class);
    target.tvarea = Utils.findRequiredViewAsType(source, R.id.tvarea, "field 'tvarea'", TextView.class);
    target.tvcrowd = Utils.findRequiredViewAsType(source, R.id.tvcrowd, "field 'tvcrowd'", TextView.class);
    target.tvequipment = Utils.findRequiredViewAsType(source, R.id.tvequipment, "field 'tvequipment'", TextView.class);
    target.ivsimage = Utils.findRequiredViewAsType(source, R.id.ivsimage, "field 'ivsimage'", CircleImageView.class);
    target.tvname = Utils.findRequiredViewAsType(source, R.id.tvname, "field 'tvname'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.ivPhone, "field 'ivPhone'", ImageView.class);
    target.rvEquipment = Utils.findRequiredViewAsType(source, R.id.rvEquipment, "field 'rvEquipment'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ZrShopDetailFra target = this.target;
    // target is cleared before the fields are nulled, so a repeated unbind throws immediately
    // instead of running twice. The fragment avoids that by nulling its unbinder after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments any fragment code that still touches a view would hit null, which is
    // why the fragment's success callback checks its unbinder first.
    target.banner = null;
    target.tvshopname = null;
    target.tvadtime = null;
    target.tvrentmoney = null;
    target.tvfloors = null;
    target.tvisstreet = null;
    target.tvshoptype = null;
    target.tvmanagestate = null;
    target.tvtransfermoney = null;
    target.tvaddress = null;
    target.tvarea = null;
    target.tvcrowd = null;
    target.tvequipment = null;
    target.ivsimage = null;
    target.tvname = null;
    target.tvPhone = null;
    target.ivPhone = null;
    target.rvEquipment = null;
  }
}
