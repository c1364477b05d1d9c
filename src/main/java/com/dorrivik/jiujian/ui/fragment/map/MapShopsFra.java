/*
 * Shows shops on an AMap map: the map is centred on lat and lng at zoom 13, the full shop list is
 * requested, and each returned shop becomes a marker. pointList is shared by loading, marker
 * building and clicks. A marker's period is its list index plus one, and a click maps it back to
 * open that shop's detail page by sid. The fragment passes its lifecycle calls on to the MapView.
 */
package com.dorrivik.jiujian.ui.fragment.map;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.shop.ShopDetailFra;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

/**
 * Description:
 * 地图找店铺
 */
public class MapShopsFra extends TitleFragment {

    /**
     * Bound in onCreateView. ButterKnife's unbind clears this field, so onDestroy must use it
     * before unbinding.
     */
    @BindView(R.id.map)
    MapView mMapView;

    AMap aMap;


    Unbinder unbinder;

    /**
     * Shops from the last successful load, in marker order: entry i belongs to the marker whose
     * period is i+1.
     */
    private List<DataListBean> pointList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_map_shop, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The map view gets the saved state here, before initView calls getMap.
        mMapView.onCreate(savedInstanceState);
        initView();
        return rootView;
    }

    private void initView() {
        pointList = new ArrayList<>();
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)),13));
        AMap.OnMarkerClickListener markerListener = new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Bundle bundle = new Bundle();
                Log.e("position",marker.getPeriod()+"");
                // Reverses the period set in addMark. For example, the third shop has index 2 and
                // period 3, and a click on it maps back to index 2.
                int position = marker.getPeriod()-1;
                bundle.putString("sid",pointList.get(position).sid);
                ActivitySwitcher.startFragment(act, ShopDetailFra.class, bundle);
                return false;
            }
        };

        // 绑定 Marker 被点击事件
        aMap.setOnMarkerClickListener(markerListener);
        //获取门店列表
        getallshopslist();
    }

    private void addMark(int positon) {
        // The icon is inflated from a layout and given one drawable when shoptype is "1" and
        // another for any other value. It is then turned into a bitmap for the marker.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_point_map,null);
        ImageView pointImage = view.findViewById(R.id.ivPoint);
        if(pointList.get(positon).shoptype.equals("1")){
            pointImage.setImageResource(R.drawable.ic_shop_map_gx);
        }else{
            pointImage.setImageResource(R.drawable.ic_shop_map);
        }
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
        MarkerOptions markerOption = new MarkerOptions()
                .title("共享编号：")
                .snippet(pointList.get(positon).sid)
                .position(new LatLng(Double.parseDouble(pointList.get(positon).latitude),Double.parseDouble(pointList.get(positon).longitude)))
                .period(positon+1)
                .icon(bitmapDescriptor);
        aMap.addMarker(markerOption);
    }

    //全部门店列表
    private void getallshopslist() {
        HashMap<String, Object> map = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.getallshopslist, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // The list is rebuilt and the old markers are removed together, so indices and
                // periods stay in step after a reload.
                pointList.clear();
                if (bean.dataList != null) {
                    pointList.addAll(bean.dataList);
                }
                aMap.clear();
                for (int i = 0 ; i< pointList.size(); i++){
                    addMark(i);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs before unbind, which clears the mMapView field.
        mMapView.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the map in step with the fragment; onPause below is its counterpart.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the map's state, which comes back through savedInstanceState in onCreateView.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public String getTitleName() {
        return "全国门店";
    }

}
