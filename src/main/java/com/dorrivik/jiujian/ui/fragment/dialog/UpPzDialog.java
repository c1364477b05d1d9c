/*
 * Shows a centered, dimmed dialog with an image and confirm and cancel buttons, and reports taps
 * through an optional callback. The constructor builds the whole window, reads the screen size and
 * wires the three click handlers. A listener set later is read at click time, so it may be
 * attached after construction. Tapping the image reports "1" and leaves the dialog open. Confirm
 * closes the dialog and reports an empty string. Cancel only closes it.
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
import android.widget.TextView;

import com.dorrivik.jiujian.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class UpPzDialog extends Dialog {
    private RoundedImageView ggbImg;
    private TextView confirmTv, cancel;
    public RoundedImageView getGgbImg() {
        return ggbImg;
    }
    private Context context;
    /**
     * The context must be an Activity, because it is cast to read the window manager; any other
     * Context throws ClassCastException.
     */
    public UpPzDialog(Context context){
        super(context, R.style.Theme_dialog);
        this.context = context;
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_uppz);
        //获取屏幕宽、高用
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Integer math sets 80% of the screen width; for example, a 1080-pixel screen gives 1080 *
        // 4 / 5 = 864 pixels.
        lp.width = display.getWidth() * 4 / 5; //宽度为屏幕80%
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//增加背景灰色，昏暗
        setCanceledOnTouchOutside(true);
        // findViewById only works after setContentView above has inflated dialog_uppz.
        ggbImg = findViewById(R.id.ggbImg);
        cancel = findViewById(R.id.cancel);
        confirmTv = findViewById(R.id.confirmTv);
        ggbImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open here, so the image can be tapped again and report "1" more
                // than once.
                if (numChanngeLi != null) {
                    numChanngeLi.channgeNum("1");
                }
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the callback runs, so the listener sees a closed
                // dialog.
                dismiss();
                if (numChanngeLi != null) {
                    numChanngeLi.channgeNum("");
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * This may stay null; every click handler checks it before calling.
     */
    private NumChanngeLi numChanngeLi;

    public void setNumChanngeLi(NumChanngeLi numChanngeLi) {
        this.numChanngeLi = numChanngeLi;
    }

    public interface NumChanngeLi {
        void channgeNum(String flag);
    }
}
