/*
 * Holds a profit item's fields as strings and trims a whole-number integral when it is read.
 */
package com.dorrivik.jiujian.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class ProfitBean extends BaseBean implements Serializable {
    public String id;
    public String title;
    public String integral;
    public String details;
    public String startDate;
    public String shareDate;
    public String state;
    public String uState;//0 不可操作 1可操作
    public String surpCount;//剩余可报量
    public String merCount;//总分享量
    public String isExit;//0 不可操作 1可操作
    public String applyAreaState;
    public String adpackageState;//0:不可购买 1可购买


    /**
     * Drops a zero fraction: "12.0" parses to 12.0, 12.0 % 1 is 0, so "12" is returned; "12.5"
     * comes back unchanged, as do null and empty. A non-numeric value makes parseDouble throw
     * NumberFormatException.
     */
    public String getIntegral() {
        if (!TextUtils.isEmpty(integral)) {
            if (Double.parseDouble(integral) % 1 == 0) {
                return (int) Double.parseDouble(integral) + "";
            }
        }
        return integral;
    }
}
