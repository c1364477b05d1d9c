/*
 * Looks up each view of a confirm-order shop row by its id and assigns it to the matching
 * ConfirmOrderAdapter.ViewHolder field, then clears those fields on unbind. Each lookup uses
 * findRequiredViewAsType, which fails with the quoted field name if the layout lacks the id or the
 * view there has another type.
 */
package com.dorrivik.jiujian.ui.fragment.order.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class ConfirmOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ConfirmOrderAdapter.ViewHolder target;

    @UiThread
    public ConfirmOrderAdapter$ViewHolder_ViewBinding(ConfirmOrderAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvShopTitle = Utils.findRequiredViewAsType(source, R.id.tvShopTitle, "field 'tvShopTitle'", TextView.class);
        target.llGoods = Utils.findRequiredViewAsType(source, R.id.llGoods, "field 'llGoods'", LinearLayout.class);
        target.tvShopTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvShopTotalPrice, "field 'tvShopTotalPrice'", TextView.class);
        target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tvFreight, "field 'tvFreight'", TextView.class);
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tvCoupon, "field 'tvCoupon'", TextView.class);
        target.etRemarks = Utils.findRequiredViewAsType(source, R.id.etRemarks, "field 'etRemarks'", EditText.class);
    }

    @Override
    public void unbind() {
        ConfirmOrderAdapter.ViewHolder target = this.target;
        // unbind can succeed only once per binding: target is cleared first, so a second call
        // finds it null and throws instead of clearing anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvShopTitle = null;
        target.llGoods = null;
        target.tvShopTotalPrice = null;
        target.tvFreight = null;
        target.tvCoupon = null;
        target.etRemarks = null;
    }
}
