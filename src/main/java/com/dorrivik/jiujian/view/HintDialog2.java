/*
 * Builds a centred, dimmed message dialog with a title, an optional hint line and one bottom
 * button. Tapping the button closes the dialog and then calls an optional callback.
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
import com.dorrivik.jiujian.utils.StringUtil;

public class HintDialog2 extends Dialog {

    TextView tvHint, tvBottom, tvTitle;
    private OnButtonClick listener;
    private Context context;

    /**
     * An empty hint hides the hint view rather than showing blank text. The title and the bottom
     * button text are set as given. The context must be an Activity for the width cast.
     */
    public HintDialog2(Context context, String hint, String title, String bottom, boolean isCan) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_hint2);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The width is six sevenths of the display width, using integer division.
        p.width = (d.getWidth() * 6) / 7;
        p.dimAmount = 0.5f;
        getWindow().setAttributes(p);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(isCan);
        tvHint = (TextView) findViewById(R.id.tvHint);
        tvBottom = (TextView) findViewById(R.id.tvBottom);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        if (StringUtil.isEmpty(hint)) {
            tvHint.setVisibility(View.GONE);
        } else {
            tvHint.setText(hint);
        }
        tvBottom.setText(bottom);
        tvTitle.setText(title);
        tvBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so the callback can safely
                // open another dialog. With no listener set, the tap just closes the dialog.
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
     * Returns this so the listener can be set in the same expression that builds the dialog,
     * before show() is called.
     */
    public HintDialog2 setOnButtonClickListener(OnButtonClick listener) {
        this.listener = listener;
        return this;
    }
}
