/*
 * Shows a "设备权限使用说明" banner at the top of an activity, explaining a permission with the given
 * text. A Snackbar is stripped of its own look so the inflated snack_bar_layout fills it. The
 * banner stays until its tv text is tapped, and it is shown only on devices whose manufacturer is
 * huawei, at most once per activity class and permission name. Any exception while building it is
 * caught, and then no banner appears.
 */
package com.dorrivik.jiujian.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.dorrivik.jiujian.R;
import com.tencent.qcloud.tuicore.util.SPUtils;

public class PermissionNoticeUtil {
    public static void show(Activity activity, String permissionName, String text) {
        try {
            // 申明Snackbar对象
            final Snackbar snackbar = Snackbar.make(activity.getWindow().getDecorView(), "", Snackbar.LENGTH_INDEFINITE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The background is made transparent below, so the default shadow is removed as
                // well.
                snackbar.getView().setElevation(0);
            }
            // 设置Snackbar背景色为透明
            snackbar.getView().setBackgroundColor(Color.TRANSPARENT);
            // 取消背景padding，从而填充整个屏幕宽度
            snackbar.getView().setPadding(0, 0, 0, 0);

            Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            // TOP gravity moves the banner from the Snackbar's usual bottom edge to the top, at
            // full width.
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            layout.setLayoutParams(layoutParams);

            LayoutInflater inflater = LayoutInflater.from(activity);
            // 加载自定义的布局文件
            @SuppressLint("InflateParams") View addView = inflater.inflate(R.layout.snack_bar_layout, null);
            TextView resultView = (TextView) addView.findViewById(R.id.snacl_bar_title);
            TextView notice = (TextView) addView.findViewById(R.id.snacl_bar_tip);
            TextView txt = (TextView) addView.findViewById(R.id.tv);

            resultView.setText("设备权限使用说明");
            notice.setText(text);
            // The key joins the class name and the permission name: "MainActivity" and "camera"
            // give "MainActivitycamera".
            boolean shownBefore = SPUtils.getInstance().getBoolean(activity.getClass().getSimpleName() + permissionName);
            Log.e("他女曙光", shownBefore + "");

            layout.addView(addView);// 将自定义布局添加到SnackbarLayout中
            txt.setOnClickListener(v -> {
                //取消
                snackbar.dismiss();
            });
            // 仅在华为设备上、且该页面该权限未提示过时显示一次
            if ("huawei".equals(Build.MANUFACTURER.toLowerCase()) && !shownBefore) {
                // The flag is stored before showing, so any later call for the same key shows
                // nothing.
                SPUtils.getInstance().put(activity.getClass().getSimpleName() + permissionName, true);
                snackbar.show();
            }

        } catch (Exception e) {
        }
    }
}
