/*
 * Binds the view fields of a PropOrderAdapter.ViewHolder to views inside one item layout, and
 * releases them again. The constructor looks up each field in the given source view by resource
 * id. unbind drops the stored holder and then sets every field back to null, so it may be called
 * only once per binding.
 */
package com.dorrivik.jiujian.ui.fragment.prop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class PropOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; null once unbind has run.
   */
  private PropOrderAdapter.ViewHolder target;

  /**
   * Each lookup requires a view with that id and of the stated type; the quoted field name only
   * appears in the error ButterKnife raises when the view is missing or of another type.
   */
  public PropOrderAdapter$ViewHolder_ViewBinding(PropOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ggbImg = Utils.findRequiredViewAsType(source, R.id.ggbImg, "field 'ggbImg'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desTv = Utils.findRequiredViewAsType(source, R.id.desTv, "field 'desTv'", TextView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.desTitle = Utils.findRequiredViewAsType(source, R.id.desTitle, "field 'desTitle'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", TextView.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", TextView.class);
    target.btn3 = Utils.findRequiredViewAsType(source, R.id.btn3, "field 'btn3'", TextView.class);
    target.btn4 = Utils.findRequiredViewAsType(source, R.id.btn4, "field 'btn4'", TextView.class);
    target.btn5 = Utils.findRequiredViewAsType(source, R.id.btn5, "field 'btn5'", TextView.class);
    target.btn6 = Utils.findRequiredViewAsType(source, R.id.btn6, "field 'btn6'", TextView.class);
    target.bottomBtn = Utils.findRequiredViewAsType(source, R.id.bottomBtn, "field 'bottomBtn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PropOrderAdapter.ViewHolder target = this.target;
    // Clearing target before nulling the fields makes a second unbind call fail here instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ggbImg = null;
    target.title = null;
    target.desTv = null;
    target.nickname = null;
    target.desTitle = null;
    target.tvState = null;
    target.tvContent = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;
    target.btn5 = null;
    target.btn6 = null;
    target.bottomBtn = null;
  }
}
