/*
 * Reuses SyAdapter's rows and changes only the amount, which is shown with a minus sign in front.
 */
package com.dorrivik.jiujian.ui.fragment.user.adapter;

import android.content.Context;

import com.dorrivik.jiujian.bean.DataListBean;

import java.util.List;

/**
 * Spending records: title, time and the amount spent.
 */
public class XfjlAdapter extends SyAdapter {

    public XfjlAdapter(Context context, List<DataListBean> list) {
        super(context, list);
    }

    @Override
    protected String money(DataListBean bean) {
        // A money of 25 shows as "-25"; a null money shows as "-null".
        return "-" + bean.money;
    }
}
