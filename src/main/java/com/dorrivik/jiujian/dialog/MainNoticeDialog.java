/*
 * Shows a notice in a dimmed dialog four fifths of the screen wide. Its title comes from
 * MainNoticeBean and its body is the page at the bean's details URL, loaded in an embedded web
 * view. The two buttons report the user's choice through OnSelectListener: 0 for cancel and 1 for
 * confirm.
 */
package com.dorrivik.jiujian.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.MainNoticeBean;
import com.dorrivik.jiujian.view.MyWebView;

public class MainNoticeDialog extends Dialog {
    private TextView title;
    private TextView cancel;
    private TextView confirmTv;
    private MyWebView webView;
    /**
     * context must be an Activity and onSelectListener must be non-null, since both are used
     * without checks.
     */
    public MainNoticeDialog(Context context, MainNoticeBean resultBean, OnSelectListener onSelectListener) {
        super(context, R.style.Theme_dialog);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置为居中

        setContentView(R.layout.dialog_mainnotice);
        WindowManager m = ((Activity) context).getWindowManager();
        Display d = m.getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth() * 4 / 5; //设置dialog宽度为屏幕的4/5
        p.dimAmount = 0.5f;
        getWindow().setAttributes(p);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        // With back and outside taps both closing the dialog, it can close without either button,
        // and then the listener is not called.
        setCancelable(true);
        title=findViewById(R.id.title);
        title.setText(resultBean.getTitle());
        cancel=findViewById(R.id.cancel);
        confirmTv=findViewById(R.id.confirmTv);
        webView=findViewById(R.id.webView);
        // With null or empty details the web view is left unloaded and only the title shows.
        if (!TextUtils.isEmpty(resultBean.getDetails())){
            webView.getWebView().loadUrl(resultBean.getDetails());
        }

        // Cancel closes the dialog first and then reports 0.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                onSelectListener.onSelcet(0);
            }
        });
        // Confirm reports 1 but leaves the dialog open, so the listener must dismiss it if it
        // should close.
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSelectListener.onSelcet(1);
            }
        });
    }


    public interface OnSelectListener{
        void onSelcet(int type);
    }
}
