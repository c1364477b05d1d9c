/*
 * ButterKnife binding for PropMarketFra. The constructor finds each annotated view in the inflated
 * root by id and assigns it to the matching field on the fragment. unbind clears those fields
 * again. Binding happens once per view creation, and unbind may run only once per binding.
 */
package com.dorrivik.jiujian.ui.fragment.prop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PropMarketFra_ViewBinding implements Unbinder {
  private PropMarketFra target;

  /**
   * findRequiredViewAsType throws if an id is missing from the layout or has the wrong view type;
   * the quoted field name is used in that error.
   */
  public PropMarketFra_ViewBinding(PropMarketFra target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
    target.ggbImg = Utils.findRequiredViewAsType(source, R.id.ggbImg, "field 'ggbImg'", ImageView.class);
    target.useTxt = Utils.findRequiredViewAsType(source, R.id.useTxt, "field 'useTxt'", TextView.class);
    target.freezeTxt = Utils.findRequiredViewAsType(source, R.id.freezeTxt, "field 'freezeTxt'", TextView.class);
    target.totalTxt = Utils.findRequiredViewAsType(source, R.id.totalTxt, "field 'totalTxt'", TextView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switchBtn, "field 'switchBtn'", TextView.class);
    target.sell = Utils.findRequiredViewAsType(source, R.id.sell, "field 'sell'", TextView.class);
    target.marketlist = Utils.findRequiredViewAsType(source, R.id.marketlist, "field 'marketlist'", TextView.class);
    target.orderlist = Utils.findRequiredViewAsType(source, R.id.orderlist, "field 'orderlist'", TextView.class);
    target.savepaydes = Utils.findRequiredViewAsType(source, R.id.savepaydes, "field 'savepaydes'", TextView.class);
    target.numTxt = Utils.findRequiredViewAsType(source, R.id.numTxt, "field 'numTxt'", TextView.class);
    target.priceTxt = Utils.findRequiredViewAsType(source, R.id.priceTxt, "field 'priceTxt'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PropMarketFra target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as used before the fields are released.
    this.target = null;

    // Setting every bound field to null drops the fragment's references to the old view tree.
    target.xRecyclerView = null;
    target.ggbImg = null;
    target.useTxt = null;
    target.freezeTxt = null;
    target.totalTxt = null;
    target.noData = null;
    target.switchBtn = null;
    target.sell = null;
    target.marketlist = null;
    target.orderlist = null;
    target.savepaydes = null;
    target.numTxt = null;
    target.priceTxt = null;
    target.refreshLayout = null;
  }
}
