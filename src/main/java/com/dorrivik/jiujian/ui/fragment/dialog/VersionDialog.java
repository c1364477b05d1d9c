/*
 * Builds a centered version-check dialog at 80% of the screen width with a dimmed background. The
 * caller decides whether touching outside closes it and may attach a two-button listener.
 */
package com.dorrivik.jiujian.ui.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorrivik.jiujian.R;

public class VersionDialog extends Dialog{

    TextView tvHint;

    /**
     * isCan is passed straight to setCanceledOnTouchOutside. The context must be an Activity,
     * because it is cast to read the display.
     */
    public VersionDialog(Context context, boolean isCan) {
        super(context, R.style.Theme_dialog);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_version_check);
        //获取屏幕宽、高用
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = display.getWidth() * 4 / 5; //宽度为屏幕80%
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//增加背景灰色，昏暗
        setCanceledOnTouchOutside(isCan);
        tvHint = findViewById(R.id.tvHint);
    }

    private OnButtonClick listener;

    /**
     * Returns this, so the call can be chained right after the constructor.
     */
    public VersionDialog setOnButtonClickListener(OnButtonClick listener) {
        this.listener = listener;
        return this;
    }

    public interface OnButtonClick {
        void OnLeftClick();

        void OnRightClick();
    }
}
