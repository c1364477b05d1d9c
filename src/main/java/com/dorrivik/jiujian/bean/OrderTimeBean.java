/*
 * Holds one selectable time slot string with an int state flag.
 */
package com.dorrivik.jiujian.bean;

public class OrderTimeBean {
    public String time;
    public int state;//0表示可选，1表示不可选
}
