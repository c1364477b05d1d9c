/*
 * Connects the seven views of a RenWuDlqAdapter row to the holder's fields by id: the icon, the
 * name, the two integrals labels, the growth value, the tvLq button and the cycle label. unbind
 * releases them again, so the holder stops referencing the row's views.
 */
package com.dorrivik.jiujian.ui.fragment.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class RenWuDlqAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RenWuDlqAdapter.ViewHolder target;

  public RenWuDlqAdapter$ViewHolder_ViewBinding(RenWuDlqAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field when the row layout lacks that
    // id or holds a different view type there.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNeedIntegrals = Utils.findRequiredViewAsType(source, R.id.tvNeedIntegrals, "field 'tvNeedIntegrals'", TextView.class);
    target.tvRewardIntegrals = Utils.findRequiredViewAsType(source, R.id.tvRewardIntegrals, "field 'tvRewardIntegrals'", TextView.class);
    target.tvGrowthValue = Utils.findRequiredViewAsType(source, R.id.tvGrowthValue, "field 'tvGrowthValue'", TextView.class);
    target.tvLq = Utils.findRequiredViewAsType(source, R.id.tvLq, "field 'tvLq'", TextView.class);
    target.tvCycle = Utils.findRequiredViewAsType(source, R.id.tvCycle, "field 'tvCycle'", TextView.class);
  }

  @Override
  public void unbind() {
    RenWuDlqAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvNeedIntegrals = null;
    target.tvRewardIntegrals = null;
    target.tvGrowthValue = null;
    target.tvLq = null;
    target.tvCycle = null;
  }
}
