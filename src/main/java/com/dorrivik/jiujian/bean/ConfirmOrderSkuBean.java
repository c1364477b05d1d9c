/*
 * Pairs a SKU id with its quantity, both kept as strings.
 */
package com.dorrivik.jiujian.bean;

public class ConfirmOrderSkuBean {
    public String skuId;
    public String qty;
}
