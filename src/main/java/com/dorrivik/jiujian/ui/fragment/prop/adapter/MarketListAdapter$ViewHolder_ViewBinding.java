/*
 * Fills the image and text fields of a MarketListAdapter.ViewHolder from the row view the holder
 * was built with. ButterKnife.bind in the holder's constructor leads here. Each lookup is required
 * and type-checked, so a row layout lacking one of these ids, or holding the wrong widget type,
 * fails while the holder is created rather than later during onBindViewHolder.
 */
package com.dorrivik.jiujian.ui.fragment.prop.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MarketListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MarketListAdapter.ViewHolder target;

  @UiThread
  public MarketListAdapter$ViewHolder_ViewBinding(MarketListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ggbImg = Utils.findRequiredViewAsType(source, R.id.ggbImg, "field 'ggbImg'", RoundedImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.createDate = Utils.findRequiredViewAsType(source, R.id.createDate, "field 'createDate'", TextView.class);
    target.cancelDate = Utils.findRequiredViewAsType(source, R.id.cancelDate, "field 'cancelDate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.cancelMarket = Utils.findRequiredViewAsType(source, R.id.cancelMarket, "field 'cancelMarket'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference before the fields are nulled is what makes a repeated unbind
    // trip the check above.
    this.target = null;

    // After this, the holder's view fields are null, so binding data into this holder again would
    // throw NullPointerException.
    target.ggbImg = null;
    target.title = null;
    target.createDate = null;
    target.cancelDate = null;
    target.tvContent = null;
    target.tvState = null;
    target.cancelMarket = null;
  }
}
