/*
 * Result dialog that shows a caller-supplied title and message and closes through either a close
 * icon or a bottom button. Both routes dismiss and then notify the same optional listener, so the
 * caller sees one event whichever way the user leaves. The constructor needs an Activity context,
 * and isCan controls whether an outside touch closes the dialog; closing that way does not reach
 * the listener.
 */
package com.dorrivik.jiujian.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.jiujian.R;

public class RzSuccessDialog extends Dialog {
    TextView tvBottom;
    private Context context;
    private OnButtonClick listener;
    TextView tvTitle;
    TextView tvContent;
    ImageView ivClose;

    public RzSuccessDialog(Context context, String title, String content, boolean isCan) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_success_rz);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // For a 1080-pixel screen this yields 864 pixels, and multiplying first avoids losing
        // precision.
        p.width = d.getWidth() * 4 / 5; //宽度设置为屏幕的0.8
        p.dimAmount = 0.5f;
        getWindow().setAttributes(p);     //设置生效
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(isCan);
        //初始化控件
        tvBottom = (TextView) findViewById(R.id.tvBottom);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvContent = (TextView) findViewById(R.id.tvContent);
        ivClose = (ImageView) findViewById(R.id.ivClose);
        tvTitle.setText(title);
        tvContent.setText(content);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the dialog closes even if no listener
                // exists, and the listener runs after the close request.
                dismiss();
                if (listener != null) {
                    listener.OnBottomClick();
                }
            }
        });
        tvBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.OnBottomClick();
                }
            }
        });
    }


    public RzSuccessDialog setOnButtonClickListener(OnButtonClick oClickListener) {
        listener = oClickListener;
        return this;
    }

    public interface OnButtonClick {
        void OnBottomClick();
    }
}
