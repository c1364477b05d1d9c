package com.dorrivik.jiujian.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.ui.fragment.login.LoginFra;

/**
 * 启动页: the manifest's launcher. With no stored uid (a new install, or after logging out) it opens the login;
 * else MainActivity with the extras it was started with. Then it finishes.
 */
public class LauncherAct extends BaseFragAct {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (TextUtils.isEmpty(userId)) {
            ActivitySwitcher.startLogin(this, LoginFra.class);
        } else {
            ActivitySwitcher.start(this, MainActivity.class, getIntent().getExtras());
        }
        finish();
    }
}
