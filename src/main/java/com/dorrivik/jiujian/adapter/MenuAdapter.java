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
 * Rows of text for a choose list; the chosen row shows a mark.
 */
public class MenuAdapter extends BaseAdapter {

    protected Context context;
    protected List<String> list;
    /**
     * -1 marks no row.
     */
    private int selectPosition = -1;

    public MenuAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    protected boolean isSelected(int position) {
        return position == selectPosition;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.core_b_item_choose, parent, false);
        }
        TextView tvName = convertView.findViewById(R.id.tvName);
        tvName.setText(getItem(position));
        boolean selected = isSelected(position);
        tvName.setTextColor(selected ? context.getResources().getColor(R.color.main_color) : 0xFF333333);
        convertView.findViewById(R.id.ivCheck).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
