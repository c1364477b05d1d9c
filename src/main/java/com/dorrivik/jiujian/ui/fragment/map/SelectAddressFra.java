/*
 * Lets the user confirm a location on an AMap view. show() draws the inherited lat, lng, province,
 * city and area fields, and each successful fix from AMapLocationClient replaces them. The confirm
 * tap copies them into an AddressEvent on the default EventBus and then finishes. show() must run
 * after ButterKnife binding and mapView.onCreate, and the MapView needs the fragment's resume,
 * pause and destroy calls forwarded to it.
 */
package com.dorrivik.jiujian.ui.fragment.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.event.AddressEvent;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择地址: the place where the user is, on the map and in words, found by locating the device
 * (until a fix arrives, or when locating fails, the last place the app stored). 确定 hands it to
 * the screen that asked, as an AddressEvent, and closes.
 */
public class SelectAddressFra extends TitleFragment implements View.OnClickListener, AMapLocationListener {

    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.tvRegion)
    TextView tvRegion;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    Unbinder unbinder;

    private String address = "";
    private AMapLocationClient locationClient;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_select_address, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // MapView needs onCreate before getMap is used in show().
        mapView.onCreate(savedInstanceState);
        tvConfirm.setOnClickListener(this);
        // The first drawing uses the values already held, so the map has a marker while the device
        // is still locating.
        show();
        locationClient = new AMapLocationClient(mContext);
        locationClient.setLocationListener(this);
        locationClient.startLocation();
        return rootView;
    }

    private void show() {
        tvRegion.setText(province + city + area);
        tvAddress.setText(address);
        // lat and lng are held as strings, so they are parsed here; any earlier marker is cleared
        // before the new one is placed and the camera moves to zoom level 16.
        LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
        mapView.getMap().clear();
        mapView.getMap().addMarker(new MarkerOptions().position(latLng).title(address));
        mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A non-zero error code keeps the place already shown. A null tvRegion means the views
        // were unbound in onDestroyView, so a late callback must not touch them.
        if (location == null || location.getErrorCode() != 0 || tvRegion == null) {
            return;
        }
        lat = String.valueOf(location.getLatitude());
        lng = String.valueOf(location.getLongitude());
        province = location.getProvince();
        city = location.getCity();
        area = location.getDistrict();
        address = location.getAddress();
        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvConfirm:
                AddressEvent event = new AddressEvent();
                event.province = province;
                event.city = city;
                event.district = area;
                event.address = address;
                event.lat = lat;
                event.lon = lng;
                EventBus.getDefault().post(event);
                act.finishSelf();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping and destroying the client before the map ends further location callbacks;
        // unbind comes last because mapView is one of the bound views used above.
        locationClient.stopLocation();
        locationClient.onDestroy();
        mapView.onDestroy();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "选择地址";
    }
}
