package com.dorrivik.jiujian.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class AppUtils {

    /**
     * The installed versionCode, compared with the server's latest to offer an update; 0 if the
     * package cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Asks the server to send a verification code to phone; once it is sent, tvGetCode counts
     * down before it can be tapped again.
     */
    public static void sendCode(final Context context, String phone, final TextView tvGetCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        OkHttpHelper.getInstance().post_json(context, Url.getValidateCode, params, new SpotsCallBack<ResultBean>(context) {
            @Override
            public void onSuccess(Response response, ResultBean info) {
                if ("0".equals(info.getResult())) {
                    new TimerUtil(tvGetCode).timers();
                    ToastUtil.show("验证码已发送，请注意查收");
                } else {
                    ToastUtil.show(info.getResultNote());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtil.show(context.getString(R.string.httperror));
            }
        });
    }
}
