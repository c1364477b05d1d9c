package com.dorrivik.jiujian.ui.fragment.user.adapter;

import android.content.Context;

import com.dorrivik.jiujian.bean.DataListBean;

import java.util.List;

/**
 * Gift voucher records: title, time and amount as the server sends it.
 */
public class LbjlAdapter extends SyAdapter {

    public LbjlAdapter(Context context, List<DataListBean> list) {
        super(context, list);
    }
}
