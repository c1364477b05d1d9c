/*
 * Binds nine views inside a source view to the matching fields of a SmrzFra target and clears
 * those fields again on unbind. The constructor looks up each view by id and expected type,
 * failing on a view that is missing or of another type. The binding must be built before the
 * fields are used, and unbind may run only once.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class SmrzFra_ViewBinding implements Unbinder {
  private SmrzFra target;

  /**
   * Field assignments happen in the constructor, so every field is set as soon as the binding
   * object exists, with no separate bind step.
   */
  public SmrzFra_ViewBinding(SmrzFra target, View source) {
    this.target = target;

    target.etrealname = Utils.findRequiredViewAsType(source, R.id.etrealname, "field 'etrealname'", EditText.class);
    target.etidcard = Utils.findRequiredViewAsType(source, R.id.etidcard, "field 'etidcard'", EditText.class);
    target.tvprovince = Utils.findRequiredViewAsType(source, R.id.tvprovince, "field 'tvprovince'", TextView.class);
    target.tvcity = Utils.findRequiredViewAsType(source, R.id.tvcity, "field 'tvcity'", TextView.class);
    target.tvarea = Utils.findRequiredViewAsType(source, R.id.tvarea, "field 'tvarea'", TextView.class);
    target.ividcardimg1 = Utils.findRequiredViewAsType(source, R.id.ividcardimg1, "field 'ividcardimg1'", ImageView.class);
    target.ividcardimg2 = Utils.findRequiredViewAsType(source, R.id.ividcardimg2, "field 'ividcardimg2'", ImageView.class);
    target.ividcardimg3 = Utils.findRequiredViewAsType(source, R.id.ividcardimg3, "field 'ividcardimg3'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    SmrzFra target = this.target;
    // A second call finds the target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields is what makes any later call hit the check above.
    this.target = null;

    target.etrealname = null;
    target.etidcard = null;
    target.tvprovince = null;
    target.tvcity = null;
    target.tvarea = null;
    target.ividcardimg1 = null;
    target.ividcardimg2 = null;
    target.ividcardimg3 = null;
    target.tvSubmit = null;
  }
}
