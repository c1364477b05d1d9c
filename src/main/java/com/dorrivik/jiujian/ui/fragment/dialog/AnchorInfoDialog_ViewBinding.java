/*
 * Connects AnchorInfoDialog's six view fields to views in its inflated layout and nulls all of
 * them on unbind. That nulling is how the dialog's network callback recognises a destroyed view:
 * its tvAtten field is null.
 */
package com.dorrivik.jiujian.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AnchorInfoDialog_ViewBinding implements Unbinder {
  private AnchorInfoDialog target;

  public AnchorInfoDialog_ViewBinding(AnchorInfoDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class, so a
    // layout change shows up at bind time rather than later.
    target.tvAtten = Utils.findRequiredViewAsType(source, R.id.tvAtten, "field 'tvAtten'", TextView.class);
    target.tvUserHome = Utils.findRequiredViewAsType(source, R.id.tvUserHome, "field 'tvUserHome'", TextView.class);
    target.tvAnchorName = Utils.findRequiredViewAsType(source, R.id.tvAnchorName, "field 'tvAnchorName'", TextView.class);
    target.tvFanNum = Utils.findRequiredViewAsType(source, R.id.tvFanNum, "field 'tvFanNum'", TextView.class);
    target.tvSlNum = Utils.findRequiredViewAsType(source, R.id.tvSlNum, "field 'tvSlNum'", TextView.class);
    target.ivAnchorIcon = Utils.findRequiredViewAsType(source, R.id.ivAnchorIcon, "field 'ivAnchorIcon'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    AnchorInfoDialog target = this.target;
    // Guards against a second unbind, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAtten = null;
    target.tvUserHome = null;
    target.tvAnchorName = null;
    target.tvFanNum = null;
    target.tvSlNum = null;
    target.ivAnchorIcon = null;
  }
}
