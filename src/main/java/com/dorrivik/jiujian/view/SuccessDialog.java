/*
 * Shows a hint line, an optional "+ count" line and a bottom button whose text is supplied by the
 * caller; the button only closes the dialog.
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
import com.dorrivik.jiujian.utils.StringUtils;

public class SuccessDialog extends Dialog{

    private Context context;
    private TextView tvBottom;
    private TextView tvHint;
    private TextView tvNum;



    public SuccessDialog(final Context context, String hint, String num,String bottom) {
        // Uses Theme_dialog1 rather than Theme_dialog, which the task success dialog uses too.
        super(context, R.style.Theme_dialog1);
        this.context = context;
        getWindow().setGravity(Gravity.CENTER);
        this.setContentView(R.layout.layout_dialog_success);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); //获取屏幕宽、高用
        WindowManager.LayoutParams params = getWindow().getAttributes(); //获取对话框当前的参数值
        params.width = d.getWidth()*6/7;
        params.dimAmount=0.5f;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Always closable by an outside touch, unlike the dialogs that take an isCan flag.
        setCanceledOnTouchOutside(true);

        tvBottom = (TextView) findViewById(R.id.tvBottom);
        tvHint = (TextView) findViewById(R.id.tvHint);
        tvNum = (TextView) findViewById(R.id.tvNum);

        // An empty num, as judged by StringUtils.isNotEmpty, removes the count line from the
        // layout entirely; otherwise "5" shows as "+ 5".
        if (StringUtils.isNotEmpty(num)){
            tvNum.setText("+ "+num);
        }else {
            tvNum.setVisibility(View.GONE);
            tvNum.setText("");
        }
        tvHint.setText(hint);
        tvBottom.setText(bottom);

        tvBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuccessDialog.this.dismiss();
            }
        });

    }

}
