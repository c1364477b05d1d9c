package com.dorrivik.jiujian.utils;

public class DistanceUtil {

    /**
     * Distance in metres as text: over 1000 it is shown in km with two decimals ("1520" gives
     * "1.52km"), otherwise in m ("800" gives "800m").
     */
    public static String formatDistance(String distance) {
        if (BigDecimalUtils.compare(distance, "1000") > 0) {
            return BigDecimalUtils.divide(distance, "1000") + "km";
        }
        return distance + "m";
    }
}
