/*
 * Wires the three TextViews of a JbjlAdapter row holder to the views found by id in the row, and
 * clears them again on unbind. ButterKnife.bind in the holder's constructor finds this class by
 * its name and constructs it.
 */
package com.dorrivik.jiujian.ui.fragment.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class JbjlAdapter$ViewHolder_ViewBinding implements Unbinder {
  private JbjlAdapter.ViewHolder target;

  public JbjlAdapter$ViewHolder_ViewBinding(JbjlAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tvtitle, "field 'tvtitle'", TextView.class);
    target.tvadtime = Utils.findRequiredViewAsType(source, R.id.tvadtime, "field 'tvadtime'", TextView.class);
    target.tvmoney = Utils.findRequiredViewAsType(source, R.id.tvmoney, "field 'tvmoney'", TextView.class);
  }

  @Override
  public void unbind() {
    JbjlAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvtitle = null;
    target.tvadtime = null;
    target.tvmoney = null;
  }
}
