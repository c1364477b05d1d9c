/*
 * Fills the thirteen view fields of a RzmdAdapter.ViewHolder and clears them again. The
 * constructor looks up each id under the source view, checks the view's class and assigns it to
 * the matching holder field. unbind nulls those same fields and marks the binding as released, so
 * it cannot run twice.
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

public class RzmdAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value here means the bindings have already been released.
   */
  private RzmdAdapter.ViewHolder target;

  @UiThread
  public RzmdAdapter$ViewHolder_ViewBinding(RzmdAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view found is not of
    // the given class, naming the field from the quoted text. So the row layout must contain every
    // id listed here.
    target.ivimage = Utils.findRequiredViewAsType(source, R.id.ivimage, "field 'ivimage'", RoundedImageView.class);
    target.tvstate = Utils.findRequiredViewAsType(source, R.id.tvstate, "field 'tvstate'", TextView.class);
    target.tvnickname = Utils.findRequiredViewAsType(source, R.id.tvnickname, "field 'tvnickname'", TextView.class);
    target.tvGx = Utils.findRequiredViewAsType(source, R.id.tvGx, "field 'tvGx'", TextView.class);
    target.tvadtime = Utils.findRequiredViewAsType(source, R.id.tvadtime, "field 'tvadtime'", TextView.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", MaterialRatingBar.class);
    target.tvavgstar = Utils.findRequiredViewAsType(source, R.id.tvavgstar, "field 'tvavgstar'", TextView.class);
    target.tvordercount = Utils.findRequiredViewAsType(source, R.id.tvordercount, "field 'tvordercount'", TextView.class);
    target.tvdistance = Utils.findRequiredViewAsType(source, R.id.tvdistance, "field 'tvdistance'", TextView.class);
    target.tvaddress = Utils.findRequiredViewAsType(source, R.id.tvaddress, "field 'tvaddress'", TextView.class);
    target.tvProportions = Utils.findRequiredViewAsType(source, R.id.tvProportions, "field 'tvProportions'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RzmdAdapter.ViewHolder target = this.target;
    // Guards against a second unbind: the first call already nulled the field, so this throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views once unbind has run.
    target.ivimage = null;
    target.tvstate = null;
    target.tvnickname = null;
    target.tvGx = null;
    target.tvadtime = null;
    target.star = null;
    target.tvavgstar = null;
    target.tvordercount = null;
    target.tvdistance = null;
    target.tvaddress = null;
    target.tvProportions = null;
    target.llItem = null;
    target.btnDelete = null;
  }
}
