/*
 * Binds a DtDetailFra to the views in an inflated layout and later releases them, following
 * ButterKnife's Unbinder contract. The constructor looks up each view by resource id under the
 * given root and stores it in the matching field of the target. Those fields can be used only
 * after the constructor has run. unbind() first drops this binding's reference to the target and
 * then sets each of those fields back to null, so the fragment holds no view references
 * afterwards; a second call is rejected.
 */
package com.dorrivik.jiujian.ui.fragment.dt;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ymex.widget.banner.Banner;

import com.dorrivik.jiujian.R;
import com.lzy.ninegrid.NineGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class DtDetailFra_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields were filled in; it becomes null in unbind(), which is how a repeated
   * unbind is detected.
   */
  private DtDetailFra target;

  public DtDetailFra_ViewBinding(DtDetailFra target, View source) {
    this.target = target;

    // Each lookup is required: if an id is absent under source, or the view there is not of the
    // named class, ButterKnife's findRequiredViewAsType throws IllegalStateException, and the
    // quoted field text names the field in its message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rvPeople = Utils.findRequiredViewAsType(source, R.id.rvPeople, "field 'rvPeople'", RecyclerView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rvComment, "field 'rvComment'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivBicon = Utils.findRequiredViewAsType(source, R.id.ivBicon, "field 'ivBicon'", CircleImageView.class);
    target.tvBnickname = Utils.findRequiredViewAsType(source, R.id.tvBnickname, "field 'tvBnickname'", TextView.class);
    target.tvBtechnical = Utils.findRequiredViewAsType(source, R.id.tvBtechnical, "field 'tvBtechnical'", TextView.class);
    target.tvAttend = Utils.findRequiredViewAsType(source, R.id.tvAttend, "field 'tvAttend'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'tvShare'", TextView.class);
    target.ivIsCollect = Utils.findRequiredViewAsType(source, R.id.ivIsCollect, "field 'ivIsCollect'", ImageView.class);
    target.tvCollnum = Utils.findRequiredViewAsType(source, R.id.tvCollnum, "field 'tvCollnum'", TextView.class);
    target.llCollect = Utils.findRequiredViewAsType(source, R.id.llCollect, "field 'llCollect'", LinearLayout.class);
    target.tvCommnum = Utils.findRequiredViewAsType(source, R.id.tvCommnum, "field 'tvCommnum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvLabelname = Utils.findRequiredViewAsType(source, R.id.tvLabelname, "field 'tvLabelname'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvCollnum1 = Utils.findRequiredViewAsType(source, R.id.tvCollnum1, "field 'tvCollnum1'", TextView.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.ivUserIcon, "field 'ivUserIcon'", CircleImageView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
    target.tvJl = Utils.findRequiredViewAsType(source, R.id.tvJl, "field 'tvJl'", TextView.class);
    target.tvYy = Utils.findRequiredViewAsType(source, R.id.tvYy, "field 'tvYy'", TextView.class);
    target.gvImages = Utils.findRequiredViewAsType(source, R.id.gvImages, "field 'gvImages'", NineGridView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    // The field llPinglun is bound to the snake_case id ll_pinglun, so renaming only one side
    // breaks the lookup.
    target.llPinglun = Utils.findRequiredViewAsType(source, R.id.ll_pinglun, "field 'llPinglun'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local before nulling the field lets the method go on clearing the fragment's
    // views after this binding has dropped its own reference.
    DtDetailFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field releases the fragment's hold on the view hierarchy, and lets code
    // that tests these fields for null tell that the views are gone.
    target.banner = null;
    target.rvPeople = null;
    target.rvComment = null;
    target.refreshLayout = null;
    target.ivBicon = null;
    target.tvBnickname = null;
    target.tvBtechnical = null;
    target.tvAttend = null;
    target.tvShare = null;
    target.ivIsCollect = null;
    target.tvCollnum = null;
    target.llCollect = null;
    target.tvCommnum = null;
    target.tvTitle = null;
    target.tvLabelname = null;
    target.tvContent = null;
    target.tvCollnum1 = null;
    target.ivUserIcon = null;
    target.etComment = null;
    target.tvJl = null;
    target.tvYy = null;
    target.gvImages = null;
    target.tvComment = null;
    target.llPinglun = null;
  }
}
