/*
 * Holds one order line's product id, quantity, SKU name, title, price, type and logo.
 */
package com.dorrivik.jiujian.bean;

public class ItemListBean {
    public String productId;
    public String qty;
    public String skuName;
    public String title;
    public String price;
    public String type;
    public String logo;
}
