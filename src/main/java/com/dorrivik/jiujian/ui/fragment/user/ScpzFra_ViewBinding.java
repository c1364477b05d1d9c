/*
 * Connects the eight @BindView fields of ScpzFra to views in the inflated layout, and releases
 * them again. The constructor looks up each id with findRequiredViewAsType, which fails if a view
 * is absent or of another type. unbind nulls every field and may run only once.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class ScpzFra_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private ScpzFra target;

  public ScpzFra_ViewBinding(ScpzFra target, View source) {
    this.target = target;

    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.ivCardZ = Utils.findRequiredViewAsType(source, R.id.ivCardZ, "field 'ivCardZ'", ImageView.class);
    target.ivCardF = Utils.findRequiredViewAsType(source, R.id.ivCardF, "field 'ivCardF'", ImageView.class);
    target.ivCardSc = Utils.findRequiredViewAsType(source, R.id.ivCardSc, "field 'ivCardSc'", ImageView.class);
    target.ivZf = Utils.findRequiredViewAsType(source, R.id.ivZf, "field 'ivZf'", ImageView.class);
    target.ivMtz = Utils.findRequiredViewAsType(source, R.id.ivMtz, "field 'ivMtz'", ImageView.class);
    target.ivImg2 = Utils.findRequiredViewAsType(source, R.id.ivImg2, "field 'ivImg2'", ImageView.class);
    target.ivImg3 = Utils.findRequiredViewAsType(source, R.id.ivImg3, "field 'ivImg3'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScpzFra target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubmit = null;
    target.ivCardZ = null;
    target.ivCardF = null;
    target.ivCardSc = null;
    target.ivZf = null;
    target.ivMtz = null;
    target.ivImg2 = null;
    target.ivImg3 = null;
  }
}
