/*
 * Binds each view field of UserShopAdapter.ViewHolder to a child of a row view, and clears those
 * fields again on unbind. The constructor looks up fourteen ids in the source view and casts each
 * one to its field's type. unbind may run only once, and it sets the same fourteen fields to null
 * so the holder no longer refers to the row's views.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;
import com.makeramen.roundedimageview.RoundedImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class UserShopAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in. unbind sets it to null, and null is what marks the binding
   * as cleared.
   */
  private UserShopAdapter.ViewHolder target;

  /**
   * Every lookup is required. If an id is missing or its view is of another class, Utils throws
   * with the quoted field name in the message, so the layout must have all fourteen ids with
   * matching types.
   */
  public UserShopAdapter$ViewHolder_ViewBinding(UserShopAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivimage = Utils.findRequiredViewAsType(source, R.id.ivimage, "field 'ivimage'", RoundedImageView.class);
    target.tvstate = Utils.findRequiredViewAsType(source, R.id.tvstate, "field 'tvstate'", TextView.class);
    target.tvnickname = Utils.findRequiredViewAsType(source, R.id.tvnickname, "field 'tvnickname'", TextView.class);
    target.tvGx = Utils.findRequiredViewAsType(source, R.id.tvGx, "field 'tvGx'", TextView.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", MaterialRatingBar.class);
    target.tvavgstar = Utils.findRequiredViewAsType(source, R.id.tvavgstar, "field 'tvavgstar'", TextView.class);
    target.tvordercount = Utils.findRequiredViewAsType(source, R.id.tvordercount, "field 'tvordercount'", TextView.class);
    target.tvdistance = Utils.findRequiredViewAsType(source, R.id.tvdistance, "field 'tvdistance'", TextView.class);
    target.tvaddress = Utils.findRequiredViewAsType(source, R.id.tvaddress, "field 'tvaddress'", TextView.class);
    target.tvProportions = Utils.findRequiredViewAsType(source, R.id.tvProportions, "field 'tvProportions'", TextView.class);
    target.tvadtime = Utils.findRequiredViewAsType(source, R.id.tvadtime, "field 'tvadtime'", TextView.class);
    target.tvshtime = Utils.findRequiredViewAsType(source, R.id.tvshtime, "field 'tvshtime'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
  }

  @Override
  public void unbind() {
    UserShopAdapter.ViewHolder target = this.target;
    // A second call to unbind finds target already null and throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before nulling the fields is what makes the check above fail on any
    // later call.
    this.target = null;

    // Nulling the holder's fields lets go of the row's views. Holder code that runs after unbind
    // must expect these fields to be null.
    target.ivimage = null;
    target.tvstate = null;
    target.tvnickname = null;
    target.tvGx = null;
    target.star = null;
    target.tvavgstar = null;
    target.tvordercount = null;
    target.tvdistance = null;
    target.tvaddress = null;
    target.tvProportions = null;
    target.tvadtime = null;
    target.tvshtime = null;
    target.llItem = null;
    target.btnDelete = null;
  }
}
