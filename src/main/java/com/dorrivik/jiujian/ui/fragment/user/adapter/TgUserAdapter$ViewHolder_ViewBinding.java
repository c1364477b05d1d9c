/*
 * Fills and clears the eight view fields of a TgUserAdapter.ViewHolder, including the clickable
 * llItem container. ButterKnife.bind in the holder's constructor creates this binder with the row
 * view, and unbind resets every field to null.
 */
package com.dorrivik.jiujian.ui.fragment.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TgUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TgUserAdapter.ViewHolder target;

  public TgUserAdapter$ViewHolder_ViewBinding(TgUserAdapter.ViewHolder target, View source) {
    this.target = target;

    // ivIcon must be a CircleImageView in the layout. A missing id or a different view type makes
    // the lookup throw and name the field.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", CircleImageView.class);
    target.ivIsHui = Utils.findRequiredViewAsType(source, R.id.ivIsHui, "field 'ivIsHui'", ImageView.class);
    target.tvnickname = Utils.findRequiredViewAsType(source, R.id.tvnickname, "field 'tvnickname'", TextView.class);
    target.ivQdTag = Utils.findRequiredViewAsType(source, R.id.ivQdTag, "field 'ivQdTag'", ImageView.class);
    target.tvIsauth = Utils.findRequiredViewAsType(source, R.id.tvIsauth, "field 'tvIsauth'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvadtime = Utils.findRequiredViewAsType(source, R.id.tvadtime, "field 'tvadtime'", TextView.class);
    // llItem is the view to which the adapter attaches its row click listener.
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TgUserAdapter.ViewHolder target = this.target;
    // target becomes null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.ivIsHui = null;
    target.tvnickname = null;
    target.ivQdTag = null;
    target.tvIsauth = null;
    target.tvPhone = null;
    target.tvadtime = null;
    target.llItem = null;
  }
}
