package com.dorrivik.jiujian.ui.fragment.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.adapter.ItemsAdapter;
import com.dorrivik.jiujian.bean.OrderTimeBean;

import java.util.List;

/**
 * The half-hour slots of a day for a GridView: state 0 free, 1 booked (已约), 2 a rest day (休息),
 * 3 the user's pick. Free and picked slots look different from each other and from the two that
 * can't be picked.
 */
public class OrderSelectTimeAdapter extends ItemsAdapter<OrderTimeBean> {

    public OrderSelectTimeAdapter(Context context, List<OrderTimeBean> list) {
        super(context, list, R.layout.item_order_select_time);
    }

    @Override
    protected void bind(View view, OrderTimeBean bean, int position) {
        TextView tvTime = (TextView) view;
        switch (bean.state) {
            case 1:
                tvTime.setText(bean.time + "\n已约");
                tvTime.setBackgroundResource(R.drawable.bg_rect_ccc_15dp);
                tvTime.setTextColor(context.getResources().getColor(R.color.white));
                break;
            case 2:
                tvTime.setText(bean.time + "\n休息");
                tvTime.setBackgroundResource(R.drawable.bg_rect_ccc_15dp);
                tvTime.setTextColor(context.getResources().getColor(R.color.white));
                break;
            case 3:
                tvTime.setText(bean.time);
                tvTime.setBackgroundResource(R.drawable.bg_rect_main_5dp);
                tvTime.setTextColor(context.getResources().getColor(R.color.white));
                break;
            default:
                tvTime.setText(bean.time);
                tvTime.setBackgroundResource(R.drawable.bg_rect_f6f6f6_5dp);
                tvTime.setTextColor(context.getResources().getColor(R.color.txt_33));
                break;
        }
    }
}
