// Stand-in for AMap's camera move factory (served, but the 3D map needs native code and a renderer that the JVM host lacks).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdateFactory {
    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }
}
