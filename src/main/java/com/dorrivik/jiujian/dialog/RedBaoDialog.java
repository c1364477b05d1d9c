/*
 * Shows an image-based dialog with an open button and a close button, dimmed and four fifths of
 * the screen wide. Open notifies the optional OnSelectListener with an empty string and then
 * closes. Close, back or a tap outside just closes the dialog.
 */
package com.dorrivik.jiujian.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dorrivik.jiujian.R;

public class RedBaoDialog extends Dialog {

    /**
     * context must be an Activity for the width calculation; onSelectListener may be null.
     */
    public RedBaoDialog(Context context, OnSelectListener onSelectListener) {
        super(context, R.style.Theme_dialog);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置为居中

        setContentView(R.layout.layout_dialog_redbao);
        WindowManager m = ((Activity) context).getWindowManager();
        Display d = m.getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth() * 4 / 5; //设置dialog宽度为屏幕的4/5
        p.dimAmount = 0.5f;
        getWindow().setAttributes(p);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        setCancelable(true);
        ImageView open = (ImageView) findViewById(R.id.open);
        ImageView close = (ImageView) findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The listener runs before dismiss, so it is called while the dialog is still showing.
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSelectListener != null) {
                    onSelectListener.onSelcet("");
                }
                dismiss();
            }
        });
    }

    /**
     * Callback for the open button; this dialog always passes the empty string as data.
     */
    public interface OnSelectListener {
        void onSelcet(String data);
    }
}
