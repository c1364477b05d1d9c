/*
 * Wires a TgUserAdapter2.ViewHolder to its row layout. The constructor finds each of the seventeen
 * child views by id in the row, casts each one to the type of its holder field and stores it
 * there. unbind later clears those same seventeen fields, and it can succeed only once per
 * binding.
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

public class TgUserAdapter2$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. unbind sets this to null, and that is how a repeated
   * unbind is detected.
   */
  private TgUserAdapter2.ViewHolder target;

  /**
   * Each lookup searches source, the row's root view, by id. A missing id, or a view of another
   * class, makes ButterKnife throw with the quoted field description in its message, so layout
   * item_user_tg2 and the holder fields must stay in step.
   */
  public TgUserAdapter2$ViewHolder_ViewBinding(TgUserAdapter2.ViewHolder target, View source) {
    this.target = target;

    // ivIcon is cast to CircleImageView, so the layout's view with this id must be that class or a
    // subclass.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", CircleImageView.class);
    target.ivIsAuth = Utils.findRequiredViewAsType(source, R.id.ivIsAuth, "field 'ivIsAuth'", ImageView.class);
    target.ivIsHui = Utils.findRequiredViewAsType(source, R.id.ivIsHui, "field 'ivIsHui'", ImageView.class);
    target.tvnickname = Utils.findRequiredViewAsType(source, R.id.tvnickname, "field 'tvnickname'", TextView.class);
    target.ivGrade = Utils.findRequiredViewAsType(source, R.id.ivGrade, "field 'ivGrade'", ImageView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    target.llGrade = Utils.findRequiredViewAsType(source, R.id.llGrade, "field 'llGrade'", LinearLayout.class);
    target.ivQdTag = Utils.findRequiredViewAsType(source, R.id.ivQdTag, "field 'ivQdTag'", ImageView.class);
    target.tvIsauth = Utils.findRequiredViewAsType(source, R.id.tvIsauth, "field 'tvIsauth'", TextView.class);
    target.tvTask = Utils.findRequiredViewAsType(source, R.id.tvTask, "field 'tvTask'", TextView.class);
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvID'", TextView.class);
    target.tvGrowthValue = Utils.findRequiredViewAsType(source, R.id.tvGrowthValue, "field 'tvGrowthValue'", TextView.class);
    target.llCzz = Utils.findRequiredViewAsType(source, R.id.llCzz, "field 'llCzz'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.ivPhone, "field 'ivPhone'", ImageView.class);
    target.tvadtime = Utils.findRequiredViewAsType(source, R.id.tvadtime, "field 'tvadtime'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
  }

  /**
   * The target is read and cleared before anything else, so a second call finds null and throws
   * IllegalStateException instead of nulling the fields again.
   */
  @Override
  public void unbind() {
    TgUserAdapter2.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the holder no longer keeps the
    // row's views reachable; a field added to one list must also be added to the other.
    target.ivIcon = null;
    target.ivIsAuth = null;
    target.ivIsHui = null;
    target.tvnickname = null;
    target.ivGrade = null;
    target.tvGrade = null;
    target.llGrade = null;
    target.ivQdTag = null;
    target.tvIsauth = null;
    target.tvTask = null;
    target.tvID = null;
    target.tvGrowthValue = null;
    target.llCzz = null;
    target.tvPhone = null;
    target.ivPhone = null;
    target.tvadtime = null;
    target.llItem = null;
  }
}
