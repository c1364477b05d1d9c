/*
 * Looks up GxmdFra's four views in the inflated root and assigns them to its fields: the chair and
 * share count EditTexts, the save TextView and the switch ImageView. It fails at once if an id is
 * missing or a view has the wrong type. unbind nulls all four fields and throws
 * IllegalStateException if it is called twice.
 */
package com.dorrivik.jiujian.ui.fragment.user_mfs;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class GxmdFra_ViewBinding implements Unbinder {
  private GxmdFra target;

  public GxmdFra_ViewBinding(GxmdFra target, View source) {
    this.target = target;

    target.chairnum = Utils.findRequiredViewAsType(source, R.id.chairnum, "field 'chairnum'", EditText.class);
    target.etsharenum = Utils.findRequiredViewAsType(source, R.id.etsharenum, "field 'etsharenum'", EditText.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switchBtn, "field 'switchBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    GxmdFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chairnum = null;
    target.etsharenum = null;
    target.tvSave = null;
    target.switchBtn = null;
  }
}
