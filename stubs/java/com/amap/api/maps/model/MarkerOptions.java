// Stand-in for AMap's marker options (served, but the 3D map needs native code and a renderer that the JVM host lacks): a plain holder.
package com.amap.api.maps.model;

public class MarkerOptions {
    String title;
    String snippet;
    LatLng position;
    int period;
    BitmapDescriptor icon;

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions period(int period) {
        this.period = period;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
