package com.dorrivik.jiujian.ui.fragment.user.adapter;

import android.content.Context;

import com.dorrivik.jiujian.bean.DataListBean;

import java.util.List;

/**
 * Growth value entries: title, time and the value gained.
 */
public class ChengZhangAdapter extends SyAdapter {

    public ChengZhangAdapter(Context context, List<DataListBean> list) {
        super(context, list);
    }

    @Override
    protected String money(DataListBean bean) {
        return "+" + bean.growthValue;
    }
}
