/*
 * Wraps one map LatLng coordinate passed in through the constructor.
 */
package com.dorrivik.jiujian.bean;

import com.amap.api.maps.model.LatLng;

public class PointBean {

    //经纬度
    public LatLng latLng;

    public PointBean(LatLng latLng) {
        this.latLng = latLng;
    }
}
