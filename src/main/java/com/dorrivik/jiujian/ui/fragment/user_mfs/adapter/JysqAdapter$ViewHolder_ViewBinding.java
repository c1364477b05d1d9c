/*
 * Attaches the views of one JysqAdapter row to its ViewHolder fields and later detaches them. The
 * constructor looks up each view in source by id and casts it to the field's type. unbind clears
 * the same fields so the holder stops referencing the row's views, and it may run only once.
 */
package com.dorrivik.jiujian.ui.fragment.user_mfs.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class JysqAdapter$ViewHolder_ViewBinding implements Unbinder {
  private JysqAdapter.ViewHolder target;

  public JysqAdapter$ViewHolder_ViewBinding(JysqAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is of another class. The
    // quoted string names the field in that message.
    target.ivicon = Utils.findRequiredViewAsType(source, R.id.ivicon, "field 'ivicon'", CircleImageView.class);
    target.tvstate = Utils.findRequiredViewAsType(source, R.id.tvstate, "field 'tvstate'", TextView.class);
    target.tvnickname = Utils.findRequiredViewAsType(source, R.id.tvnickname, "field 'tvnickname'", TextView.class);
    target.tvinfo = Utils.findRequiredViewAsType(source, R.id.tvinfo, "field 'tvinfo'", TextView.class);
    target.tvadtime = Utils.findRequiredViewAsType(source, R.id.tvadtime, "field 'tvadtime'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
  }

  @Override
  public void unbind() {
    JysqAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivicon = null;
    target.tvstate = null;
    target.tvnickname = null;
    target.tvinfo = null;
    target.tvadtime = null;
    target.llItem = null;
    target.btnDelete = null;
  }
}
