/*
 * Feeds a grid of the six badges from ICONS, where the position doubles as the badge code stored
 * as image1. DphyFra and HyFpAdapter read the same array, so reordering it changes the badges
 * everywhere. setSelectPosition stores the pick and redraws the grid.
 */
package com.dorrivik.jiujian.ui.fragment.user_mfs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorrivik.jiujian.R;

/**
 * The six member badges to pick from; grid position i is badge "i", and the picked one is framed.
 */
public class VipSetAdapter extends BaseAdapter {

    public static final int[] ICONS = {R.drawable.ic_vip_1, R.drawable.ic_vip_2, R.drawable.ic_vip_3,
            R.drawable.ic_vip_4, R.drawable.ic_vip_5, R.drawable.ic_vip_6};

    private Context context;
    /**
     * -1 until a badge is picked.
     */
    private int selectPosition = -1;

    public VipSetAdapter(Context context) {
        this.context = context;
    }

    /**
     * Any value outside 0 to 5, such as -1, frames no cell.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return ICONS.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed drawable id, not a badge code; the badge code is the position.
        return ICONS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vipset, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.ivType)).setImageResource(ICONS[position]);
        // The frame is cleared on the other cells because convertView may be reused from a cell
        // that was framed.
        if (position == selectPosition) {
            convertView.setBackgroundResource(R.drawable.bg_rect_border_main_d9eded_50);
        } else {
            convertView.setBackground(null);
        }
        return convertView;
    }
}
