/*
 * Binds LoginFra's eighteen view fields to views found under a root, and clears them on unbind.
 * Each lookup throws if its id is absent or the view has a different type. So the layout must hold
 * every id, among them the code and password login rows, the three social login icons and two
 * check boxes. unbind may run only once: it drops the target, then nulls each field so the
 * fragment keeps no view references.
 */
package com.dorrivik.jiujian.ui.fragment.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jiujian.R;

public class LoginFra_ViewBinding implements Unbinder {
  private LoginFra target;

  public LoginFra_ViewBinding(LoginFra target, View source) {
    this.target = target;

    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    target.tvXy = Utils.findRequiredViewAsType(source, R.id.tvXy, "field 'tvXy'", TextView.class);
    target.ivWeChat = Utils.findRequiredViewAsType(source, R.id.ivWeChat, "field 'ivWeChat'", ImageView.class);
    target.ivQQ = Utils.findRequiredViewAsType(source, R.id.ivQQ, "field 'ivQQ'", ImageView.class);
    target.ivSina = Utils.findRequiredViewAsType(source, R.id.ivSina, "field 'ivSina'", ImageView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.llCodeLogin = Utils.findRequiredViewAsType(source, R.id.llCodeLogin, "field 'llCodeLogin'", LinearLayout.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.etPsw, "field 'etPsw'", EditText.class);
    // This is the one field whose name differs from its id: cbCheckPass is bound to cb_check_pass.
    // Renaming either side means changing this line.
    target.cbCheckPass = Utils.findRequiredViewAsType(source, R.id.cb_check_pass, "field 'cbCheckPass'", CheckBox.class);
    target.llPswLogin = Utils.findRequiredViewAsType(source, R.id.llPswLogin, "field 'llPswLogin'", LinearLayout.class);
    target.tvForgetPsw = Utils.findRequiredViewAsType(source, R.id.tvForgetPsw, "field 'tvForgetPsw'", TextView.class);
    target.tvLoginType = Utils.findRequiredViewAsType(source, R.id.tvLoginType, "field 'tvLoginType'", TextView.class);
    // cb is a separate CheckBox with its own id, distinct from cbCheckPass.
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    target.tvZc = Utils.findRequiredViewAsType(source, R.id.tvZc, "field 'tvZc'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginFra target = this.target;
    // A repeated call throws, because target is already null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here as well. A field added to the
    // constructor needs a matching line in this list.
    target.etAccount = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvRegister = null;
    target.tvLogin = null;
    target.tvXy = null;
    target.ivWeChat = null;
    target.ivQQ = null;
    target.ivSina = null;
    target.llBottom = null;
    target.llCodeLogin = null;
    target.etPsw = null;
    target.cbCheckPass = null;
    target.llPswLogin = null;
    target.tvForgetPsw = null;
    target.tvLoginType = null;
    target.cb = null;
    target.tvZc = null;
  }
}
