package com.dorrivik.jiujian.ui.activity.adapter;

import android.content.Context;

import com.dorrivik.jiujian.bean.DataListBean;

import java.util.List;

/**
 * An anchor's past living rooms in a grid: the cover and the room's title;
 * a tap goes to the listener.
 */
public class UserHomeLivingRecordAdapter extends UserHomeVideoAdapter {

    public UserHomeLivingRecordAdapter(Context context, List<DataListBean> list) {
        super(context, list);
    }

    @Override
    protected String text(DataListBean bean) {
        return bean.title;
    }
}
