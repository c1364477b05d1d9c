/*
 * Reuses BmzpAdapter's binding with its own layout and state text; only the layout and showState
 * differ.
 */
package com.dorrivik.jiujian.ui.fragment.user_mfs.adapter;

import android.content.Context;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.ui.fragment.user_lfs.adapter.BmzpAdapter;

import java.util.List;

/**
 * 我发布的招聘：职位、薪资、地区、发布时间。state "0" 招聘中（按钮“下架”），其他为已下架（按钮“上架”）。
 */
public class ZpFbAdapter extends BmzpAdapter {

    public ZpFbAdapter(Context context, List<DataListBean> list) {
        super(context, list);
        // Set once the superclass constructor has returned, before any row is created.
        layout = R.layout.item_zp_fb;
    }

    @Override
    protected void showState(ViewHolder holder, DataListBean bean) {
        // A null state, or any value other than exactly "0", takes the second branch.
        if ("0".equals(bean.state)) {
            holder.tvstate.setText("招聘中");
            holder.btnDelete.setText("下架");
        } else {
            holder.tvstate.setText("已下架");
            holder.btnDelete.setText("上架");
        }
    }
}
