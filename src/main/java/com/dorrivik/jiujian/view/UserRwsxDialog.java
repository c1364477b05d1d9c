/*
 * Shows a fixed-layout notice in a centred, dimmed dialog whose only button closes it, with no
 * caller input and no callback.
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

/**
 * 普通会员提示弹窗
 */

public class UserRwsxDialog extends Dialog{

    private Context context;
    TextView tvBottom;


    /**
     * setCanceledOnTouchOutside is never called, so outside-touch behaviour is left to the theme
     * and the platform default.
     */
    public UserRwsxDialog(final Context context) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        getWindow().setGravity(Gravity.CENTER);
        this.setContentView(R.layout.dialog_rwsx_user);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); //获取屏幕宽、高用
        WindowManager.LayoutParams params = getWindow().getAttributes(); //获取对话框当前的参数值
        // Width is 6/7 of the display, truncated, e.g. 1080 gives 925.
        params.width = d.getWidth()*6/7;
        params.dimAmount=0.5f;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);


        tvBottom = (TextView) findViewById(R.id.tvBottom);

        tvBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only dismisses; nothing is reported back to the caller.
                UserRwsxDialog.this.dismiss();
            }
        });

    }
}
