/*
 * Attaches each view of an EditJLfra layout to the matching field of the fragment, and detaches
 * them again later. The constructor looks up each of the 24 views by id under source and assigns
 * it to target. unbind, which may run only once, nulls the same fields and drops the fragment
 * reference.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.view.FeedBackGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditJLfra_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; a null value afterwards marks the binding as released.
   */
  private EditJLfra target;

  /**
   * findRequiredViewAsType fails with an exception naming the field if an id is missing from
   * source or the view has another type, so the layout must contain every id below with a matching
   * type.
   */
  public EditJLfra_ViewBinding(EditJLfra target, View source) {
    this.target = target;

    target.ivicon = Utils.findRequiredViewAsType(source, R.id.ivicon, "field 'ivicon'", CircleImageView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.llHead, "field 'llHead'", LinearLayout.class);
    target.etname = Utils.findRequiredViewAsType(source, R.id.etname, "field 'etname'", EditText.class);
    // The two radio buttons and their RadioGroup are bound separately, so the fragment can read
    // either the group or each button.
    target.rBtnNan = Utils.findRequiredViewAsType(source, R.id.rBtnNan, "field 'rBtnNan'", RadioButton.class);
    target.rBtnNv = Utils.findRequiredViewAsType(source, R.id.rBtnNv, "field 'rBtnNv'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.etphone = Utils.findRequiredViewAsType(source, R.id.etphone, "field 'etphone'", EditText.class);
    target.tvbirthday = Utils.findRequiredViewAsType(source, R.id.tvbirthday, "field 'tvbirthday'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.llJybj = Utils.findRequiredViewAsType(source, R.id.llJybj, "field 'llJybj'", LinearLayout.class);
    target.tvTechnical = Utils.findRequiredViewAsType(source, R.id.tvTechnical, "field 'tvTechnical'", TextView.class);
    target.tvsalary = Utils.findRequiredViewAsType(source, R.id.tvsalary, "field 'tvsalary'", TextView.class);
    target.tvworkarea = Utils.findRequiredViewAsType(source, R.id.tvworkarea, "field 'tvworkarea'", TextView.class);
    target.tveatlive = Utils.findRequiredViewAsType(source, R.id.tveatlive, "field 'tveatlive'", TextView.class);
    target.llQzyx = Utils.findRequiredViewAsType(source, R.id.llQzyx, "field 'llQzyx'", LinearLayout.class);
    target.ivAddGzjl = Utils.findRequiredViewAsType(source, R.id.ivAddGzjl, "field 'ivAddGzjl'", ImageView.class);
    target.rvGzjl = Utils.findRequiredViewAsType(source, R.id.rvGzjl, "field 'rvGzjl'", RecyclerView.class);
    target.gvImage = Utils.findRequiredViewAsType(source, R.id.gvImage, "field 'gvImage'", FeedBackGridView.class);
    target.gvVideo = Utils.findRequiredViewAsType(source, R.id.gvVideo, "field 'gvVideo'", FeedBackGridView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.tvuniversity = Utils.findRequiredViewAsType(source, R.id.tvuniversity, "field 'tvuniversity'", TextView.class);
    target.tveducation = Utils.findRequiredViewAsType(source, R.id.tveducation, "field 'tveducation'", TextView.class);
    target.tvemployment = Utils.findRequiredViewAsType(source, R.id.tvemployment, "field 'tvemployment'", TextView.class);
    target.llCynx = Utils.findRequiredViewAsType(source, R.id.llCynx, "field 'llCynx'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EditJLfra target = this.target;
    // A second unbind throws IllegalStateException instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, working through the local copy, so the binding
    // no longer holds the fragment.
    this.target = null;

    // Nulls every field set in the constructor so the fragment keeps no references to views after
    // they are destroyed; any field added to the constructor needs a matching line here.
    target.ivicon = null;
    target.llHead = null;
    target.etname = null;
    target.rBtnNan = null;
    target.rBtnNv = null;
    target.radioGroup = null;
    target.etphone = null;
    target.tvbirthday = null;
    target.tvAddress = null;
    target.llJybj = null;
    target.tvTechnical = null;
    target.tvsalary = null;
    target.tvworkarea = null;
    target.tveatlive = null;
    target.llQzyx = null;
    target.ivAddGzjl = null;
    target.rvGzjl = null;
    target.gvImage = null;
    target.gvVideo = null;
    target.tvSave = null;
    target.tvuniversity = null;
    target.tveducation = null;
    target.tvemployment = null;
    target.llCynx = null;
  }
}
