/*
 * Binds the seven views of the DpzrListFra layout onto its fields and clears them again on unbind.
 * The constructor resolves each id in the source view with a type check and fails on the first id
 * that is missing or has another type. unbind throws if called a second time and otherwise nulls
 * every field set here.
 */
package com.dorrivik.jiujian.ui.fragment.user_mfs;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class DpzrListFra_ViewBinding implements Unbinder {
    private DpzrListFra target;

    public DpzrListFra_ViewBinding(DpzrListFra target, View source) {
        this.target = target;

        // The layout's ivsimage view must be a RoundedImageView or a subclass, because the lookup
        // casts to that type.
        target.ivsimage = Utils.findRequiredViewAsType(source, R.id.ivsimage, "field 'ivsimage'", RoundedImageView.class);
        target.tvshopname = Utils.findRequiredViewAsType(source, R.id.tvshopname, "field 'tvshopname'", TextView.class);
        target.llItems = Utils.findRequiredViewAsType(source, R.id.llItems, "field 'llItems'", LinearLayout.class);
        target.tvrentmoney = Utils.findRequiredViewAsType(source, R.id.tvrentmoney, "field 'tvrentmoney'", TextView.class);
        target.tvaddress = Utils.findRequiredViewAsType(source, R.id.tvaddress, "field 'tvaddress'", TextView.class);
        target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
    }

    @Override
    public void unbind() {
        DpzrListFra target = this.target;
        // target is cleared on the first unbind, so a repeat call throws here rather than touching
        // the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivsimage = null;
        target.tvshopname = null;
        target.llItems = null;
        target.tvrentmoney = null;
        target.tvaddress = null;
        target.llItem = null;
        target.btnDelete = null;
    }
}
