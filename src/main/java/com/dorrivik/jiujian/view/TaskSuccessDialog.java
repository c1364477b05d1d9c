/*
 * Shows a caller-supplied amount in a centred, dimmed dialog whose bottom button, or an outside
 * touch, closes it.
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
 * 任务成功
 */
public class TaskSuccessDialog extends Dialog{

    private Context context;
    private TextView tvBottom;
    private TextView tvJb;



    public TaskSuccessDialog(final Context context, String jb) {
        super(context, R.style.Theme_dialog1);
        this.context = context;
        getWindow().setGravity(Gravity.CENTER);
        this.setContentView(R.layout.layout_dialog_task_success);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); //获取屏幕宽、高用
        WindowManager.LayoutParams params = getWindow().getAttributes(); //获取对话框当前的参数值
        // Width is 6/7 of the display, truncated, e.g. 1080 gives 925.
        params.width = d.getWidth()*6/7;
        params.dimAmount=0.5f;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        setCanceledOnTouchOutside(true);

        tvBottom = (TextView) findViewById(R.id.tvBottom);
        tvJb = (TextView) findViewById(R.id.tvJb);


        // The text is shown as passed, with no prefix or formatting.
        tvJb.setText(jb);

        // No listener is offered, so callers cannot react to the button beyond the dialog closing.
        tvBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskSuccessDialog.this.dismiss();
            }
        });

    }

}
