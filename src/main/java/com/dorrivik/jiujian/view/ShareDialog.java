/*
 * Share-target dialog offering two text buttons and a close icon. Each target button closes the
 * dialog and then reports a fixed code to the listener: "wx" for one button and "pyq" for the
 * other. The target handlers call the listener directly, so it must be set through the setter,
 * which returns nothing, before either target is tapped.
 */
package com.dorrivik.jiujian.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.jiujian.R;

public class ShareDialog extends Dialog {

    private Context context;
    private OnButtonClick listener;

    public ShareDialog(Context context, boolean isCan) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_share);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // For a 1080-pixel screen this gives 864 pixels, and isCan then decides whether an outside
        // touch cancels the dialog.
        p.width = d.getWidth() * 4 / 5; //宽度设置为屏幕的0.8
        p.dimAmount = 0.5f;
        getWindow().setAttributes(p);     //设置生效
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(isCan);


        //初始化控件
        ImageView ivClose = (ImageView) findViewById(R.id.ivClose);
        TextView tvWx = (TextView) findViewById(R.id.tvWx);
        TextView tvPyq = (TextView) findViewById(R.id.tvPyq);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close icon only dismisses the dialog and sends nothing to the listener.
                dismiss();
            }
        });
        tvWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // The dialog is dismissed before the callback runs, so the caller's share action
                // starts with the dialog already closing.
                listener.OnConfirmClick("wx");
            }
        });

        tvPyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                listener.OnConfirmClick("pyq");
            }
        });
    }

    public void setOnButtonClickListener(OnButtonClick oClickListener) {
        listener = oClickListener;
    }

    public interface OnButtonClick {
        void OnConfirmClick(String data);
    }
}
