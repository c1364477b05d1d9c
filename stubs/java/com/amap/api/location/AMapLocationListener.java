// Stand-in for AMap location's listener (served, but locating needs a device that the JVM host lacks).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
