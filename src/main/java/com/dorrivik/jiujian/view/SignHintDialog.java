/*
 * Shows two caller-supplied texts in a centred, dimmed dialog whose single bottom button closes it
 * and then notifies an optional listener.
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

public class SignHintDialog extends Dialog{

    private OnButtonClick listener;
    private Context context;
    TextView tvLookNum;
    TextView tvBottom;

    TextView tvJb;


    public SignHintDialog(final Context context, String lookNumce, String jbc, boolean isCan) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        getWindow().setGravity(Gravity.CENTER);
        this.setContentView(R.layout.dialog_hint_sign);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); //获取屏幕宽、高用
        WindowManager.LayoutParams params = getWindow().getAttributes(); //获取对话框当前的参数值
        // Wider than the sibling dialogs: 8/9 of the display, e.g. 1080 gives 960.
        params.width = d.getWidth()*8/9;
        params.dimAmount=0.5f;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // isCan decides whether a touch outside closes the dialog.
        setCanceledOnTouchOutside(isCan);

        tvLookNum = (TextView) findViewById(R.id.tvLookNum);
        tvBottom = (TextView) findViewById(R.id.tvBottom);
        tvJb = (TextView) findViewById(R.id.tvJb);

        tvLookNum.setText(lookNumce);
        tvJb.setText(jbc);

        tvBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dismissing first means the listener runs after the dialog is already closing;
                // with no listener set the button only closes it.
                SignHintDialog.this.dismiss();
                if (listener!=null){
                    listener.OnBottomClick();
                }
            }
        });

    }

    /**
     * Returns this so the listener can be set in the same expression as the constructor.
     */
    public SignHintDialog setOnButtonClickListener(OnButtonClick listener){
        this.listener=listener;
        return this;
    }

    public interface OnButtonClick{
        void OnBottomClick();
    }
}
