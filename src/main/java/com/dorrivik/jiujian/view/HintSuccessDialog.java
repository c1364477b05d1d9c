/*
 * Builds a centred, dimmed confirmation dialog that shows one hint message. Its confirm button
 * closes the dialog and then calls an optional listener.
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

public class HintSuccessDialog extends Dialog {

    TextView tvConfirm, tvHint;
    private OnButtonClick listener;
    private Context context;

    /**
     * isCan controls whether a touch outside the dialog cancels it. The context must be an
     * Activity because of the cast used to read the display size.
     */
    public HintSuccessDialog(Context context, boolean isCan, String hint) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_success_edit);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // This dialog is narrower than the others, at four fifths of the display width. A 1080 px
        // screen gives 864 px.
        p.width = (d.getWidth() * 4) / 5;

        p.dimAmount = 0.5f;
        getWindow().setAttributes(p);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(isCan);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        tvHint = (TextView) findViewById(R.id.tvHint);
        tvHint.setText(hint);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first and then notifies the listener, which may be null, in which case
                // only the dismiss happens.
                dismiss();
                if (listener != null) {
                    listener.OnBottomClick();
                }
            }
        });
    }

    public interface OnButtonClick {
        void OnBottomClick();
    }

    /**
     * Returns this so the call can be chained right after the constructor.
     */
    public HintSuccessDialog setOnButtonClickListener(OnButtonClick listener) {
        this.listener = listener;
        return this;
    }
}
