/*
 * Public fields that stay null until the sender assigns them; no constructor sets them.
 */
package com.dorrivik.jiujian.event;

/**
 * 切换地区：首页选择省市区后发给各列表页。
 */
public class ChangeAreaEvent {
    public String province;
    public String city;
    public String area;
}
