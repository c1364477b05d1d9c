package com.dorrivik.jiujian.utils;

public class PhoneAndPwdUtil {

    /**
     * Masks the middle four digits of an 11-digit number: "13812345678" gives "138****5678".
     * Other lengths are returned unmasked.
     */
    public static String hintPhoneNum(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
