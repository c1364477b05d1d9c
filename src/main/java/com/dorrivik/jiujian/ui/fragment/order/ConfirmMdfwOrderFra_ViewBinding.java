/*
 * Connects the views of a confirm-order layout to fields of ConfirmMdfwOrderFra and releases them
 * again. The constructor looks up each id in the source view, checks its class and stores it in
 * the matching field of the target. unbind drops the target and sets the same twenty fields back
 * to null. The binding must be built before the fields are used. unbind works once, and a second
 * call throws.
 */
package com.dorrivik.jiujian.ui.fragment.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.view.MyGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConfirmMdfwOrderFra_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and later uses that to detect a repeated call.
   */
  private ConfirmMdfwOrderFra target;

  /**
   * Each lookup throws if source lacks the id or the view is not of the stated class. The quoted
   * "field '…'" text only names the field in that error.
   */
  public ConfirmMdfwOrderFra_ViewBinding(ConfirmMdfwOrderFra target, View source) {
    this.target = target;

    // ivLfsIcon and ivHead must be CircleImageView in the layout; a plain ImageView there would
    // make this lookup fail.
    target.ivLfsIcon = Utils.findRequiredViewAsType(source, R.id.ivLfsIcon, "field 'ivLfsIcon'", CircleImageView.class);
    target.tvLfsName = Utils.findRequiredViewAsType(source, R.id.tvLfsName, "field 'tvLfsName'", TextView.class);
    target.tvLfsZw = Utils.findRequiredViewAsType(source, R.id.tvLfsZw, "field 'tvLfsZw'", TextView.class);
    // rvShop, tvShopName and ivHintShop are the shop-related views this screen binds.
    target.rvShop = Utils.findRequiredViewAsType(source, R.id.rvShop, "field 'rvShop'", RecyclerView.class);
    target.cbHyyy = Utils.findRequiredViewAsType(source, R.id.cbHyyy, "field 'cbHyyy'", CheckBox.class);
    target.rvPeople = Utils.findRequiredViewAsType(source, R.id.rvPeople, "field 'rvPeople'", RecyclerView.class);
    target.tvAddYyr = Utils.findRequiredViewAsType(source, R.id.tvAddYyr, "field 'tvAddYyr'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvYy = Utils.findRequiredViewAsType(source, R.id.tvYy, "field 'tvYy'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    target.tvFwName = Utils.findRequiredViewAsType(source, R.id.tvFwName, "field 'tvFwName'", TextView.class);
    target.tvYs = Utils.findRequiredViewAsType(source, R.id.tvYs, "field 'tvYs'", TextView.class);
    target.tvJg = Utils.findRequiredViewAsType(source, R.id.tvJg, "field 'tvJg'", TextView.class);
    target.gvTimes = Utils.findRequiredViewAsType(source, R.id.gvTimes, "field 'gvTimes'", MyGridView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.ivHintShop = Utils.findRequiredViewAsType(source, R.id.ivHintShop, "field 'ivHintShop'", ImageView.class);
    target.ivHintTime = Utils.findRequiredViewAsType(source, R.id.ivHintTime, "field 'ivHintTime'", ImageView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.llTime, "field 'llTime'", LinearLayout.class);
    target.tvXq = Utils.findRequiredViewAsType(source, R.id.tvXq, "field 'tvXq'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so this.target can be cleared before the fields are nulled.
    ConfirmMdfwOrderFra target = this.target;
    // Guards against unbinding twice, for example from a second onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must mirror the constructor one for one. A field bound above but left out here
    // would keep its view, and its whole layout, reachable from the fragment after unbind.
    target.ivLfsIcon = null;
    target.tvLfsName = null;
    target.tvLfsZw = null;
    target.rvShop = null;
    target.cbHyyy = null;
    target.rvPeople = null;
    target.tvAddYyr = null;
    target.tabLayout = null;
    target.tvPrice = null;
    target.tvYy = null;
    target.ivHead = null;
    target.tvFwName = null;
    target.tvYs = null;
    target.tvJg = null;
    target.gvTimes = null;
    target.tvShopName = null;
    target.ivHintShop = null;
    target.ivHintTime = null;
    target.llTime = null;
    target.tvXq = null;
  }
}
