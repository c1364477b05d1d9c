/*
 * Shows a centered, dimmed popup whose tvJb text is the tip passed in and whose tvBottom view
 * closes it. All setup happens in the constructor, so callers only need to call show().
 */
package com.dorrivik.jiujian.ui.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorrivik.jiujian.R;

//签到成功弹框
public class SignInSuccessDialog extends Dialog {

    private Context context;
    private TextView tvBottom,tvJb;


    /**
     * context must be an Activity, since it is cast to one to read the display; any other Context
     * throws ClassCastException.
     */
    public SignInSuccessDialog(Context context, String tip) {
        super(context, R.style.Theme_dialog1);
        this.context = context;
        // 居中显示
        getWindow().setGravity(Gravity.CENTER);

        setContentView(R.layout.layout_dialog_signin_success);

        Display display = ((Activity) context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // Example: a 1080-pixel-wide display gives 1080 * 6 / 7 = 925 pixels, with integer
        // division dropping the remainder.
        p.width = display.getWidth() * 6 / 7; //宽度为屏幕宽度的6/7
        p.dimAmount = 0.5f;
        getWindow().setAttributes(p);     //设置生效
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // 点击对话框外侧区域窗口可消失
        setCanceledOnTouchOutside(true);
        tvBottom = (TextView) findViewById(R.id.tvBottom);
        tvJb = (TextView) findViewById(R.id.tvJb);
        tvJb.setText(tip);
        tvBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


}
