/*
 * Looks up the five views of a JhdGoodsAdapter row by id and stores them in the holder: the check
 * icon, product logo, title, grid and SKU container. unbind sets them back to null, so the holder
 * no longer references the views.
 */
package com.dorrivik.jiujian.ui.fragment.user.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class JhdGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private JhdGoodsAdapter.ViewHolder target;

  public JhdGoodsAdapter$ViewHolder_ViewBinding(JhdGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class. The quoted field name goes into that error message.
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
    target.ivProductLogo = Utils.findRequiredViewAsType(source, R.id.ivProductLogo, "field 'ivProductLogo'", RoundedImageView.class);
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tvProductTitle, "field 'tvProductTitle'", TextView.class);
    target.gvMoq = Utils.findRequiredViewAsType(source, R.id.gvMoq, "field 'gvMoq'", GridView.class);
    target.llSku = Utils.findRequiredViewAsType(source, R.id.llSku, "field 'llSku'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    JhdGoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCheck = null;
    target.ivProductLogo = null;
    target.tvProductTitle = null;
    target.gvMoq = null;
    target.llSku = null;
  }
}
