package com.dorrivik.jiujian.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts the get-code button down from 60 seconds; it cannot be tapped until its text comes back.
 */
public class TimerUtil {

    private final TextView tvGetCode;

    public TimerUtil(TextView tvGetCode) {
        this.tvGetCode = tvGetCode;
    }

    public void timers() {
        final CharSequence text = tvGetCode.getText();
        tvGetCode.setEnabled(false);
        new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setText((millisUntilFinished / 1000) + "s后重新获取");
            }

            @Override
            public void onFinish() {
                tvGetCode.setEnabled(true);
                tvGetCode.setText(text);
            }
        }.start();
    }
}
