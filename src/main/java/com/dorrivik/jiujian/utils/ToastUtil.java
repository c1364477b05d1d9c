/*
 * Shows short messages to the user in three ways: plain system toasts built from the app object
 * that GlobalBeans provides, a centered toast with a status icon inflated from
 * layout_toast_custom, and a Snackbar styled to look like that custom toast. show and showLong
 * both go through showToast, which keeps the toast it created in mToast so that cancel can hide
 * it. The two custom variants keep no reference, so cancel has no effect on them.
 */
package com.dorrivik.jiujian.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.dorrivik.jiujian.GlobalBeans;
import com.dorrivik.jiujian.R;

/**
 * 类用途：Toast统一管理类
 */
public final class ToastUtil {

    /**
     * Most recent plain toast from showToast; it is replaced on every call and is null until the
     * first one.
     */
    private static Toast mToast;

    /**
     * Private, so the class is used only through its static methods.
     */
    private ToastUtil() {

    }

    /**
     * 短时间显示Toast
     *
     * @param msg
     */
    public static void show(final String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    /**
     * 显示自定义toast
     *
     */

    public static void showCustomToast(Activity act,int type,String hint) {
        LayoutInflater inflater = act.getLayoutInflater();
        View layout = inflater.inflate(R.layout.layout_toast_custom,null);
        TextView tvHint = (TextView) layout.findViewById(R.id.tvHint);
        ImageView ivType = (ImageView) layout.findViewById(R.id.ivType);
        // Type 0 picks the error icon; any other value, not just 1, shows the success icon.
        if (type==0){
            ivType.setImageResource(R.mipmap.ic_error);
        }else {
            ivType.setImageResource(R.mipmap.ic_success_toast);
        }
        tvHint.setText(hint);

        Toast toast = new Toast(act);
        // Centered with no offset, and always short, whatever the message length.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }
    /**
     * Shows the same icon-and-text view as showCustomToast, but hosted in a Snackbar on the
     * activity's decor view; the Snackbar is made indefinite and closed by a timer after 5
     * seconds. Any exception while building or showing it is caught and dropped, so the caller
     * gets no signal of failure.
     */
    public static void showCustomToast2(Activity activity, int type, String hint) {
        // 申明Snackbar对象
        try {
            // Empty text, because the visible content comes from the inflated layout added below.
            final Snackbar snackbar = Snackbar.make(activity.getWindow().getDecorView(), "", Snackbar.LENGTH_INDEFINITE);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                snackbar.getView().setElevation(0);
            }
            // 设置Snackbar背景色为透明
            snackbar.getView().setBackgroundColor(Color.TRANSPARENT);
            // 取消背景padding
            snackbar.getView().setPadding(0, 0, 0, 0);

            // The cast expects the Snackbar's root view to be a SnackbarLayout; a
            // ClassCastException here would be swallowed by the catch.
            Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();

            // Wrap-content size with center gravity moves the bar from its usual bottom position
            // to the middle of the window.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            layout.setLayoutParams(layoutParams);

            LayoutInflater inflater = LayoutInflater.from(activity);
            // 加载自定义的布局文件
            @SuppressLint("InflateParams") View addView = inflater.inflate(R.layout.layout_toast_custom, null);
            TextView tvHint = (TextView) addView.findViewById(R.id.tvHint);
            ImageView ivType = (ImageView) addView.findViewById(R.id.ivType);
            if (type == 0) {
                ivType.setImageResource(R.mipmap.ic_error);
            } else {
                ivType.setImageResource(R.mipmap.ic_success_toast);
            }
            tvHint.setText(hint);

            layout.addView(addView);// 将自定义布局添加到SnackbarLayout中
            // 显示Snackbar

            // 利用CountDownTimer只让Snackbar显示5秒钟就消失
            snackbar.show();
            // Ticks every second with nothing to do; only onFinish matters, and it dismisses the
            // bar at 5000 ms.
            new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    snackbar.dismiss();
                }
            }.start();
        } catch (Exception e) {
        }
    }

    /**
     * 长时间显示Toast
     *
     * @param msg
     */
    public static void showLong(final String msg) {
        showToast(msg, Toast.LENGTH_LONG);
    }

    /**
     * 自定义显示Toast时间
     *
     * @param msg
     * @param duration
     */
    private static void showToast(final String msg, final int duration) {
        // A fresh toast is made each time and overwrites mToast, so only the newest one can be
        // cancelled.
        mToast = Toast.makeText(GlobalBeans.getSelf().getApp(), msg, duration);
        mToast.setText(msg);
        mToast.show();
    }

    /**
     * 隐藏消息提示
     */
    public static void cancel() {
        if (mToast != null) {
            mToast.cancel();
        }
    }
}
