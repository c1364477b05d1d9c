/*
 * ProvinceAdapter reused unchanged for the city list, with the same row layout and tap listener.
 */
package com.dorrivik.jiujian.ui.fragment.login.adapter;

import android.content.Context;

import com.dorrivik.jiujian.bean.ProvinceBean;

import java.util.List;

/**
 * 选择地区：城市列表
 */
public class CityAdapter extends ProvinceAdapter {

    public CityAdapter(Context context, List<ProvinceBean> list) {
        super(context, list);
    }
}
