package com.dorrivik.jiujian.utils;

/**
 * Masks personal data for display. Both methods return "" for null.
 */
public class HideDataUtil {

    /**
     * Keeps the last character of a name: "张三丰" shows "**丰".
     */
    public static String hideName(String name) {
        if (name == null || name.length() == 0) {
            return "";
        }
        return stars(name.length() - 1) + name.substring(name.length() - 1);
    }

    /**
     * Keeps the first and last characters: "230102199001011234" shows "2****************4".
     * Two characters or fewer are shown as they are.
     */
    public static String hideCardNo(String cardNo) {
        if (cardNo == null) {
            return "";
        }
        if (cardNo.length() <= 2) {
            return cardNo;
        }
        return cardNo.charAt(0) + stars(cardNo.length() - 2) + cardNo.charAt(cardNo.length() - 1);
    }

    private static String stars(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append('*');
        }
        return sb.toString();
    }
}
