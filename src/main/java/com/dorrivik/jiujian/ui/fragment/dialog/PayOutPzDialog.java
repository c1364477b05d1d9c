/*
 * A centred, dimmed modal shows one image, identified by the `imag` string, and a button that
 * closes it. Touching outside the dialog also cancels it.
 */
package com.dorrivik.jiujian.ui.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.utils.PicassoUtil;

/*
*   提现凭证提示
* */
public class PayOutPzDialog extends Dialog{
    private Context context;
    private ImageView image;
    private TextView confirmTv;

    public PayOutPzDialog(Context context, String imag) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_payoutph);
        // The context must be an Activity for this cast; the width is four fifths of the display
        // width.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = d.getWidth() * 4 / 5;
        params.dimAmount = 0.5f;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);

        image = findViewById(R.id.image);
        // Passes the image string and the view to PicassoUtil to fill the image.
        PicassoUtil.setImag(context,imag,image);
        confirmTv = findViewById(R.id.cancel);

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
