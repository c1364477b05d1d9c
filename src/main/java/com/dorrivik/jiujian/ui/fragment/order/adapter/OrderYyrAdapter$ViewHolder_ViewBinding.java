/*
 * Connects the six view fields of OrderYyrAdapter.ViewHolder, among them the ImageView ivDelete
 * and five TextViews, to the views with matching ids in a row. Construction fails if any id is
 * absent or has another type. unbind nulls the fields once and throws IllegalStateException on a
 * repeated call.
 */
package com.dorrivik.jiujian.ui.fragment.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class OrderYyrAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderYyrAdapter.ViewHolder target;

  /**
   * Reached through ButterKnife.bind from the holder's constructor.
   */
  public OrderYyrAdapter$ViewHolder_ViewBinding(OrderYyrAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvname = Utils.findRequiredViewAsType(source, R.id.tvname, "field 'tvname'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.tvFwName = Utils.findRequiredViewAsType(source, R.id.tvFwName, "field 'tvFwName'", TextView.class);
    target.tvYs = Utils.findRequiredViewAsType(source, R.id.tvYs, "field 'tvYs'", TextView.class);
    target.tvJg = Utils.findRequiredViewAsType(source, R.id.tvJg, "field 'tvJg'", TextView.class);
    target.tvXq = Utils.findRequiredViewAsType(source, R.id.tvXq, "field 'tvXq'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderYyrAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvname = null;
    target.ivDelete = null;
    target.tvFwName = null;
    target.tvYs = null;
    target.tvJg = null;
    target.tvXq = null;
  }
}
