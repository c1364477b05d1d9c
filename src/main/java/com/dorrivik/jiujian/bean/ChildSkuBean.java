/*
 * Holds one child SKU; num is the only int field and defaults to zero.
 */
package com.dorrivik.jiujian.bean;

public class ChildSkuBean {
    public String price;
    public int num;
    public String stock;
    public String skuName;
    public String productId;
    public String skuId;
}
