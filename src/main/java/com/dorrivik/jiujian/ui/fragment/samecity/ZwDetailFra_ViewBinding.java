/*
 * Binds the thirteen annotated view fields of ZwDetailFra to views in an inflated layout and later
 * clears them. The constructor assigns each field from the source view, and unbind reverses that.
 * ZwDetailFra's response callbacks use the nulls left by unbind to tell that the view is gone.
 */
package com.dorrivik.jiujian.ui.fragment.samecity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ZwDetailFra_ViewBinding implements Unbinder {
  private ZwDetailFra target;

  /**
   * Each lookup fails at once if the id is missing or the view has another type, so the layout and
   * the field types must match.
   */
  public ZwDetailFra_ViewBinding(ZwDetailFra target, View source) {
    this.target = target;

    // The quoted field name only appears in the failure message.
    target.tvJl = Utils
        .findRequiredViewAsType(source, R.id.tvJl, "field 'tvJl'", TextView.class);
    target.tvSqzw = Utils
        .findRequiredViewAsType(source, R.id.tvSqzw, "field 'tvSqzw'", TextView.class);
    target.tvtechnical = Utils
        .findRequiredViewAsType(source, R.id.tvtechnical, "field 'tvtechnical'", TextView.class);
    target.tvsalary = Utils
        .findRequiredViewAsType(source, R.id.tvsalary, "field 'tvsalary'", TextView.class);
    target.tvaddress = Utils
        .findRequiredViewAsType(source, R.id.tvaddress, "field 'tvaddress'", TextView.class);
    target.tvadtime = Utils
        .findRequiredViewAsType(source, R.id.tvadtime, "field 'tvadtime'", TextView.class);
    target.tvdescribes = Utils
        .findRequiredViewAsType(source, R.id.tvdescribes, "field 'tvdescribes'", TextView.class);
    target.flowLayout = Utils
        .findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", TagFlowLayout.class);
    target.tvqualifications = Utils
        .findRequiredViewAsType(source, R.id.tvqualifications, "field 'tvqualifications'", TextView.class);
    target.tveducation = Utils
        .findRequiredViewAsType(source, R.id.tveducation, "field 'tveducation'", TextView.class);
    target.tvbrandproduct = Utils
        .findRequiredViewAsType(source, R.id.tvbrandproduct, "field 'tvbrandproduct'", TextView.class);
    target.ivsimage = Utils
        .findRequiredViewAsType(source, R.id.ivsimage, "field 'ivsimage'", RoundedImageView.class);
    target.ivPhone = Utils
        .findRequiredViewAsType(source, R.id.ivPhone, "field 'ivPhone'", ImageView.class);
  }

  @Override
  public void unbind() {
    ZwDetailFra target = this.target;
    // A second unbind throws, so the fragment must unbind exactly once for each bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, which marks the binding as cleared even if a later
    // step throws.
    this.target = null;

    // Nulling each field drops the fragment's references to the destroyed views. It also lets late
    // callbacks detect this through their null checks.
    target.tvJl = null;
    target.tvSqzw = null;
    target.tvtechnical = null;
    target.tvsalary = null;
    target.tvaddress = null;
    target.tvadtime = null;
    target.tvdescribes = null;
    target.flowLayout = null;
    target.tvqualifications = null;
    target.tveducation = null;
    target.tvbrandproduct = null;
    target.ivsimage = null;
    target.ivPhone = null;
  }
}
