/*
 * Fills and clears the view fields of a RenWuYlqAdapter.ViewHolder. ButterKnife.bind, called from
 * the holder's constructor, creates this binder with the row's inflated view. The constructor
 * looks up each field's view by id and casts it to the field's type, and unbind later sets the
 * same fields back to null.
 */
package com.dorrivik.jiujian.ui.fragment.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class RenWuYlqAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are bound. unbind sets it to null, and that is how a second unbind is
   * detected.
   */
  private RenWuYlqAdapter.ViewHolder target;

  public RenWuYlqAdapter$ViewHolder_ViewBinding(RenWuYlqAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the row layout or
    // the view there has a different type.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvIsReward = Utils.findRequiredViewAsType(source, R.id.tvIsReward, "field 'tvIsReward'", TextView.class);
    target.tvAlreadyIntegrals = Utils.findRequiredViewAsType(source, R.id.tvAlreadyIntegrals, "field 'tvAlreadyIntegrals'", TextView.class);
    target.tvAwaitIntegrals = Utils.findRequiredViewAsType(source, R.id.tvAwaitIntegrals, "field 'tvAwaitIntegrals'", TextView.class);
    target.tvReceiveDate = Utils.findRequiredViewAsType(source, R.id.tvReceiveDate, "field 'tvReceiveDate'", TextView.class);
    target.tvFinishDays = Utils.findRequiredViewAsType(source, R.id.tvFinishDays, "field 'tvFinishDays'", TextView.class);
    target.tvYuDays = Utils.findRequiredViewAsType(source, R.id.tvYuDays, "field 'tvYuDays'", TextView.class);
    target.tvExpiredDate = Utils.findRequiredViewAsType(source, R.id.tvExpiredDate, "field 'tvExpiredDate'", TextView.class);
  }

  @Override
  public void unbind() {
    RenWuYlqAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvIsReward = null;
    target.tvAlreadyIntegrals = null;
    target.tvAwaitIntegrals = null;
    target.tvReceiveDate = null;
    target.tvFinishDays = null;
    target.tvYuDays = null;
    target.tvExpiredDate = null;
  }
}
