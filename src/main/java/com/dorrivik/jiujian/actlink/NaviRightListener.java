package com.dorrivik.jiujian.actlink;

import android.view.View;

/**
 * A screen in NaviActivity with a text button on the right of the title bar.
 */
public interface NaviRightListener {
    int rightText();

    void onRightClicked(View v);
}
