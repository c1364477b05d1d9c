/*
 * Plain notice dialog. Its constructor sizes a centred window to six sevenths of the screen width,
 * dims what lies behind it at half strength, and makes the bottom button close it with no
 * callback. The context must be an Activity, since the width comes from its window manager.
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

public class RwsxHintDialog extends Dialog {
    TextView tvBottom;

    private Context context;

    public RwsxHintDialog(Context context) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_rwsx);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth() * 6 / 7; //宽度设置为屏幕的6/7
        p.dimAmount = 0.5f;
        getWindow().setAttributes(p);     //设置生效
        // FLAG_DIM_BEHIND is what makes the 0.5 dimAmount take effect on the content behind the
        // dialog.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        //初始化控件
        tvBottom = (TextView) findViewById(R.id.tvBottom);
        tvBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
