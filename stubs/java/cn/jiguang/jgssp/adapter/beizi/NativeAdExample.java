// Stands in for the ad SDK's part (the host, not served by Maven) towards the beizi NativeAdAdapter, which nothing in
// the app creates: an example that plays the network's calls and shows what reaches the app's native ad listener.
package cn.jiguang.jgssp.adapter.beizi;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.jiguang.jgssp.ad.data.ADJgNativeAdInfo;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;
import cn.jiguang.jgssp.adapter.beizi.listener.NativeAdAdapter;

public final class NativeAdExample {
    private NativeAdExample() {
    }

    /** Loaded view, shown, clicked, closed, then a null view: prints and returns what reached the listener. */
    public static List<String> run(Context context) {
        final View view = new View(context);
        final List<String> seen = new ArrayList<>();
        ADJgNativeAdListener listener = new ADJgNativeAdListener() {
            String of(ADJgNativeAdInfo info) {
                return info.getAdapterAdInfo() == view ? "the loaded view's ad" : String.valueOf(info);
            }

            @Override
            public void onAdReceive(List<ADJgNativeAdInfo> adInfos) {
                seen.add("onAdReceive " + adInfos.size() + ": " + of(adInfos.get(0)));
            }

            @Override
            public void onAdExpose(ADJgNativeAdInfo adInfo) {
                seen.add("onAdExpose " + of(adInfo));
            }

            @Override
            public void onAdClick(ADJgNativeAdInfo adInfo) {
                seen.add("onAdClick " + of(adInfo));
            }

            @Override
            public void onAdClose(ADJgNativeAdInfo adInfo) {
                seen.add("onAdClose " + of(adInfo));
            }

            @Override
            public void onAdFailed(ADJgError error) {
                seen.add("onAdFailed " + error);
            }
        };
        NativeAdAdapter adapter = new NativeAdAdapter("posId", "beiziPosId", listener, null);
        adapter.onAdLoaded(view);
        adapter.onAdShown();
        adapter.onAdClick();
        adapter.onAdClosed(view);
        adapter.onAdLoaded(null);
        for (String s : seen) {
            System.out.println(s);
        }
        return seen;
    }
}
