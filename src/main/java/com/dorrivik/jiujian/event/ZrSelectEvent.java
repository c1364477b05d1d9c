/*
 * Serializable filter with five public strings, all null until set. rentmoney1 and rentmoney2 are
 * separate fields, and each can be null on its own.
 */
package com.dorrivik.jiujian.event;

import java.io.Serializable;

/**
 * 转让筛选条件，null 表示该项不限。也作为 "bean" 参数传回筛选页。
 */
public class ZrSelectEvent implements Serializable {
    public String shoptype;
    public String managestate;
    public String rentmoney1;
    public String rentmoney2;
    public String crowd;
}
