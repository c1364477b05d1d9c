// Stand-in for AMap's marker icon (served, but the 3D map needs native code and a renderer that the JVM host lacks): keeps the view it was made from.
package com.amap.api.maps.model;

import android.view.View;

public class BitmapDescriptor {
    private final View view;

    BitmapDescriptor(View view) {
        this.view = view;
    }
}
