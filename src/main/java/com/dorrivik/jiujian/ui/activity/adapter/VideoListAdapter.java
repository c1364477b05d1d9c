package com.dorrivik.jiujian.ui.activity.adapter;

import android.content.Context;

import com.dorrivik.jiujian.bean.DataListBean;

import java.util.ArrayList;

/**
 * An anchor's videos in a grid: the cover and how often it was played (hits);
 * a tap goes to the listener.
 */
public class VideoListAdapter extends UserHomeVideoAdapter {

    public VideoListAdapter(Context context, ArrayList<DataListBean> list) {
        super(context, list);
    }
}
