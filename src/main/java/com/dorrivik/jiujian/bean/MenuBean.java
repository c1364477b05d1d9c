/*
 * Pairs a menu label with an int resource id; num stays null because the only constructor never
 * sets it.
 */
package com.dorrivik.jiujian.bean;

public class MenuBean {
    public String menu;
    public int resId;
    public String num;

    public MenuBean(String menu, int resId) {
        this.menu = menu;
        this.resId = resId;
    }
}
