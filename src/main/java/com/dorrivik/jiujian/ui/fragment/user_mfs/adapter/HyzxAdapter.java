/*
 * Reuses HysqAdapter whole, with the same layout, bound fields and row click; only the type name
 * differs.
 */
package com.dorrivik.jiujian.ui.fragment.user_mfs.adapter;

import android.content.Context;

import com.dorrivik.jiujian.bean.DataListBean;

import java.util.List;

/**
 * 某一等级的会员：头像、昵称、手机号和加入时间。
 */
public class HyzxAdapter extends HysqAdapter {

    public HyzxAdapter(Context context, List<DataListBean> list) {
        super(context, list);
    }
}
