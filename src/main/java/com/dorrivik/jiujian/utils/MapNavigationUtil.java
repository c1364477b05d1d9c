package com.dorrivik.jiujian.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;

/**
 * Hands a route to a place over to the Gaode or Baidu map app, when it is installed.
 */
public class MapNavigationUtil {

    private static final String GAODE = "com.autonavi.minimap";
    private static final String BAIDU = "com.baidu.BaiduMap";

    private final Context context;

    public MapNavigationUtil(Context context) {
        this.context = context;
    }

    /**
     * Gaode takes the place in its own (GCJ-02) coordinates, as the app keeps them.
     */
    public void goToGaodeMap(String lat, String lon, String address) {
        open(GAODE, "高德地图", "androidamap://route?sourceApplication=" + context.getPackageName()
                + "&dlat=" + lat + "&dlon=" + lon + "&dname=" + Uri.encode(address) + "&dev=0&t=0");
    }

    /**
     * Baidu takes BD-09 coordinates: convert with GCJ2BD first.
     */
    public void goToBaiduMap(String lat, String lon, String address) {
        open(BAIDU, "百度地图", "baidumap://map/direction?destination=latlng:" + lat + "," + lon
                + "|name:" + Uri.encode(address) + "&coord_type=bd09ll&mode=driving");
    }

    private void open(String packageName, String appName, String uri) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            ToastUtil.show("请先安装" + appName);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * GCJ-02 (Gaode) to BD-09 (Baidu) coordinates.
     */
    public static LatLng GCJ2BD(LatLng gcj) {
        double x = gcj.longitude, y = gcj.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }
}
