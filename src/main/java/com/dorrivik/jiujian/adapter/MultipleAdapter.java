package com.dorrivik.jiujian.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of text for a multiple-choice list: every row whose text is in selects shows the mark.
 */
public class MultipleAdapter extends MenuAdapter {

    private List<String> selects = new ArrayList<>();

    public MultipleAdapter(Context context, List<String> list) {
        super(context, list);
    }

    public void setSelects(List<String> selects) {
        this.selects = selects;
        notifyDataSetChanged();
    }

    @Override
    protected boolean isSelected(int position) {
        return selects != null && selects.contains(getItem(position));
    }
}
