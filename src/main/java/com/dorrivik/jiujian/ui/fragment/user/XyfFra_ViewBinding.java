/*
 * Fills XyfFra's eleven TextView fields from the inflated layout and clears them again later.
 * ButterKnife.bind in XyfFra.onCreateView creates this binder, and calling unbind on the returned
 * Unbinder sets each of those fields back to null, so the fragment stops holding the views.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class XyfFra_ViewBinding implements Unbinder {
  private XyfFra target;

  public XyfFra_ViewBinding(XyfFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if an id is missing from the
    // layout or is not a TextView, so the layout must contain every id below.
    target.tvCreditScores = Utils.findRequiredViewAsType(source, R.id.tvCreditScores, "field 'tvCreditScores'", TextView.class);
    target.tvTodayScores = Utils.findRequiredViewAsType(source, R.id.tvTodayScores, "field 'tvTodayScores'", TextView.class);
    target.tvAdScores = Utils.findRequiredViewAsType(source, R.id.tvAdScores, "field 'tvAdScores'", TextView.class);
    target.tvMrgg = Utils.findRequiredViewAsType(source, R.id.tvMrgg, "field 'tvMrgg'", TextView.class);
    target.tvIntroduceScores = Utils.findRequiredViewAsType(source, R.id.tvIntroduceScores, "field 'tvIntroduceScores'", TextView.class);
    target.tvTaskScores = Utils.findRequiredViewAsType(source, R.id.tvTaskScores, "field 'tvTaskScores'", TextView.class);
    target.tvTodayAd = Utils.findRequiredViewAsType(source, R.id.tvTodayAd, "field 'tvTodayAd'", TextView.class);
    target.tvLjgk = Utils.findRequiredViewAsType(source, R.id.tvLjgk, "field 'tvLjgk'", TextView.class);
    target.tvLjyq = Utils.findRequiredViewAsType(source, R.id.tvLjyq, "field 'tvLjyq'", TextView.class);
    target.tvLjlq = Utils.findRequiredViewAsType(source, R.id.tvLjlq, "field 'tvLjlq'", TextView.class);
    target.tvScoresgrade = Utils.findRequiredViewAsType(source, R.id.tvScoresgrade, "field 'tvScoresgrade'", TextView.class);
  }

  @Override
  public void unbind() {
    XyfFra target = this.target;
    // unbind may run only once: target is nulled here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCreditScores = null;
    target.tvTodayScores = null;
    target.tvAdScores = null;
    target.tvMrgg = null;
    target.tvIntroduceScores = null;
    target.tvTaskScores = null;
    target.tvTodayAd = null;
    target.tvLjgk = null;
    target.tvLjyq = null;
    target.tvLjlq = null;
    target.tvScoresgrade = null;
  }
}
