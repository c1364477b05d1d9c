/*
 * Fills and clears the twelve view fields of a SelectShopAdapter.ViewHolder. The constructor finds
 * each id under the source view, checks its class and stores it in the holder, including tvAgree,
 * which the adapter uses as a second tap target. unbind nulls the same fields and refuses to run
 * twice.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;
import com.makeramen.roundedimageview.RoundedImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class SelectShopAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards.
   */
  private SelectShopAdapter.ViewHolder target;

  @UiThread
  public SelectShopAdapter$ViewHolder_ViewBinding(SelectShopAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class makes this lookup throw, with the quoted field name
    // in the message. So the row layout must contain every id listed here.
    target.ivimage = Utils.findRequiredViewAsType(source, R.id.ivimage, "field 'ivimage'", RoundedImageView.class);
    target.tvnickname = Utils.findRequiredViewAsType(source, R.id.tvnickname, "field 'tvnickname'", TextView.class);
    target.tvshoptype = Utils.findRequiredViewAsType(source, R.id.tvshoptype, "field 'tvshoptype'", TextView.class);
    target.tvadtime = Utils.findRequiredViewAsType(source, R.id.tvadtime, "field 'tvadtime'", TextView.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", MaterialRatingBar.class);
    target.tvavgstar = Utils.findRequiredViewAsType(source, R.id.tvavgstar, "field 'tvavgstar'", TextView.class);
    target.tvordercount = Utils.findRequiredViewAsType(source, R.id.tvordercount, "field 'tvordercount'", TextView.class);
    target.tvdistance = Utils.findRequiredViewAsType(source, R.id.tvdistance, "field 'tvdistance'", TextView.class);
    target.tvaddress = Utils.findRequiredViewAsType(source, R.id.tvaddress, "field 'tvaddress'", TextView.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tvAgree, "field 'tvAgree'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectShopAdapter.ViewHolder target = this.target;
    // Detects a repeated unbind, after which target is already null, and throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.ivimage = null;
    target.tvnickname = null;
    target.tvshoptype = null;
    target.tvadtime = null;
    target.star = null;
    target.tvavgstar = null;
    target.tvordercount = null;
    target.tvdistance = null;
    target.tvaddress = null;
    target.tvAgree = null;
    target.llItem = null;
    target.btnDelete = null;
  }
}
