/*
 * Holds one ordered item's ids, title, type, price, quantity, logo and SKU name as strings.
 */
package com.dorrivik.jiujian.bean;

import java.io.Serializable;

public class OrderGoodsBean implements Serializable {
    public String itemId;
    public String productId;
    public String skuId;
    public String title;
    public String type;
    public String price;
    public String qty;
    public String logo;
    public String skuName;
}
