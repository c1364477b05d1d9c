package com.dorrivik.jiujian.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic on the number strings that the server sends (prices, counts, rates).
 * Results come back as Double so callers can compare, format or unbox them.
 */
public class BigDecimalUtils {

    /**
     * Scale of a quotient: two decimals, rounded half up (1 / 3 gives 0.33).
     */
    private static final int DIV_SCALE = 2;

    public static Double add(String v1, String v2) {
        return new BigDecimal(v1).add(new BigDecimal(v2)).doubleValue();
    }

    public static Double subtract(String v1, String v2) {
        return new BigDecimal(v1).subtract(new BigDecimal(v2)).doubleValue();
    }

    public static Double multiply(String v1, String v2) {
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).doubleValue();
    }

    public static Double divide(String v1, String v2) {
        return new BigDecimal(v1).divide(new BigDecimal(v2), DIV_SCALE, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * -1, 0 or 1 as v1 is less than, equal to or greater than v2 ("2.50" equals "2.5").
     */
    public static int compare(String v1, String v2) {
        return new BigDecimal(v1).compareTo(new BigDecimal(v2));
    }
}
