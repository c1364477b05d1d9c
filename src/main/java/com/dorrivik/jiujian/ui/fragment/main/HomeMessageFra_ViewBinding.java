/*
 * Binds the five HomeMessageFra view fields by id from the source view and clears them again.
 * findRequiredViewAsType throws if an id is missing or its view has another type. unbind may run
 * only once: it drops the target first, so a second call throws IllegalStateException.
 */
package com.dorrivik.jiujian.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class HomeMessageFra_ViewBinding implements Unbinder {
  private HomeMessageFra target;

  public HomeMessageFra_ViewBinding(HomeMessageFra target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.chatFriend = Utils.findRequiredViewAsType(source, R.id.chatFriend, "field 'chatFriend'", TextView.class);
    target.chatGroup = Utils.findRequiredViewAsType(source, R.id.chatGroup, "field 'chatGroup'", TextView.class);
    target.chatDaren = Utils.findRequiredViewAsType(source, R.id.chatDaren, "field 'chatDaren'", TextView.class);
    target.addImg = Utils.findRequiredViewAsType(source, R.id.addImg, "field 'addImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeMessageFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets a repeated unbind be detected.
    this.target = null;

    target.tvTitle = null;
    target.chatFriend = null;
    target.chatGroup = null;
    target.chatDaren = null;
    target.addImg = null;
  }
}
