// Stand-in for AMap's icon factory (served, but the 3D map needs native code and a renderer that the JVM host lacks).
package com.amap.api.maps.model;

import android.view.View;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(view);
    }
}
