/*
 * Styles each area name by its state through ItemsAdapter's bind hook, which receives the inflated
 * item_selectarea view, the bean and its position.
 */
package com.dorrivik.jiujian.ui.fragment.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.adapter.ItemsAdapter;
import com.dorrivik.jiujian.bean.DataListBean;

import java.util.List;

/**
 * The areas of a city to apply for: state "0" free, "3" the one picked, any other value already
 * taken (greyed).
 */
public class SelectAreaAdapter extends ItemsAdapter<DataListBean> {

    public SelectAreaAdapter(Context context, List<DataListBean> list) {
        super(context, list, R.layout.item_selectarea);
    }

    @Override
    protected void bind(View view, DataListBean bean, int position) {
        // The whole item view is cast to a TextView, so the item layout's root must be a TextView.
        TextView tvName = (TextView) view;
        tvName.setText(bean.name);
        // Each branch sets both the background and the text colour. A null or unlisted state, such
        // as "1", falls into the last, greyed branch.
        if ("3".equals(bean.state)) {
            tvName.setBackgroundResource(R.drawable.btn_main_rect_50dp);
            tvName.setTextColor(context.getResources().getColor(R.color.white));
        } else if ("0".equals(bean.state)) {
            tvName.setBackgroundResource(R.drawable.bg_rect_border_main_d9eded_50);
            tvName.setTextColor(context.getResources().getColor(R.color.txt_33));
        } else {
            tvName.setBackgroundResource(R.drawable.bg_rect_gray_50dp);
            tvName.setTextColor(context.getResources().getColor(R.color.white));
        }
    }
}
