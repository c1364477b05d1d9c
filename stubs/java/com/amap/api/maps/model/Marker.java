// Stand-in for AMap's marker (served, but the 3D map needs native code and a renderer that the JVM host lacks): the options it was added with.
package com.amap.api.maps.model;

public class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public int getPeriod() {
        return options.period;
    }
}
