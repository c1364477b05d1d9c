/*
 * Shows a centered notice with one button and a title, message and button text supplied by the
 * caller. The button only closes the notice, and nothing is reported back. The context must be an
 * Activity, because the constructor casts it to read the display width.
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

public class CustomHintDialog extends Dialog {
    private Context context;

    private TextView confirmTv;
    private TextView contentTv, titleTv;

    public CustomHintDialog(Context context, String title, String content, String btnTx) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.layout_custom_hint);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The width is four fifths of the display, so a 720-px display gives 576 px.
        p.width = d.getWidth() * 4 / 5;
        p.dimAmount = 0.5f;//遮罩区域的透明度
        getWindow().setAttributes(p);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Touching outside the notice also closes it, with the same effect as the button.
        setCanceledOnTouchOutside(true);
        contentTv = (TextView) findViewById(R.id.contentTv);
        contentTv.setText(content);
        titleTv = (TextView) findViewById(R.id.tvTitle);
        titleTv.setText(title);
        confirmTv = (TextView) findViewById(R.id.confirmTv);
        confirmTv.setText(btnTx);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
