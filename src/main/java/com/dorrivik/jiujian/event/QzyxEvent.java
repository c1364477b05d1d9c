/*
 * The constructor copies four strings into public fields in the order technical, salary, workarea,
 * eatlive. All four are strings, so swapped arguments still compile.
 */
package com.dorrivik.jiujian.event;

/**
 * 求职意向：职位、期望薪资、工作地区、是否包吃住（"0" 包吃住），由 AddQzyxFra 发出。
 */
public class QzyxEvent {
    public String technical;
    public String salary;
    public String workarea;
    public String eatlive;

    public QzyxEvent(String technical, String salary, String workarea, String eatlive) {
        this.technical = technical;
        this.salary = salary;
        this.workarea = workarea;
        this.eatlive = eatlive;
    }
}
