/*
 * Fills and clears the three text fields of a SkjlAdapter.ViewHolder. ButterKnife.bind in the
 * holder's constructor creates this binder with the row view.
 */
package com.dorrivik.jiujian.ui.fragment.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class SkjlAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SkjlAdapter.ViewHolder target;

  public SkjlAdapter$ViewHolder_ViewBinding(SkjlAdapter.ViewHolder target, View source) {
    this.target = target;

    // If an id is missing from the row layout or its view has a different type, the lookup throws
    // and names the field.
    target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tvtitle, "field 'tvtitle'", TextView.class);
    target.tvadtime = Utils.findRequiredViewAsType(source, R.id.tvadtime, "field 'tvadtime'", TextView.class);
    target.tvmoney = Utils.findRequiredViewAsType(source, R.id.tvmoney, "field 'tvmoney'", TextView.class);
  }

  @Override
  public void unbind() {
    SkjlAdapter.ViewHolder target = this.target;
    // A second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvtitle = null;
    target.tvadtime = null;
    target.tvmoney = null;
  }
}
