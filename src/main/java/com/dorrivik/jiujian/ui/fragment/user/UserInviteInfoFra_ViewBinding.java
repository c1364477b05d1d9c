/*
 * Connects UserInviteInfoFra's seven bound fields to views in the inflated layout and clears them
 * again. The constructor looks up each view by id and casts it to the field's type, failing with
 * the field name in the message if a view is missing or has the wrong type. unbind drops the
 * fragment reference first, then nulls every field, so it can run only once per binding.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class UserInviteInfoFra_ViewBinding implements Unbinder {
  private UserInviteInfoFra target;

  public UserInviteInfoFra_ViewBinding(UserInviteInfoFra target, View source) {
    this.target = target;

    target.ivCode = Utils.findRequiredViewAsType(source, R.id.ivCode, "field 'ivCode'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", RoundedImageView.class);
    target.flEwm = Utils.findRequiredViewAsType(source, R.id.flEwm, "field 'flEwm'", FrameLayout.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'tvShare'", TextView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.llBg, "field 'llBg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserInviteInfoFra target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCode = null;
    target.tvName = null;
    target.tvCode = null;
    target.ivHead = null;
    target.flEwm = null;
    target.tvShare = null;
    target.llBg = null;
  }
}
