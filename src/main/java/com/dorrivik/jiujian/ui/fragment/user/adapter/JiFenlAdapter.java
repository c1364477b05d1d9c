package com.dorrivik.jiujian.ui.fragment.user.adapter;

import android.content.Context;

import com.dorrivik.jiujian.bean.DataListBean;

import java.util.List;

/**
 * Points entries: title, time and points as the server sends them.
 */
public class JiFenlAdapter extends SyAdapter {

    public JiFenlAdapter(Context context, List<DataListBean> list) {
        super(context, list);
    }

    @Override
    protected String money(DataListBean bean) {
        return bean.integrals;
    }
}
