// Stand-in for the beizi ad network's splash ad (com.beizi.fusion, not served by Maven): a load is
// answered at once; shown, it puts a skip button in the container, ticks down on the main Looper and
// closes at zero or on skip, reporting each step to its AdListener.
package com.beizi.fusion;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SplashAd {
    /** Error code for a load without an ad unit id. */
    public static final int ERROR_NO_AD_UNIT = 1001;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String adUnitId;
    private final AdListener listener;
    private final long totalMillis;
    private boolean closed;

    public SplashAd(Context context, String adUnitId, AdListener listener, long totalMillis) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.listener = listener;
        this.totalMillis = totalMillis;
    }

    public void loadAd() {
        if (TextUtils.isEmpty(adUnitId)) {
            listener.onAdFailedToLoad(ERROR_NO_AD_UNIT);
        } else {
            listener.onAdLoaded();
        }
    }

    public void show(ViewGroup container) {
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        TextView skip = new TextView(context);
        skip.setTextColor(Color.WHITE);
        skip.setBackgroundColor(0x99000000);
        skip.setPadding(pad * 2, pad, pad * 2, pad);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        lp.setMargins(pad * 2, pad * 5, pad * 2, 0);
        container.addView(skip, lp);
        skip.setOnClickListener(v -> close());
        listener.onAdShown();
        tick(skip, totalMillis);
    }

    private void tick(TextView skip, long left) {
        if (closed) {
            return;
        }
        if (left <= 0) {
            close();
            return;
        }
        skip.setText("跳过 " + (left + 999) / 1000);
        listener.onAdTick(left);
        handler.postDelayed(() -> tick(skip, left - 1000), 1000);
    }

    private void close() {
        if (!closed) {
            closed = true;
            handler.removeCallbacksAndMessages(null);
            listener.onAdClosed();
        }
    }
}
