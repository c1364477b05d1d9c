/*
 * Wires the fragment's view fields to the views of an inflated layout and releases them again,
 * following the Butter Knife Unbinder contract. The constructor looks up each view by its resource
 * id inside source and writes it straight into the target's fields, so those fields must be
 * reachable from this package. unbind reverses this by dropping the stored target and then setting
 * each of those fields back to null. A binding is created once per inflated view and can be
 * unbound only once, since a second call throws.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserChengZhangFra_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills; it is held until unbind and set to null there, which
   * is what lets unbind detect a repeated call.
   */
  private UserChengZhangFra target;

  /**
   * Binds every view field of target from the view tree rooted at source. Each lookup is required:
   * if an id is absent from the layout or the view has another type, Butter Knife throws, and its
   * message carries the quoted field description, for example field 'ivGrade'. A broken layout
   * therefore fails at bind time instead of leaving a null field. The lookups do not depend on
   * each other, so their order only decides which missing view is reported first.
   */
  public UserChengZhangFra_ViewBinding(UserChengZhangFra target, View source) {
    // Kept so unbind can later clear the fields of this same fragment.
    this.target = target;

    target.ivGrade = Utils.findRequiredViewAsType(source, R.id.ivGrade, "field 'ivGrade'", ImageView.class);
    target.tvRyhb = Utils.findRequiredViewAsType(source, R.id.tvRyhb, "field 'tvRyhb'", TextView.class);
    target.llWddjTop = Utils.findRequiredViewAsType(source, R.id.llWddjTop, "field 'llWddjTop'", LinearLayout.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
    target.tvWddj = Utils.findRequiredViewAsType(source, R.id.tvWddj, "field 'tvWddj'", TextView.class);
    target.llRyhbTop = Utils.findRequiredViewAsType(source, R.id.llRyhbTop, "field 'llRyhbTop'", LinearLayout.class);
    target.tvYxzt = Utils.findRequiredViewAsType(source, R.id.tvYxzt, "field 'tvYxzt'", TextView.class);
    target.progressBarYxzt = Utils.findRequiredViewAsType(source, R.id.progressBarYxzt, "field 'progressBarYxzt'", ProgressBar.class);
    target.tvZczz = Utils.findRequiredViewAsType(source, R.id.tvZczz, "field 'tvZczz'", TextView.class);
    target.progressBarZczz = Utils.findRequiredViewAsType(source, R.id.progressBarZczz, "field 'progressBarZczz'", ProgressBar.class);
    target.tvLmczz = Utils.findRequiredViewAsType(source, R.id.tvLmczz, "field 'tvLmczz'", TextView.class);
    target.progressBarLmczz = Utils.findRequiredViewAsType(source, R.id.progressBarLmczz, "field 'progressBarLmczz'", ProgressBar.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    target.progressBarGrade = Utils.findRequiredViewAsType(source, R.id.progressBarGrade, "field 'progressBarGrade'", ProgressBar.class);
    target.llWddj = Utils.findRequiredViewAsType(source, R.id.llWddj, "field 'llWddj'", LinearLayout.class);
    target.progressBarZs = Utils.findRequiredViewAsType(source, R.id.progressBarZs, "field 'progressBarZs'", ProgressBar.class);
    target.progressBarHj = Utils.findRequiredViewAsType(source, R.id.progressBarHj, "field 'progressBarHj'", ProgressBar.class);
    target.progressBarBj = Utils.findRequiredViewAsType(source, R.id.progressBarBj, "field 'progressBarBj'", ProgressBar.class);
    target.progressBarHuangJin = Utils.findRequiredViewAsType(source, R.id.progressBarHuangJin, "field 'progressBarHuangJin'", ProgressBar.class);
    target.llRyhb = Utils.findRequiredViewAsType(source, R.id.llRyhb, "field 'llRyhb'", LinearLayout.class);
    target.tvOneselfValue = Utils.findRequiredViewAsType(source, R.id.tvOneselfValue, "field 'tvOneselfValue'", TextView.class);
    target.tvPowerValue = Utils.findRequiredViewAsType(source, R.id.tvPowerValue, "field 'tvPowerValue'", TextView.class);
    target.tvTotalValue = Utils.findRequiredViewAsType(source, R.id.tvTotalValue, "field 'tvTotalValue'", TextView.class);
    target.tveLiteValue = Utils.findRequiredViewAsType(source, R.id.tveLiteValue, "field 'tveLiteValue'", TextView.class);
    target.tvCoalitionVaule = Utils.findRequiredViewAsType(source, R.id.tvCoalitionVaule, "field 'tvCoalitionVaule'", TextView.class);
    // Looked up as a plain androidx RecyclerView; the type given here must match the view in the
    // layout or the lookup fails.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
    // Bound as the library's SmartRefreshLayout type, so the layout must use that class or a
    // subclass of it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvProgressYxzt = Utils.findRequiredViewAsType(source, R.id.tvProgressYxzt, "field 'tvProgressYxzt'", TextView.class);
    target.tvProgressZczz = Utils.findRequiredViewAsType(source, R.id.tvProgressZczz, "field 'tvProgressZczz'", TextView.class);
    target.tvProgressLmczz = Utils.findRequiredViewAsType(source, R.id.tvProgressLmczz, "field 'tvProgressLmczz'", TextView.class);
    target.tvProgressGrade = Utils.findRequiredViewAsType(source, R.id.tvProgressGrade, "field 'tvProgressGrade'", TextView.class);
    target.tvZsCount = Utils.findRequiredViewAsType(source, R.id.tvZsCount, "field 'tvZsCount'", TextView.class);
    target.tvXjCount = Utils.findRequiredViewAsType(source, R.id.tvXjCount, "field 'tvXjCount'", TextView.class);
    target.tvBjCount = Utils.findRequiredViewAsType(source, R.id.tvBjCount, "field 'tvBjCount'", TextView.class);
    target.tvHjCount = Utils.findRequiredViewAsType(source, R.id.tvHjCount, "field 'tvHjCount'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.ivGradeTop = Utils.findRequiredViewAsType(source, R.id.ivGradeTop, "field 'ivGradeTop'", ImageView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llYxzt = Utils.findRequiredViewAsType(source, R.id.llYxzt, "field 'llYxzt'", LinearLayout.class);
    target.llZczz = Utils.findRequiredViewAsType(source, R.id.llZczz, "field 'llZczz'", LinearLayout.class);
    target.llLmczz = Utils.findRequiredViewAsType(source, R.id.llLmczz, "field 'llLmczz'", LinearLayout.class);
    target.llGrade = Utils.findRequiredViewAsType(source, R.id.llGrade, "field 'llGrade'", LinearLayout.class);
    target.tvGradeValue = Utils.findRequiredViewAsType(source, R.id.tvGradeValue, "field 'tvGradeValue'", TextView.class);
    target.tvGradeTop = Utils.findRequiredViewAsType(source, R.id.tvGradeTop, "field 'tvGradeTop'", TextView.class);
  }

  /**
   * Releases the views so the fragment no longer keeps the destroyed view tree reachable through
   * its fields. The local copy lets the stored reference be cleared first: after that, a second
   * call finds null and throws IllegalStateException instead of running again. Once this returns,
   * every field set in the constructor is null, so any later use of those views from the fragment
   * gets a NullPointerException.
   */
  @Override
  public void unbind() {
    UserChengZhangFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound; the order has no effect on the result,
    // but matching it makes a missed field easy to spot.
    target.ivGrade = null;
    target.tvRyhb = null;
    target.llWddjTop = null;
    target.tvDay = null;
    target.tvWddj = null;
    target.llRyhbTop = null;
    target.tvYxzt = null;
    target.progressBarYxzt = null;
    target.tvZczz = null;
    target.progressBarZczz = null;
    target.tvLmczz = null;
    target.progressBarLmczz = null;
    target.tvGrade = null;
    target.progressBarGrade = null;
    target.llWddj = null;
    target.progressBarZs = null;
    target.progressBarHj = null;
    target.progressBarBj = null;
    target.progressBarHuangJin = null;
    target.llRyhb = null;
    target.tvOneselfValue = null;
    target.tvPowerValue = null;
    target.tvTotalValue = null;
    target.tveLiteValue = null;
    target.tvCoalitionVaule = null;
    target.xRecyclerView = null;
    target.refreshLayout = null;
    target.tvProgressYxzt = null;
    target.tvProgressZczz = null;
    target.tvProgressLmczz = null;
    target.tvProgressGrade = null;
    target.tvZsCount = null;
    target.tvXjCount = null;
    target.tvBjCount = null;
    target.tvHjCount = null;
    target.llNoData = null;
    target.ivGradeTop = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llYxzt = null;
    target.llZczz = null;
    target.llLmczz = null;
    target.llGrade = null;
    target.tvGradeValue = null;
    target.tvGradeTop = null;
  }
}
