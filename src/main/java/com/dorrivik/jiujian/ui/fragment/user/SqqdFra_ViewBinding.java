/*
 * Connects each view field of a SqqdFra to the view with the matching id under a root view, and
 * later clears those fields. The constructor looks up all twelve ids with findRequiredViewAsType,
 * which throws if a view is missing or has the wrong type. unbind nulls the same fields and the
 * stored target, so it may run only once.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.view.MyGridView;

import org.angmarch.views.NiceSpinner;

public class SqqdFra_ViewBinding implements Unbinder {
    /**
     * Stays non-null from construction until unbind and also serves as the flag that shows whether
     * unbinding has already happened.
     */
    private SqqdFra target;

    public SqqdFra_ViewBinding(SqqdFra target, View source) {
        this.target = target;

        target.spinnerProvince = Utils.findRequiredViewAsType(source, R.id.spinnerProvince, "field 'spinnerProvince'", NiceSpinner.class);
        target.spinnerCity = Utils.findRequiredViewAsType(source, R.id.spinnerCity, "field 'spinnerCity'", NiceSpinner.class);
        target.gvAreas = Utils.findRequiredViewAsType(source, R.id.gvAreas, "field 'gvAreas'", MyGridView.class);
        target.tvSq = Utils.findRequiredViewAsType(source, R.id.tvSq, "field 'tvSq'", TextView.class);
        target.tvmembernum1 = Utils.findRequiredViewAsType(source, R.id.tvmembernum1, "field 'tvmembernum1'", TextView.class);
        target.tvmembernum2 = Utils.findRequiredViewAsType(source, R.id.tvmembernum2, "field 'tvmembernum2'", TextView.class);
        target.tvbarbernum = Utils.findRequiredViewAsType(source, R.id.tvbarbernum, "field 'tvbarbernum'", TextView.class);
        target.tvshopsnum = Utils.findRequiredViewAsType(source, R.id.tvshopsnum, "field 'tvshopsnum'", TextView.class);
        target.ivHint = Utils.findRequiredViewAsType(source, R.id.ivHint, "field 'ivHint'", ImageView.class);
        target.llAreas = Utils.findRequiredViewAsType(source, R.id.llAreas, "field 'llAreas'", LinearLayout.class);
        target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tvProvince, "field 'tvProvince'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    }

    @Override
    public void unbind() {
        SqqdFra target = this.target;
        // A second unbind call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the fragment's references to a view hierarchy that is no
        // longer in use.
        target.spinnerProvince = null;
        target.spinnerCity = null;
        target.gvAreas = null;
        target.tvSq = null;
        target.tvmembernum1 = null;
        target.tvmembernum2 = null;
        target.tvbarbernum = null;
        target.tvshopsnum = null;
        target.ivHint = null;
        target.llAreas = null;
        target.tvProvince = null;
        target.tvCity = null;
    }
}
