/*
 * Tells the user the account was signed in on another phone, then signs this device out when
 * either button is pressed. Both click handlers run the same sequence. They close the dialog, ask
 * the server to end the session and log out of the Tencent IM SDK. They then clear the stored uid,
 * open the login screen, and notify the caller through the passed NumChanngeLi with null. logout
 * reads the stored uid and user type to build the server request.
 */
package com.dorrivik.jiujian.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.login.LoginFra;
import com.dorrivik.jiujian.utils.SharePrefUtil;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.HashMap;
import java.util.Map;

public class LogoutDialog extends Dialog {
    private Context context;
    private TextView tvTitle;
    private TextView contentTv;
    private TextView cancel;
    private TextView confirmTv;

    /**
     * numChanngeLi must not be null, since both buttons call it without a check. Taking an
     * AppCompatActivity lets the window manager be read directly to set the width to 4/5 of the
     * display.
     */
    public LogoutDialog(AppCompatActivity  context,InputViewDialog.NumChanngeLi numChanngeLi) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        Window window = getWindow();
        window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置为居中

        setContentView(R.layout.dialog_cancelmarket);
        Display d = context.getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth() * 4 / 5; //设置dialog宽度为屏幕的4/5
        p.dimAmount = 0.5f;
        getWindow().setAttributes(p);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("下线通知");
        contentTv = (TextView) findViewById(R.id.contentTv);
        contentTv.setText("您的帐号于另一台手机上登录");
        cancel = (TextView) findViewById(R.id.cancel);
        confirmTv = (TextView) findViewById(R.id.confirmTv);
        confirmTv.setText("确定");
        // Order matters here. logout() reads the uid from preferences, so it must run before the
        // uid is overwritten with an empty string; otherwise it would return early and the server
        // would not be told.
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                logout();
                V2TIMManager.getInstance().logout(null);
                SharePrefUtil.saveString(context,"uid","");
                ActivitySwitcher.startLogin(context, LoginFra.class);
                numChanngeLi.channgeNum(null);
            }
        });
        // The cancel button runs exactly the same sign-out sequence, so neither button keeps the
        // session. This class attaches no steps to touching outside.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                logout();
                V2TIMManager.getInstance().logout(null);
                SharePrefUtil.saveString(context,"uid","");
                ActivitySwitcher.startLogin(context, LoginFra.class);
                numChanngeLi.channgeNum(null);
            }
        });
    }
    /**
     * Sends the server logout request for the stored uid. It returns without any request when no
     * uid is stored, and it still sends the user type when that is null.
     */
    private void logout(){
        String uid ;
        String type ;
        uid = SharePrefUtil.getString(context, "uid",null);
        type = SharePrefUtil.getString(context, AppConsts.UserType,null);
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        Map<String, Object> params = new HashMap<>();

        params.put("uid", uid);
        params.put("type", type);

        // Every callback body is empty, so nothing in this class depends on the server's reply or
        // on a failed request.
        OkHttpHelper.getInstance().post_json(context, Url.outLogin, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(okhttp3.Request request) {

            }

            @Override
            public void onFailure(okhttp3.Request request, Exception e) {

            }

            @Override
            public void onResponse(okhttp3.Response response) {

            }

            @Override
            public void onSuccess(okhttp3.Response response, ResultBean resultBean) {

            }

            @Override
            public void onError(okhttp3.Response response, int errorCode, Exception e) {

            }
        });
    }

}
