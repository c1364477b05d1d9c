/*
 * Looks up each view that HomeMineFra needs in a root view, stores it in the matching field of the
 * fragment, and later clears those same fields on request. The constructor does all the binding at
 * once, so the fragment's view fields are usable as soon as it returns. unbind undoes the binding
 * and may run only once per instance. Every field is set in the constructor and nulled in unbind,
 * so a field added to one list must be added to the other, or it will keep a view after unbinding.
 */
package com.dorrivik.jiujian.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Tied to one fragment, whose fields it fills. Through the Unbinder interface the fragment can
 * keep this object and release its views later by calling unbind.
 */
public class HomeMineFra_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, then null. unbind treats that null as the
   * sign that the bindings are already cleared.
   */
  private HomeMineFra target;

  /**
   * source must be the inflated root that holds every id listed below. Lookups run in order, and
   * findRequiredViewAsType throws if an id is absent or its view is not of the requested class.
   * One missing or retyped view therefore aborts the binding, leaving earlier fields set and later
   * ones untouched.
   */
  public HomeMineFra_ViewBinding(HomeMineFra target, View source) {
    this.target = target;

    // The class argument, not the name prefix, decides the type: this tv-prefixed field is bound
    // as an ImageView. Changing its layout element to a TextView would make the lookup throw.
    target.tvTuiShou = Utils.findRequiredViewAsType(source, R.id.tvTuiShou, "field 'tvTuiShou'", ImageView.class);
    target.tvQd = Utils.findRequiredViewAsType(source, R.id.tvQd, "field 'tvQd'", TextView.class);
    // CircleImageView comes from the hdodenhof library, so the layout element under this id must
    // be that class or a subclass of it.
    target.ivicon = Utils.findRequiredViewAsType(source, R.id.ivicon, "field 'ivicon'", CircleImageView.class);
    target.ivQu = Utils.findRequiredViewAsType(source, R.id.ivQu, "field 'ivQu'", ImageView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", TextView.class);
    target.tvinvitationcode = Utils.findRequiredViewAsType(source, R.id.tvinvitationcode, "field 'tvinvitationcode'", TextView.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.llUserInfo, "field 'llUserInfo'", LinearLayout.class);
    target.llDt = Utils.findRequiredViewAsType(source, R.id.llDt, "field 'llDt'", LinearLayout.class);
    target.llGz = Utils.findRequiredViewAsType(source, R.id.llGz, "field 'llGz'", LinearLayout.class);
    target.llFs = Utils.findRequiredViewAsType(source, R.id.llFs, "field 'llFs'", LinearLayout.class);
    target.tvCwhy = Utils.findRequiredViewAsType(source, R.id.tvCwhy, "field 'tvCwhy'", TextView.class);
    target.tvSqqd = Utils.findRequiredViewAsType(source, R.id.tvSqqd, "field 'tvSqqd'", TextView.class);
    target.tvDfk = Utils.findRequiredViewAsType(source, R.id.tvDfk, "field 'tvDfk'", TextView.class);
    target.tvDqr = Utils.findRequiredViewAsType(source, R.id.tvDqr, "field 'tvDqr'", TextView.class);
    target.tvDpj = Utils.findRequiredViewAsType(source, R.id.tvDpj, "field 'tvDpj'", TextView.class);
    target.tvTk = Utils.findRequiredViewAsType(source, R.id.tvTk, "field 'tvTk'", TextView.class);
    target.tvdaymoney = Utils.findRequiredViewAsType(source, R.id.tvdaymoney, "field 'tvdaymoney'", TextView.class);
    target.llJrsk = Utils.findRequiredViewAsType(source, R.id.llJrsk, "field 'llJrsk'", LinearLayout.class);
    target.tvbalance = Utils.findRequiredViewAsType(source, R.id.tvbalance, "field 'tvbalance'", TextView.class);
    target.llZhye = Utils.findRequiredViewAsType(source, R.id.llZhye, "field 'llZhye'", LinearLayout.class);
    target.tvintegrals = Utils.findRequiredViewAsType(source, R.id.tvintegrals, "field 'tvintegrals'", TextView.class);
    target.llJb = Utils.findRequiredViewAsType(source, R.id.llJb, "field 'llJb'", LinearLayout.class);
    // Both lists are bound as plain RecyclerViews; attaching adapters and layout managers is left
    // to the fragment.
    target.rvCygj = Utils.findRequiredViewAsType(source, R.id.rvCygj, "field 'rvCygj'", RecyclerView.class);
    target.rvQtgj = Utils.findRequiredViewAsType(source, R.id.rvQtgj, "field 'rvQtgj'", RecyclerView.class);
    target.tvnickname = Utils.findRequiredViewAsType(source, R.id.tvnickname, "field 'tvnickname'", TextView.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.llOther, "field 'llOther'", LinearLayout.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.llOrder, "field 'llOrder'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    target.tvdynamicnum = Utils.findRequiredViewAsType(source, R.id.tvdynamicnum, "field 'tvdynamicnum'", TextView.class);
    target.tvfollownum = Utils.findRequiredViewAsType(source, R.id.tvfollownum, "field 'tvfollownum'", TextView.class);
    target.tvfansnum = Utils.findRequiredViewAsType(source, R.id.tvfansnum, "field 'tvfansnum'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tvUserType, "field 'tvUserType'", TextView.class);
    target.ivXxz = Utils.findRequiredViewAsType(source, R.id.ivXxz, "field 'ivXxz'", ImageView.class);
    target.tvTechnical = Utils.findRequiredViewAsType(source, R.id.tvTechnical, "field 'tvTechnical'", TextView.class);
    target.tvdaifukuannum = Utils.findRequiredViewAsType(source, R.id.tvdaifukuannum, "field 'tvdaifukuannum'", TextView.class);
    target.tvdaiquerennum = Utils.findRequiredViewAsType(source, R.id.tvdaiquerennum, "field 'tvdaiquerennum'", TextView.class);
    target.tvdaipingjianum = Utils.findRequiredViewAsType(source, R.id.tvdaipingjianum, "field 'tvdaipingjianum'", TextView.class);
    target.tvdaijiedannum = Utils.findRequiredViewAsType(source, R.id.tvdaijiedannum, "field 'tvdaijiedannum'", TextView.class);
    // tvDJd here and tvDjd further down are separate fields with separate ids that differ only in
    // letter case. A rename that merged them would bind only one of the two views.
    target.tvDJd = Utils.findRequiredViewAsType(source, R.id.tvDJd, "field 'tvDJd'", TextView.class);
    // From here the fields come in groups with the suffixes Lfs, Mfd and Yh. Each is bound to its
    // own id, so every one of these ids must exist in the same layout.
    target.tvdaiquerennumLfs = Utils.findRequiredViewAsType(source, R.id.tvdaiquerennumLfs, "field 'tvdaiquerennumLfs'", TextView.class);
    target.tvDqrLfs = Utils.findRequiredViewAsType(source, R.id.tvDqrLfs, "field 'tvDqrLfs'", TextView.class);
    target.tvYwcLfs = Utils.findRequiredViewAsType(source, R.id.tvYwcLfs, "field 'tvYwcLfs'", TextView.class);
    target.tvdaipingjianumLfs = Utils.findRequiredViewAsType(source, R.id.tvdaipingjianumLfs, "field 'tvdaipingjianumLfs'", TextView.class);
    target.tvDpjLfs = Utils.findRequiredViewAsType(source, R.id.tvDpjLfs, "field 'tvDpjLfs'", TextView.class);
    target.tvTkLfs = Utils.findRequiredViewAsType(source, R.id.tvTkLfs, "field 'tvTkLfs'", TextView.class);
    target.llOrderLfs = Utils.findRequiredViewAsType(source, R.id.llOrderLfs, "field 'llOrderLfs'", LinearLayout.class);
    target.tvdaijiedannumMfd = Utils.findRequiredViewAsType(source, R.id.tvdaijiedannumMfd, "field 'tvdaijiedannumMfd'", TextView.class);
    target.tvDjd = Utils.findRequiredViewAsType(source, R.id.tvDjd, "field 'tvDjd'", TextView.class);
    target.tvdaiquerennumMfd = Utils.findRequiredViewAsType(source, R.id.tvdaiquerennumMfd, "field 'tvdaiquerennumMfd'", TextView.class);
    target.tvDqrMfd = Utils.findRequiredViewAsType(source, R.id.tvDqrMfd, "field 'tvDqrMfd'", TextView.class);
    target.tvYwcMfd = Utils.findRequiredViewAsType(source, R.id.tvYwcMfd, "field 'tvYwcMfd'", TextView.class);
    target.tvdaipingjianumMfd = Utils.findRequiredViewAsType(source, R.id.tvdaipingjianumMfd, "field 'tvdaipingjianumMfd'", TextView.class);
    target.tvDpjMfd = Utils.findRequiredViewAsType(source, R.id.tvDpjMfd, "field 'tvDpjMfd'", TextView.class);
    target.tvTkMfd = Utils.findRequiredViewAsType(source, R.id.tvTkMfd, "field 'tvTkMfd'", TextView.class);
    target.llOrderMfd = Utils.findRequiredViewAsType(source, R.id.llOrderMfd, "field 'llOrderMfd'", LinearLayout.class);
    target.tvdaijiedannumYh = Utils.findRequiredViewAsType(source, R.id.tvdaijiedannumYh, "field 'tvdaijiedannumYh'", TextView.class);
    target.tvDjdYh = Utils.findRequiredViewAsType(source, R.id.tvDjdYh, "field 'tvDjdYh'", TextView.class);
    target.ivGrade = Utils.findRequiredViewAsType(source, R.id.ivGrade, "field 'ivGrade'", ImageView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    target.llGrade = Utils.findRequiredViewAsType(source, R.id.llGrade, "field 'llGrade'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after the instance reference is dropped
    // below.
    HomeMineFra target = this.target;
    // A second call finds target already null and throws instead of doing nothing, so callers must
    // unbind exactly once, after construction.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference here means this binding object no longer keeps the fragment
    // reachable, even if the fragment holds on to it.
    this.target = null;

    // Each field assigned in the constructor is nulled, so the fragment stops referencing views
    // from a torn-down hierarchy. Code that reads these fields after unbind will get null.
    target.tvTuiShou = null;
    target.tvQd = null;
    target.ivicon = null;
    target.ivQu = null;
    target.tvId = null;
    target.tvinvitationcode = null;
    target.llUserInfo = null;
    target.llDt = null;
    target.llGz = null;
    target.llFs = null;
    target.tvCwhy = null;
    target.tvSqqd = null;
    target.tvDfk = null;
    target.tvDqr = null;
    target.tvDpj = null;
    target.tvTk = null;
    target.tvdaymoney = null;
    target.llJrsk = null;
    target.tvbalance = null;
    target.llZhye = null;
    target.tvintegrals = null;
    target.llJb = null;
    target.rvCygj = null;
    target.rvQtgj = null;
    target.tvnickname = null;
    target.llOther = null;
    target.llOrder = null;
    target.llTop = null;
    target.tvdynamicnum = null;
    target.tvfollownum = null;
    target.tvfansnum = null;
    target.tvCopy = null;
    target.tvUserType = null;
    target.ivXxz = null;
    target.tvTechnical = null;
    target.tvdaifukuannum = null;
    target.tvdaiquerennum = null;
    target.tvdaipingjianum = null;
    target.tvdaijiedannum = null;
    target.tvDJd = null;
    target.tvdaiquerennumLfs = null;
    target.tvDqrLfs = null;
    target.tvYwcLfs = null;
    target.tvdaipingjianumLfs = null;
    target.tvDpjLfs = null;
    target.tvTkLfs = null;
    target.llOrderLfs = null;
    target.tvdaijiedannumMfd = null;
    target.tvDjd = null;
    target.tvdaiquerennumMfd = null;
    target.tvDqrMfd = null;
    target.tvYwcMfd = null;
    target.tvdaipingjianumMfd = null;
    target.tvDpjMfd = null;
    target.tvTkMfd = null;
    target.llOrderMfd = null;
    target.tvdaijiedannumYh = null;
    target.tvDjdYh = null;
    target.ivGrade = null;
    target.tvGrade = null;
    target.llGrade = null;
  }
}
