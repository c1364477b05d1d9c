/*
 * Reuses SyAdapter's rows and changes only the amount, showing the integrals field as sent, with
 * no sign added, instead of money.
 */
package com.dorrivik.jiujian.ui.fragment.user.adapter;

import android.content.Context;

import com.dorrivik.jiujian.bean.DataListBean;

import java.util.List;

/**
 * 仓库明细：说明、时间和剪贝数量，行样式与剪贝记录相同。
 */
public class CangKuAdapter extends SyAdapter {

    public CangKuAdapter(Context context, List<DataListBean> list) {
        super(context, list);
    }

    @Override
    protected String money(DataListBean bean) {
        return bean.integrals;
    }
}
