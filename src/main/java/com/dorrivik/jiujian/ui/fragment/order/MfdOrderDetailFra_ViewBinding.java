/*
 * Connects the views of an order-detail layout to the fields of an MfdOrderDetailFra, and later
 * disconnects them. The constructor looks up each view by id inside the given root view, casts it
 * to the field's type and stores it in the matching field. unbind drops the target reference and
 * sets the same fields back to null. The constructor must run on the UI thread before the fields
 * are read, and unbind may be called only once.
 */
package com.dorrivik.jiujian.ui.fragment.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements Unbinder so that all the fields it filled can be released with one call to unbind.
 */
public class MfdOrderDetailFra_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. A null value marks the bindings as already cleared.
   */
  private MfdOrderDetailFra target;

  /**
   * Each lookup throws an exception naming the field when its id is missing from source or the
   * view has another type. The layout passed in must therefore contain every id listed here.
   */
  @UiThread
  public MfdOrderDetailFra_ViewBinding(MfdOrderDetailFra target, View source) {
    this.target = target;

    // The quoted field description is used only in the error message for a failed lookup.
    target.ivbicon = Utils.findRequiredViewAsType(source, R.id.ivbicon, "field 'ivbicon'", CircleImageView.class);
    target.tvbnickname = Utils.findRequiredViewAsType(source, R.id.tvbnickname, "field 'tvbnickname'", TextView.class);
    target.tvbtechnical = Utils.findRequiredViewAsType(source, R.id.tvbtechnical, "field 'tvbtechnical'", TextView.class);
    target.tvbphone = Utils.findRequiredViewAsType(source, R.id.tvbphone, "field 'tvbphone'", TextView.class);
    target.tvStateTop = Utils.findRequiredViewAsType(source, R.id.tvStateTop, "field 'tvStateTop'", TextView.class);
    target.ivusericon = Utils.findRequiredViewAsType(source, R.id.ivusericon, "field 'ivusericon'", CircleImageView.class);
    target.tvusername = Utils.findRequiredViewAsType(source, R.id.tvusername, "field 'tvusername'", TextView.class);
    target.tvallprice = Utils.findRequiredViewAsType(source, R.id.tvallprice, "field 'tvallprice'", TextView.class);
    target.tvtimeshow = Utils.findRequiredViewAsType(source, R.id.tvtimeshow, "field 'tvtimeshow'", TextView.class);
    target.tvtimes = Utils.findRequiredViewAsType(source, R.id.tvtimes, "field 'tvtimes'", TextView.class);
    // Container fields are bound as LinearLayout, so these ids must sit on LinearLayout elements
    // or their subclasses in the layout.
    target.llservice = Utils.findRequiredViewAsType(source, R.id.llservice, "field 'llservice'", LinearLayout.class);
    target.tvordernum = Utils.findRequiredViewAsType(source, R.id.tvordernum, "field 'tvordernum'", TextView.class);
    target.tvadtime = Utils.findRequiredViewAsType(source, R.id.tvadtime, "field 'tvadtime'", TextView.class);
    target.tvpaytime = Utils.findRequiredViewAsType(source, R.id.tvpaytime, "field 'tvpaytime'", TextView.class);
    target.llPayTime = Utils.findRequiredViewAsType(source, R.id.llPayTime, "field 'llPayTime'", LinearLayout.class);
    target.tvjdtime = Utils.findRequiredViewAsType(source, R.id.tvjdtime, "field 'tvjdtime'", TextView.class);
    target.llJdTime = Utils.findRequiredViewAsType(source, R.id.llJdTime, "field 'llJdTime'", LinearLayout.class);
    target.tvqxtime = Utils.findRequiredViewAsType(source, R.id.tvqxtime, "field 'tvqxtime'", TextView.class);
    target.llqxtime = Utils.findRequiredViewAsType(source, R.id.llqxtime, "field 'llqxtime'", LinearLayout.class);
    target.tvtksqtime = Utils.findRequiredViewAsType(source, R.id.tvtksqtime, "field 'tvtksqtime'", TextView.class);
    target.lltksqtime = Utils.findRequiredViewAsType(source, R.id.lltksqtime, "field 'lltksqtime'", LinearLayout.class);
    target.tvendtime = Utils.findRequiredViewAsType(source, R.id.tvendtime, "field 'tvendtime'", TextView.class);
    target.llendtime = Utils.findRequiredViewAsType(source, R.id.llendtime, "field 'llendtime'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.tvJl = Utils.findRequiredViewAsType(source, R.id.tvJl, "field 'tvJl'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvReasonShow = Utils.findRequiredViewAsType(source, R.id.tvReasonShow, "field 'tvReasonShow'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.tvuserphone = Utils.findRequiredViewAsType(source, R.id.tvuserphone, "field 'tvuserphone'", TextView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.ivPhone, "field 'ivPhone'", ImageView.class);
    target.tvdkmoney = Utils.findRequiredViewAsType(source, R.id.tvdkmoney, "field 'tvdkmoney'", TextView.class);
    target.llDk = Utils.findRequiredViewAsType(source, R.id.llDk, "field 'llDk'", LinearLayout.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tvPoints, "field 'tvPoints'", TextView.class);
    target.tvaddress = Utils.findRequiredViewAsType(source, R.id.tvaddress, "field 'tvaddress'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
  }

  /**
   * Any subclass that overrides unbind must call this version so the fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MfdOrderDetailFra target = this.target;
    // A second call finds the target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds on to
    // the fragment.
    this.target = null;

    // Every field set in the constructor is set back to null here, so the fragment stops holding
    // views from the detached layout.
    target.ivbicon = null;
    target.tvbnickname = null;
    target.tvbtechnical = null;
    target.tvbphone = null;
    target.tvStateTop = null;
    target.ivusericon = null;
    target.tvusername = null;
    target.tvallprice = null;
    target.tvtimeshow = null;
    target.tvtimes = null;
    target.llservice = null;
    target.tvordernum = null;
    target.tvadtime = null;
    target.tvpaytime = null;
    target.llPayTime = null;
    target.tvjdtime = null;
    target.llJdTime = null;
    target.tvqxtime = null;
    target.llqxtime = null;
    target.tvtksqtime = null;
    target.lltksqtime = null;
    target.tvendtime = null;
    target.llendtime = null;
    target.llBottom = null;
    target.tvJl = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.tvReasonShow = null;
    target.tvReason = null;
    target.tvuserphone = null;
    target.ivPhone = null;
    target.tvdkmoney = null;
    target.llDk = null;
    target.tvPoints = null;
    target.tvaddress = null;
    target.llAddress = null;
  }
}
