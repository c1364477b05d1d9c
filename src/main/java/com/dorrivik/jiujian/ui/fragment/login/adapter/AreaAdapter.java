/*
 * ProvinceAdapter reused unchanged for the district list, with the same row layout and tap
 * listener.
 */
package com.dorrivik.jiujian.ui.fragment.login.adapter;

import android.content.Context;

import com.dorrivik.jiujian.bean.ProvinceBean;

import java.util.List;

/**
 * 选择地区：区县列表
 */
public class AreaAdapter extends ProvinceAdapter {

    public AreaAdapter(Context context, List<ProvinceBean> list) {
        super(context, list);
    }
}
