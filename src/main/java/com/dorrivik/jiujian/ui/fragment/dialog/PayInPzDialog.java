/*
 * A centred modal shows the payee account and name from an order and counts down to the order's
 * last payment time. When the countdown ends, or if less than a second remains at construction, it
 * dismisses itself, shows a timeout toast and masks the account text. The overridden `dismiss`
 * cancels the timer, so closing the dialog by any route stops the ticks.
 */
package com.dorrivik.jiujian.ui.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.PropOrderBean;
import com.dorrivik.jiujian.utils.TimeUtil;
import com.dorrivik.jiujian.utils.ToastUtil;

/*
*   充值凭证提示
* */
public class PayInPzDialog extends Dialog {
    private Context context;
    private TextView contentTv;
    private TextView timeTv;
    private TextView confirmTv;

    /**
     * Created at most once, in the constructor, and only when more than a second remains.
     */
    private CountDownTimer countDownTimer=null;
    private long lastPayData;

    public PayInPzDialog(Context context, PropOrderBean propOrderBean) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_payinph);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = d.getWidth() * 4 / 5;
        params.dimAmount = 0.5f;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);

        contentTv = findViewById(R.id.contentTv);
        timeTv = findViewById(R.id.timeTv);
        confirmTv = findViewById(R.id.cancel);

        contentTv.setText(String.format("支付宝：%s\n姓名：%s",propOrderBean.getAccount(),propOrderBean.getAccountName()));

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The remaining time in milliseconds is the deadline minus now; it is negative if the
        // deadline has already passed.
        lastPayData = TimeUtil.String2long(propOrderBean.getLastPayDate());
        long time = lastPayData - System.currentTimeMillis();
        // Anything at or below one second counts as expired, because the one-second tick would
        // never fire.
        if (time > 1000) {
            if (countDownTimer == null) {
                countDownTimer = new CountDownTimer(time, 1000) {
                    @Override
                    public void onTick(long l) {
                        // Remaining milliseconds are formatted as HH:MM:SS with zero padding, e.g.
                        // 3725000 gives 3725 s, which is 1 h, 2 min and 5 s and shows "01:02:05".
                        // Hours are not capped at 24.
                        long time = l / 1000;
                        int hours = (int) (time / 3600);
                        int minutes = (int) (time % 3600) / 60;
                        int seconds = (int) (time % 3600) % 60;
                        StringBuffer sb = new StringBuffer();
                        if (hours < 10) {
                            sb.append("0" + hours);
                        } else {
                            sb.append(hours);
                        }
                        sb.append(":");
                        if (minutes < 10) {
                            sb.append("0" + minutes);
                        } else {
                            sb.append(minutes);
                        }
                        sb.append(":");
                        if (seconds < 10) {
                            sb.append("0" + seconds);
                        } else {
                            sb.append(seconds);
                        }
                        timeTv.setText(String.format("倒计时：%s", sb.toString()));
                    }

                    @Override
                    public void onFinish() {
                        // Dismisses first and then masks the account details and resets the timer
                        // text to zero.
                        dismiss();
                        ToastUtil.show("已超时");
                        timeTv.setText("倒计时：0");
                        contentTv.setText("支付宝：*****\n姓名：*****");
                    }
                };
            }
            if(countDownTimer!=null){
                countDownTimer.start();
            }
        } else {
            // The same expiry handling runs here, but inside the constructor, before the caller
            // has shown the dialog.
            dismiss();
            ToastUtil.show("已超时");
            timeTv.setText("倒计时：0");
            contentTv.setText("支付宝：*****\n姓名：*****");
        }
    }
    @Override
    public void dismiss() {
        // Cancelling here keeps onTick and onFinish from running after the dialog has closed.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
        super.dismiss();
    }
}
