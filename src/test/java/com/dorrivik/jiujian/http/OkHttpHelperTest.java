/*
 * Posts through OkHttpHelper to the server the tests run against, or to a port nothing listens on,
 * and records which SpotsCallBack method ran. Replies come back off the test thread, so each test
 * waits for the recorded result or for a toast before asserting.
 */
package com.dorrivik.jiujian.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.dorrivik.jiujian.AppRun;
import com.dorrivik.jiujian.bean.ResultBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/** Replies reach the callbacks the screens handle: success parsed into the bean, a refusal, no server. */
@RunWith(RobolectricTestRunner.class)
public class OkHttpHelperTest {

    /**
     * A single slot, so the anonymous callback can write to it; it stays null until onSuccess or
     * onError runs.
     */
    private final String[] seen = new String[1];

    private SpotsCallBack<ResultBean> callback(Activity act) {
        return new SpotsCallBack<ResultBean>(act) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // The bean is the parsed reply, so the nickname is read from its dataobject.
                seen[0] = "ok " + bean.dataobject.nickname;
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                seen[0] = "error";
            }
        };
    }

    @Test
    public void aProfileComesBackAsTheStandInComputedIt() {
        Activity act = Robolectric.setupActivity(Activity.class);
        Map<String, Object> params = new HashMap<>();
        params.put("uid", "10001");
        OkHttpHelper.getInstance().post_json(act, Url.memberinfo, params, callback(act));
        AppRun.waitFor(() -> seen[0] != null);
        assertEquals("ok 小明", seen[0]);
    }

    @Test
    public void aRefusalGoesToOnErrorAndTellsTheUserWhy() {
        Activity act = Robolectric.setupActivity(Activity.class);
        Map<String, Object> params = new HashMap<>();
        // A uid the server refuses, which must reach onError and show one toast.
        params.put("uid", "99999");
        OkHttpHelper.getInstance().post_json(act, Url.memberinfo, params, callback(act));
        AppRun.waitFor(() -> seen[0] != null);
        assertEquals("error", seen[0]);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void noServerGoesToOnFailureWithoutSuccessOrError() throws Exception {
        Activity act = Robolectric.setupActivity(Activity.class);
        int port;
        // Port 0 lets the system pick a free port; closing the socket at the end of the try leaves
        // nothing listening there, so the connection is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        OkHttpHelper.getInstance().post_json(act, "http://127.0.0.1:" + port + "/ninearrow/api/memberinfo",
                new HashMap<String, Object>(), callback(act));
        AppRun.waitFor(() -> ShadowToast.shownToastCount() > 0);
        // Neither onSuccess nor onError ran; the failure only shows the network toast.
        assertNull(seen[0]);
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
    }
}
