// Stand-in for the ad SDK's splash view (cn.jiguang.jgssp, not served by Maven): a plain skip button that counts down on the main Looper and closes.
package cn.jiguang.jgssp.ad.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.jiguang.jgssp.ad.data.ADJgAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;

/**
 * Ticks once a second and closes at zero; the skip button closes it at once after onAdSkip.
 */
public class ADSuyiSplashAdContainer extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView skipView;
    private ADJgSplashAdListener listener;
    private ADJgAdInfo adInfo;
    private boolean closed;

    public ADSuyiSplashAdContainer(Context context) {
        super(context);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        skipView = new TextView(context);
        skipView.setTextColor(Color.WHITE);
        skipView.setBackgroundColor(0x99000000);
        skipView.setPadding(pad * 2, pad, pad * 2, pad);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        lp.setMargins(pad * 2, pad * 5, pad * 2, 0);
        addView(skipView, lp);
        skipView.setOnClickListener(v -> {
            if (!closed && listener != null) {
                listener.onAdSkip(adInfo);
            }
            close();
        });
    }

    public void setSplashAdListener(ADJgSplashAdListener listener) {
        this.listener = listener;
    }

    /** Starts the countdown of the shown ad. */
    public void countDown(ADJgAdInfo adInfo, int seconds) {
        this.adInfo = adInfo;
        tick(seconds);
    }

    private void tick(int secondsLeft) {
        if (closed) {
            return;
        }
        if (secondsLeft <= 0) {
            close();
            return;
        }
        skipView.setText("跳过 " + secondsLeft);
        if (listener != null) {
            listener.onADTick(secondsLeft);
        }
        handler.postDelayed(() -> tick(secondsLeft - 1), 1000);
    }

    private void close() {
        if (closed) {
            return;
        }
        closed = true;
        handler.removeCallbacksAndMessages(null);
        if (listener != null) {
            listener.onAdClose(adInfo);
        }
    }
}
