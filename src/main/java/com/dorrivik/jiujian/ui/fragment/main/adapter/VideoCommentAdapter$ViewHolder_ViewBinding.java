/*
 * Connects the fields of VideoCommentAdapter.ViewHolder to views in an inflated item by resource
 * id, and clears them again on unbind. ButterKnife.bind in the holder's constructor creates this
 * binding.
 */
package com.dorrivik.jiujian.ui.fragment.main.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.view.MyListView;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoCommentAdapter.ViewHolder target;

  public VideoCommentAdapter$ViewHolder_ViewBinding(VideoCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is absent or the view has another type,
    // so a layout mismatch surfaces immediately.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.userIcon, "field 'userIcon'", CircleImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.adtime = Utils.findRequiredViewAsType(source, R.id.adtime, "field 'adtime'", TextView.class);
    target.lvReply = Utils.findRequiredViewAsType(source, R.id.lvReply, "field 'lvReply'", MyListView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoCommentAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the holder no longer references the item's views.
    target.userIcon = null;
    target.nickName = null;
    target.content = null;
    target.adtime = null;
    target.lvReply = null;
    target.tvBottom = null;
    target.llItem = null;
  }
}
