/*
 * Looks up the tvTag TextView in a row view and stores it in the holder's field; unbind later
 * clears that field. ButterKnife.bind in the holder's constructor is what reaches this class.
 */
package com.dorrivik.jiujian.ui.fragment.samecity.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class SxAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SxAdapter.ViewHolder target;

  public SxAdapter$ViewHolder_ViewBinding(SxAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", TextView.class);
  }

  @Override
  public void unbind() {
    SxAdapter.ViewHolder target = this.target;
    // A second unbind on the same instance fails here, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTag = null;
  }
}
