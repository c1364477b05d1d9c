/*
 * Converts color strings to Android color ints with Color.parseColor, falling back to a default
 * when the string is empty or cannot be parsed.
 */
package com.dorrivik.jiujian.utils;

import android.graphics.Color;

public class ColorUtil {

    public static int genColor(final String color) {
        if (!StringUtil.isEmpty(color)) {
            try {
                return Color.parseColor(color);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Empty or unparsable input yields -1, the same int as opaque white.
        return -1;
    }

    public static int genColor(final String color, final String defColor) {
        // The default string is parsed first, so an invalid default itself becomes -1.
        return genColor(color, genColor(defColor));
    }

    public static int genColor(final String color, final int defColor) {
        // 不透明颜色的值为负数，不能用返回值的正负判断解析是否成功
        if (StringUtil.isEmpty(color)) {
            return defColor;
        }
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            e.printStackTrace();
            return defColor;
        }
    }
}
