/*
 * Binds UserHomeAct's view fields from a root view and clears them again, following ButterKnife's
 * Unbinder contract. The constructor looks up each field by id with Utils.findRequiredViewAsType,
 * which throws if a view is missing or has the wrong type, so the layout must contain every id
 * listed. unbind sets the same fields back to null and drops the activity reference. The
 * one-argument constructor uses the activity window's decor view as the root, so it only works
 * after the content view has been set.
 */
package com.dorrivik.jiujian.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.view.SimpleToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 陌生人界面
 *
 */
public class UserHomeAct_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it and uses null to detect a second call.
   */
  private UserHomeAct target;

  public UserHomeAct_ViewBinding(UserHomeAct target) {
    // Using the decor view as the root means every id must exist somewhere in the window's
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public UserHomeAct_ViewBinding(UserHomeAct target, View source) {
    this.target = target;

    // The quoted description names the field in the error thrown when the view is missing or of
    // another type.
    target.ivAnchorBj = Utils.findRequiredViewAsType(source, R.id.ivAnchorBj, "field 'ivAnchorBj'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", CircleImageView.class);
    target.tvAttend = Utils.findRequiredViewAsType(source, R.id.tvAttend, "field 'tvAttend'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.llUserInfo, "field 'llUserInfo'", LinearLayout.class);
    target.tvAutograph = Utils.findRequiredViewAsType(source, R.id.tvAutograph, "field 'tvAutograph'", TextView.class);

    target.tvDynamicnum = Utils.findRequiredViewAsType(source, R.id.tvDynamicnum, "field 'tvDynamicnum'", TextView.class);
    target.llDt = Utils.findRequiredViewAsType(source, R.id.llDt, "field 'llDt'", LinearLayout.class);
    target.tvFansnum = Utils.findRequiredViewAsType(source, R.id.tvFansnum, "field 'tvFansnum'", TextView.class);
    target.llFans = Utils.findRequiredViewAsType(source, R.id.llFans, "field 'llFans'", LinearLayout.class);
    target.tvFollownum = Utils.findRequiredViewAsType(source, R.id.tvFollownum, "field 'tvFollownum'", TextView.class);
    target.llGz = Utils.findRequiredViewAsType(source, R.id.llGz, "field 'llGz'", LinearLayout.class);

    target.tvTechnical = Utils.findRequiredViewAsType(source, R.id.tvTechnical, "field 'tvTechnical'", TextView.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", MaterialRatingBar.class);
    target.llPf = Utils.findRequiredViewAsType(source, R.id.llPf, "field 'llPf'", LinearLayout.class);

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.collapsing = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'collapsing'", CollapsingToolbarLayout.class);


    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    // The field name and id differ here: recyclerView is bound to R.id.xRecyclerView, and tvRight
    // below is bound to R.id.tvBottomRight.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // activityMain comes from R.id.activity_main, so the root CoordinatorLayout in the layout must
    // carry that id.
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", CoordinatorLayout.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvBottomRight, "field 'tvRight'", TextView.class);
    target.ivAttend = Utils.findRequiredViewAsType(source, R.id.ivAttend, "field 'ivAttend'", ImageView.class);
    target.llAttend = Utils.findRequiredViewAsType(source, R.id.llAttend, "field 'llAttend'", LinearLayout.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.ivSex, "field 'ivSex'", ImageView.class);

  }

  @Override
  public void unbind() {
    UserHomeAct target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared before the fields, so this binding no longer holds the
    // activity even if a later line fails.
    this.target = null;

    // Every field set in the constructor is nulled here. A field added above needs a matching
    // line, or its view stays referenced after unbind.
    target.ivAnchorBj = null;
    target.ivIcon = null;
    target.tvAttend = null;
    target.tvNickname = null;
    target.tvAge = null;
    target.llUserInfo = null;
    target.tvAutograph = null;

    target.tvDynamicnum = null;
    target.llDt = null;
    target.tvFansnum = null;
    target.llFans = null;
    target.tvFollownum = null;
    target.llGz = null;

    target.tvTechnical = null;
    target.star = null;
    target.llPf = null;

    target.banner = null;
    target.toolbar = null;
    target.collapsing = null;


    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.activityMain = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.ivAttend=null;
    target.llAttend=null;
    target.ivSex=null;
  }
}
