/*
 * Connects each annotated view field of GoodsSkuDialog to its view in the inflated layout by id,
 * and clears those fields again on unbind. Binding runs when the dialog calls ButterKnife.bind in
 * onCreateView, and unbind runs from the dialog's onDestroyView.
 */
package com.dorrivik.jiujian.ui.fragment.dialog;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class GoodsSkuDialog_ViewBinding implements Unbinder {
  /**
   * Set while bound; null marks the bindings as cleared.
   */
  private GoodsSkuDialog target;

  @UiThread
  public GoodsSkuDialog_ViewBinding(GoodsSkuDialog target, View source) {
    this.target = target;

    target.tvSkuPrice = Utils.findRequiredViewAsType(source, R.id.tvSkuPrice, "field 'tvSkuPrice'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.tvSkuStock = Utils.findRequiredViewAsType(source, R.id.tvSkuStock, "field 'tvSkuStock'", TextView.class);
    target.tvSkuName1 = Utils.findRequiredViewAsType(source, R.id.tvSkuName1, "field 'tvSkuName1'", TextView.class);
    target.tvSkuName2 = Utils.findRequiredViewAsType(source, R.id.tvSkuName2, "field 'tvSkuName2'", TextView.class);
    target.rvFirstClassify = Utils.findRequiredViewAsType(source, R.id.rvFirstClassify, "field 'rvFirstClassify'", RecyclerView.class);
    target.rvClassify = Utils.findRequiredViewAsType(source, R.id.rvClassify, "field 'rvClassify'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvAddShopCar = Utils.findRequiredViewAsType(source, R.id.tvAddShopCar, "field 'tvAddShopCar'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    target.tvBuyCommon = Utils.findRequiredViewAsType(source, R.id.tvBuyCommon, "field 'tvBuyCommon'", TextView.class);
    target.llCommonBuy = Utils.findRequiredViewAsType(source, R.id.llCommonBuy, "field 'llCommonBuy'", LinearLayout.class);
    target.ivSkuImage = Utils.findRequiredViewAsType(source, R.id.ivSkuImage, "field 'ivSkuImage'", RoundedImageView.class);
    target.gvMoq = Utils.findRequiredViewAsType(source, R.id.gvMoq, "field 'gvMoq'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSkuDialog target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the old view tree be released while the fragment lives on; code
    // reading them after onDestroyView sees null.
    target.tvSkuPrice = null;
    target.ivClose = null;
    target.tvSkuStock = null;
    target.tvSkuName1 = null;
    target.tvSkuName2 = null;
    target.rvFirstClassify = null;
    target.rvClassify = null;
    target.tvTotalPrice = null;
    target.tvAddShopCar = null;
    target.tvBuy = null;
    target.tvBuyCommon = null;
    target.llCommonBuy = null;
    target.ivSkuImage = null;
    target.gvMoq = null;
  }
}
