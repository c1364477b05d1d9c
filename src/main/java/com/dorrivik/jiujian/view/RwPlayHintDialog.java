/*
 * Informational dialog that shows a caller-supplied count next to the required count read from
 * AppConsts.TaskVideoNum, with a single bottom button that only closes it. There is no listener,
 * and the context must be an Activity because its display gives the width.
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

import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.R;

public class RwPlayHintDialog extends Dialog {
    TextView tvBottom;
    private Context context;
    TextView tvNum;
    TextView tvNeedNum;

    public RwPlayHintDialog(Context context,String num) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_rwplay_hint);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth() * 6 / 7; //宽度设置为屏幕的6/7
        p.dimAmount = 0.5f;
        getWindow().setAttributes(p);     //设置生效
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        //初始化控件
        tvBottom = (TextView) findViewById(R.id.tvBottom);
        tvNum = (TextView) findViewById(R.id.tvNum);
        tvNeedNum = (TextView) findViewById(R.id.tvNeedNum);
        // The required count is read once here, so a later change to AppConsts.TaskVideoNum does
        // not reach a dialog that is already built.
        tvNeedNum.setText(AppConsts.TaskVideoNum);
        tvNum.setText(num);
        tvBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button closes the dialog without any callback to the caller.
                dismiss();
            }
        });

    }

}
