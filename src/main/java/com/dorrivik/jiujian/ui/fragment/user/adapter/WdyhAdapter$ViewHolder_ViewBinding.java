/*
 * Wires each view field of a WdyhAdapter.ViewHolder to the child of the row view with the matching
 * resource id, and clears those fields again on unbind. ButterKnife.bind in the holder's
 * constructor reaches this class through the holder's class name plus the "_ViewBinding" suffix.
 * So the fields set here have to follow the @BindView fields declared there.
 */
package com.dorrivik.jiujian.ui.fragment.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WdyhAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WdyhAdapter.ViewHolder target;

  public WdyhAdapter$ViewHolder_ViewBinding(WdyhAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup must find a view of the given type under source. The quoted description names
    // the field in the error raised when it cannot.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.ivUserIcon, "field 'ivUserIcon'", CircleImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.ivIdentityType = Utils.findRequiredViewAsType(source, R.id.ivIdentityType, "field 'ivIdentityType'", ImageView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tvPhoneNum, "field 'tvPhoneNum'", TextView.class);
    target.tvFanNum = Utils.findRequiredViewAsType(source, R.id.tvFanNum, "field 'tvFanNum'", TextView.class);
    target.tvAdtime = Utils.findRequiredViewAsType(source, R.id.tvAdtime, "field 'tvAdtime'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WdyhAdapter.ViewHolder target = this.target;
    // Unbinding works only once. The target reference is cleared before the fields, so a second
    // call fails here instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserIcon = null;
    target.tvNickName = null;
    target.ivIdentityType = null;
    target.tvPhoneNum = null;
    target.tvFanNum = null;
    target.tvAdtime = null;
    target.llItem = null;
  }
}
