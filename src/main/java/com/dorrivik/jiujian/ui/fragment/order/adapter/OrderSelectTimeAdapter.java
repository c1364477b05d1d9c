package com.dorrivik.jiujian.ui.fragment.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.OrderTimeBean;

import java.util.List;

/**
 * The half-hour slots of a day for a GridView: state 0 free, 1 booked (已约), 2 a rest day (休息),
 * 3 the user's pick. Free and picked slots look different from each other and from the two that
 * can't be picked.
 */
public class OrderSelectTimeAdapter extends BaseAdapter {

    private Context context;
    private List<OrderTimeBean> list;

    public OrderSelectTimeAdapter(Context context, List<OrderTimeBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_select_time, parent, false);
        }
        TextView tvTime = (TextView) convertView;
        OrderTimeBean bean = list.get(position);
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
        return convertView;
    }
}
