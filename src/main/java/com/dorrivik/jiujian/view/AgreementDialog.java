/*
 * Shows a modal dialog that asks the user to accept the user agreement and the privacy policy. The
 * two link texts open WebFra with a title and url and leave the dialog in place, so the user comes
 * back to it. tvLeft and tvRight close the dialog and then call the matching listener method.
 */
package com.dorrivik.jiujian.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.system.WebFra;

/**
 * Asks the user to agree to the user agreement and privacy policy, which open in WebFra. It can
 * only be left through its two buttons; both dismiss it before the listener is told.
 */
public class AgreementDialog extends Dialog implements View.OnClickListener {

    private final Context context;
    private final onRightClickListener listener;

    public AgreementDialog(Context context, onRightClickListener listener) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        this.listener = listener;
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_agreement);
        // context must be an Activity; the dialog is six sevenths of the display width, for
        // example 925 px on a 1080 px screen.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = (d.getWidth() * 6) / 7;
        p.dimAmount = 0.5f;
        getWindow().setAttributes(p);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Neither the back key nor a tap outside closes it, so the user has to answer with one of
        // the two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.tvYhxy).setOnClickListener(this);
        findViewById(R.id.tvYsxy).setOnClickListener(this);
        findViewById(R.id.tvLeft).setOnClickListener(this);
        findViewById(R.id.tvRight).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each click builds a fresh bundle that carries the page title and address to WebFra.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tvYhxy:
                bundle.putString("title", "用户协议");
                bundle.putString("url", Url.YHXY);
                ActivitySwitcher.startFragment(context, WebFra.class, bundle);
                break;
            case R.id.tvYsxy:
                bundle.putString("title", "隐私政策");
                bundle.putString("url", Url.YSXY);
                ActivitySwitcher.startFragment(context, WebFra.class, bundle);
                break;
            case R.id.tvLeft:
                // Dismissed before the callback, so anything the listener shows or finishes
                // happens with this dialog already gone.
                dismiss();
                listener.onLeftClickListener();
                break;
            case R.id.tvRight:
                dismiss();
                listener.onRightClickListener();
                break;
        }
    }

    /**
     * tvLeft taps arrive through onLeftClickListener and tvRight taps through
     * onRightClickListener.
     */
    public interface onRightClickListener {
        void onRightClickListener();

        void onLeftClickListener();
    }
}
