/*
 * Bridges Beizi native ad events to the host SDK's native ad listener. On load it wraps the
 * returned view into a one-item info list and either passes a NativeAdWrapper to the load
 * callback, which is the bidding path, or delivers the list at once. Click, close and expose
 * events look up the info matching the stored view and are forwarded only when one is found.
 * sendAdReceive ends the bidding path by dropping the callback and delivering the list;
 * setNativeAd must come before onAdLoaded so the wrapper gets the ad.
 */
package cn.jiguang.jgssp.adapter.beizi.listener;

import android.view.View;

import cn.jiguang.jgssp.ad.data.ADJgNativeAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;
import cn.jiguang.jgssp.adapter.beizi.adinfo.NativeAdInfoWrapper;
import cn.jiguang.jgssp.adapter.beizi.callback.LoadCallback;
import cn.jiguang.jgssp.adapter.beizi.bid.AdErrorInfo;
import cn.jiguang.jgssp.adapter.beizi.listener.bid.wrapper.NativeAdWrapper;
import cn.jiguang.jgssp.util.ADJgAdUtil;

import com.beizi.fusion.NativeAd;
import com.beizi.fusion.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class NativeAdAdapter extends AdListenerAdapter<ADJgNativeAdListener> implements NativeAdListener {
    /**
     * While set, load results go here instead of to the listener; cleared once sendAdReceive runs.
     */
    private LoadCallback loadCallback;
    /**
     * Built in onAdLoaded with exactly one wrapper; null before loading and after release.
     */
    private List<ADJgNativeAdInfo> adInfoList;
    private View adView;
    /**
     * The host-side position id; the platform id goes to the base class.
     */
    private String posId;
    private NativeAd nativeAd;
    public NativeAdAdapter(String posId, String platformPosId, ADJgNativeAdListener adapterAdListener, LoadCallback callback){
        super(platformPosId, adapterAdListener);
        this.posId  = posId;
        this.loadCallback = callback;
    }

    /**
     * Must be called before onAdLoaded, since the wrapper passed to the callback takes this field.
     */
    public void setNativeAd(NativeAd nativeAd){
        this.nativeAd = nativeAd;
    }

    @Override
    public void onAdClick() {
        if (getAdListener() != null){
            // Passes the list and stored view to ADJgAdUtil; a null result, as before any load,
            // drops the event.
            ADJgNativeAdInfo nativeAdInfo = ADJgAdUtil.getAdInfoWithAdapterAdInfo(adInfoList, adView);
            if (nativeAdInfo != null){
                getAdListener().onAdClick(nativeAdInfo);
            }
        }
    }

    @Override
    public void onAdClosed() {
        if (getAdListener() != null){
            ADJgNativeAdInfo nativeAdInfo = ADJgAdUtil.getAdInfoWithAdapterAdInfo(adInfoList, adView);
            if (nativeAdInfo != null){
                getAdListener().onAdClose(nativeAdInfo);
            }
        }
    }

    @Override
    public void onAdFailed(int i) {
        if (loadCallback != null){
            // The Beizi code is used as both code and message.
            loadCallback.onFailure(new AdErrorInfo(i, String.valueOf(i)));
        }else {
            onAdFailed(i, String.valueOf(i));
        }
    }

    @Override
    public void onAdLoaded(View view) {
        // A null view counts as empty data and fails with code -20110 and a fixed message.
        if (view == null){
            if (loadCallback != null){
                loadCallback.onFailure(new AdErrorInfo(-20110, "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a"));
            }else {
                onAdFailed(-20110, "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a");
            }
            return;
        }
        // Without a listener nothing is built and neither the callback nor the listener hears of
        // the load.
        if (getAdListener() != null){
            adInfoList = new ArrayList<>();
            NativeAdInfoWrapper adInfoWrapper = new NativeAdInfoWrapper(posId, getPlatformPosId());
            adInfoWrapper.setAdapterAdInfo(view);
            adInfoWrapper.setAdListener(getAdListener());
            adInfoList.add(adInfoWrapper);
            adView = view;
            if (loadCallback != null){
                // Bidding path: the caller later decides whether to call sendAdReceive.
                NativeAdWrapper nativeAdWrapper = new NativeAdWrapper(nativeAd);
                loadCallback.onSuccess(nativeAdWrapper);
            }else {
                sendAdReceive();
            }
        }
    }

    @Override
    public void onAdShown() {
        if (getAdListener() != null){
            ADJgNativeAdInfo nativeAdInfo = ADJgAdUtil.getAdInfoWithAdapterAdInfo(adInfoList, adView);
            if (nativeAdInfo != null){
                getAdListener().onAdExpose(nativeAdInfo);
            }
        }
    }

    @Override
    public void onAdClosed(View view) {
        if (getAdListener() != null){
            ADJgNativeAdInfo nativeAdInfo = ADJgAdUtil.getAdInfoWithAdapterAdInfo(adInfoList, adView);
            if (nativeAdInfo != null){
                getAdListener().onAdClose(nativeAdInfo);
            }
        }
    }

    @Override
    public void release() {
        super.release();
        // After this, sendAdReceive finds no list and reports -20110 instead of delivering.
        ADJgAdUtil.releaseList(adInfoList);
        adInfoList = null;
    }

    /**
     * 回调广告数据
     */
    public void sendAdReceive(){
        // Releasing and nulling the callback first means later failures go straight to onAdFailed.
        if (loadCallback != null) {
            loadCallback.release();
            loadCallback = null;
        }
        if (getAdListener() != null) {
            // A null or empty list is reported as empty data with code -20110.
            if (adInfoList != null && !adInfoList.isEmpty()){
                getAdListener().onAdReceive(adInfoList);
            }else {
                onAdFailed(-20110, "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a");
            }
        }
    }

}
