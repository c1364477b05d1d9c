/*
 * Builds a centred, dimmed dialog with a message and two labelled buttons. Either button dismisses
 * the dialog and then calls OnLeftClick or OnRightClick on the listener, if one is set. isCan
 * decides whether a tap outside closes it. Subclasses such as ConfirmZzDialogFra pass in their own
 * text and listener.
 */
package com.dorrivik.jiujian.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.utils.ScreenUtil;

/**
 * Centred question with a left and a right button (e.g. "取消" and "确定"). Either button closes
 * the dialog and then tells the listener which one was tapped.
 */
public class NormalDialog extends Dialog {

    private OnButtonClick listener;

    public NormalDialog(Context context, String content, String left, String right, boolean isCan) {
        super(context, R.style.Theme_dialog);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.core_b_dialog_normal);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Four fifths of the screen width: 1080 px gives 864 px.
        p.width = ScreenUtil.getScreenWidth(context) * 4 / 5;
        p.dimAmount = 0.5f;
        getWindow().setAttributes(p);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(isCan);
        ((TextView) findViewById(R.id.tvContent)).setText(content);
        TextView tvLeft = (TextView) findViewById(R.id.tvLeft);
        TextView tvRight = (TextView) findViewById(R.id.tvRight);
        tvLeft.setText(left);
        tvRight.setText(right);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The listener is read at tap time, so it can be set after construction; with none
                // set, the buttons only close the dialog.
                if (listener != null) {
                    listener.OnLeftClick();
                }
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.OnRightClick();
                }
            }
        });
    }

    public interface OnButtonClick {
        void OnLeftClick();

        void OnRightClick();
    }

    /**
     * Returns this so show() can follow on the same line.
     */
    public NormalDialog setOnButtonClickListener(OnButtonClick listener) {
        this.listener = listener;
        return this;
    }
}
