/*
 * Fills the twelve view fields of PqLfsAdapter.ViewHolder by looking up each id inside the
 * inflated row, and unbind clears them again. The holder's ButterKnife.bind call creates this
 * object, so btnDelete is already set when the holder reads its text right afterwards.
 */
package com.dorrivik.jiujian.ui.fragment.user_mfs.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

import de.hdodenhof.circleimageview.CircleImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class PqLfsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private PqLfsAdapter.ViewHolder target;

  @UiThread
  public PqLfsAdapter$ViewHolder_ViewBinding(PqLfsAdapter.ViewHolder target, View source) {
    this.target = target;

    // If an id is absent from the row, or its view has an unexpected type, the lookup throws with
    // the quoted field text in the message. Removing or retyping a view in the layout therefore
    // breaks holder creation.
    target.ivicon = Utils.findRequiredViewAsType(source, R.id.ivicon, "field 'ivicon'", CircleImageView.class);
    target.tvstate = Utils.findRequiredViewAsType(source, R.id.tvstate, "field 'tvstate'", TextView.class);
    target.tvnickname = Utils.findRequiredViewAsType(source, R.id.tvnickname, "field 'tvnickname'", TextView.class);
    target.tvissi = Utils.findRequiredViewAsType(source, R.id.tvissi, "field 'tvissi'", TextView.class);
    target.tvadtime = Utils.findRequiredViewAsType(source, R.id.tvadtime, "field 'tvadtime'", TextView.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", MaterialRatingBar.class);
    target.tvavgstar = Utils.findRequiredViewAsType(source, R.id.tvavgstar, "field 'tvavgstar'", TextView.class);
    target.tvordercount = Utils.findRequiredViewAsType(source, R.id.tvordercount, "field 'tvordercount'", TextView.class);
    target.tvdistance = Utils.findRequiredViewAsType(source, R.id.tvdistance, "field 'tvdistance'", TextView.class);
    target.tvaddress = Utils.findRequiredViewAsType(source, R.id.tvaddress, "field 'tvaddress'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PqLfsAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so any further call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null the holder no longer refers to the row's views, and later reads of these
    // fields return null.
    target.ivicon = null;
    target.tvstate = null;
    target.tvnickname = null;
    target.tvissi = null;
    target.tvadtime = null;
    target.star = null;
    target.tvavgstar = null;
    target.tvordercount = null;
    target.tvdistance = null;
    target.tvaddress = null;
    target.llItem = null;
    target.btnDelete = null;
  }
}
