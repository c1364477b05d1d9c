package com.dorrivik.jiujian.utils;

import java.util.Collection;

public class ListUtil {

    /**
     * True for null and for a list without elements.
     */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
