/*
 * Connects the ten view fields of OrderListAdapter.ViewHolder, including the circular icon view
 * from the CircleImageView library, to the views with matching ids in an order row. All lookups
 * happen in the constructor, so a missing id or a view of another type stops construction with the
 * field name in the message. unbind clears its target first, then nulls every field; a repeated
 * call throws IllegalStateException.
 */
package com.dorrivik.jiujian.ui.fragment.order.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderListAdapter.ViewHolder target;

  /**
   * Reached through ButterKnife.bind from the holder's constructor, once for each created row
   * holder.
   */
  public OrderListAdapter$ViewHolder_ViewBinding(OrderListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvordernum = Utils.findRequiredViewAsType(source, R.id.tvordernum, "field 'tvordernum'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.ivbicon = Utils.findRequiredViewAsType(source, R.id.ivbicon, "field 'ivbicon'", CircleImageView.class);
    target.tvbnickname = Utils.findRequiredViewAsType(source, R.id.tvbnickname, "field 'tvbnickname'", TextView.class);
    target.tvtime = Utils.findRequiredViewAsType(source, R.id.tvtime, "field 'tvtime'", TextView.class);
    target.tvallprice = Utils.findRequiredViewAsType(source, R.id.tvallprice, "field 'tvallprice'", TextView.class);
    target.tvadtime = Utils.findRequiredViewAsType(source, R.id.tvadtime, "field 'tvadtime'", TextView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvordernum = null;
    target.tvState = null;
    target.ivbicon = null;
    target.tvbnickname = null;
    target.tvtime = null;
    target.tvallprice = null;
    target.tvadtime = null;
    target.tvBottom = null;
    target.llBottom = null;
    target.llItem = null;
  }
}
