/*
 * Name and count pair that is set only through its constructor; there is no no-argument
 * constructor.
 */
package com.dorrivik.jiujian.bean;

public class WdyhBean {

    public String name;
    public String num;

    public WdyhBean(String name, String num) {
        this.name = name;
        this.num = num;
    }
}
