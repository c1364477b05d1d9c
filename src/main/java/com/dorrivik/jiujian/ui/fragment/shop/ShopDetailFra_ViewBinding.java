/*
 * Connects ShopDetailFra's view fields to the views of an inflated layout and later releases them.
 * The constructor looks up each id in the given source view and stores the view, cast to the
 * expected type, in the matching field of the target. unbind drops this binding's reference to the
 * fragment and then nulls every one of those fields. The binding must be created after the layout
 * exists and unbound once; a second unbind throws.
 */
package com.dorrivik.jiujian.ui.fragment.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dorrivik.jiujian.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ShopDetailFra_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields this binding fills; unbind sets it to null, which marks the bindings
   * as cleared.
   */
  private ShopDetailFra target;

  /**
   * source must contain every listed id with a view of the stated type; a missing or mismatched
   * view ends binding with an exception.
   */
  public ShopDetailFra_ViewBinding(ShopDetailFra target, View source) {
    this.target = target;

    // The quoted text names the field, so a lookup failure reports which field could not be bound.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
    target.tvGx = Utils.findRequiredViewAsType(source, R.id.tvGx, "field 'tvGx'", TextView.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", MaterialRatingBar.class);
    target.tvAvgstar5 = Utils.findRequiredViewAsType(source, R.id.tvAvgstar5, "field 'tvAvgstar5'", TextView.class);
    target.tvavgstar2 = Utils.findRequiredViewAsType(source, R.id.tvavgstar2, "field 'tvavgstar2'", TextView.class);
    target.tvavgstar3 = Utils.findRequiredViewAsType(source, R.id.tvavgstar3, "field 'tvavgstar3'", TextView.class);
    target.tvavgstar4 = Utils.findRequiredViewAsType(source, R.id.tvavgstar4, "field 'tvavgstar4'", TextView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.ivCollect, "field 'ivCollect'", ImageView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tvCollect, "field 'tvCollect'", TextView.class);
    target.llCollect = Utils.findRequiredViewAsType(source, R.id.llCollect, "field 'llCollect'", LinearLayout.class);
    target.tvcollcount = Utils.findRequiredViewAsType(source, R.id.tvcollcount, "field 'tvcollcount'", TextView.class);
    target.tvordercount = Utils.findRequiredViewAsType(source, R.id.tvordercount, "field 'tvordercount'", TextView.class);
    target.tvchairnum = Utils.findRequiredViewAsType(source, R.id.tvchairnum, "field 'tvchairnum'", TextView.class);
    target.tvsharenum = Utils.findRequiredViewAsType(source, R.id.tvsharenum, "field 'tvsharenum'", TextView.class);
    target.tvdistance = Utils.findRequiredViewAsType(source, R.id.tvdistance, "field 'tvdistance'", TextView.class);
    target.tvsetvicetime1 = Utils.findRequiredViewAsType(source, R.id.tvsetvicetime1, "field 'tvsetvicetime1'", TextView.class);
    target.tvsetvicetime2 = Utils.findRequiredViewAsType(source, R.id.tvsetvicetime2, "field 'tvsetvicetime2'", TextView.class);
    target.tvaddress = Utils.findRequiredViewAsType(source, R.id.tvaddress, "field 'tvaddress'", TextView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.ivPhone, "field 'ivPhone'", ImageView.class);
    target.collapsing = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'collapsing'", CollapsingToolbarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The layout id activity_main is stored in the field activityMain, so the id and the field
    // names differ here.
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", CoordinatorLayout.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so that the field can be set to null before the views are cleared.
    ShopDetailFra target = this.target;
    // A second unbind finds target null and throws, so unbind must be called once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on the binding holds no reference to the fragment.
    this.target = null;

    // Each view field set in the constructor is nulled so that the fragment stops referencing
    // views of a layout that is gone; calling a method through any of these fields afterwards
    // throws a NullPointerException.
    target.banner = null;
    target.tvNickname = null;
    target.tvGx = null;
    target.star = null;
    target.tvAvgstar5 = null;
    target.tvavgstar2 = null;
    target.tvavgstar3 = null;
    target.tvavgstar4 = null;
    target.ivCollect = null;
    target.tvCollect = null;
    target.llCollect = null;
    target.tvcollcount = null;
    target.tvordercount = null;
    target.tvchairnum = null;
    target.tvsharenum = null;
    target.tvdistance = null;
    target.tvsetvicetime1 = null;
    target.tvsetvicetime2 = null;
    target.tvaddress = null;
    target.ivPhone = null;
    target.collapsing = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.activityMain = null;
    target.llAddress = null;
    target.tvLeft = null;
    // This list matches the constructor's list, so a field added there needs a matching line here.
    target.tvRight = null;
  }
}
