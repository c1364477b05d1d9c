package com.dorrivik.jiujian.ui.fragment.user;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

/**
 * Fills the seven view fields of a WdtdFra2, namely the radio buttons, the radio group, the pager
 * and two counters, from a root view, and nulls them again on unbind. Lookups go through
 * Utils.findRequiredViewAsType, so a missing or mistyped view fails at construction. unbind() may
 * run once only.
 */
public class WdtdFra2_ViewBinding implements Unbinder {
    /**
     * A non-null value means the fields are currently bound, and null means unbind() has already
     * run.
     */
    private WdtdFra2 target;

    public WdtdFra2_ViewBinding(WdtdFra2 target, View source) {
        this.target = target;

        target.rbXfz = Utils.findRequiredViewAsType(source, R.id.rbXfz, "field 'rbXfz'", RadioButton.class);
        target.rbMfs = Utils.findRequiredViewAsType(source, R.id.rbMfs, "field 'rbMfs'", RadioButton.class);
        target.rbMfd = Utils.findRequiredViewAsType(source, R.id.rbMfd, "field 'rbMfd'", RadioButton.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tvYsmNum = Utils.findRequiredViewAsType(source, R.id.tvYsmNum, "field 'tvYsmNum'", TextView.class);
        target.tvWsmNum = Utils.findRequiredViewAsType(source, R.id.tvWsmNum, "field 'tvWsmNum'", TextView.class);
    }

    @Override
    public void unbind() {
        WdtdFra2 target = this.target;
        // Calling unbind() twice throws, so the owner must release the binding exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbXfz = null;
        target.rbMfs = null;
        target.rbMfd = null;
        target.radioGroup = null;
        target.viewPager = null;
        target.tvYsmNum = null;
        target.tvWsmNum = null;
    }
}
