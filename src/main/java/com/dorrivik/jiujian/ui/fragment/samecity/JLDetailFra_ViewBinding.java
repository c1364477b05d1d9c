/*
 * Connects JLDetailFra's view fields to the views of an inflated layout and later releases them.
 * The constructor looks up each id under the source view and casts the result to the field's type.
 * If a view is missing or has another type, the lookup fails with the field name in its message.
 * unbind sets every one of those fields back to null, which is what the fragment's null checks in
 * late network callbacks rely on.
 */
package com.dorrivik.jiujian.ui.fragment.samecity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class JLDetailFra_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind clears this reference, which is how a second unbind call is
   * detected.
   */
  private JLDetailFra target;

  public JLDetailFra_ViewBinding(JLDetailFra target, View source) {
    this.target = target;

    target.ivicon = Utils.findRequiredViewAsType(source, R.id.ivicon, "field 'ivicon'", CircleImageView.class);
    target.tvname = Utils.findRequiredViewAsType(source, R.id.tvname, "field 'tvname'", TextView.class);
    target.tvphone = Utils.findRequiredViewAsType(source, R.id.tvphone, "field 'tvphone'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvaddress = Utils.findRequiredViewAsType(source, R.id.tvaddress, "field 'tvaddress'", TextView.class);
    target.tvtechnical = Utils.findRequiredViewAsType(source, R.id.tvtechnical, "field 'tvtechnical'", TextView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tvEducation, "field 'tvEducation'", TextView.class);
    target.llExperience = Utils.findRequiredViewAsType(source, R.id.llExperience, "field 'llExperience'", LinearLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.tvImageNum = Utils.findRequiredViewAsType(source, R.id.tvImageNum, "field 'tvImageNum'", TextView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    target.tvVideoNum = Utils.findRequiredViewAsType(source, R.id.tvVideoNum, "field 'tvVideoNum'", TextView.class);
    target.tvJl = Utils.findRequiredViewAsType(source, R.id.tvJl, "field 'tvJl'", TextView.class);
    target.tvPq = Utils.findRequiredViewAsType(source, R.id.tvPq, "field 'tvPq'", TextView.class);
    target.tvworkarea = Utils.findRequiredViewAsType(source, R.id.tvworkarea, "field 'tvworkarea'", TextView.class);
    target.flImage = Utils.findRequiredViewAsType(source, R.id.flImage, "field 'flImage'", FrameLayout.class);
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.flVideo, "field 'flVideo'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    JLDetailFra target = this.target;
    // Calling unbind twice throws IllegalStateException, because the target reference is dropped
    // before the fragment's fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the bound view fields are cleared; the fragment's other state, such as bid, jid, icon
    // and jmid, is left as it is.
    target.ivicon = null;
    target.tvname = null;
    target.tvphone = null;
    target.tvInfo = null;
    target.tvaddress = null;
    target.tvtechnical = null;
    target.tvEducation = null;
    target.llExperience = null;
    target.ivPic = null;
    target.tvImageNum = null;
    target.ivVideo = null;
    target.tvVideoNum = null;
    target.tvJl = null;
    target.tvPq = null;
    target.tvworkarea = null;
    target.flImage = null;
    target.flVideo = null;
  }
}
