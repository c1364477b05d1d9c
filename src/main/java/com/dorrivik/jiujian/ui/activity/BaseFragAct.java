/*
 * Base activity that sets up shared state for its subclasses and coordinates two app-wide events.
 * onCreate makes sure GlobalBeans exists, reads the stored user and location fields, registers
 * with EventBus and styles the status bar; onDestroy unregisters. countDown posts a CountDownEvent
 * after nine seconds, and every registered instance receives it, but only a resumed one shows the
 * share dialog. A SplashAdEvent of type 0 sets AppConsts.isAd, and the next activity to resume
 * clears the flag and opens AdActivity. getResources fixes the font scale at 1.
 */
package com.dorrivik.jiujian.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.GlobalBeans;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivityWatcher;
import com.dorrivik.jiujian.biz.EventCenter;
import com.dorrivik.jiujian.event.CountDownEvent;
import com.dorrivik.jiujian.event.SplashAdEvent;
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.dialog.HintDialog;
import com.dorrivik.jiujian.utils.SharePrefUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseFragAct extends AppCompatActivity {

    public EventCenter eventCenter;
    public GlobalBeans beans;
    protected ImmersionBar mImmersionBar;
    private Context mContext;
    /**
     * Read from preferences once in onCreate, so later changes to those preferences appear only in
     * activities created afterwards.
     */
    public String userPhone, userId, userType, lat, lng;

    @Override
    protected void onCreate(Bundle arg0) {
        // GlobalBeans is created only when it is absent, and before super.onCreate, so beans and
        // eventCenter are set before subclass code runs.
        if (GlobalBeans.getSelf() == null)
            GlobalBeans.initForMainUI(getApplication());
        mContext = this;
        beans = GlobalBeans.getSelf();
        eventCenter = beans.getEventCenter();

        super.onCreate(arg0);
        userPhone = SharePrefUtil.getString(mContext, "phone", null);
        userId = SharePrefUtil.getString(mContext, "uid", null);
        userType = SharePrefUtil.getString(mContext, AppConsts.UserType, null);
        // lat and lng fall back to fixed coordinate strings when none are stored.
        lat = SharePrefUtil.getString(mContext, "lat", "45.91095");
        lng = SharePrefUtil.getString(mContext, "lng", "126.403981");
        EventBus.getDefault().register(this);

        initImmersionBar();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources applies the font-scale reset before the superclass handles the new
        // configuration.
        if (newConfig.fontScale != 1)
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        // 字体缩放不为默认值时，重置为默认配置
        Resources res = super.getResources();
        // The system font size is ignored so layouts keep their designed text size. Only fontScale
        // is reset; every other field is kept.
        if (res.getConfiguration().fontScale != 1) {
            Configuration newConfig = new Configuration(res.getConfiguration());
            newConfig.fontScale = 1;
            // updateConfiguration changes these Resources in place, so later lookups see scale 1
            // and later calls skip this branch.
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * 初始化沉浸式
     */
    protected void initImmersionBar() {
        // 在BaseActivity里初始化
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.statusBarDarkFont(false);
        mImmersionBar.statusBarColor(R.color.main_color);
        mImmersionBar.autoDarkModeEnable(true);

        mImmersionBar.init();
    }

    public void countDown() {
        // Runs 9000 ms in total with a tick every 1000 ms. The ticks do nothing; only onFinish
        // matters.
        new CountDownTimer(9 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                EventBus.getDefault().post(new CountDownEvent(true));

            }
        }.start();
    }

    /**
     * 分享
     */
    private void showShareDialog() {

        new HintDialog(mContext, "赶快去邀请新朋友下载九剪APP注册领取更多现金红包哦！", "分享",
                "邀请规则", new HintDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                confirmmytan();

            }
        }).show();
    }


    /**
     * Sends uid, userType and AppConsts.MessageId to the confirm endpoint. Both callbacks are
     * empty, so nothing here uses the response.
     */
    private void confirmmytan() {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", userId);
        map.put("type", userType);
        map.put("mid", AppConsts.MessageId);
        OkHttpHelper.getInstance().post_json(mContext, Url.confirmmytan, map,
                new SpotsCallBack<ResultBean>(mContext) {

                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {

                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                });
    }

    /**
     * 倒计时结束
     *
     * @param countDownEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountDownOver(CountDownEvent countDownEvent) {

        // Every live instance is registered, so this runs in each one. The RESUMED check limits
        // the dialog to the activity in the foreground.
        if (countDownEvent.isOver()
                && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            showShareDialog();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Records the foreground activity, and onPause clears it. The next activity's onResume
        // comes after the previous one's onPause, so the recorded activity is the one now shown.
        ActivityWatcher.setCurAct(this);
        if (AppConsts.isAd){
            // The flag is cleared before AdActivity starts. AdActivity also extends this class, so
            // its own onResume sees false and does not start another.
            AppConsts.isAd = false;
            startActivity(new Intent(this, AdActivity.class));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void splashAdEvent(SplashAdEvent splashAdEvent) {
        // Only type 0 sets the ad flag; other types are ignored.
        if (splashAdEvent.getType() == 0){
            AppConsts.isAd = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityWatcher.setCurAct(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
