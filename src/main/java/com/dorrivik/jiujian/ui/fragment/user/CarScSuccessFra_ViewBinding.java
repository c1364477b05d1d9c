/*
 * Binds the single tvConfirm field of CarScSuccessFra to its view and clears it on unbind,
 * following the same pattern as the other binding classes: lookup in the constructor, a one-time
 * unbind that throws when repeated.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class CarScSuccessFra_ViewBinding implements Unbinder {

    private CarScSuccessFra target; // 目标

    public CarScSuccessFra_ViewBinding(CarScSuccessFra target, View source) { // 将被绑定的控件放入target中。
        this.target = target;
        // Throws if R.id.tvConfirm is absent from source or is not a TextView.
        target.tvConfirm = Utils.findRequiredViewAsType(
                source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    }


    @Override
    public void unbind() { // 解绑资源。重复绑定解绑容易出现crash。
        CarScSuccessFra target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvConfirm = null;
    }
}
