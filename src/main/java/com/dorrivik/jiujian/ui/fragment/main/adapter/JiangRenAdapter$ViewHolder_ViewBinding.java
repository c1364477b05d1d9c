/*
 * Fills the annotated view fields of a JiangRenAdapter.ViewHolder from an inflated item view and
 * clears them again. The constructor looks up each field's view by id and casts it to the field's
 * type. unbind then sets every field back to null and can run only once per binder.
 */
package com.dorrivik.jiujian.ui.fragment.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class JiangRenAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * A non-null target means the bindings are active; unbind sets it to null.
   */
  private JiangRenAdapter.ViewHolder target;

  public JiangRenAdapter$ViewHolder_ViewBinding(JiangRenAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each ButterKnife lookup fails with an exception if the id is missing from the layout or the
    // view is of another class, and the quoted field name is put into the message.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", RoundedImageView.class);
    target.ivIssi = Utils.findRequiredViewAsType(source, R.id.ivIssi, "field 'ivIssi'", TextView.class);
    target.ivPt = Utils.findRequiredViewAsType(source, R.id.ivPt, "field 'ivPt'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.tvBaname = Utils.findRequiredViewAsType(source, R.id.tvBaname, "field 'tvBaname'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tvPrice2, "field 'tvPrice2'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tvPrice1, "field 'tvPrice1'", TextView.class);
    target.llVipPrice = Utils.findRequiredViewAsType(source, R.id.llVipPrice, "field 'llVipPrice'", LinearLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvShopname = Utils.findRequiredViewAsType(source, R.id.tvShopname, "field 'tvShopname'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and then cleared, so a second unbind finds null and throws
    // instead of clearing twice.
    JiangRenAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the item's views.
    target.icon = null;
    target.ivIssi = null;
    target.ivPt = null;
    target.nickname = null;
    target.tvBaname = null;
    target.tvPrice2 = null;
    target.tvPrice1 = null;
    target.llVipPrice = null;
    target.tvInfo = null;
    target.tvShopname = null;
    target.tvDistance = null;
    target.llItem = null;
  }
}
