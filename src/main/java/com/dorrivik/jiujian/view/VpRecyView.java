/*
 * Lays items out in one horizontal row and lets a PagerSnapHelper pull each fling to a single
 * item; when scrolling stops, the snapped view's adapter position goes to the listener.
 */
package com.dorrivik.jiujian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal list that turns one item at a time, like a pager; when a swipe comes to rest the
 * listener hears the position of the item now shown.
 */
public class VpRecyView extends RecyclerView {

    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private onPagerChageListener listener;

    public VpRecyView(@NonNull Context context) {
        this(context, null);
    }

    public VpRecyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        // The helper works through the layout manager, which is set just before.
        snapHelper.attachToRecyclerView(this);
    }

    public void setOnPagerChageListener(onPagerChageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only the idle state counts, so the listener hears once per finished swipe rather than on
        // each dragging or settling change; with no listener nothing is looked up.
        if (state == SCROLL_STATE_IDLE && listener != null) {
            View view = snapHelper.findSnapView(layoutManager);
            // findSnapView gives null when no item is laid out, for example with an empty list.
            if (view != null) {
                listener.onPagerChage(layoutManager.getPosition(view));
            }
        }
    }

    public interface onPagerChageListener {
        void onPagerChage(int position);
    }
}
