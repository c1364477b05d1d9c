/*
 * Uses SyAdapter's rows but puts a plus sign before the money field, so "200" is shown as "+200".
 */
package com.dorrivik.jiujian.ui.fragment.user.adapter;

import android.content.Context;

import com.dorrivik.jiujian.bean.DataListBean;

import java.util.List;

/**
 * Money received: title, time and the amount received.
 */
public class JrskAdapter extends SyAdapter {

    public JrskAdapter(Context context, List<DataListBean> list) {
        super(context, list);
    }

    @Override
    protected String money(DataListBean bean) {
        return "+" + bean.money;
    }
}
