/*
 * Attaches the fifteen views of one LfsAdapter row to its ViewHolder fields and later detaches
 * them. The constructor finds each view in source by id and casts it to the field's type. unbind
 * sets the same fields to null so the holder drops its references to the row's views, and it may
 * be called only once.
 */
package com.dorrivik.jiujian.ui.fragment.user_mfs.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class LfsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Afterwards, null marks the bindings as cleared.
   */
  private LfsAdapter.ViewHolder target;

  public LfsAdapter$ViewHolder_ViewBinding(LfsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every view here is required. A missing id or a view of another class makes the lookup throw,
    // with the field named in the message, so the layout must contain all fifteen ids.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvstate = Utils.findRequiredViewAsType(source, R.id.tvstate, "field 'tvstate'", TextView.class);
    target.tvnickname = Utils.findRequiredViewAsType(source, R.id.tvnickname, "field 'tvnickname'", TextView.class);
    target.ivQdTag = Utils.findRequiredViewAsType(source, R.id.ivQdTag, "field 'ivQdTag'", ImageView.class);
    target.tvissi = Utils.findRequiredViewAsType(source, R.id.tvissi, "field 'tvissi'", TextView.class);
    target.tvdistance = Utils.findRequiredViewAsType(source, R.id.tvdistance, "field 'tvdistance'", TextView.class);
    // Because the field is typed MaterialRatingBar, the layout's star view must be that widget
    // class or a subclass of it.
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", MaterialRatingBar.class);
    target.tvavgstar = Utils.findRequiredViewAsType(source, R.id.tvavgstar, "field 'tvavgstar'", TextView.class);
    target.tvordercount = Utils.findRequiredViewAsType(source, R.id.tvordercount, "field 'tvordercount'", TextView.class);
    target.tvaddress = Utils.findRequiredViewAsType(source, R.id.tvaddress, "field 'tvaddress'", TextView.class);
    target.tvProportions = Utils.findRequiredViewAsType(source, R.id.tvProportions, "field 'tvProportions'", TextView.class);
    target.tvadtime = Utils.findRequiredViewAsType(source, R.id.tvadtime, "field 'tvadtime'", TextView.class);
    target.tvshtime = Utils.findRequiredViewAsType(source, R.id.tvshtime, "field 'tvshtime'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
  }

  @Override
  public void unbind() {
    LfsAdapter.ViewHolder target = this.target;
    // Copying target into a local first lets the method null the field and still clear the
    // holder's views. A second call sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fields in the same order the constructor assigned them, covering every field it
    // set.
    target.ivIcon = null;
    target.tvstate = null;
    target.tvnickname = null;
    target.ivQdTag = null;
    target.tvissi = null;
    target.tvdistance = null;
    target.star = null;
    target.tvavgstar = null;
    target.tvordercount = null;
    target.tvaddress = null;
    target.tvProportions = null;
    target.tvadtime = null;
    target.tvshtime = null;
    target.llItem = null;
    target.btnDelete = null;
  }
}
