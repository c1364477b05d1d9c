/*
 * Shows a centered two-button confirmation dialog whose title, message and confirm-button text
 * come from the caller. Confirm closes the dialog and then calls the optional NumChanngeLi
 * listener with an empty string. Cancel and touches outside the dialog only close it. The context
 * must be an Activity, because the constructor casts it to get the display width.
 */
package com.dorrivik.jiujian.ui.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorrivik.jiujian.R;

public class CancelMarketDialog extends Dialog {
    private Context context;

    private TextView cancel, confirmTv;
    private TextView contentTv, tvTitle;

    private NumChanngeLi numChanngeLi;

    public CancelMarketDialog(Context context, String title, String content,String btn) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_cancelmarket);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The width is four fifths of the display, so a 1080-px display gives 864 px.
        p.width = d.getWidth() * 4 / 5;
        p.dimAmount = 0.5f;//遮罩区域的透明度
        getWindow().setAttributes(p);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        contentTv = (TextView) findViewById(R.id.contentTv);
        contentTv.setText(content);
        cancel = (TextView) findViewById(R.id.cancel);
        confirmTv = (TextView) findViewById(R.id.confirmTv);
        confirmTv.setText(btn);

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // If no listener was set, confirm behaves exactly like cancel.
                if (numChanngeLi != null) {
                    numChanngeLi.channgeNum("");
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setNumChanngeLi(NumChanngeLi numChanngeLi) {
        this.numChanngeLi = numChanngeLi;
    }

    /**
     * This interface is separate from BuyAdBaoDialog's interface of the same name, so one
     * implementation serves both dialogs only if it implements both.
     */
    public interface NumChanngeLi {
        void channgeNum(String num);
    }
}
