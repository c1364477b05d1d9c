/*
 * Holds one gift's title, price, image and id, plus a sender nickname and icon.
 */
package com.dorrivik.jiujian.bean;

public class GiftBean {
    public String title;
    public String price;
    public String image;
    public String giftId;
    public String nickname;
    public String icon;
}
