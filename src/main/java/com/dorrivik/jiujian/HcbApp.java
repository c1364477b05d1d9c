package com.dorrivik.jiujian;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.dorrivik.jiujian.event.SplashAdEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The Application. It sets up GlobalBeans before the first activity and, when the app comes back
 * to the foreground, posts SplashAdEvent type 0 so that the resumed activity shows the splash ad
 * (AppConsts.isAd covers the first start).
 */
public class HcbApp extends Application {

    public static HcbApp self;

    private static VideoProxy proxy;
    private int startedCount;

    @Override
    public void onCreate() {
        super.onCreate();
        self = this;
        GlobalBeans.initForMainUI(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            private boolean wasInBackground;

            @Override
            public void onActivityStarted(Activity activity) {
                if (startedCount++ == 0 && wasInBackground) {
                    EventBus.getDefault().post(new SplashAdEvent(0));
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--startedCount == 0 && !activity.isChangingConfigurations()) {
                    wasInBackground = true;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * The address a video player loads. No caching proxy is in this build, so videos play from
     * their own address.
     */
    public static VideoProxy getProxy(Context context) {
        if (proxy == null) {
            proxy = new VideoProxy();
        }
        return proxy;
    }

    public static class VideoProxy {
        public String getProxyUrl(String url) {
            return url;
        }
    }
}
