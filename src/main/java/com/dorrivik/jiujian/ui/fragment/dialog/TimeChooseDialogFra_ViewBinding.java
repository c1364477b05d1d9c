/*
 * Binds the views of a TimeChooseDialogFra to the fields the dialog reads, and clears them again
 * when the view goes away. The constructor looks up every view by id in the given source view and
 * stores it on the target; unbind drops the target and nulls each field. Create one instance per
 * inflated view and call unbind once, after the dialog's views are no longer used.
 */
package com.dorrivik.jiujian.ui.fragment.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.dorrivik.jiujian.R;

public class TimeChooseDialogFra_ViewBinding implements Unbinder {
  private TimeChooseDialogFra target;

  /**
   * Each lookup is "required", so ButterKnife throws IllegalStateException, citing the quoted
   * field name, when an id is missing from source or the view has another type.
   */
  public TimeChooseDialogFra_ViewBinding(TimeChooseDialogFra target, View source) {
    this.target = target;

    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.tvStartTimeShow = Utils.findRequiredViewAsType(source, R.id.tvStartTimeShow, "field 'tvStartTimeShow'", TextView.class);
    target.llStartTime = Utils.findRequiredViewAsType(source, R.id.llStartTime, "field 'llStartTime'", LinearLayout.class);
    target.tvEndTimeShow = Utils.findRequiredViewAsType(source, R.id.tvEndTimeShow, "field 'tvEndTimeShow'", TextView.class);
    target.llEndTime = Utils.findRequiredViewAsType(source, R.id.llEndTime, "field 'llEndTime'", LinearLayout.class);
    target.wheelViewYear = Utils.findRequiredViewAsType(source, R.id.wheelViewYear, "field 'wheelViewYear'", WheelView.class);
    target.wheelMonth = Utils.findRequiredViewAsType(source, R.id.wheelMonth, "field 'wheelMonth'", WheelView.class);
    target.wheelViewDay = Utils.findRequiredViewAsType(source, R.id.wheelViewDay, "field 'wheelViewDay'", WheelView.class);
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tvReset, "field 'tvReset'", TextView.class);
    target.tvDone = Utils.findRequiredViewAsType(source, R.id.tvDone, "field 'tvDone'", TextView.class);
    // startView and endView are kept as plain View, so no type cast or type check applies to them.
    target.startView = Utils.findRequiredView(source, R.id.startView, "field 'startView'");
    target.endView = Utils.findRequiredView(source, R.id.endView, "field 'endView'");
  }

  @Override
  public void unbind() {
    TimeChooseDialogFra target = this.target;
    // A second call to unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's own reference first makes any later unbind fail fast, before the
    // fields are nulled.
    this.target = null;

    target.tvHint = null;
    target.tvStartTimeShow = null;
    target.llStartTime = null;
    target.tvEndTimeShow = null;
    target.llEndTime = null;
    target.wheelViewYear = null;
    target.wheelMonth = null;
    target.wheelViewDay = null;
    target.tvReset = null;
    target.tvDone = null;
    target.startView = null;
    target.endView = null;
  }
}
