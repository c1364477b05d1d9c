/*
 * Binds the twelve view fields of WdqzAdapter.ViewHolder to children of a row view and releases
 * them again. The constructor finds each id in the source view and casts it to its field's type.
 * unbind is allowed only once and sets the same twelve fields to null.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WdqzAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings have been cleared.
   */
  private WdqzAdapter.ViewHolder target;

  /**
   * Utils throws if an id is missing or its view is not of the given class, and names the field in
   * the message.
   */
  public WdqzAdapter$ViewHolder_ViewBinding(WdqzAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvtechnical = Utils.findRequiredViewAsType(source, R.id.tvtechnical, "field 'tvtechnical'", TextView.class);
    target.tvsalary = Utils.findRequiredViewAsType(source, R.id.tvsalary, "field 'tvsalary'", TextView.class);
    target.tvaddress = Utils.findRequiredViewAsType(source, R.id.tvaddress, "field 'tvaddress'", TextView.class);
    target.tveatlive = Utils.findRequiredViewAsType(source, R.id.tveatlive, "field 'tveatlive'", TextView.class);
    target.ivusericon = Utils.findRequiredViewAsType(source, R.id.ivusericon, "field 'ivusericon'", CircleImageView.class);
    target.tvname = Utils.findRequiredViewAsType(source, R.id.tvname, "field 'tvname'", TextView.class);
    target.tvadtime = Utils.findRequiredViewAsType(source, R.id.tvadtime, "field 'tvadtime'", TextView.class);
    target.tvlooknum = Utils.findRequiredViewAsType(source, R.id.tvlooknum, "field 'tvlooknum'", TextView.class);
    target.tvemploynum = Utils.findRequiredViewAsType(source, R.id.tvemploynum, "field 'tvemploynum'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
    target.flYxj = Utils.findRequiredViewAsType(source, R.id.flYxj, "field 'flYxj'", FrameLayout.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
  }

  @Override
  public void unbind() {
    WdqzAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the holder's view fields are null, so any code that uses them must run before
    // unbind.
    target.tvtechnical = null;
    target.tvsalary = null;
    target.tvaddress = null;
    target.tveatlive = null;
    target.ivusericon = null;
    target.tvname = null;
    target.tvadtime = null;
    target.tvlooknum = null;
    target.tvemploynum = null;
    target.llItem = null;
    target.flYxj = null;
    target.btnDelete = null;
  }
}
