/*
 * Fills RzcgAct's view fields by looking up each id under a root view, and sets them back to null
 * on unbind. The one-argument constructor takes the activity window's decor view as that root and
 * hands off to the two-argument one, which does the lookups in turn.
 */
package com.dorrivik.jiujian.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class RzcgAct_ViewBinding implements Unbinder {
    private RzcgAct target;

    /**
     * Reading the decor view means the activity's content view must already be set when this runs.
     */
    public RzcgAct_ViewBinding(RzcgAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public RzcgAct_ViewBinding(RzcgAct target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view is not of the given
        // class; the quoted text names the field in that error.
        target.naviTitle = Utils.findRequiredViewAsType(source, R.id.navi_title, "field 'naviTitle'", TextView.class);
        target.naviLeft = Utils.findRequiredViewAsType(source, R.id.navi_left, "field 'naviLeft'", ImageView.class);
        target.naviLeftTxt = Utils.findRequiredViewAsType(source, R.id.navi_left_txt, "field 'naviLeftTxt'", TextView.class);
        target.naviRightTxt = Utils.findRequiredViewAsType(source, R.id.navi_right_txt, "field 'naviRightTxt'", TextView.class);
        target.naviRightImg1 = Utils.findRequiredViewAsType(source, R.id.navi_right_img1, "field 'naviRightImg1'", ImageView.class);
        target.naviRightImg = Utils.findRequiredViewAsType(source, R.id.navi_right_img, "field 'naviRightImg'", ImageView.class);
        target.actWhole = Utils.findRequiredViewAsType(source, R.id.act_whole, "field 'actWhole'", LinearLayout.class);
        target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
    }

    @Override
    public void unbind() {
        RzcgAct target = this.target;
        // Because target is cleared on the first call, a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views once unbinding is done.
        target.naviTitle = null;
        target.naviLeft = null;
        target.naviLeftTxt = null;
        target.naviRightTxt = null;
        target.naviRightImg1 = null;
        target.naviRightImg = null;
        target.actWhole = null;
        target.ivSuccess = null;
    }
}
