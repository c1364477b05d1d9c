/*
 * Builds a popup around one ListView whose adapter is given the items list. addItem appends to
 * that list and refreshes the adapter, and a tap passes the row position to the listener set with
 * setStringLi. The popup is 130 dp wide, as tall as its rows, and closes on a tap outside.
 */
package com.dorrivik.jiujian.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dorrivik.jiujian.adapter.PopItemsAdapter;
import com.dorrivik.jiujian.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down menu of text items under a view. A tap reports the item's position, in the order of
 * addItem, to the StringListener.
 */
public class PopMenu extends PopupWindow {

    private final List<String> items = new ArrayList<>();
    private final PopItemsAdapter adapter;
    private StringListener stringListener;

    public PopMenu(Context context) {
        super(context);
        ListView listView = new ListView(context);
        // items is handed to the adapter here; addItem changes it and then notifies the adapter.
        adapter = new PopItemsAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (stringListener != null) {
                    stringListener.msg(position);
                }
            }
        });
        setContentView(listView);
        setWidth(AppUtil.dip2px(context, 130));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        // Being focusable with outside touch on means a tap outside closes the popup and does not
        // reach the views beneath.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void addItem(String item) {
        items.add(item);
        adapter.notifyDataSetChanged();
    }

    public void setStringLi(StringListener stringListener) {
        this.stringListener = stringListener;
    }

    public interface StringListener {
        void msg(int position);
    }
}
