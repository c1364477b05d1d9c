/*
 * Connects BarberauthFra's view fields to the views inside a given root, and clears them again
 * later. The constructor looks up each of twelve ids in source and casts the view to the field's
 * type. It fails if one cannot be found. unbind must then be called exactly once. After that the
 * fragment's fields are null and this object holds no target.
 */
package com.dorrivik.jiujian.ui.fragment.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.view.FeedBackGridView;

public class BarberauthFra_ViewBinding implements Unbinder {
  private BarberauthFra target;

  /**
   * findRequiredViewAsType throws if the id is absent from source or the view has a different
   * type, so the layout passed in must contain all twelve ids with matching widget types.
   */
  public BarberauthFra_ViewBinding(BarberauthFra target, View source) {
    this.target = target;

    target.etNickname = Utils.findRequiredViewAsType(source, R.id.etNickname, "field 'etNickname'", EditText.class);
    target.etTechnical = Utils.findRequiredViewAsType(source, R.id.etTechnical, "field 'etTechnical'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.tvBrandid = Utils.findRequiredViewAsType(source, R.id.tvBrandid, "field 'tvBrandid'", TextView.class);
    target.tvClassiid = Utils.findRequiredViewAsType(source, R.id.tvClassiid, "field 'tvClassiid'", TextView.class);
    target.ivCardZ = Utils.findRequiredViewAsType(source, R.id.ivCardZ, "field 'ivCardZ'", ImageView.class);
    target.ivCardF = Utils.findRequiredViewAsType(source, R.id.ivCardF, "field 'ivCardF'", ImageView.class);
    target.ivCardSc = Utils.findRequiredViewAsType(source, R.id.ivCardSc, "field 'ivCardSc'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.etIdcard, "field 'etIdcard'", EditText.class);
    target.gvImage = Utils.findRequiredViewAsType(source, R.id.gvImage, "field 'gvImage'", FeedBackGridView.class);
  }

  @Override
  public void unbind() {
    BarberauthFra target = this.target;
    // A second unbind finds target already null and throws, so callers unbind once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this object keeps no link
    // to the fragment afterwards.
    this.target = null;

    target.etNickname = null;
    target.etTechnical = null;
    target.tvAddress = null;
    target.etAddress = null;
    target.tvBrandid = null;
    target.tvClassiid = null;
    target.ivCardZ = null;
    target.ivCardF = null;
    target.ivCardSc = null;
    target.tvSubmit = null;
    target.etIdcard = null;
    target.gvImage = null;
  }
}
