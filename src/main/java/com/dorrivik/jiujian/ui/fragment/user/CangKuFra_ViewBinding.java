/*
 * Connects CangKuFra's view fields to views in the inflated layout and clears them again. The
 * constructor looks up each id in source and writes the result into the target's field, and unbind
 * sets the same fields back to null. Views must exist in source when the constructor runs, and
 * unbind can succeed only once.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CangKuFra_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private CangKuFra target; // 目标

    public CangKuFra_ViewBinding(CangKuFra target, View source) { // 将被绑定的控件放入target中。
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted field name goes into that message.
        target.tvWarehouseIntegrals = Utils.findRequiredViewAsType(
                source, R.id.tvWarehouseIntegrals, "field 'tvWarehouseIntegrals'", TextView.class);
        target.tvZz = Utils.findRequiredViewAsType(source, R.id.tvZz, "field 'tvZz'", TextView.class);
        target.tvDh = Utils.findRequiredViewAsType(source, R.id.tvDh, "field 'tvDh'", TextView.class);
        target.tvZcck = Utils.findRequiredViewAsType(source, R.id.tvZcck, "field 'tvZcck'", TextView.class);
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'",
                ImageView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'",
                TextView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'",
                LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'",
                RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field " +
                        "'refreshLayout'",
                SmartRefreshLayout.class);
        target.tvZzjl = Utils.findRequiredViewAsType(source, R.id.tvZzjl, "field 'tvZzjl'",
                TextView.class);
        target.tvJf=Utils.findRequiredViewAsType(source, R.id.tvJf, "field 'tvJf'",
                TextView.class);

        target.fhbtn=Utils.findRequiredViewAsType(source, R.id.fhbtn, "field 'fhbtn'",
                TextView.class);

        // findRequiredView is used without a type because fhRedBtn is declared as a plain View.
        target.fhRedBtn=Utils.findRequiredView(source, R.id.fhRedBtn, "field 'fhRedBtn'");

    }


    @Override
    public void unbind() { // 解绑资源。重复绑定解绑容易出现crash。
        CangKuFra target = this.target;
        // Taking the target into a local variable and clearing the field first makes a second
        // unbind fail fast rather than null the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so the fragment stops holding views
        // after unbinding.
        target.tvWarehouseIntegrals = null;
        target.tvZz = null;
        target.tvDh = null;
        target.tvZcck = null;
        target.ivNoData = null;
        target.tvNoData = null;
        target.llNoData = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.tvZzjl = null;
        target.tvJf=null;
        target.fhbtn=null;
        target.fhRedBtn=null;
    }
}
