/*
 * Holds one product shown with a live item: title, id, price and image.
 */
package com.dorrivik.jiujian.bean;

public class LivingGoodsBean {
    public String title;
    public String productId;
    public String price;
    public String image;
}
