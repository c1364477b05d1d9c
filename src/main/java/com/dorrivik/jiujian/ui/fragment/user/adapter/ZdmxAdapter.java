package com.dorrivik.jiujian.ui.fragment.user.adapter;

import android.content.Context;

import com.dorrivik.jiujian.bean.DataListBean;

import java.util.List;

/**
 * Retail wallet entries: title, time and amount as the server sends it.
 */
public class ZdmxAdapter extends SyAdapter {

    public ZdmxAdapter(Context context, List<DataListBean> list) {
        super(context, list);
    }
}
