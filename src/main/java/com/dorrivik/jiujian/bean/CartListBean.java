/*
 * Holds one cart line's ids, texts, price, quantity, freight and stock as strings; isSelect is a
 * selection flag that starts false.
 */
package com.dorrivik.jiujian.bean;

import java.io.Serializable;

public class CartListBean implements Serializable {
    public String cartId;
    public String title;
    public String price;
    public String qty;
    public boolean isSelect = false;
    public String skuId;
    public String skuName;
    public String skuTitle;
    public String productId;
    public String image;
    public String freight;
    public String stock;
}
