/*
 * Base for ListView and GridView adapters that inflate one layout resource per row and leave
 * filling the row to bind. getView reuses convertView when the view hands one back, so bind has to
 * set every part of the row it ever changes. Otherwise a reused row keeps what an earlier item put
 * there.
 */
package com.dorrivik.jiujian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Items of a ListView or GridView, each row made from one layout and filled by bind.
 */
public abstract class ItemsAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> list;
    private final int layout;

    public ItemsAdapter(Context context, List<T> list, int layout) {
        this.context = context;
        this.list = list;
        this.layout = layout;
    }

    /**
     * Fills the row view with item.
     */
    protected abstract void bind(View view, T item, int position);

    @Override
    public int getCount() {
        // A null list shows no rows, but getItem still indexes list directly.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row is inflated against parent without being attached, because the AdapterView adds
        // the returned view itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        bind(convertView, getItem(position), position);
        return convertView;
    }
}
