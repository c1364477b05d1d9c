/*
 * Converts dp to pixels by passing the call on to AppUtil.dip2px.
 */
package com.dorrivik.jiujian.utils;

import android.content.Context;

public class UIUtils {

    public static int dp2px(Context context, float dpValue) {
        return AppUtil.dip2px(context, dpValue);
    }
}
