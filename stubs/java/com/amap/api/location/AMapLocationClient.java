// Stand-in for AMap's location client (served, but locating needs a device that the JVM host lacks): answers as a device would, with a position and address from a setting.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Each startLocation delivers one fix to the listener on the main Looper, read from the system
 * properties jiujian.lat, jiujian.lng, jiujian.province, jiujian.city, jiujian.district and
 * jiujian.address (default: a point in Harbin, where the server stand-in's shops and barbers
 * are). Without a location permission the fix carries error code 12, as on a device.
 */
public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.post(() -> {
            if (listener != null) {
                listener.onLocationChanged(locate());
            }
        });
    }

    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        AMapLocation location = new AMapLocation("lbs");
        if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            return location;
        }
        location.setLatitude(Double.parseDouble(System.getProperty("jiujian.lat", "45.7580")));
        location.setLongitude(Double.parseDouble(System.getProperty("jiujian.lng", "126.6500")));
        location.setTime(System.currentTimeMillis());
        location.setPlace(System.getProperty("jiujian.province", "黑龙江省"),
                System.getProperty("jiujian.city", "哈尔滨市"),
                System.getProperty("jiujian.district", "南岗区"),
                System.getProperty("jiujian.address", "黑龙江省哈尔滨市南岗区学府路"));
        return location;
    }
}
