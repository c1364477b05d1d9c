package com.dorrivik.jiujian.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money shown to the user.
 */
public class AmountUtil {

    /**
     * Two decimals, rounded half up: 12.345 gives "12.35", 3.0 gives "3.00".
     */
    public static String get2Double(double amount) {
        return new BigDecimal(String.valueOf(amount)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
