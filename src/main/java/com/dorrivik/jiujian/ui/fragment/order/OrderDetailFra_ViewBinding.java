/*
 * Fills the view fields of an OrderDetailFra from an inflated layout and later clears them again.
 * The constructor finds each view by its R.id inside the given source view. It casts the view to
 * the field's declared type and stores it straight into the fragment. unbind sets those fields
 * back to null. The calls must come in order: construct once after the layout exists, then call
 * unbind once when the views go away, because a second unbind throws.
 */
package com.dorrivik.jiujian.ui.fragment.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderDetailFra_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are being filled. unbind sets this to null, and that null is how a
   * repeated unbind call is detected.
   */
  private OrderDetailFra target;

  /**
   * source must be the root of the inflated detail layout. Every id listed here is required, so a
   * layout that lacks one, or holds it as another view class, makes the lookup throw. The binding
   * then fails as a whole instead of leaving a null field. Each quoted text is the field
   * description that the library puts into that error.
   */
  public OrderDetailFra_ViewBinding(OrderDetailFra target, View source) {
    this.target = target;

    target.tvStateTop = Utils.findRequiredViewAsType(source, R.id.tvStateTop, "field 'tvStateTop'", TextView.class);
    target.tvaddressshow = Utils.findRequiredViewAsType(source, R.id.tvaddressshow, "field 'tvaddressshow'", TextView.class);
    target.tvaddress = Utils.findRequiredViewAsType(source, R.id.tvaddress, "field 'tvaddress'", TextView.class);
    // ivbicon is looked up as a CircleImageView, so the element with this id must be that class or
    // a subclass of it, or the cast fails.
    target.ivbicon = Utils.findRequiredViewAsType(source, R.id.ivbicon, "field 'ivbicon'", CircleImageView.class);
    target.tvbtechnical = Utils.findRequiredViewAsType(source, R.id.tvbtechnical, "field 'tvbtechnical'", TextView.class);
    target.tvallprice = Utils.findRequiredViewAsType(source, R.id.tvallprice, "field 'tvallprice'", TextView.class);
    target.tvtimeshow = Utils.findRequiredViewAsType(source, R.id.tvtimeshow, "field 'tvtimeshow'", TextView.class);
    target.tvtimes = Utils.findRequiredViewAsType(source, R.id.tvtimes, "field 'tvtimes'", TextView.class);
    target.llservice = Utils.findRequiredViewAsType(source, R.id.llservice, "field 'llservice'", LinearLayout.class);
    target.tvordernum = Utils.findRequiredViewAsType(source, R.id.tvordernum, "field 'tvordernum'", TextView.class);
    target.tvadtime = Utils.findRequiredViewAsType(source, R.id.tvadtime, "field 'tvadtime'", TextView.class);
    target.tvpaytime = Utils.findRequiredViewAsType(source, R.id.tvpaytime, "field 'tvpaytime'", TextView.class);
    target.llPayTime = Utils.findRequiredViewAsType(source, R.id.llPayTime, "field 'llPayTime'", LinearLayout.class);
    target.tvqxtime = Utils.findRequiredViewAsType(source, R.id.tvqxtime, "field 'tvqxtime'", TextView.class);
    target.llqxtime = Utils.findRequiredViewAsType(source, R.id.llqxtime, "field 'llqxtime'", LinearLayout.class);
    target.tvtksqtime = Utils.findRequiredViewAsType(source, R.id.tvtksqtime, "field 'tvtksqtime'", TextView.class);
    target.lltksqtime = Utils.findRequiredViewAsType(source, R.id.lltksqtime, "field 'lltksqtime'", LinearLayout.class);
    target.tvendtime = Utils.findRequiredViewAsType(source, R.id.tvendtime, "field 'tvendtime'", TextView.class);
    target.llendtime = Utils.findRequiredViewAsType(source, R.id.llendtime, "field 'llendtime'", LinearLayout.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.ivPhone, "field 'ivPhone'", ImageView.class);
    target.tvjdtime = Utils.findRequiredViewAsType(source, R.id.tvjdtime, "field 'tvjdtime'", TextView.class);
    target.llJdTime = Utils.findRequiredViewAsType(source, R.id.llJdTime, "field 'llJdTime'", LinearLayout.class);
    target.tvReasonShow = Utils.findRequiredViewAsType(source, R.id.tvReasonShow, "field 'tvReasonShow'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.tvbphone = Utils.findRequiredViewAsType(source, R.id.tvbphone, "field 'tvbphone'", TextView.class);
    target.tvsnicknameShow = Utils.findRequiredViewAsType(source, R.id.tvsnicknameShow, "field 'tvsnicknameShow'", TextView.class);
    target.tvsnickname = Utils.findRequiredViewAsType(source, R.id.tvsnickname, "field 'tvsnickname'", TextView.class);
    target.tvdkmoney = Utils.findRequiredViewAsType(source, R.id.tvdkmoney, "field 'tvdkmoney'", TextView.class);
    target.llDk = Utils.findRequiredViewAsType(source, R.id.llDk, "field 'llDk'", LinearLayout.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tvPoints, "field 'tvPoints'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local and this.target is nulled before any field is cleared. Any later
    // call therefore hits the guard below, so the clearing runs at most once per binding.
    OrderDetailFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is cleared here, so the fragment holds no view
    // references after unbind. A field added to the constructor needs a matching null line here.
    target.tvStateTop = null;
    target.tvaddressshow = null;
    target.tvaddress = null;
    target.ivbicon = null;
    target.tvbtechnical = null;
    target.tvallprice = null;
    target.tvtimeshow = null;
    target.tvtimes = null;
    target.llservice = null;
    target.tvordernum = null;
    target.tvadtime = null;
    target.tvpaytime = null;
    target.llPayTime = null;
    target.tvqxtime = null;
    target.llqxtime = null;
    target.tvtksqtime = null;
    target.lltksqtime = null;
    target.tvendtime = null;
    target.llendtime = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.llBottom = null;
    target.ivPhone = null;
    target.tvjdtime = null;
    target.llJdTime = null;
    target.tvReasonShow = null;
    target.tvReason = null;
    target.tvbphone = null;
    target.tvsnicknameShow = null;
    target.tvsnickname = null;
    target.tvdkmoney = null;
    target.llDk = null;
    target.tvPoints = null;
  }
}
