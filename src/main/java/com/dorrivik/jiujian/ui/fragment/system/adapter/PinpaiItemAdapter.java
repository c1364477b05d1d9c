package com.dorrivik.jiujian.ui.fragment.system.adapter;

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
 * The entries of one brand in a GridView; an entry whose isSelect is set is shown picked.
 */
public class PinpaiItemAdapter extends BaseAdapter {

    private Context context;
    private List<DataListBean> list;

    public PinpaiItemAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pinpai_item, parent, false);
        }
        TextView tvName = (TextView) convertView;
        DataListBean bean = list.get(position);
        tvName.setText(bean.name);
        tvName.setBackgroundResource(bean.isSelect ? R.drawable.bg_rect_main_5dp : R.drawable.bg_rect_f6f6f6_5dp);
        tvName.setTextColor(context.getResources().getColor(bean.isSelect ? R.color.white : R.color.txt_33));
        return convertView;
    }
}
