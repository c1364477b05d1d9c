/*
 * Shows a centred dialog whose only interactive view is a bottom text button; pressing it closes
 * the dialog and then notifies an optional listener registered through the fluent setter. The
 * constructor does all the setup, so the context must be an Activity, because its window manager
 * supplies the screen width.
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

public class PjSuccessDialog extends Dialog {
    TextView tvBottom;
    private Context context;
    private OnButtonClick listener;

    public PjSuccessDialog(Context context,boolean isCan) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_hint_pj_success);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // Multiplying before dividing keeps precision: a 1080-pixel-wide screen gives 1080 * 4 / 5
        // = 864.
        p.width = d.getWidth() * 4 / 5; //宽度设置为屏幕的0.8
        p.dimAmount = 0.5f;
        getWindow().setAttributes(p);     //设置生效
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(isCan);
        //初始化控件
        tvBottom = (TextView) findViewById(R.id.tvBottom);
        tvBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissal comes first, so the dialog closes even when no listener was set.
                dismiss();
                if (listener != null) {
                    listener.OnBottomClick();
                }
            }
        });
    }


    public PjSuccessDialog setOnButtonClickListener(OnButtonClick oClickListener) {
        listener = oClickListener;
        return this;
    }

    public interface OnButtonClick {
        void OnBottomClick();
    }
}
