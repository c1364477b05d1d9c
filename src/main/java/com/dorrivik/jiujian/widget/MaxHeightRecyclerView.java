/*
 * Reads a pixel cap from the attributes once at construction and applies it on each measure. It
 * passes the smaller of that cap and the parent's height as an AT_MOST limit, so content shorter
 * than the cap wraps and taller content scrolls.
 */
package com.dorrivik.jiujian.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jiujian.R;

/**
 * A RecyclerView that wraps its items up to a maximum height (app:maxHeight, by default 60% of
 * the screen) and scrolls beyond it, for the lists in bottom dialogs.
 */
public class MaxHeightRecyclerView extends RecyclerView {

    private int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        maxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightRecyclerView_maxHeight,
                context.getResources().getDisplayMetrics().heightPixels * 3 / 5);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int limit = maxHeight;
        // An UNSPECIFIED spec carries no usable size, so only the cap applies then.
        if (MeasureSpec.getMode(heightSpec) != MeasureSpec.UNSPECIFIED) {
            limit = Math.min(limit, MeasureSpec.getSize(heightSpec));
        }
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST));
    }
}
