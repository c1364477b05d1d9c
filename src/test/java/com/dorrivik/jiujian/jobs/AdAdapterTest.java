/*
 * Starts MainActivity as a member with the ad flag set and follows to AdActivity. It reads the
 * countdown the beizi adapter logs under ADJgDemoLog to check the seconds, and checks that
 * skipping stops the countdown. It also runs NativeAdExample and checks the listener's events in
 * order.
 */
package com.dorrivik.jiujian.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.AppRun;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.ui.activity.AdActivity;
import com.dorrivik.jiujian.ui.activity.MainActivity;

import cn.jiguang.jgssp.adapter.beizi.NativeAdExample;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The splash shown over the app's start comes through the beizi adapter to AdActivity's listener; the native ad example. */
@RunWith(RobolectricTestRunner.class)
public class AdAdapterTest {

    @Test
    public void splashTicksInSecondsThroughAdapterAndSkipClosesIt() {
        AppRun.storeUser("10001", "tk10001", "0", "13800000001");
        // With the flag set, the start opens the splash ad.
        AppConsts.isAd = true;
        shadowOf((Application) AppRun.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = AppRun.startMain();
        AdActivity ad = AppRun.startNext(main, AdActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // the adapter turns the network's milliseconds into whole seconds, each told once
        assertEquals(List.of("3", "2"), ticks());
        assertFalse(ad.isFinishing());

        // The skip text is the first child of the first view in the splash container.
        ViewGroup frame = (ViewGroup) ((ViewGroup) ad.findViewById(R.id.splash_container)).getChildAt(0);
        TextView skip = (TextView) frame.getChildAt(0);
        // The label shows the latest tick, 2.
        assertEquals("跳过 2", skip.getText().toString());
        skip.performClick();
        assertTrue(ad.isFinishing());
        // Three more seconds after skipping add no ticks, so the countdown stopped with the skip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(List.of("3", "2"), ticks());
    }

    @Test
    public void nativeAdExampleReachesTheListener() {
        String ad = "the loaded view's ad";
        // The ad is received, exposed, clicked and closed, and last the listener gets the failure
        // shown.
        assertEquals(List.of("onAdReceive 1: " + ad, "onAdExpose " + ad, "onAdClick " + ad, "onAdClose " + ad,
                "onAdFailed ADJgError{code=-20110, error='返回的广告数据为空'}"), NativeAdExample.run(AppRun.app()));
    }

    /**
     * Keeps only the countdown messages from the log and strips their prefix, so each entry is the
     * seconds left, as text.
     */
    private static List<String> ticks() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("ADJgDemoLog")) {
            if (i.msg.startsWith("广告剩余倒计时时长回调：")) {
                out.add(i.msg.substring("广告剩余倒计时时长回调：".length()));
            }
        }
        return out;
    }
}
