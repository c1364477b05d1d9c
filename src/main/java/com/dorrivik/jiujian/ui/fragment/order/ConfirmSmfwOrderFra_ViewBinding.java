/*
 * Connects the views of an address-based confirm-order layout to fields of ConfirmSmfwOrderFra and
 * releases them again. The constructor finds each id in the source view, checks its class and
 * writes it into the target, and unbind reverses that for the same twenty fields. Unlike the shop
 * variant, it binds no shop views and adds tvAddress, llAddress and the editable etAddress. unbind
 * works once after construction; a repeat throws.
 */
package com.dorrivik.jiujian.ui.fragment.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.view.MyGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConfirmSmfwOrderFra_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and later uses that to detect a repeated call.
   */
  private ConfirmSmfwOrderFra target;

  /**
   * Each lookup throws if source lacks the id or the view is of another class. The layout must
   * therefore contain all twenty ids, including the address views.
   */
  public ConfirmSmfwOrderFra_ViewBinding(ConfirmSmfwOrderFra target, View source) {
    this.target = target;

    // ivLfsIcon and ivHead must be CircleImageView in the layout, or the lookup fails at bind
    // time.
    target.ivLfsIcon = Utils.findRequiredViewAsType(source, R.id.ivLfsIcon, "field 'ivLfsIcon'", CircleImageView.class);
    target.tvLfsName = Utils.findRequiredViewAsType(source, R.id.tvLfsName, "field 'tvLfsName'", TextView.class);
    target.tvLfsZw = Utils.findRequiredViewAsType(source, R.id.tvLfsZw, "field 'tvLfsZw'", TextView.class);
    target.cbHyyy = Utils.findRequiredViewAsType(source, R.id.cbHyyy, "field 'cbHyyy'", CheckBox.class);
    target.rvPeople = Utils.findRequiredViewAsType(source, R.id.rvPeople, "field 'rvPeople'", RecyclerView.class);
    target.tvAddYyr = Utils.findRequiredViewAsType(source, R.id.tvAddYyr, "field 'tvAddYyr'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvYy = Utils.findRequiredViewAsType(source, R.id.tvYy, "field 'tvYy'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    target.tvFwName = Utils.findRequiredViewAsType(source, R.id.tvFwName, "field 'tvFwName'", TextView.class);
    target.tvYs = Utils.findRequiredViewAsType(source, R.id.tvYs, "field 'tvYs'", TextView.class);
    target.tvJg = Utils.findRequiredViewAsType(source, R.id.tvJg, "field 'tvJg'", TextView.class);
    target.gvTimes = Utils.findRequiredViewAsType(source, R.id.gvTimes, "field 'gvTimes'", MyGridView.class);
    // These address views take the place of the shop views bound in the other confirm screen.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
    target.ivHintTime = Utils.findRequiredViewAsType(source, R.id.ivHintTime, "field 'ivHintTime'", ImageView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.llTime, "field 'llTime'", LinearLayout.class);
    target.tvXq = Utils.findRequiredViewAsType(source, R.id.tvXq, "field 'tvXq'", TextView.class);
    // Bound as EditText, so the fragment can read the typed address text.
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so this.target can be cleared before the fields are nulled.
    ConfirmSmfwOrderFra target = this.target;
    // Prevents a second unbind from nulling fields on an already released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Must cover every field set in the constructor. An omitted one would keep its view reachable
    // from the fragment after unbind.
    target.ivLfsIcon = null;
    target.tvLfsName = null;
    target.tvLfsZw = null;
    target.cbHyyy = null;
    target.rvPeople = null;
    target.tvAddYyr = null;
    target.tabLayout = null;
    target.tvPrice = null;
    target.tvYy = null;
    target.ivHead = null;
    target.tvFwName = null;
    target.tvYs = null;
    target.tvJg = null;
    target.gvTimes = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.ivHintTime = null;
    target.llTime = null;
    target.tvXq = null;
    target.etAddress = null;
  }
}
