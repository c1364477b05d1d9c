/*
 * Binds FphyFra's seven annotated fields to the views found by id under source, and on unbind
 * clears them and its own target reference. A missing or mistyped view is reported by Utils using
 * the quoted field name.
 */
package com.dorrivik.jiujian.ui.fragment.user_mfs;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FphyFra_ViewBinding implements Unbinder {
  private FphyFra target;

  public FphyFra_ViewBinding(FphyFra target, View source) {
    this.target = target;

    target.ivicon = Utils.findRequiredViewAsType(source, R.id.ivicon, "field 'ivicon'", CircleImageView.class);
    target.tvnickname = Utils.findRequiredViewAsType(source, R.id.tvnickname, "field 'tvnickname'", TextView.class);
    target.tvadtime = Utils.findRequiredViewAsType(source, R.id.tvadtime, "field 'tvadtime'", TextView.class);
    target.tvphone = Utils.findRequiredViewAsType(source, R.id.tvphone, "field 'tvphone'", TextView.class);
    target.rvHy = Utils.findRequiredViewAsType(source, R.id.rvHy, "field 'rvHy'", RecyclerView.class);
    target.tvJj = Utils.findRequiredViewAsType(source, R.id.tvJj, "field 'tvJj'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    FphyFra target = this.target;
    // Clearing target before the fields makes a second unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same seven fields the constructor assigned.
    target.ivicon = null;
    target.tvnickname = null;
    target.tvadtime = null;
    target.tvphone = null;
    target.rvHy = null;
    target.tvJj = null;
    target.tvConfirm = null;
  }
}
