/*
 * Asks whether to save a picture to the photo album, reusing the two-button layout also used by
 * the offline notice. Only confirm reaches the caller, through an OnConfirmListener registered
 * with setOnConfirmListener. Cancel and touches outside just close the dialog.
 */
package com.dorrivik.jiujian.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrivik.jiujian.R;

public class SavePictureDialog extends Dialog {
    private Context context;
    private TextView tvTitle;
    private TextView contentTv;
    private TextView cancel;
    private TextView confirmTv;

    /**
     * Taking an AppCompatActivity lets the window manager be read without a cast. The width is 4/5
     * of the display, for example 720 pixels gives 576.
     */
    public SavePictureDialog(AppCompatActivity context) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        Window window = getWindow();
        window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置为居中

        setContentView(R.layout.dialog_cancelmarket);
        Display d = context.getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth() * 4 / 5; //设置dialog宽度为屏幕的4/5
        p.dimAmount = 0.5f;
        getWindow().setAttributes(p);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("保存图片");
        contentTv = (TextView) findViewById(R.id.contentTv);
        contentTv.setText("是否将图片保存到相册？");
        cancel = (TextView) findViewById(R.id.cancel);
        confirmTv = (TextView) findViewById(R.id.confirmTv);
        confirmTv.setText("确定");
        // The listener, if one is set, runs before the dialog is dismissed; with none set, confirm
        // simply closes.
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Takes effect only if called before the user taps confirm; a later call replaces the earlier
     * listener.
     */
    public void setOnConfirmListener(OnConfirmListener onConfirmListener){
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * Null until setOnConfirmListener is called, which confirm checks before calling it.
     */
    private OnConfirmListener onConfirmListener;
}
