/*
 * Fills the view fields of a LfdJysqAdapter.ViewHolder from an inflated row, and clears them again
 * later. The constructor looks up every id under the given source view and stores each typed view
 * in the matching holder field. unbind nulls the same fields, releases the holder and can succeed
 * only once.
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

public class LfdJysqAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a second unbind is detected.
   */
  private LfdJysqAdapter.ViewHolder target;

  @UiThread
  public LfdJysqAdapter$ViewHolder_ViewBinding(LfdJysqAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing under source or the view found has another class.
    // The quoted field name is used in that message.
    target.ivimage = Utils.findRequiredViewAsType(source, R.id.ivimage, "field 'ivimage'", RoundedImageView.class);
    target.tvstate = Utils.findRequiredViewAsType(source, R.id.tvstate, "field 'tvstate'", TextView.class);
    target.tvnickname = Utils.findRequiredViewAsType(source, R.id.tvnickname, "field 'tvnickname'", TextView.class);
    target.tvadtime = Utils.findRequiredViewAsType(source, R.id.tvadtime, "field 'tvadtime'", TextView.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", MaterialRatingBar.class);
    target.tvavgstar = Utils.findRequiredViewAsType(source, R.id.tvavgstar, "field 'tvavgstar'", TextView.class);
    target.tvdistance = Utils.findRequiredViewAsType(source, R.id.tvdistance, "field 'tvdistance'", TextView.class);
    target.tvaddress = Utils.findRequiredViewAsType(source, R.id.tvaddress, "field 'tvaddress'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LfdJysqAdapter.ViewHolder target = this.target;
    // A second call finds this.target already null and throws IllegalStateException, so the
    // clearing below runs at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivimage = null;
    target.tvstate = null;
    target.tvnickname = null;
    target.tvadtime = null;
    target.star = null;
    target.tvavgstar = null;
    target.tvdistance = null;
    target.tvaddress = null;
    target.llItem = null;
    target.btnDelete = null;
  }
}
