/*
 * Bridges Beizi splash ad events to the host SDK's splash listener and container. After onAdLoaded
 * finds the ad given by setSplashAd, it builds a SplashAdInfoWrapper and either hands a
 * SplashAdWrapper to the load callback, the bidding path, or delivers the info at once. Click,
 * close, expose and tick events are forwarded only while that info exists. Tick milliseconds are
 * rounded to seconds, and each second is reported once.
 */
package cn.jiguang.jgssp.adapter.beizi.listener;

import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.jiguang.jgssp.ad.widget.ADSuyiSplashAdContainer;
import cn.jiguang.jgssp.adapter.beizi.adinfo.SplashAdInfoWrapper;
import cn.jiguang.jgssp.adapter.beizi.callback.LoadCallback;
import cn.jiguang.jgssp.adapter.beizi.bid.AdErrorInfo;
import cn.jiguang.jgssp.adapter.beizi.listener.bid.wrapper.SplashAdWrapper;

import com.beizi.fusion.AdListener;
import com.beizi.fusion.SplashAd;

import java.util.ArrayList;
import java.util.List;

public class SplashAdAdapter extends AdListenerAdapter<ADJgSplashAdListener> implements AdListener {

    private long tickMillis;
    /**
     * Seconds already reported; it only grows, so each value fires at most once per adapter.
     */
    private List<Long> tickSecondTemp;
    private ADSuyiSplashAdContainer container;
    private SplashAdInfoWrapper splashAdInfo;
    private LoadCallback loadCallback;
    private SplashAd splashAd;

    public SplashAdAdapter(ADSuyiSplashAdContainer container, String platformPosId, ADJgSplashAdListener adapterAdListener, LoadCallback callback) {
        super(platformPosId, adapterAdListener);
        this.container = container;
        this.loadCallback = callback;
    }

    /**
     * Must be set before onAdLoaded, which fails with -20110 when it is still null.
     */
    public void setSplashAd(SplashAd splashAd){
        this.splashAd = splashAd;
    }

    @Override
    public void onAdClicked() {
        if (getAdListener() != null && splashAdInfo != null){
            getAdListener().onAdClick(splashAdInfo);
        }
    }

    @Override
    public void onAdClosed() {
        if (getAdListener() != null && splashAdInfo != null){
            getAdListener().onAdClose(splashAdInfo);
        }
    }

    @Override
    public void onAdFailedToLoad(int i) {
        if (loadCallback != null) {
            // The Beizi code doubles as the message text.
            loadCallback.onFailure(new AdErrorInfo(i, String.valueOf(i)));
        } else {
            onAdFailed(i, String.valueOf(i));
        }

    }

    @Override
    public void onAdLoaded() {
        // A missing ad counts as empty data and goes to the callback if present, otherwise to
        // onAdFailed.
        if (splashAd == null){
            if (loadCallback != null){
                loadCallback.onFailure(new AdErrorInfo(-20110, "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a"));
            }else {
                onAdFailed(-20110, "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a");
            }
            return;
        }
        // With no listener or container nothing is built, and the load is neither reported nor
        // failed.
        if (getAdListener() != null && container != null){
            splashAdInfo = new SplashAdInfoWrapper(getPlatformPosId());
            splashAdInfo.setAdapterAdInfo(splashAd);
            // The container gets the listener here, before any delivery.
            container.setSplashAdListener(getAdListener());

            if (loadCallback != null) {
                SplashAdWrapper splashAdWrapper = new SplashAdWrapper(splashAd);
                // The wrapper is kept on the info so the later delivered info refers to the same
                // ad wrapper.
                splashAdInfo.setSplashAdWrapper(splashAdWrapper);
                loadCallback.onSuccess(splashAdWrapper);
            } else {
                //把广告信息抛出到外部
                sendAdReceive();
            }
        }
    }

    @Override
    public void onAdShown() {
        if (getAdListener() != null && splashAdInfo != null){
            getAdListener().onAdExpose(splashAdInfo);
        }
    }

    @Override
    public void onAdTick(long tick) {
        tickMillis = tick;
        if (getAdListener() != null && splashAdInfo != null){
            //毫秒转秒
            long second = Math.round(tickMillis / (float)1000);
            if (tickSecondTemp == null){
                tickSecondTemp = new ArrayList<>();
            }

            if (!tickSecondTemp.contains(second)){
                getAdListener().onADTick(second);
                //倒计时时间和缓存中的时间不同，抛出回调，并添加到缓存
                tickSecondTemp.add(second);
            }
        }
    }

    @Override
    public void release() {
        super.release();
        // Nulling these makes later Beizi events fail their null checks and go unreported.
        container = null;
        if (splashAdInfo != null){
            splashAdInfo.release();
            splashAdInfo = null;
        }
    }

    /**
     * 回调广告数据
     */
    public void sendAdReceive(){
        // Dropping the callback first routes any later load failure straight to onAdFailed.
        if (loadCallback != null) {
            loadCallback.release();
            loadCallback = null;
        }
        if (getAdListener() != null) {
            // If release ran or no load succeeded, this reports empty data with code -20110.
            if (splashAdInfo != null){
                getAdListener().onAdReceive(splashAdInfo);
            }else {
                onAdFailed(-20110, "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a");
            }
        }
    }
}
