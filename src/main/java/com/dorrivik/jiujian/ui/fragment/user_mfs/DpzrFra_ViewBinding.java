/*
 * Binds the views of the DpzrFra layout onto that fragment's fields and clears them again,
 * following ButterKnife's Unbinder contract. The constructor looks up each id inside the given
 * source view and casts it to the declared widget type, so the layout must contain every one of
 * these ids with a matching type. unbind is the only other entry point. It may run once per
 * binding, and after it every listed fragment field is null.
 */
package com.dorrivik.jiujian.ui.fragment.user_mfs;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.view.FeedBackGridView;
import com.dorrivik.jiujian.view.MyGridView;

public class DpzrFra_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. It is held until unbind, which uses it to detect a
     * second call.
     */
    private DpzrFra target;

    /**
     * Each lookup passes a description string such as "field 'gvPics'", which ButterKnife puts
     * into its error when the id is absent or the view has another type. The constructor therefore
     * fails on the first bad binding, and fields assigned before that point stay set.
     */
    public DpzrFra_ViewBinding(DpzrFra target, View source) {
        this.target = target;

        // gvPics and gvmatching are cast to the app's own grid view classes, so the layout must
        // hold instances of those classes or their subclasses, not a plain GridView.
        target.gvPics = Utils.findRequiredViewAsType(source, R.id.gvPics, "field 'gvPics'", FeedBackGridView.class);
        target.etshopname = Utils.findRequiredViewAsType(source, R.id.etshopname, "field 'etshopname'", EditText.class);
        target.etrentmoney = Utils.findRequiredViewAsType(source, R.id.etrentmoney, "field 'etrentmoney'", EditText.class);
        target.ettransfermoney = Utils.findRequiredViewAsType(source, R.id.ettransfermoney, "field 'ettransfermoney'", EditText.class);
        target.tvaddress = Utils.findRequiredViewAsType(source, R.id.tvaddress, "field 'tvaddress'", TextView.class);
        target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.etAddressDetail, "field 'etAddressDetail'", EditText.class);
        target.etfloors = Utils.findRequiredViewAsType(source, R.id.etfloors, "field 'etfloors'", EditText.class);
        target.etbuildarea = Utils.findRequiredViewAsType(source, R.id.etbuildarea, "field 'etbuildarea'", EditText.class);
        target.etusearea = Utils.findRequiredViewAsType(source, R.id.etusearea, "field 'etusearea'", EditText.class);
        target.tvshoptype = Utils.findRequiredViewAsType(source, R.id.tvshoptype, "field 'tvshoptype'", TextView.class);
        target.rBtnY = Utils.findRequiredViewAsType(source, R.id.rBtnY, "field 'rBtnY'", RadioButton.class);
        target.rBtnN = Utils.findRequiredViewAsType(source, R.id.rBtnN, "field 'rBtnN'", RadioButton.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.rbYyz = Utils.findRequiredViewAsType(source, R.id.rbYyz, "field 'rbYyz'", RadioButton.class);
        target.rbKzz = Utils.findRequiredViewAsType(source, R.id.rbKzz, "field 'rbKzz'", RadioButton.class);
        target.radioGroupYyzt = Utils.findRequiredViewAsType(source, R.id.radioGroupYyzt, "field 'radioGroupYyzt'", RadioGroup.class);
        target.tvcrowd = Utils.findRequiredViewAsType(source, R.id.tvcrowd, "field 'tvcrowd'", TextView.class);
        target.etequipment = Utils.findRequiredViewAsType(source, R.id.etequipment, "field 'etequipment'", EditText.class);
        target.tvmatching = Utils.findRequiredViewAsType(source, R.id.tvmatching, "field 'tvmatching'", TextView.class);
        target.etname = Utils.findRequiredViewAsType(source, R.id.etname, "field 'etname'", EditText.class);
        target.etphone = Utils.findRequiredViewAsType(source, R.id.etphone, "field 'etphone'", EditText.class);
        target.tvFb = Utils.findRequiredViewAsType(source, R.id.tvFb, "field 'tvFb'", TextView.class);
        target.tvSXj = Utils.findRequiredViewAsType(source, R.id.tvSXj, "field 'tvSXj'", TextView.class);
        target.gvmatching = Utils.findRequiredViewAsType(source, R.id.gvmatching, "field 'gvmatching'", MyGridView.class);
    }

    @Override
    public void unbind() {
        DpzrFra target = this.target;
        // After the first unbind, target is null, so any further call throws here instead of
        // nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first lets the check above reject repeat calls, and this binding
        // no longer keeps the fragment reachable.
        this.target = null;

        // Nulling each field drops the fragment's references to its view hierarchy. Any fragment
        // code that reads these fields after unbind gets null.
        target.gvPics = null;
        target.etshopname = null;
        target.etrentmoney = null;
        target.ettransfermoney = null;
        target.tvaddress = null;
        target.etAddressDetail = null;
        target.etfloors = null;
        target.etbuildarea = null;
        target.etusearea = null;
        target.tvshoptype = null;
        target.rBtnY = null;
        target.rBtnN = null;
        target.radioGroup = null;
        target.rbYyz = null;
        target.rbKzz = null;
        target.radioGroupYyzt = null;
        target.tvcrowd = null;
        target.etequipment = null;
        target.tvmatching = null;
        target.etname = null;
        target.etphone = null;
        target.tvFb = null;
        target.tvSXj = null;
        target.gvmatching = null;
    }
}
