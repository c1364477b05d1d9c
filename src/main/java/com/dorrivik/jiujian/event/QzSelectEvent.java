/*
 * Serializable, so the whole filter can be put into a Bundle. All three fields start null.
 */
package com.dorrivik.jiujian.event;

import java.io.Serializable;

/**
 * 求职筛选条件，null 表示该项不限。也作为 "bean" 参数传回筛选页。
 */
public class QzSelectEvent implements Serializable {
    public String type;
    public String salary;
    public String eatlive;
}
