/*
 * Connects SjglFra's annotated view fields to the views in its layout by id, and clears them again
 * when the view is destroyed. The constructor looks up each id and casts it to the field's type,
 * failing at once if the view is missing or has another type. unbind nulls every field and drops
 * the target, so the fragment must not touch the views after onDestroyView.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;
import com.necer.calendar.MonthCalendar;

public class SjglFra_ViewBinding implements Unbinder {
  private SjglFra target;

  /**
   * SjglFra.onCreateView creates this through ButterKnife.bind, passing its inflated root view.
   */
  public SjglFra_ViewBinding(SjglFra target, View source) {
    this.target = target;

    target.ivLast = Utils.findRequiredViewAsType(source, R.id.ivLast, "field 'ivLast'", ImageView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.ivNext, "field 'ivNext'", ImageView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    target.calendar = Utils.findRequiredViewAsType(source, R.id.Calendar, "field 'calendar'", MonthCalendar.class);
    target.tvSetvicetime1 = Utils.findRequiredViewAsType(source, R.id.tvSetvicetime1, "field 'tvSetvicetime1'", TextView.class);
    target.tvsetvicetime2 = Utils.findRequiredViewAsType(source, R.id.tvsetvicetime2, "field 'tvsetvicetime2'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.llTime, "field 'llTime'", LinearLayout.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switchBtn, "field 'switchBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    SjglFra target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLast = null;
    target.tvMonth = null;
    target.ivNext = null;
    target.tvSave = null;
    target.tvYear = null;
    target.calendar = null;
    target.tvSetvicetime1 = null;
    target.tvsetvicetime2 = null;
    target.llTime = null;
    target.switchBtn = null;
  }
}
