/*
 * Binds FenHongAct's view fields by finding each id inside a source view and casting it to the
 * field's type. The one-argument constructor uses the activity window's decor view as that source.
 * unbind sets the same fields and the stored target to null. A second call to unbind throws
 * IllegalStateException.
 */
package com.dorrivik.jiujian.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.view.MyWebView;
import com.dorrivik.jiujian.view.vertical.VerticalBannerView;
import com.dorrivik.jiujian.widget.StrokeTextView;

public class FenHongAct_ViewBinding implements Unbinder {
    private FenHongAct target;

    public FenHongAct_ViewBinding(FenHongAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public FenHongAct_ViewBinding(FenHongAct target, View source) {
        this.target = target;

        // A missing id or an unexpected view type makes the lookup throw, and the quoted field
        // name appears in the message.
        target.myWebView = Utils.findRequiredViewAsType(source, R.id.myWebView, "field 'myWebView'", MyWebView.class);
        target.surpCount = Utils.findRequiredViewAsType(source, R.id.surpCount, "field 'surpCount'", StrokeTextView.class);
        target.merCount = Utils.findRequiredViewAsType(source, R.id.merCount, "field 'merCount'", StrokeTextView.class);
        target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tvBtn, "field 'tvBtn'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.left_icon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'left_icon'", ImageView.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", VerticalBannerView.class);
    }

    @Override
    public void unbind() {
        FenHongAct target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so any later unbind call reaches the
        // IllegalStateException check.
        this.target = null;

        target.myWebView = null;
        target.surpCount = null;
        target.merCount = null;
        target.tvBtn = null;
        target.title = null;
        target.left_icon = null;
        target.bannerView = null;
    }
}
