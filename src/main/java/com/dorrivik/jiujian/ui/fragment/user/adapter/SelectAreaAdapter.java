package com.dorrivik.jiujian.ui.fragment.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;

import java.util.List;

/**
 * The areas of a city to apply for: state "0" free, "3" the one picked, any other value already
 * taken (greyed).
 */
public class SelectAreaAdapter extends BaseAdapter {

    private Context context;
    private List<DataListBean> list;

    public SelectAreaAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public DataListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_selectarea, parent, false);
        }
        TextView tvName = (TextView) convertView;
        DataListBean bean = list.get(position);
        tvName.setText(bean.name);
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
        return convertView;
    }
}
