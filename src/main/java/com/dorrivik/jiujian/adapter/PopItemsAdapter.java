package com.dorrivik.jiujian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrivik.jiujian.R;

import java.util.List;

/**
 * One line of text a row, for the filter pop-ups and PopMenu.
 */
public class PopItemsAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;

    public PopItemsAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.core_b_item_pop, parent, false);
        }
        ((TextView) convertView).setText(getItem(position));
        return convertView;
    }
}
