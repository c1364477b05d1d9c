package com.dorrivik.jiujian.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrivik.jiujian.R;

import java.util.List;

/**
 * One line of text a row, for the filter pop-ups and PopMenu.
 */
public class PopItemsAdapter extends ItemsAdapter<String> {

    public PopItemsAdapter(Context context, List<String> list) {
        super(context, list, R.layout.core_b_item_pop);
    }

    @Override
    protected void bind(View view, String item, int position) {
        ((TextView) view).setText(item);
    }
}
