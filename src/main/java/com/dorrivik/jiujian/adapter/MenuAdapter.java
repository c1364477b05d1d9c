/*
 * Single-choice text rows built on ItemsAdapter. bind gives the chosen row main_color text and a
 * visible check mark, and gives the other rows dark text and a hidden mark. Which rows count as
 * chosen is decided by isSelected, which MultipleAdapter overrides to mark several rows.
 */
package com.dorrivik.jiujian.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrivik.jiujian.R;

import java.util.List;

/**
 * Rows of text for a choose list; the chosen row shows a mark.
 */
public class MenuAdapter extends ItemsAdapter<String> {

    /**
     * -1 marks no row.
     */
    private int selectPosition = -1;

    public MenuAdapter(Context context, List<String> list) {
        super(context, list, R.layout.core_b_item_choose);
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Every row is redrawn so that the previous choice loses its mark.
        notifyDataSetChanged();
    }

    protected boolean isSelected(int position) {
        return position == selectPosition;
    }

    @Override
    protected void bind(View view, String item, int position) {
        TextView tvName = view.findViewById(R.id.tvName);
        tvName.setText(item);
        boolean selected = isSelected(position);
        tvName.setTextColor(selected ? context.getResources().getColor(R.color.main_color) : 0xFF333333);
        // INVISIBLE rather than GONE keeps the space of the mark, so the text does not shift when
        // a row becomes chosen.
        view.findViewById(R.id.ivCheck).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }
}
