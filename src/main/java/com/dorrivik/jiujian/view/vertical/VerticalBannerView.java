/*
 * Keeps two row views from the adapter stacked in a FrameLayout: first shows the current item and
 * second waits hidden. A repeating Runnable fills second with the next item, slides it up from
 * below while first slides out of the top, then swaps the two references. setAdapter must come
 * before start, and stop cancels the loop, also on detach.
 */
package com.dorrivik.jiujian.view.vertical;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows its adapter's items one at a time, each scrolling up into place after the other every
 * few seconds while started.
 */
public class VerticalBannerView extends FrameLayout {

    private static final long GAP = 3000;
    private static final long ANIM = 500;

    private BaseBannerAdapter adapter;
    private View first, second;
    private int position;
    private boolean running;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            showNext();
            // Posts itself again, so one item turns every GAP ms until stop removes it.
            postDelayed(this, GAP);
        }
    };

    public VerticalBannerView(Context context) {
        super(context);
    }

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(BaseBannerAdapter adapter) {
        stop();
        this.adapter = adapter;
        removeAllViews();
        position = 0;
        // A null or empty adapter leaves the view blank, and start then refuses to run.
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        first = adapter.getView(this);
        second = adapter.getView(this);
        adapter.setItem(first, adapter.getItem(0));
        // first is added last so that it draws on top.
        addView(second);
        addView(first);
        second.setVisibility(INVISIBLE);
    }

    /**
     * Starts the turning when there is more than one item.
     */
    public void start() {
        if (adapter == null || adapter.getCount() < 2 || running) {
            return;
        }
        running = true;
        postDelayed(next, GAP);
    }

    public void stop() {
        running = false;
        removeCallbacks(next);
    }

    @SuppressWarnings("unchecked")
    private void showNext() {
        // Wraps around: with 3 items the positions go 1, 2, 0, 1.
        position = (position + 1) % adapter.getCount();
        adapter.setItem(second, adapter.getItem(position));
        int h = getHeight();
        // Starts a full view height below, out of sight.
        second.setTranslationY(h);
        second.setVisibility(VISIBLE);
        second.animate().translationY(0).setDuration(ANIM).start();
        first.animate().translationY(-h).setDuration(ANIM).start();
        View old = first;
        first = second;
        second = old;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
