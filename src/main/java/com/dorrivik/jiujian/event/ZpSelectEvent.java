/*
 * Serializable for passing through a Bundle. Its four public string fields have no constructor, so
 * all start null.
 */
package com.dorrivik.jiujian.event;

import java.io.Serializable;

/**
 * 招聘筛选条件，null 表示该项不限。也作为 "bean" 参数传回筛选页。
 */
public class ZpSelectEvent implements Serializable {
    public String type;
    public String salary;
    public String qualifications;
    public String welfare;
}
