/*
 * Connects the view fields of a GoodsDetailFra to views in an inflated layout, then releases them
 * again. The constructor looks up each field by resource id under the given source view and stores
 * the result on the target. unbind later sets the same fields to null and drops the target
 * reference. unbind must therefore follow construction and can succeed only once, since a second
 * call finds the target already cleared and throws.
 */
package com.dorrivik.jiujian.ui.fragment.goods;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ymex.widget.banner.Banner;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.view.MyScrollView;
import com.dorrivik.jiujian.view.NoScrollWebView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Implements Unbinder so the fragment can keep this object and release all view fields with a
 * single unbind call.
 */
public class GoodsDetailFra_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; it stays non-null until unbind runs, and unbind uses
   * null as its "already cleared" marker.
   */
  private GoodsDetailFra target;

  /**
   * Each findRequiredViewAsType call looks up a view by id under source, casts it to the given
   * class and assigns it. If the id is absent or the view has another type, it throws, and the
   * quoted "field '...'" text names the field in that error. The layout must therefore contain
   * every id listed here.
   */
  public GoodsDetailFra_ViewBinding(GoodsDetailFra target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tvOldPrice, "field 'tvOldPrice'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tvSales, "field 'tvSales'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tvFreight, "field 'tvFreight'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tvStock, "field 'tvStock'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.tvGg = Utils.findRequiredViewAsType(source, R.id.tvGg, "field 'tvGg'", TextView.class);
    target.tvCs = Utils.findRequiredViewAsType(source, R.id.tvCs, "field 'tvCs'", TextView.class);
    target.llLq = Utils.findRequiredViewAsType(source, R.id.llLq, "field 'llLq'", LinearLayout.class);
    target.llCommonInfo = Utils.findRequiredViewAsType(source, R.id.llCommonInfo, "field 'llCommonInfo'", LinearLayout.class);
    target.tvTotalGroupUser = Utils.findRequiredViewAsType(source, R.id.tvTotalGroupUser, "field 'tvTotalGroupUser'", TextView.class);
    target.tvMoreUser = Utils.findRequiredViewAsType(source, R.id.tvMoreUser, "field 'tvMoreUser'", TextView.class);
    target.llGroupUser = Utils.findRequiredViewAsType(source, R.id.llGroupUser, "field 'llGroupUser'", LinearLayout.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.llGroup, "field 'llGroup'", LinearLayout.class);
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tvComments, "field 'tvComments'", TextView.class);
    target.tvMoreEval = Utils.findRequiredViewAsType(source, R.id.tvMoreEval, "field 'tvMoreEval'", TextView.class);
    // Unlike the other lookups, this one takes no class argument, so evaluateView is stored as a
    // plain View with no type cast.
    target.evaluateView = Utils.findRequiredView(source, R.id.evaluateView, "field 'evaluateView'");
    target.llEvaluate = Utils.findRequiredViewAsType(source, R.id.llEvaluate, "field 'llEvaluate'", LinearLayout.class);
    target.ivShopLogo = Utils.findRequiredViewAsType(source, R.id.ivShopLogo, "field 'ivShopLogo'", RoundedImageView.class);
    target.tvShopTitle = Utils.findRequiredViewAsType(source, R.id.tvShopTitle, "field 'tvShopTitle'", TextView.class);
    target.tvGoShop = Utils.findRequiredViewAsType(source, R.id.tvGoShop, "field 'tvGoShop'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tvFans, "field 'tvFans'", TextView.class);
    // The layout element with this id must be a NoScrollWebView (or a subclass), or the cast check
    // fails when the binding is created.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", NoScrollWebView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rvGoods, "field 'rvGoods'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tvShop, "field 'tvShop'", TextView.class);
    target.tvLxkf = Utils.findRequiredViewAsType(source, R.id.tvLxkf, "field 'tvLxkf'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    target.tvAddShopCar = Utils.findRequiredViewAsType(source, R.id.tvAddShopCar, "field 'tvAddShopCar'", TextView.class);
    target.tvBuyCommon = Utils.findRequiredViewAsType(source, R.id.tvBuyCommon, "field 'tvBuyCommon'", TextView.class);
    target.llCommonBuy = Utils.findRequiredViewAsType(source, R.id.llCommonBuy, "field 'llCommonBuy'", LinearLayout.class);
    target.gvMoq = Utils.findRequiredViewAsType(source, R.id.gvMoq, "field 'gvMoq'", GridView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.ivCollect, "field 'ivCollect'", ImageView.class);
    target.llCollect = Utils.findRequiredViewAsType(source, R.id.llCollect, "field 'llCollect'", LinearLayout.class);
  }

  /**
   * Releases every field that the constructor bound, so the fragment no longer holds views from a
   * layout that has been torn down.
   */
  @Override
  public void unbind() {
    // The target is copied to a local first so it can still be used after the field below is
    // cleared.
    GoodsDetailFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the views are released makes any later unbind call hit the
    // exception above, rather than running twice.
    this.target = null;

    // This list mirrors the constructor's assignments. A field added there must also be nulled
    // here, or the fragment keeps a reference to the old view.
    target.banner = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvTitle = null;
    target.tvSales = null;
    target.tvFreight = null;
    target.tvStock = null;
    target.ivShare = null;
    target.tvGg = null;
    target.tvCs = null;
    target.llLq = null;
    target.llCommonInfo = null;
    target.tvTotalGroupUser = null;
    target.tvMoreUser = null;
    target.llGroupUser = null;
    target.llGroup = null;
    target.tvComments = null;
    target.tvMoreEval = null;
    target.evaluateView = null;
    target.llEvaluate = null;
    target.ivShopLogo = null;
    target.tvShopTitle = null;
    target.tvGoShop = null;
    target.tvScore = null;
    target.tvFans = null;
    target.webView = null;
    target.rvGoods = null;
    target.scrollView = null;
    target.ivBack = null;
    target.tvShop = null;
    target.tvLxkf = null;
    target.tvBuy = null;
    target.tvAddShopCar = null;
    target.tvBuyCommon = null;
    target.llCommonBuy = null;
    target.gvMoq = null;
    target.ivCollect = null;
    target.llCollect = null;
  }
}
