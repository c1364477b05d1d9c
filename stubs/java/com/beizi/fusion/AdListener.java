// Stand-in for the beizi ad network's splash listener (com.beizi.fusion, not served by Maven), as the beizi adapter implements it.
package com.beizi.fusion;

public interface AdListener {
    void onAdClicked();

    void onAdClosed();

    void onAdFailedToLoad(int errorCode);

    void onAdLoaded();

    void onAdShown();

    void onAdTick(long millisUntilFinished);
}
