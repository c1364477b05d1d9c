// Stand-in for the beizi ad network's native ad listener (com.beizi.fusion, not served by Maven), as the beizi adapter implements it.
package com.beizi.fusion;

import android.view.View;

public interface NativeAdListener {
    void onAdClick();

    void onAdClosed();

    void onAdFailed(int errorCode);

    void onAdLoaded(View adView);

    void onAdShown();

    void onAdClosed(View adView);
}
