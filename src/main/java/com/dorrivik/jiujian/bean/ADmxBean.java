/*
 * Only getters are defined, so the values are set from outside. qty stays a String, so any caller
 * adding amounts has to parse it.
 */
package com.dorrivik.jiujian.bean;

import java.io.Serializable;

/**
 * 生态期权收支明细的一条：说明、数量、时间。
 */
public class ADmxBean implements Serializable {
    private String title;
    private String qty;
    private String createDate;

    public String getTitle() {
        return title;
    }

    public String getQty() {
        return qty;
    }

    public String getCreateDate() {
        return createDate;
    }
}
