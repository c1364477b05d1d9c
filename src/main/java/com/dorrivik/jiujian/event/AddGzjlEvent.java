/*
 * All fields are public with no constructor, so each one stays null until the sender sets it.
 */
package com.dorrivik.jiujian.event;

/**
 * 添加/编辑的一条工作经历（沙龙名称、职位、在职时间 time1-time2、工作内容），由 AddGzjlFra 发出。
 */
public class AddGzjlEvent {
    public String shopname;
    public String technical;
    public String time1;
    public String time2;
    public String content;
}
