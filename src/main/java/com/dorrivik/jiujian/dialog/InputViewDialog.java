/*
 * Asks the user for one line of text in a centered dialog four fifths of the screen wide. The
 * caller supplies optional title, hint and button text. It then registers a NumChanngeLi with
 * setNumChanngeLi to receive the entered text when the confirm button is pressed.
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
import android.widget.EditText;
import android.widget.TextView;

import com.dorrivik.jiujian.R;

public class InputViewDialog extends Dialog {
    private Context context;
    private TextView tvTitle;
    private EditText contentTv;
    private TextView cancel;
    private TextView confirmTv;

    /**
     * context must be an Activity, because its window manager is read through a cast to size the
     * dialog.
     */
    public InputViewDialog(Context context, String title, String hint, String btn) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        Window window = getWindow();
        window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置为居中

        setContentView(R.layout.dialog_inputview);
        WindowManager m = ((Activity) context).getWindowManager();
        Display d = m.getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();
        // On a 1080-pixel-wide display this gives 1080 * 4 / 5 = 864 pixels. Multiplying before
        // dividing keeps the integer result exact for such widths.
        p.width = d.getWidth() * 4 / 5; //设置dialog宽度为屏幕的4/5
        p.dimAmount = 0.5f;
        getWindow().setAttributes(p);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        contentTv = (EditText) findViewById(R.id.contentTv);
        cancel = (TextView) findViewById(R.id.cancel);
        confirmTv = (TextView) findViewById(R.id.confirmTv);
        // A null argument keeps whatever text the layout itself defines.
        if (title != null) {
            tvTitle.setText(title);
        }
        if (hint != null) {
            contentTv.setHint(hint);
        }
        if (btn != null) {
            confirmTv.setText(btn);
        }
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the listener runs. The text is passed as typed, so it
                // may be empty, and nothing is sent if no listener was set.
                dismiss();
                if (numChanngeLi != null) {
                    numChanngeLi.channgeNum(contentTv.getText().toString());
                }
            }
        });
        // Cancel, like touching outside, closes without calling the listener.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Optional receiver of the confirmed text; it only takes effect if set before confirm is
     * tapped.
     */
    private NumChanngeLi numChanngeLi;

    public void setNumChanngeLi(NumChanngeLi numChanngeLi) {
        this.numChanngeLi = numChanngeLi;
    }

    public interface NumChanngeLi {
        void channgeNum(String number);
    }
}
