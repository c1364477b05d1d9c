/*
 * Shows a centred, dimmed dialog of growth figures for one user. The constructor sizes the window,
 * binds the seven text views and the close icon, stores the user id and type, then posts them as
 * JSON to the growth-value endpoint. On a successful reply each text view gets the matching field
 * of the result. The failure, error and response callbacks are empty, so a failed request leaves
 * the views with whatever the layout gives them.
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
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.http.Url;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class CzzShowDialog extends Dialog {
    private Context context;

    private String userId;
    private String userType;
    /**
     * Filled only in the success callback of growthValueTan; nothing else writes to them.
     */
    TextView tvOneselfValue, tvEliteValue, tvCoalitionVaule, tvTeamCount, tvTeamAuthCount, tvPushCount, tvPushAuthCount;
    ImageView ivClose;



    /**
     * The context is cast to Activity to read the screen size, so passing any other Context throws
     * at construction; is_outside decides whether a touch outside the dialog cancels it.
     */
    public CzzShowDialog(Context context, String userId, String userType, boolean is_outside) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        // 设置布局位置
        getWindow().setGravity(Gravity.CENTER);
        // 设置布局
        setContentView(R.layout.dialog_czz_show);

        // 获取屏幕大小
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        // 获取对话框当前的参数值
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // 设置宽度
        p.width = display.getWidth() * 6 / 7;
        // 设置背景透明度
        p.dimAmount = 0.5f;
        // 设置窗口属性
        getWindow().setAttributes(p);
        // 设置背景变暗
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // 设置点击其他地方消失
        setCanceledOnTouchOutside(is_outside);
        // Lookups must follow setContentView, since before that the dialog has no view tree and
        // each lookup would return null.
        ivClose= (ImageView) findViewById(R.id.ivClose);
        tvOneselfValue= (TextView) findViewById(R.id.tvOneselfValue);
        tvEliteValue= (TextView) findViewById(R.id.tvEliteValue);
        tvCoalitionVaule= (TextView) findViewById(R.id.tvCoalitionVaule);
        tvTeamCount= (TextView) findViewById(R.id.tvTeamCount);
        tvTeamAuthCount= (TextView) findViewById(R.id.tvTeamAuthCount);
        tvPushCount= (TextView) findViewById(R.id.tvPushCount);
        tvPushAuthCount= (TextView) findViewById(R.id.tvPushAuthCount);
        // These must be set before growthValueTan runs, because the request reads them.
        this.userId=userId;
this.userType=userType;
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            dismiss();
            }
        });
        // The request is sent from the constructor, before show() is called, so the result may
        // arrive before the dialog is visible.
        growthValueTan();
    }
    /**
     * Posts uid and type as JSON and copies the seven returned values into the views.
     */
    private void growthValueTan() {//获取成长值

        Map<String, Object> params = new HashMap<>();
        params.put("uid",userId);
        params.put("type",userType);

        OkHttpHelper.getInstance().post_json(getContext(), Url.growthValueTan, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // Each view takes the field of the same name from the result, so a field missing
                // from the reply shows up only in its own view.
                tvOneselfValue.setText(resultBean.oneselfValue);
                tvEliteValue.setText(resultBean.eliteValue);;
                tvCoalitionVaule.setText(resultBean.coalitionVaule);;
                tvTeamCount.setText(resultBean.teamCount);
                tvTeamAuthCount.setText(resultBean.teamAuthCount);;
                tvPushCount.setText(resultBean.pushCount);;
                tvPushAuthCount.setText(resultBean.pushAuthCount);;
            }



            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }



            @Override
            public void onResponse(Response response) {

            }
        });
    }
}
