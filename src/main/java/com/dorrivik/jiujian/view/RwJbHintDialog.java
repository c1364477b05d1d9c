/*
 * Confirmation dialog that shows a numeric amount as a whole number. Its left button only closes
 * it, and its right button notifies an optional listener before closing. Everything is wired in
 * the constructor, and the context must be an Activity for the screen-width lookup.
 */
package com.dorrivik.jiujian.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorrivik.jiujian.R;

public class RwJbHintDialog extends Dialog {
    TextView tvLeft;
    TextView tvRight;
    TextView tvJbNum;

    private Context context;
    private OnConfirmClick listener;

    public RwJbHintDialog(Context context, String jbNum) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_rwjb_hint);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // Integer arithmetic truncates: 1080 * 6 / 7 = 925, whereas dividing first would give 154
        // * 6 = 924.
        p.width = d.getWidth() * 6 / 7; //宽度设置为屏幕的6/7
        p.dimAmount = 0.5f;
        getWindow().setAttributes(p);     //设置生效
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        //初始化控件
        tvLeft = (TextView) findViewById(R.id.tvLeft);
        tvRight = (TextView) findViewById(R.id.tvRight);
        tvJbNum = (TextView) findViewById(R.id.tvJbNum);
        // The string is parsed as a double and cast to int, which drops the fraction toward zero,
        // so "12.8" displays as 12. A non-numeric string makes Double.parseDouble throw, and the
        // constructor fails.
        tvJbNum.setText((int) Double.parseDouble(jbNum) + "");

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnConfirmClick();
                }
                dismiss();
            }
        });
    }

    public RwJbHintDialog setOnConfirmClickListener(OnConfirmClick oConfirmClickListener) {
        listener = oConfirmClickListener;
        return this;
    }

    public interface OnConfirmClick {
        void OnConfirmClick();
    }
}
