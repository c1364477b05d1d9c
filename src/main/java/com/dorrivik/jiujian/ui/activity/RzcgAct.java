/*
 * Shows a result screen chosen by the int intent extra "type". For type 1 it shows the success
 * image. If the user type is also "0", it sets AppConsts.isauth to "2" and opens a dialog; the
 * dialog's button opens RwzxAct, posts a confirmation request and closes this screen. For any
 * other type the screen closes at once, and the back arrow closes it too.
 */
package com.dorrivik.jiujian.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.view.RzSuccessDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class RzcgAct extends BaseFragAct {

    @BindView(R.id.navi_left)
    ImageView naviLeft;
    @BindView(R.id.navi_left_txt)
    TextView naviLeftTxt;
    @BindView(R.id.navi_title)
    TextView naviTitle;
    @BindView(R.id.navi_right_txt)
    TextView naviRightTxt;
    @BindView(R.id.navi_right_img1)
    ImageView naviRightImg1;
    @BindView(R.id.navi_right_img)
    ImageView naviRightImg;
    @BindView(R.id.act_whole)
    LinearLayout actWhole;
    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fra_rzcg);
        // Binding must follow setContentView so the laid-out views exist; it fills the @BindView
        // fields that the code below reads.
        ButterKnife.bind(this);
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.init();
        // A missing extra reads as 0, which takes the finish branch.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            ivSuccess.setVisibility(View.VISIBLE);
            // Any other user type sees only the success image, with no dialog and no change to
            // AppConsts.isauth.
            if (userType.equals("0")) {
                AppConsts.isauth = "2";
                new RzSuccessDialog(RzcgAct.this, "恭喜您实名认证成功！", "10个生态积分剪贝奖励已入账，去领取美丽推广体验吧！", false)
                        .setOnButtonClickListener(new RzSuccessDialog.OnButtonClick() {
                            @Override
                            public void OnBottomClick() {
                                ActivitySwitcher.start(RzcgAct.this, RwzxAct.class);
                                // The request is started before finish(), with this activity
                                // passed as its context.
                                confirmtanstate();
                                finish();
                            }
                        }).show();
            }
        } else {
            // finish() only schedules the close, so the lines below still run and set the title
            // and the back listener.
            finish();
        }
        // A data URI on the intent is only logged and does not change what the screen shows.
        Uri data = getIntent().getData();
        if (data != null) {
            Log.i("RzcgAct", "host = " + data.getHost() + " path = " + data.getPath() + " query = " + data.getQuery());
        }
        naviTitle.setText("");
        naviLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Posts the current user id and user type as a JSON body to Url.confirmtanstate. It is called
     * only from the dialog button.
     */
    private void confirmtanstate() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        OkHttpHelper.getInstance().post_json(RzcgAct.this, Url.confirmtanstate, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

}
