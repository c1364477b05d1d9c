package com.dorrivik.jiujian.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The grid of picked images on the forms (feedback, evaluation, refund, resume): a full-height
 * grid like MyGridView.
 */
public class FeedBackGridView extends MyGridView {

    public FeedBackGridView(Context context) {
        super(context);
    }

    public FeedBackGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedBackGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
