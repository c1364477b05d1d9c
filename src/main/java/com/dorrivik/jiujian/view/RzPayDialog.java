/*
 * Payment-method dialog with two checkboxes that act as a mutually exclusive pair: checking one
 * unchecks the other, records a method code and shows the matching price from AppConsts. The
 * confirm button hands the recorded code to the listener registered with the fluent setter and
 * then closes the dialog, while the close icon just dismisses it. The context must be an Activity
 * for the width calculation.
 */
package com.dorrivik.jiujian.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.utils.ToastUtil;

public class RzPayDialog extends Dialog {
    ImageView ivClose;
    CheckBox cbWeChat;  //微信
    CheckBox cbAlipay;  //支付宝
    TextView tvCancel;
    TextView tvConfirm;
    TextView tvMoney;
    /**
     * Starts as "2", the code the Alipay checkbox sets, matching the Alipay price shown at
     * construction. Unchecking a box never changes it, so it holds the last method checked, or "2"
     * if none has been.
     */
    private String payMethod = "2";

    private Context context;
    private OnButtonClick listener;

    public RzPayDialog(Context context, boolean isCan) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_pay_rz);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth() * 6 / 7; //宽度设置为屏幕的6/7
        p.dimAmount = 0.5f;
        getWindow().setAttributes(p);     //设置生效
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(isCan);
        //初始化控件
        ivClose = (ImageView) findViewById(R.id.ivClose);
        cbWeChat = (CheckBox) findViewById(R.id.cb_WeChat);
        cbAlipay = (CheckBox) findViewById(R.id.cb_Alipay);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        tvMoney = (TextView) findViewById(R.id.tvMoney);

        // The initial price is the Alipay one, consistent with the default method code.
        tvMoney.setText("¥" + AppConsts.RzMoney);

        cbAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only the checked transition acts. When setChecked(false) on the other box fires
                // that box's listener with false, the call does nothing, so the two listeners do
                // not trigger each other in a loop.
                if (b) {
                    payMethod = "2";
                    cbWeChat.setChecked(false);
                    tvMoney.setText("¥" + AppConsts.RzMoney);
                }
            }
        });

        cbWeChat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    payMethod = "1";
                    cbAlipay.setChecked(false);
                    // WeChat uses its own price constant, so the amount shown switches along with
                    // the method.
                    tvMoney.setText("¥" + AppConsts.RzWxMoney);
                }
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no listener set, the dialog stays open and a toast asks the user to choose
                // a payment method.
                if (listener != null && payMethod != null) {
                    listener.OnBottomClick(payMethod);
                    dismiss();
                } else {
                    ToastUtil.show("请选择支付方式");
                }
            }
        });
    }

    public RzPayDialog setOnButtonClickListener(OnButtonClick oClickListener) {
        listener = oClickListener;
        return this;
    }

    public interface OnButtonClick {
        void OnBottomClick(String methodCode);
    }
}
