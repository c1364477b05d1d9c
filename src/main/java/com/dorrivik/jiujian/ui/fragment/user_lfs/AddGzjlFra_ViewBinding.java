/*
 * Connects AddGzjlFra to its layout by looking up the save button, the shop name, technical and
 * content fields and both time labels by id and storing them in the fragment; unbind clears the
 * same six fields.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class AddGzjlFra_ViewBinding implements Unbinder {
  private AddGzjlFra target;

  public AddGzjlFra_ViewBinding(AddGzjlFra target, View source) {
    this.target = target;

    // A missing view, or one of another type, makes its lookup throw with the field named in the
    // message.
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.etshopname = Utils.findRequiredViewAsType(source, R.id.etshopname, "field 'etshopname'", EditText.class);
    target.ettechnical = Utils.findRequiredViewAsType(source, R.id.ettechnical, "field 'ettechnical'", EditText.class);
    target.tvtime1 = Utils.findRequiredViewAsType(source, R.id.tvtime1, "field 'tvtime1'", TextView.class);
    target.tvtime2 = Utils.findRequiredViewAsType(source, R.id.tvtime2, "field 'tvtime2'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
  }

  @Override
  public void unbind() {
    AddGzjlFra target = this.target;
    // Only the first unbind succeeds; later calls throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSave = null;
    target.etshopname = null;
    target.ettechnical = null;
    target.tvtime1 = null;
    target.tvtime2 = null;
    target.etContent = null;
  }
}
