package com.dorrivik.jiujian.view;

import android.content.Context;

/**
 * The centred hint dialog with a title and one button, as its callers build it. HintDialog2 is
 * the same dialog under another name (same arguments, OnButtonClick and
 * setOnButtonClickListener), so this is that one.
 */
public class HintDialog extends HintDialog2 {

    public HintDialog(Context context, String hint, String title, String bottom, boolean isCan) {
        super(context, hint, title, bottom, isCan);
    }
}
