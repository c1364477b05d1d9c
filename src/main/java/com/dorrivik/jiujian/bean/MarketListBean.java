/*
 * One sell listing of the current user. It is Serializable, so it can be handed to another screen
 * whole in an Intent or Bundle. Every field, price and stock included, is kept as text, so a
 * caller doing arithmetic has to parse it first.
 */
package com.dorrivik.jiujian.bean;

import java.io.Serializable;

/**
 * 我挂出的卖单：期权图标、名称、单价、数量，state "2" 为已取消。
 */
public class MarketListBean implements Serializable {
    private String id;
    private String icon;
    private String title;
    private String price;
    private String stock;
    private String state;
    private String createDate;
    private String cancelDate;

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getStock() {
        return stock;
    }

    public String getState() {
        return state;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCancelDate() {
        return cancelDate;
    }
}
