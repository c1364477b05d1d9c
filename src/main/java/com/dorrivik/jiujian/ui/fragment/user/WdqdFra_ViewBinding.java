/*
 * Binds fourteen TextView fields of a WdqdFra to views found under a given root view, and later
 * releases them. The constructor looks up each id with Butter Knife's
 * Utils.findRequiredViewAsType, which fails at once if a view is missing or has another type.
 * unbind() then sets every one of those fields back to null. The two calls must come in that
 * order, and unbind() may run only once per binding.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class WdqdFra_ViewBinding implements Unbinder {
    /**
     * Holds the fragment whose fields were filled; a null value marks that the bindings have
     * already been cleared.
     */
    private WdqdFra target;

    /**
     * The source view must be the inflated layout that contains all fourteen ids, or the first
     * missing one stops construction with an exception.
     */
    public WdqdFra_ViewBinding(WdqdFra target, View source) {
        this.target = target;

        target.tvmembernum1 = Utils.findRequiredViewAsType(source, R.id.tvmembernum1, "field 'tvmembernum1'", TextView.class);
        target.tvmembernum2 = Utils.findRequiredViewAsType(source, R.id.tvmembernum2, "field 'tvmembernum2'", TextView.class);
        target.tvbarbernum = Utils.findRequiredViewAsType(source, R.id.tvbarbernum, "field 'tvbarbernum'", TextView.class);
        target.tvshopsnum = Utils.findRequiredViewAsType(source, R.id.tvshopsnum, "field 'tvshopsnum'", TextView.class);
        target.tvprovince = Utils.findRequiredViewAsType(source, R.id.tvprovince, "field 'tvprovince'", TextView.class);
        target.tvcity = Utils.findRequiredViewAsType(source, R.id.tvcity, "field 'tvcity'", TextView.class);
        target.tvarea = Utils.findRequiredViewAsType(source, R.id.tvarea, "field 'tvarea'", TextView.class);
        target.inJianbei = Utils.findRequiredViewAsType(source, R.id.inJianbei, "field 'inJianbei'", TextView.class);
        target.tvquendtime = Utils.findRequiredViewAsType(source, R.id.tvquendtime, "field 'tvquendtime'", TextView.class);
        target.inTime = Utils.findRequiredViewAsType(source, R.id.inTime, "field 'inTime'", TextView.class);
        target.outJianbei = Utils.findRequiredViewAsType(source, R.id.outJianbei, "field 'outJianbei'", TextView.class);
        target.qiquanNum = Utils.findRequiredViewAsType(source, R.id.qiquanNum, "field 'qiquanNum'", TextView.class);
        target.shopOrderTotalNumber = Utils.findRequiredViewAsType(source, R.id.shop_order_total_number, "field 'shopOrderTotalNumber'", TextView.class);
        target.shopOrderTotalMoney = Utils.findRequiredViewAsType(source, R.id.shop_order_total_money, "field 'shopOrderTotalMoney'", TextView.class);
    }

    @Override
    public void unbind() {
        WdqdFra target = this.target;
        // A second unbind() call throws here rather than silently doing nothing, so the owner must
        // unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the fragment is no longer
        // held even while the nulling runs.
        this.target = null;

        target.tvmembernum1 = null;
        target.tvmembernum2 = null;
        target.tvbarbernum = null;
        target.tvshopsnum = null;
        target.tvprovince = null;
        target.tvcity = null;
        target.tvarea = null;
        target.inJianbei = null;
        target.tvquendtime = null;
        target.inTime = null;
        target.outJianbei = null;
        target.qiquanNum = null;
        target.shopOrderTotalNumber = null;
        target.shopOrderTotalMoney = null;
    }
}
