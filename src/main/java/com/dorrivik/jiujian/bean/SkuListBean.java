/*
 * Pairs a sku id with a quantity, both kept as strings.
 */
package com.dorrivik.jiujian.bean;

public class SkuListBean {

    public String skuId;
    public String qty;

}
