/*
 * Holds one static helper that detaches a view from its parent so the view can be attached
 * elsewhere.
 */
package com.dorrivik.jiujian.ui.fragment.tiktok;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * 竖屏视频页的工具方法。
 */
public class Utils {

    /**
     * 把 view 从它当前的父布局中移除，以便加到下一页。没有父布局时什么也不做。
     */
    public static void removeViewFormParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        // Only a ViewGroup parent can remove a child; any other parent, or none, leaves the view
        // as it is.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
