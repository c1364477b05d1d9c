package com.dorrivik.jiujian.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The ArrayAdapter of a Spinner, with the caller's own item and drop-down layouts.
 */
public class SippnerArrayAdapter<T> extends ArrayAdapter<T> {

    public SippnerArrayAdapter(Context context, int resource, List<T> objects) {
        super(context, resource, objects);
    }
}
