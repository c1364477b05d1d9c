/*
 * Builds a centred, dimmed dialog that asks for a password. The right button hands the entered
 * text to an optional listener and closes the dialog. The left button closes it without calling
 * anything.
 */
package com.dorrivik.jiujian.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.utils.ToastUtil;

public class InputPswDialog extends Dialog {

    TextView tvLeft, tvRight;
    EditText etPsw;
    private OnConfirmClick listener;
    private Context context;

    /**
     * Nothing here calls setCanceledOnTouchOutside, so touches outside keep the Dialog default.
     * The context must be an Activity for the width calculation.
     */
    public InputPswDialog(Context context) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_input_psw);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = (d.getWidth() * 6) / 7;
        p.dimAmount = 0.5f;
        getWindow().setAttributes(p);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        tvLeft = (TextView) findViewById(R.id.tvLeft);
        tvRight = (TextView) findViewById(R.id.tvRight);
        etPsw = (EditText) findViewById(R.id.etPsw);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty field, the EditText's hint text is shown as a toast and the dialog
                // stays open for another try.
                if (TextUtils.isEmpty(etPsw.getText())) {
                    ToastUtil.show(etPsw.getHint().toString());
                } else {
                    // Here the listener runs before dismiss, the reverse of the other dialogs, so
                    // it sees the dialog while it is still showing.
                    if (listener != null) {
                        listener.OnConfirmClick(etPsw.getText().toString());
                    }
                    dismiss();
                }
            }
        });
    }

    public interface OnConfirmClick {
        void OnConfirmClick(String Psw);
    }

    /**
     * Returns this for chaining. The listener may be swapped at any time before the right button
     * is tapped.
     */
    public InputPswDialog setOnConfirmClickListener(OnConfirmClick listener) {
        this.listener = listener;
        return this;
    }
}
