/*
 * Shows a centred, dimmed modal with a message, a left text button, a confirm button and a close
 * icon, all set up in the constructor. The left button opens an in-app web page with a fixed title
 * and URL and leaves the dialog showing. The confirm button runs the caller's callback and then
 * dismisses. The close icon dismisses and then posts the stored user id, user type and a shared
 * message id to the server, ignoring the reply.
 */
package com.dorrivik.jiujian.ui.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.system.WebFra;
import com.dorrivik.jiujian.utils.SharePrefUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 邀请二次提示dialog
 */
public class HintDialog extends Dialog {
    private Context context;
    private ImageView ivClose;
    private TextView tvContent, tvConfirm, tvLeft;


    public HintDialog(Context context, String content, String btn, String left, OnConfirmClickListener onConfirmClickListener) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.layout_dialog_hint);
        // The cast throws ClassCastException unless the context passed in is an Activity, for
        // example if an application context is passed.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Integer math sets the dialog to four fifths of the display width. For example, a 1080 px
        // display gives 1080 * 4 / 5 = 864 px.
        p.width = d.getWidth() * 4 / 5;
        p.dimAmount = 0.5f;
        getWindow().setAttributes(p);
        // The 0.5 dim amount set above only takes effect together with FLAG_DIM_BEHIND.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvContent.setText(content);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        tvConfirm.setText(btn);
        tvLeft = (TextView) findViewById(R.id.tvLeft);
        tvLeft.setText(left);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "邀请规则");
                bundle.putString("url", Url.yqgz);
                // The dialog is not dismissed here, so it is still showing when the user returns
                // from the rules page.
                ActivitySwitcher.startFragment(context, WebFra.class, bundle);
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so callers must always pass one; it
                // runs before the dialog closes.
                onConfirmClickListener.onConfirmClick();
                dismiss();
            }
        });
        ivClose = (ImageView) findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Only the close icon reports to the server; confirming or tapping outside does
                // not call this.
                confirmmytan();
            }
        });
    }

    private void confirmmytan() {
        Map<String, Object> map = new HashMap<>();
        // When the user id or user type is not stored, the map holds null for that key.
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        map.put("type", SharePrefUtil.getString(getContext(), AppConsts.UserType, null));
        map.put("mid", AppConsts.MessageId);
        // Both callbacks are empty, so the request's outcome changes nothing in the app.
        OkHttpHelper.getInstance().post_json(getContext(), Url.confirmmytan, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
    public interface OnConfirmClickListener {
        void onConfirmClick();
    }
}
